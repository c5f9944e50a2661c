/*
 * Acts as an Android ContentProvider only so that its code runs at app startup; every data method
 * is a no-op. onCreate reads a JSON config from assets and starts the dev tools service only when
 * the config's debug flag is set. The config path defaults to config.json but can be replaced
 * through the host constant map. loadDevTools lets callers start the service directly, skipping
 * the config check, and both routes end in IDevToolsService.onCreate.
 */
package com.bytedance.ttgame.tob.optional.devtools.api

import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.util.Log

import com.bytedance.ttgame.tob.common.host.delegate.api.HostService
import com.bytedance.ttgame.tob.framework.service.common.ServiceManager

import java.nio.charset.Charset

import org.json.JSONObject

class DevToolsEntranceProvider : ContentProvider() {
    override fun onCreate(): Boolean {
        val isDebug = isDebugMode(context)
        Log.i(TAG, "load osdk dev tools on DevToolsEntranceProvider create, " +
                "debug mode is $isDebug, context is $context")
        if(isDebug) {
            loadDevToolsInner(context)
        }
        // Returns true even when debug mode is off, so the provider itself still counts as loaded.
        return true
    }

    private fun isDebugMode(context: Context?):Boolean{
        try {
            if(context != null){
                val jsonObject = readConfigJson(context)
                // optBoolean yields false when the key is missing or not a boolean, so a config
                // without debug_mode keeps dev tools off.
                return jsonObject.optBoolean(DEBUG_MODE)
            }
        } catch (e: Throwable) {
            Log.i(TAG, "get debug mode error")
            return false
        }
        return false
    }

    override fun query(
        uri: Uri,
        projection: Array<out String>?,
        selection: String?,
        selectionArgs: Array<out String>?,
        sortOrder: String?
    ): Cursor? {
        return null
    }

    override fun getType(uri: Uri): String? {
        return null
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        return null
    }

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int {
        return 0
    }

    override fun update(
        uri: Uri,
        values: ContentValues?,
        selection: String?,
        selectionArgs: Array<out String>?
    ): Int {
        return 0
    }

    companion object {
        const val TAG = "DevTools"
        private const val DEBUG_MODE = "debug_mode"
        private const val CONFIG_JSON = "config.json"


        // Reads the config JSON from the app's assets, at the path under CONFIG_JSON_PATH_KEY in
        // the host constant map or else at config.json; throws when it can't be read or parsed.
        internal fun readConfigJson(context: Context): JSONObject {
            var configPath = CONFIG_JSON
            val hostConstantMap = ServiceManager.getService(HostService::class.java)?.hostConstantMap
            // Only a non-null String stored under CONFIG_JSON_PATH_KEY replaces the default
            // path. A value of another type throws in the cast, is caught in isDebugMode, and
            // makes the result false.
            if(hostConstantMap != null && hostConstantMap.containsKey("CONFIG_JSON_PATH_KEY")){
                configPath = hostConstantMap["CONFIG_JSON_PATH_KEY"] as String? ?:CONFIG_JSON
            }
            //读取assets下的配置文件
            val inputStream = context.assets.open(configPath)
            val buffer = ByteArray(inputStream.available())
            inputStream.read(buffer)
            val content = String(buffer, Charset.forName("UTF-8"))

            //解析json
            return JSONObject(content)
        }

        fun loadDevTools(context: Context) {
            Log.i(TAG, "load osdk dev tools on loadDevTools, context is $context")
            loadDevToolsInner(context)
        }

        private fun loadDevToolsInner(context: Context?) {
            ServiceManager.getService(IDevToolsService::class.java).onCreate(context)
        }
    }
}
