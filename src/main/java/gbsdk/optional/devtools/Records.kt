/*
 * The entries of the dev tools lists, with the accessors the adapters read, and the time format
 * they share.
 */
package gbsdk.optional.devtools

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * A new formatter is built on each call, so no formatter is shared between the threads that call
 * this, such as the crash handler and network reports. For example, 0 ms with a UTC default zone
 * gives 1970-01-01 00:00:00.000.
 */
internal fun formatTime(millis: Long): String = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.getDefault()).format(Date(millis))

/**
 * read is fixed at construction. ReportManager passes false, and the error row then shows its red
 * dot.
 */
class ErrorInfo(private val time: String, private val type: String, private val reason: String, private val read: Boolean) {
    fun isRead() = read
    fun getTime() = time
    fun getType() = type
    fun getReason() = reason
}

class EventInfo(private val time: String, private val type: String, private val success: Boolean, private val name: String) {
    fun getTime() = time
    fun getType() = type
    fun isSuccess() = success
    fun getName() = name
}

/**
 * spendTime and responseSize arrive already carrying units: NetworkMonitor turns 35 into "35ms"
 * and 512 into "512B". The caller decides success.
 */
class NetworkInfo(
    private val time: String, private val method: String, private val path: String, private val httpCode: Int,
    private val code: Int, private val logId: String, private val spendTime: String, private val responseSize: String,
    private val success: Boolean
) {
    fun getTime() = time
    fun getMethod() = method
    fun getPath() = path
    fun getHttpCode() = httpCode
    fun getCode() = code
    fun getLogId() = logId
    fun getSpendTime() = spendTime
    fun getResponseSize() = responseSize
    fun isSuccess() = success
}

/**
 * solution is empty for the crashes ReportManager records.
 */
class CrashInfo(private val time: String, private val thread: String, private val info: String, private val reason: String, private val solution: String) {
    fun getTime() = time
    fun getThread() = thread
    fun getInfo() = info
    fun getReason() = reason
    fun getSolution() = solution
}

/**
 * Only expanded changes after construction. The flag lives on the entity, so a row keeps its state
 * across rebinds until a new check replaces the list with fresh, collapsed entities.
 */
class SettingsEntity(private val title: String, private val status: String, private val items: List<String>) {
    private var expanded = false

    fun title() = title
    fun status() = status
    fun items() = items
    fun isExpanded() = expanded

    fun switchExpanded() {
        expanded = !expanded
    }

    companion object {
        /**
         * Both strings are compared by value in CheckManager and SettingsHelper, and they are also
         * the status text the settings row shows.
         */
        const val STATUS_NORMAL = "正常"
        const val STATUS_ABNORMAL = "异常"
    }
}
