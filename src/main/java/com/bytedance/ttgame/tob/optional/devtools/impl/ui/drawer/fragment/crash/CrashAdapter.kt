/*
 * Binds crash records from DevToolsRepository into a RecyclerView through one shared adapter
 * instance. The object's initializer subscribes an observer to the repository's crash list. Each
 * update replaces crashInfoList, refreshes every row, and, when the list is non-empty, notifies
 * the registered CrashLoadListener. Rows are read by position with ListUtils.getOrNull, and the
 * click listeners route back to the base adapter's trigger methods.
 */
package com.bytedance.ttgame.tob.optional.devtools.impl.ui.drawer.fragment.crash

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.bytedance.ttgame.tob.framework.dynamic_r.DynamicR
import android.arch.lifecycle.Observer
import android.support.v7.widget.RecyclerView
import gbsdk.optional.devtools.BaseRecyclerAdapter
import gbsdk.optional.devtools.CrashInfo
import gbsdk.optional.devtools.DevToolsRepository
import gbsdk.optional.devtools.ListUtils
import gbsdk.optional.devtools.SpanUtils

internal object CrashAdapter : BaseRecyclerAdapter<CrashInfo, CrashAdapter.CrashViewHolder>() {

    interface CrashLoadListener {
        fun onCrashListLoaded()
    }

    private var crashInfoList: List<CrashInfo>? = null
    /**
     * Stored only while waiting for a non-empty list; it is not cleared after it fires, so later
     * non-empty updates call it again until clearCrashLoadListener runs.
     */
    private var crashLoadListener: CrashLoadListener? = null

    init {
        // observeForever takes no lifecycle owner, so updates keep arriving whether or not any
        // screen shows the list.
        DevToolsRepository.getCrashInfoList().observeForever(CrashListObserver.CRASH_LIST_OBSERVER)
    }

    fun setCrashLoadListener(listener: CrashLoadListener) {
        // If the list already has rows, the callback runs at once and the listener is not stored;
        // a null or empty list defers the callback to CrashListObserver.
        if (crashInfoList.isNullOrEmpty().not()) {
            listener.onCrashListLoaded()
        } else {
            crashLoadListener = listener
        }
    }

    fun clearCrashLoadListener() {
        crashLoadListener = null
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): CrashViewHolder {
        val view = LayoutInflater.from(viewGroup.context).inflate(
            DynamicR.getResId("osdk_item_devtools_fragment_crash", "layout"),
            viewGroup, false)
        return CrashViewHolder(view)
    }

    override fun onBindViewHolder(crashViewHolder: CrashViewHolder, position: Int) {
        ListUtils.getOrNull(crashInfoList, position)?.let {
            crashViewHolder.timeView.text = it.getTime()
            crashViewHolder.threadView.text = it.getThread()
            crashViewHolder.infoView.text = it.getInfo()
            // The prefix length 5 equals the three-character label plus its two spaces; the 7 on
            // the next line equals the five-character label plus two spaces.
            crashViewHolder.reasonView.text = SpanUtils.stylePrefix("原因:  ${it.getReason()}", 5)
            crashViewHolder.solutionView.text = SpanUtils.stylePrefix("解决方法:  ${it.getSolution()}", 7)
            // These listeners capture the position at bind time rather than reading the holder's
            // position when clicked.
            crashViewHolder.itemView.setOnClickListener(ItemClickListener(position))
            crashViewHolder.itemView.setOnLongClickListener(ItemLongClickListener(position))
        }
    }

    override fun getItemCount(): Int {
        // A null list reports zero rows, so nothing is bound before the first update arrives.
        return crashInfoList?.size ?: 0
    }

    class CrashViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val timeView: TextView = itemView.findViewById(DynamicR.getResId("tv_fragment_crash_item_time", "id"))
        val threadView: TextView = itemView.findViewById(DynamicR.getResId("tv_fragment_crash_thread", "id"))
        val infoView: TextView = itemView.findViewById(DynamicR.getResId("tv_fragment_crash_item_info", "id"))
        val reasonView: TextView = itemView.findViewById(DynamicR.getResId("tv_fragment_crash_item_reason", "id"))
        val solutionView: TextView = itemView.findViewById(DynamicR.getResId("tv_fragment_crash_item_solution", "id"))
    }

    private class CrashListObserver : Observer<List<CrashInfo>> {
        companion object {
            val CRASH_LIST_OBSERVER = CrashListObserver()
        }

        override fun onChanged(crashInfos: List<CrashInfo>?) {
            crashInfoList = crashInfos
            notifyDataSetChanged()
            if (crashInfoList.isNullOrEmpty().not()) {
                crashLoadListener?.onCrashListLoaded()
            }
        }
    }

    private class ItemClickListener(private val position: Int) : View.OnClickListener {

        override fun onClick(view: View) {
            // The captured position can be stale if the list shrank after binding, so it is
            // checked again against the current count; for example, position 4 with three items is
            // ignored.
            if (position < 0 || position >= itemCount) {
                // ILLEGAL position range
                return
            }
            onItemClickTrigger(position, ListUtils.getOrNull(crashInfoList, position))
        }
    }

    private class ItemLongClickListener(private val position: Int) : View.OnLongClickListener {

        override fun onLongClick(view: View): Boolean {
            // Returning false reports the long press as unhandled.
            if (position < 0 || position >= itemCount) {
                // ILLEGAL position range
                return false
            }
            return onItemLongClickTrigger(position, ListUtils.getOrNull(crashInfoList, position))
        }
    }

}
