/*
 * Drives the dev tools module through its real entry points under Robolectric and checks the rows
 * each list adapter lays out. Each test gets an activity from HostSdk.start(), then feeds data
 * through the service, the stores, NetworkMonitor or a thread's uncaught exception. It reads the
 * results through HostSdk.rows, which idles the main looper first so the LiveData posts have
 * landed. The adapters are used as objects, so listeners set on them stay set. Expected rows
 * follow the test config.json, whose keys debug_mode, app and channel drive the event and settings
 * checks.
 */
package com.bytedance.ttgame.tob.optional.devtools

import android.content.ClipboardManager
import android.graphics.Typeface
import android.text.Spanned
import android.text.style.StyleSpan
import android.util.Log
import android.view.View
import android.widget.TextView

import com.bytedance.ttgame.tob.common.host.framework.alog.LogInfo
import com.bytedance.ttgame.tob.optional.devtools.api.CustomErrorInfo
import com.bytedance.ttgame.tob.optional.devtools.impl.capacity.function.proxy.wrapper.WrapperIScreenRecordService
import com.bytedance.ttgame.tob.optional.devtools.impl.capacity.function.proxy.wrapper.WrapperIShareService
import com.bytedance.ttgame.tob.optional.devtools.impl.capacity.function.proxy.wrapper.WrapperIUnionService
import com.bytedance.ttgame.tob.optional.devtools.impl.ui.drawer.fragment.crash.CrashAdapter
import com.bytedance.ttgame.tob.optional.devtools.impl.ui.drawer.fragment.error.ErrorAdapter
import com.bytedance.ttgame.tob.optional.devtools.impl.ui.drawer.fragment.event.EventAdapter
import com.bytedance.ttgame.tob.optional.devtools.impl.ui.drawer.fragment.log.LogAdapter
import com.bytedance.ttgame.tob.optional.devtools.impl.ui.drawer.fragment.network.NetworkAdapter
import com.bytedance.ttgame.tob.optional.devtools.impl.ui.drawer.fragment.settings.SettingsAdapter
import com.bytedance.ttgame.tob.optional.screenrecord.api.RecordCallback
import com.bytedance.ttgame.tob.optional.screenrecord.api.RecordResult
import com.bytedance.ttgame.tob.optional.share.api.TTShareModel
import com.bytedance.ttgame.tob.optional.union.api.pay.IPayCallback
import com.bytedance.ttgame.tob.optional.union.api.pay.PayInfo
import com.bytedance.ttgame.tob.optional.union.api.pay.PayResult

