/*
 * The stored app-log encryption switch of the dev tools, read once at start; on when unset.
 */
package gbsdk.optional.devtools

import android.content.Context

class EncryptionConfig {
    private var appLogEncryptEnabled = true

    fun init(context: Context?) {
        appLogEncryptEnabled = context?.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
            ?.getBoolean(KEY_APP_LOG_ENCRYPT, true) ?: true
    }

    fun isAppLogEncryptEnabled(): Boolean {
        return appLogEncryptEnabled
    }

    companion object {
        const val PREFS_NAME = "osdk_devtools"
        const val KEY_APP_LOG_ENCRYPT = "app_log_encrypt_enable"
        val instance = EncryptionConfig()
    }
}
