/*
 * Checks that the provider leaves the dev tools off when config.json is missing or has debug mode
 * off. The path goes into the host constant map before the provider is created. A custom error and
 * a finished request are then fed in, and after idling neither list holds an entry.
 */
package com.bytedance.ttgame.tob.optional.devtools

import com.bytedance.ttgame.tob.common.host.delegate.api.HostService
import com.bytedance.ttgame.tob.framework.service.common.ServiceManager
import com.bytedance.ttgame.tob.optional.devtools.api.CustomErrorInfo
import com.bytedance.ttgame.tob.optional.devtools.api.DevToolsEntranceProvider

import gbsdk.optional.devtools.DevToolsDataCenter
import gbsdk.optional.devtools.NetworkInfoStore
import gbsdk.optional.devtools.NetworkMonitor

import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ProviderOffTest {
    private fun assertOffWithConfig(path: String) {
        ServiceManager.getService(HostService::class.java).hostConstantMap["CONFIG_JSON_PATH_KEY"] = path
        // onCreate answers true here even though the tools stay off.
        assertTrue(Robolectric.setupContentProvider(DevToolsEntranceProvider::class.java).onCreate())
        HostSdk.service.postCustomError(CustomErrorInfo.Builder().errorInfo(1, "ignored").build())
        NetworkMonitor.instance.onRequestFinished("GET", "/ignored", 200, 0, "id", 1, 1)
        HostSdk.idle()
        // isNullOrEmpty accepts both a store that was never posted to and one posted empty.
        assertTrue(DevToolsDataCenter.instance.errorInfoData().value.isNullOrEmpty())
        assertTrue(NetworkInfoStore.instance.getNetworkInfoLiveData().value.isNullOrEmpty())
    }

    @Test
    fun missingConfigLeavesDevToolsOff() = assertOffWithConfig("missing.json")

    @Test
    fun debugModeFalseLeavesDevToolsOff() = assertOffWithConfig("config_off.json")
}