import gbsdk.optional.devtools.DevToolsDataCenter
import gbsdk.optional.devtools.ErrorInfo
import gbsdk.optional.devtools.LogStore
import gbsdk.optional.devtools.NetworkMonitor

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DevToolsJobsTest {
    /**
     * Each test gets a fresh activity. The start sequence runs only while interceptorAnswers is
     * still null.
     */
    private val activity = HostSdk.start()

    private fun View.text(id: Int) = findViewById<TextView>(id)

    @Test
    fun stagesShowInEventListAndInterceptorAnswersSuccess() {
        // One init interceptor ran at start, and it answered true with "success".
        assertEquals(listOf(true to "success"), HostSdk.interceptorAnswers)
        val events = DevToolsDataCenter.instance.eventInfoData().value!!
        // Events keep the order they were added: the stage names from StageDispatcher, with the
        // config check's "config.json" event after onPrepare's stage event.
        assertEquals(listOf("onApplicationCreate", "onPrepare", "config.json", "onInitIntercepted", "onInit"), events.map { it.getName() })
    }

    @Test
    fun postCustomErrorShowsUnreadErrorUnlessNotReceived() {
        // With the builder's defaults, this error gets through to the list.
        HostSdk.service.postCustomError(CustomErrorInfo.Builder().errorInfo(1001, "login timeout").build())
        // These withTips flags leave reception false, so ReportManager drops this error and
        // single() sees only the 1001 row.
        HostSdk.service.postCustomError(CustomErrorInfo.Builder().errorInfo(1002, "hidden").withTips(true, false).build())
        var clicked: ErrorInfo? = null
        // The listener is set before the rows are laid out, so clicking the bound row reaches it
        // through the adapter's click trigger.
        ErrorAdapter.onItemClickListener = { _, item -> clicked = item }
        val row = HostSdk.rows(activity, ErrorAdapter).single()
        assertEquals("错误码: 1001", row.text(R.id.tv_fragment_error_type).text)
        assertEquals("login timeout", row.text(R.id.tv_fragment_error_item_reason).text)
        // The dot is visible because ReportManager added the entry with read false.
        assertEquals(View.VISIBLE, row.findViewById<View>(R.id.tv_fragment_error_red_dot).visibility)
        row.performClick()
        assertEquals("login timeout", clicked!!.getReason())
    }

    @Test
    fun wrappersHandCallsToRegisteredServices() {
        assertEquals(0, WrapperIShareService.share(activity, TTShareModel()))
        assertEquals(-1, WrapperIShareService.isDouYinInstall(null))
        var started: RecordResult? = null
        // started is checked right after the call, so the success callback must run before
        // startRecord returns.
        WrapperIScreenRecordService.startRecord(object : RecordCallback<RecordResult> {
            override fun onSuccess(result: RecordResult) { started = result }
            override fun onFail(message: String) {}
        })
        assertNotNull(started)
        assertTrue(WrapperIScreenRecordService.isRecording())
        assertFalse(WrapperIUnionService.isLogin())
        var payResult: PayResult? = null
        // payResult is read right after pay, so its callback has run by then.
        WrapperIUnionService.pay(activity, PayInfo(), IPayCallback { payResult = it })
        assertEquals(-1, payResult!!.code)
    }

    @Test
    fun logRowsColourLevelsAndMarkReminders() {
        // The fourth argument drives the remind marker; only this first row, added with true,
        // shows it.
        LogStore.addLogInfo(LogInfo(Log.ERROR, "Net", "timeout", true, 0))
        LogStore.addLogInfo(LogInfo(Log.WARN, "Pay", "slow", false, 0))
        LogStore.addLogInfo(LogInfo(Log.INFO, "Init", "ok", false, 0))
        val rows = HostSdk.rows(activity, LogAdapter)
        // Error and warn levels have their own colours, and info uses the shared tips colour.
        val colours = listOf(R.color.osdk_color_devtools_fragment_log_item_level_error, R.color.osdk_color_devtools_fragment_log_item_level_warn,
            R.color.osdk_color_devtools_base_item_info_tips).map { activity.getColor(it) }
        assertEquals(colours, rows.map { it.text(R.id.tv_fragment_log_item_level).currentTextColor })
        assertEquals(listOf(View.VISIBLE, View.GONE, View.GONE), rows.map { it.text(R.id.tv_fragment_log_item_remind).visibility })
        // The message cell joins the tag and the message as "tag: message".
        assertEquals("Net: timeout", rows[0].text(R.id.tv_fragment_log_item_message).text)
    }

    // config.json's empty "channel" makes the config check fail.
    @Test
    fun eventRowsShowSuccessAndFailure() {
        // Row 0 is onApplicationCreate, which StageDispatcher always adds as a success. Row 2 is
        // the config.json check.
        val statuses = HostSdk.rows(activity, EventAdapter).map { it.text(R.id.tv_fragment_event_item_status) }
        assertEquals("[成功]", statuses[0].text)
        assertEquals(activity.getColor(R.color.osdk_color_devtools_base_success), statuses[0].currentTextColor)
        assertEquals("[失败]", statuses[2].text)
        assertEquals(activity.getColor(R.color.osdk_color_devtools_base_fail), statuses[2].currentTextColor)
    }

    @Test
    fun uncaughtExceptionShowsInCrashListAndCallsLoadListener() {
        var loaded = false
        // The listener is set before the crash is recorded, so it has to be called when the crash
        // list later loads.
        CrashAdapter.setCrashLoadListener(object : CrashAdapter.CrashLoadListener {
            override fun onCrashListLoaded() { loaded = true }
        })
        // Throwing on its own thread sends the exception to the default handler that ReportManager
        // installed. That handler records the crash, then calls the previous handler; join waits
        // for all of it.
        val thread = Thread({ throw IllegalStateException("boom") }, "worker")
        thread.start()
        thread.join()
        val row = HostSdk.rows(activity, CrashAdapter).single()
        assertTrue(loaded)
        assertEquals("worker", row.text(R.id.tv_fragment_crash_thread).text)
        // The reason cell shows throwable.toString(), which is the class name and the message,
        // behind a fixed label.
        assertEquals("原因:  java.lang.IllegalStateException: boom", row.text(R.id.tv_fragment_crash_item_reason).text.toString())
        // The info cell holds the full stack trace, so it names this test class, where the lambda
        // threw.
        assertTrue(row.text(R.id.tv_fragment_crash_item_info).text.contains("DevToolsJobsTest"))
    }

    @Test
    fun networkRowsMarkFailedRequestsAndStylePrefixes() {
        // Only this first request succeeds. The second has response code 7, and the third has http
        // code 302, which is outside 200..299.
        NetworkMonitor.instance.onRequestFinished("GET", "/config", 200, 0, "log-1", 35, 512)
        NetworkMonitor.instance.onRequestFinished("GET", "/config", 200, 7, "log-2", 35, 512)
        NetworkMonitor.instance.onRequestFinished("POST", "/order", 302, 0, "log-3", 120, 64)
        val rows = HostSdk.rows(activity, NetworkAdapter)
        assertEquals(listOf(View.GONE, View.VISIBLE, View.VISIBLE), rows.map { it.text(R.id.tv_fragment_network_error).visibility })
        val path = rows[0].text(R.id.tv_fragment_request_path).text as Spanned
        val bold = path.getSpans(0, path.length, StyleSpan::class.java).single()
        assertEquals(Typeface.BOLD, bold.style)
        // Only the label prefix carries the bold span; the value after it stays plain.
        assertEquals("path: ", path.subSequence(path.getSpanStart(bold), path.getSpanEnd(bold)).toString())
    }

    @Test
    fun settingsRowsShowCheckedKeysExpandAndCopy() {
        SettingsAdapter.setActivity(activity)
        val rows = HostSdk.rows(activity, SettingsAdapter)
        // Rows follow the key order of config.json. channel is empty there, so CheckManager finds
        // no items and marks it 异常 with the fail colour.
        assertEquals(listOf("debug_mode", "app", "channel"), rows.map { it.text(R.id.tv_settings_item_title).text })
        assertEquals(listOf("正常", "正常", "异常"), rows.map { it.text(R.id.tv_settings_item_status).text })
        assertEquals(activity.getColor(R.color.osdk_color_devtools_base_fail), rows[2].text(R.id.tv_settings_item_status).currentTextColor)
        val items = rows[1].findViewById<View>(R.id.rv_settings_item)
        // Entries start collapsed, so the nested item list stays gone until the row is tapped.
        assertEquals(View.GONE, items.visibility)
        rows[1].performClick()
        assertEquals(View.VISIBLE, items.visibility)
        rows[1].findViewById<View>(R.id.iv_settings_item_copy).performClick()
        val clip = activity.getSystemService(ClipboardManager::class.java).primaryClip!!
        // The clip is the title, the status and each item, joined by newlines. app is an object,
        // so each of its fields becomes a "key: value" item.
        assertEquals("app\n正常\napp_id: 1001\napp_name: demo", clip.getItemAt(0).text)
    }
}
