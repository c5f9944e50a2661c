/*
 * Checks the app's config.json once per prepare: one settings entry per top-level key, normal
 * when the key holds a value, and one event for the check itself.
 */
package gbsdk.optional.devtools

import com.bytedance.ttgame.tob.optional.devtools.api.DevToolsEntranceProvider

import org.json.JSONObject

class CheckManager {
    // Nothing to set up: each check reads config.json afresh.
    fun init() {
    }

    fun onPrepareSuccess() {
        val success = try {
            val config = DevToolsEntranceProvider.readConfigJson(ApplicationLifecycleHub.instance.context!!)
            val entities = config.keys().asSequence().map { key ->
                val items = itemsOf(key, config.opt(key))
                SettingsEntity(key, if (items.isEmpty()) SettingsEntity.STATUS_ABNORMAL else SettingsEntity.STATUS_NORMAL, items)
            }.toList()
            SettingsRepository.instance.setSettings(entities)
            entities.all { it.status() == SettingsEntity.STATUS_NORMAL }
        } catch (e: Exception) {
            false
        }
        DevToolsDataCenter.instance.addEventInfo(EventInfo(formatTime(System.currentTimeMillis()), CHECK_TYPE, success, CHECK_NAME))
    }

    // An object lists its fields; null, an empty string or an empty array holds no value.
    private fun itemsOf(key: String, value: Any?): List<String> = when {
        value is JSONObject -> value.keys().asSequence().map { "$it: ${value.opt(it)}" }.toList()
        value == null || value == JSONObject.NULL || value.toString() == "" || value.toString() == "[]" -> emptyList()
        else -> listOf("$key: $value")
    }

    companion object {
        const val CHECK_TYPE = "配置检查"
        const val CHECK_NAME = "config.json"
        val instance = CheckManager()
    }
}
