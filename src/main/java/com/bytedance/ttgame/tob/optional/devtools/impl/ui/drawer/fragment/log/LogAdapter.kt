/*
 * Feeds a RecyclerView with log entries taken from LogStore. A single shared adapter object
 * subscribes once, at initialization, to the store's live list. Each update swaps in the new list
 * and refreshes every row. Rows are inflated from a layout, with layout and view ids resolved by
 * name through DynamicR. Each row is filled with time, level, a level-dependent color, a remind
 * marker and the tagged message, and taps and long presses are passed with the row position and
 * entry to the base adapter's trigger methods.
 */
package com.bytedance.ttgame.tob.optional.devtools.impl.ui.drawer.fragment.log

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.bytedance.ttgame.tob.common.host.framework.alog.LogInfo
import com.bytedance.ttgame.tob.framework.dynamic_r.DynamicR

import android.arch.lifecycle.Observer
import android.support.v7.widget.RecyclerView
import gbsdk.optional.devtools.BaseRecyclerAdapter
import gbsdk.optional.devtools.ListUtils
import gbsdk.optional.devtools.LogStore
import gbsdk.optional.devtools.ResourceHelper

object LogAdapter : BaseRecyclerAdapter<LogInfo, LogAdapter.LogViewHolder>() {

    // Keeps the adapter's data in sync with the collected log entries.
    private class LogInfoObserver : Observer<List<LogInfo>?> {
        override fun onChanged(logInfos: List<LogInfo>?) {
            onLogInfoListChanged(logInfos)
        }

        private fun onLogInfoListChanged(logInfos: List<LogInfo>?) {
            // The list reference is replaced, not merged; a null list makes getItemCount report 0.
            logInfoList = logInfos
            // A full refresh is used, so every visible row is rebound against the new list.
            LogAdapter.notifyDataSetChanged()
        }
    }

    private var logInfoList: List<LogInfo>? = null

    /**
     * Runs once, when the object is first used; observeForever ties the subscription to no
     * lifecycle owner, so updates arrive even while no screen shows the list.
     */
    init {
        LogStore.getLogInfoLiveData().observeForever(LogInfoObserver())
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): LogViewHolder {
        val view = LayoutInflater.from(viewGroup.context).inflate(
            DynamicR.getResId("osdk_item_devtools_fragment_log", "layout"),
            viewGroup,
            false
        )
        return LogViewHolder(view)
    }

    override fun onBindViewHolder(logViewHolder: LogViewHolder, position: Int) {
        // When the lookup yields null, the holder keeps whatever it showed before and no listeners
        // are set.
        ListUtils.getOrNull(logInfoList, position)?.let { logInfo ->
            logViewHolder.timeView.text = logInfo.timeString
            logViewHolder.levelView.text = logInfo.levelString
            // Every branch sets a color because holders are recycled: without the final else, a
            // row reused from an error entry would keep the error color.
            if (logInfo.level == Log.ERROR) {
                logViewHolder.levelView.setTextColor(
                    ResourceHelper.instance.getColor(DynamicR.getResId("osdk_color_devtools_fragment_log_item_level_error", "color"))
                )
            } else if (logInfo.level == Log.WARN) {
                logViewHolder.levelView.setTextColor(
                    ResourceHelper.instance.getColor(DynamicR.getResId("osdk_color_devtools_fragment_log_item_level_warn", "color"))
                )
            } else {
                logViewHolder.levelView.setTextColor(
                    ResourceHelper.instance.getColor(DynamicR.getResId("osdk_color_devtools_base_item_info_tips", "color"))
                )
            }
            // Both cases are set explicitly for the same recycling reason, so a reused row never
            // shows a stale remind marker.
            if (logInfo.isRemind) {
                logViewHolder.remindView.visibility = View.VISIBLE
            } else {
                logViewHolder.remindView.visibility = View.GONE
            }
            // For tag "Net" and message "timeout" the row reads "Net: timeout".
            logViewHolder.messageView.text = logInfo.tag + ": " + logInfo.message

            // Listeners are rebuilt on each bind so the position they capture matches the entry
            // this row now shows.
            logViewHolder.itemView.setOnClickListener(
                ItemClickListener(position)
            )
            logViewHolder.itemView.setOnLongClickListener(
                ItemLongClickListener(position)
            )
        }
    }

    override fun getItemCount(): Int {
        return logInfoList?.size ?: 0
    }

    private class ItemClickListener(
        private val position: Int
    ) : View.OnClickListener {
        override fun onClick(view: View?) {
            // The position was captured at bind time; checking it against the current count skips
            // positions that no longer exist after the list shrank.
            if (position < 0 || position >= LogAdapter.itemCount) return
            LogAdapter.onItemClickTrigger(position, ListUtils.getOrNull(logInfoList, position))
        }
    }

    private class ItemLongClickListener(
        private val position: Int
    ) : View.OnLongClickListener {
        override fun onLongClick(view: View?): Boolean {
            // An out-of-range position returns false, leaving the long press unconsumed; otherwise
            // the base adapter's result decides.
            return if (position < 0 || position >= LogAdapter.itemCount) false else LogAdapter.onItemLongClickTrigger(position, ListUtils.getOrNull(logInfoList, position))
        }
    }

    /**
     * Looks up the four text views once per holder, so binding never searches the view tree again.
     */
    class LogViewHolder(
        itemView: View
    ) : RecyclerView.ViewHolder(itemView) {
        val timeView: TextView =
            itemView.findViewById<TextView>(DynamicR.getResId("tv_fragment_log_item_time", "id"))
        val levelView: TextView =
            itemView.findViewById<TextView>(DynamicR.getResId("tv_fragment_log_item_level", "id"))
        val remindView: TextView =
            itemView.findViewById<TextView>(DynamicR.getResId("tv_fragment_log_item_remind", "id"))
        val messageView: TextView =
            itemView.findViewById<TextView>(DynamicR.getResId("tv_fragment_log_item_message", "id"))
    }

}
