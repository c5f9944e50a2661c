/*
 * Shows the dev tools event list. The singleton subscribes to the data center's event list once
 * and stores each delivered list. It then redraws every row, showing each event's time, type, name
 * and a colored success or failure tag. Clicks re-read the stored list at tap time, so they act on
 * whatever item sits at that index then.
 */
package com.bytedance.ttgame.tob.optional.devtools.impl.ui.drawer.fragment.event

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.bytedance.ttgame.tob.framework.dynamic_r.DynamicR
import android.arch.lifecycle.Observer
import android.support.v7.widget.RecyclerView
import gbsdk.optional.devtools.BaseRecyclerAdapter
import gbsdk.optional.devtools.DevToolsDataCenter
import gbsdk.optional.devtools.EventInfo
import gbsdk.optional.devtools.ListUtils
import gbsdk.optional.devtools.ResourceHelper

object EventAdapter : BaseRecyclerAdapter<EventInfo, EventAdapter.EventViewHolder>() {

    /**
     * Holds the latest delivered list. A null value, before any delivery or when null is
     * delivered, yields zero rows.
     */
    private var eventInfoList: List<EventInfo>? = null

    init {
        // Registered on first access of the object and not bound to a lifecycle, so the list stays
        // current even when the event screen is closed.
        DevToolsDataCenter.instance.eventInfoData().observeForever(
            object : Observer<List<EventInfo>> {
                override fun onChanged(t: List<EventInfo>?) {
                    applyEventInfos(t)
                }

                private fun applyEventInfos(eventInfos: List<EventInfo>?) {
                    eventInfoList = eventInfos
                    // The list is swapped wholesale, so all rows are rebound.
                    notifyDataSetChanged()
                }
            }
        )
    }

    class EventViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val timeView: TextView = itemView.findViewById(DynamicR.getResId("tv_fragment_event_item_time", "id"))

        val typeView: TextView = itemView.findViewById(DynamicR.getResId("tv_fragment_event_item_type", "id"))

        val statusView: TextView = itemView.findViewById(DynamicR.getResId("tv_fragment_event_item_status", "id"))

        val nameView: TextView = itemView.findViewById(DynamicR.getResId("tv_fragment_event_item_name", "id"))
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): EventViewHolder {
        val view =
                LayoutInflater.from(viewGroup.context)
                        .inflate(DynamicR.getResId("osdk_item_devtools_fragment_event", "layout"), viewGroup, false)
        return EventViewHolder(view)
    }

    override fun onBindViewHolder(eventViewHolder: EventViewHolder, position: Int) {
        val eventInfo = ListUtils.getOrNull(eventInfoList, position)
        // A missing item leaves the holder untouched, including any old text and listeners.
        if (eventInfo != null) {
            eventViewHolder.timeView.text = eventInfo.getTime()
            eventViewHolder.typeView.text = eventInfo.getType()
            if (eventInfo.isSuccess()) {
                // The tag reads success in green-style base color or failure in the fail color.
                // Both text and color are set on every bind, so a recycled row never keeps the
                // other state's color.
                eventViewHolder.statusView.text = "[成功]"
                // The color is resolved by resource name at runtime through DynamicR and
                // ResourceHelper.
                eventViewHolder.statusView.setTextColor(ResourceHelper.instance.getColor(DynamicR.getResId("osdk_color_devtools_base_success", "color")))
            } else {
                eventViewHolder.statusView.text = "[失败]"
                eventViewHolder.statusView.setTextColor(ResourceHelper.instance.getColor(DynamicR.getResId("osdk_color_devtools_base_fail", "color")))
            }
            eventViewHolder.nameView.text = eventInfo.getName()

            eventViewHolder.itemView.setOnClickListener {
                // The bind-time position is checked against the current itemCount. For example,
                // after the list shrinks from 5 to 3, tapping a row bound at position 4 does
                // nothing.
                if (position in 0 until itemCount) {
                    onItemClickTrigger(position, ListUtils.getOrNull(eventInfoList, position))
                }
            }
            eventViewHolder.itemView.setOnLongClickListener {
                if (position in 0 until itemCount) {
                    onItemLongClickTrigger(position, ListUtils.getOrNull(eventInfoList, position))
                } else {
                    // Out of range, the long press is reported as not consumed.
                    false
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return eventInfoList?.size ?: 0
    }
}
