/*
 * Shows the dev tools error list. On first use the singleton subscribes to the data center's error
 * list and keeps the latest list in one field. Each new list triggers a full redraw. The row
 * count, the row binding and the click handlers all read that same field.
 */
package com.bytedance.ttgame.tob.optional.devtools.impl.ui.drawer.fragment.error

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.bytedance.ttgame.tob.framework.dynamic_r.DynamicR
import android.arch.lifecycle.Observer
import android.support.v7.widget.RecyclerView
import gbsdk.optional.devtools.BaseRecyclerAdapter
import gbsdk.optional.devtools.DevToolsDataCenter
import gbsdk.optional.devtools.ErrorInfo
import gbsdk.optional.devtools.ListUtils

object ErrorAdapter : BaseRecyclerAdapter<ErrorInfo, ErrorAdapter.ErrorViewHolder>() {

    /**
     * Holds the list last delivered by the data center. It is null until the first delivery, or
     * when null is delivered; either way getItemCount reports zero rows.
     */
    private var errorInfoList: List<ErrorInfo>? = null

    init {
        // Runs once, when the object is first accessed. observeForever is not tied to any
        // lifecycle, so updates are applied even while no error screen is visible.
        DevToolsDataCenter.instance.errorInfoData().observeForever(
            object : Observer<List<ErrorInfo>> {
                override fun onChanged(t: List<ErrorInfo>?) {
                    applyErrorInfos(t)
                }

                private fun applyErrorInfos(errorInfos: List<ErrorInfo>?) {
                    errorInfoList = errorInfos
                    // The whole list reference is replaced, so every row is rebound instead of
                    // diffed.
                    notifyDataSetChanged()
                }
            }
        )
    }

    class ErrorViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val redDotView: ImageView = itemView.findViewById(DynamicR.getResId("tv_fragment_error_red_dot", "id"))

        val timeView: TextView = itemView.findViewById(DynamicR.getResId("tv_fragment_error_item_time", "id"))

        val typeView: TextView = itemView.findViewById(DynamicR.getResId("tv_fragment_error_type", "id"))

        val hasReadView: TextView = itemView.findViewById(DynamicR.getResId("tv_fragment_error_has_read", "id"))

        val reasonView: TextView = itemView.findViewById(DynamicR.getResId("tv_fragment_error_item_reason", "id"))
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ErrorViewHolder {
        val view =
                LayoutInflater.from(viewGroup.context)
                        .inflate(DynamicR.getResId("osdk_item_devtools_fragment_error", "layout"), viewGroup, false)
        return ErrorViewHolder(view)
    }

    override fun onBindViewHolder(errorViewHolder: ErrorViewHolder, position: Int) {
        // If no item comes back for this position, nothing below runs and the holder keeps
        // whatever it showed before.
        val errorInfo = ListUtils.getOrNull(errorInfoList, position)
        if (errorInfo != null) {
            // The red dot marks errors that have not been read yet
            if (errorInfo.isRead()) {
                errorViewHolder.redDotView.visibility = View.GONE
            } else {
                errorViewHolder.redDotView.visibility = View.VISIBLE
            }
            errorViewHolder.timeView.text = errorInfo.getTime()
            errorViewHolder.typeView.text = errorInfo.getType()
            // The has-read label is hidden on every row, so read state appears only through the
            // red dot.
            errorViewHolder.hasReadView.visibility = View.GONE
            errorViewHolder.reasonView.text = errorInfo.getReason()
            errorViewHolder.itemView.setOnClickListener {
                // This position was captured at bind time, and the list may have been replaced
                // since then. For example, if 3 rows were bound and a 2-item list arrives, tapping
                // row 2 fails the check (2 is not in 0 until 2) and does nothing.
                if (position in 0 until itemCount) {
                    onItemClickTrigger(position, ListUtils.getOrNull(errorInfoList, position))
                }
            }
            errorViewHolder.itemView.setOnLongClickListener {
                if (position in 0 until itemCount) {
                    onItemLongClickTrigger(position, ListUtils.getOrNull(errorInfoList, position))
                } else {
                    // Returning false leaves the long press unconsumed.
                    false
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return errorInfoList?.size ?: 0
    }
}
