/*
 * The start example: the module starts from config.json as at app start, the host runs the SDK
 * stages and hands in errors, logs and requests, one call goes through each wrapper, and the six
 * lists print the rows they show.
 */
package com.bytedance.ttgame.tob.optional.devtools

import android.util.Log
import android.view.View
import android.view.ViewGroup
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
import com.bytedance.ttgame.tob.optional.share.api.TTShareModel

import gbsdk.optional.devtools.LogStore
import gbsdk.optional.devtools.NetworkMonitor

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StartExample {
    @Test
    fun start() {
        // Starts the module as the host would, and gives the activity used by the wrappers and the
        // lists.
        val activity = HostSdk.start()
        // With the builder's defaults, both errors reach the error list. The second one's solution
        // is set, but the entry ReportManager builds keeps only the code and the message.
        HostSdk.service.postCustomError(CustomErrorInfo.Builder().errorInfo(1001, "login timeout").build())
        HostSdk.service.postCustomError(CustomErrorInfo.Builder().errorInfo(2002, "pay refused").solution("retry").build())
        // Only the first log is flagged for the remind marker.
        LogStore.addLogInfo(LogInfo(Log.ERROR, "Net", "timeout", true, System.currentTimeMillis()))
        LogStore.addLogInfo(LogInfo(Log.INFO, "Init", "sdk ready", false, System.currentTimeMillis()))
        // The first request succeeds. The second fails on both counts: http code 500 and response
        // code 7.
        NetworkMonitor.instance.onRequestFinished("GET", "/config", 200, 0, "log-1", 35, 512)
        NetworkMonitor.instance.onRequestFinished("POST", "/order", 500, 7, "log-2", 120, 64)
        // Each line prints the value the wrapper returns for its call.
        println("share: " + WrapperIShareService.share(activity, TTShareModel()))
        println("recording supported: " + WrapperIScreenRecordService.isSupportRecord())
        println("logged in: " + WrapperIUnionService.isLogin())
        // The settings adapter is handed the activity before its rows are laid out.
        SettingsAdapter.setActivity(activity)
        // Each list is laid out in turn in the same activity, replacing the one before, and its
        // rows are printed one per line.
        listOf("log" to LogAdapter, "error" to ErrorAdapter, "event" to EventAdapter, "crash" to CrashAdapter,
            "network" to NetworkAdapter, "settings" to SettingsAdapter).forEach { (name, adapter) ->
            println("$name list:")
            HostSdk.rows(activity, adapter).forEach { println("  " + shownText(it)) }
        }
    }

    /**
     * Flattens a row into the text a user would see. Hidden views give nothing, a TextView gives
     * its text, and a group joins its children's non-empty texts with " | ". A row with a hidden
     * error cell therefore prints without it.
     */
    private fun shownText(view: View): String = when {
        view.visibility != View.VISIBLE -> ""
        view is TextView -> view.text.toString()
        view is ViewGroup -> (0 until view.childCount).map { shownText(view.getChildAt(it)) }.filter { it.isNotEmpty() }.joinToString(" | ")
        else -> ""
    }
}
