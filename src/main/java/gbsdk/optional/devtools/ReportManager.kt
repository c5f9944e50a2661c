/*
 * Turns the custom errors posted to the dev tools into error entries, and uncaught exceptions
 * into crash entries before the handler that was there before gets them.
 */
package gbsdk.optional.devtools

import android.util.Log

import com.bytedance.ttgame.tob.optional.devtools.api.CustomErrorInfo

class ReportManager {
    fun init() {
        EventBus.instance.register(CUSTOM_ERROR_TOPIC) { data ->
            if (data is CustomErrorInfo && data.reception) {
                DevToolsDataCenter.instance.addErrorInfo(ErrorInfo(formatTime(data.happenTime), "错误码: ${data.errorCode}", data.errorMsg, false))
            }
        }
        val previous = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler { thread, throwable ->
            DevToolsRepository.addCrashInfo(CrashInfo(formatTime(System.currentTimeMillis()), thread.name, Log.getStackTraceString(throwable), throwable.toString(), ""))
            previous?.uncaughtException(thread, throwable)
        }
    }

    companion object {
        const val CUSTOM_ERROR_TOPIC = "osdk_custom_error_to_devtools"
        val instance = ReportManager()
    }
}
