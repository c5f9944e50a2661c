/*
 * Lists the items of one settings entry, one text row each, inside that entry's row.
 */
package com.bytedance.ttgame.tob.optional.devtools.impl.ui.drawer.fragment.settings

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.bytedance.ttgame.tob.framework.dynamic_r.DynamicR

import android.support.v7.widget.RecyclerView

/**
 * Binds by position from the list it was given, one text row per string; an empty list lays out no
 * rows.
 */
class SettingsEntityItemAdapter(private val items: List<String>) : RecyclerView.Adapter<SettingsEntityItemAdapter.ItemViewHolder>() {

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ItemViewHolder {
        // The layout id is looked up by name at run time through DynamicR. The row is inflated
        // against the parent but not attached, because RecyclerView attaches it itself.
        return ItemViewHolder(LayoutInflater.from(viewGroup.context).inflate(DynamicR.getResId("osdk_item_devtools_settings_entity_item", "layout"), viewGroup, false))
    }

    override fun onBindViewHolder(itemViewHolder: ItemViewHolder, position: Int) {
        itemViewHolder.textView.text = items[position]
    }

    override fun getItemCount(): Int {
        return items.size
    }

    class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The text view is found once, when the holder is created, so each bind only sets its
         * text.
         */
        val textView: TextView = itemView.findViewById(DynamicR.getResId("tv_settings_entity_item", "id"))
    }
}
