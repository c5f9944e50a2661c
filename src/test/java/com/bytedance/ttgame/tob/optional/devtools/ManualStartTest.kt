/*
 * Checks that loadDevTools reads the stored encryption switch. With false stored, the service
 * still answers the default true before the call, and false after it.
 */
package com.bytedance.ttgame.tob.optional.devtools

import android.content.Context

import com.bytedance.ttgame.tob.optional.devtools.api.DevToolsEntranceProvider

import gbsdk.optional.devtools.EncryptionConfig

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ManualStartTest {
    @Test
    fun loadDevToolsStartsServiceWithStoredEncryptionSetting() {
        val app = RuntimeEnvironment.getApplication()
        app.getSharedPreferences(EncryptionConfig.PREFS_NAME, Context.MODE_PRIVATE).edit()
            .putBoolean(EncryptionConfig.KEY_APP_LOG_ENCRYPT, false).commit()
        // The stored false is not seen until loadDevTools re-reads it.
        assertTrue(HostSdk.service.appLogEncryptEnable())
        DevToolsEntranceProvider.loadDevTools(app)
        assertFalse(HostSdk.service.appLogEncryptEnable())
    }
}
