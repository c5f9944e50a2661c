/*
 * A singleton RecyclerView adapter lists settings entries. Each row shows a title, a status
 * colored by SettingsHelper, a copy button and a nested list of the entry's items. On first access
 * it observes the settings LiveData forever, and each list it delivers replaces settingsList and
 * redraws all rows. setActivity must be called before binding, because nested lists are only wired
 * while the weakly held activity is alive. A row click toggles expansion and then calls the base
 * click trigger; a long click calls the base long-click trigger.
 */
package com.bytedance.ttgame.tob.optional.devtools.impl.ui.drawer.fragment.settings

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.bytedance.ttgame.tob.framework.dynamic_r.DynamicR
import com.bytedance.ttgame.tob.optional.devtools.impl.ui.component.imageview.ExpandImageView
import android.arch.lifecycle.Observer
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import gbsdk.optional.devtools.SettingsHelper
import gbsdk.optional.devtools.BaseRecyclerAdapter
import gbsdk.optional.devtools.ResourceHelper
import gbsdk.optional.devtools.ListUtils
import gbsdk.optional.devtools.SettingsRepository
import gbsdk.optional.devtools.SettingsEntity
import java.lang.ref.WeakReference

object SettingsAdapter : BaseRecyclerAdapter<SettingsEntity, SettingsAdapter.SettingsViewHolder>() {

    /**
     * Stays null until the observer first delivers a list; until then getItemCount reports 0.
     */
    internal var settingsList: List<SettingsEntity>? = null
    /**
     * Held weakly, so the activity can still be collected; after that, rows bind without setting
     * up their nested list.
     */
    private var activityRef: WeakReference<Activity>? = null

    init {
        // observeForever has no lifecycle owner, and nothing here removes the observer, so it
        // stays registered as long as the object lives.
        SettingsRepository.instance.settingsLiveData().observeForever(SettingsListObserver)
    }

    fun setActivity(activity: Activity) {
        this.activityRef = WeakReference(activity)
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): SettingsViewHolder {

        return SettingsViewHolder(LayoutInflater.from(viewGroup.context).inflate(DynamicR.getResId("osdk_item_devtools_fragment_settings", "layout"), viewGroup, false))
    }

    override fun onBindViewHolder(settingsViewHolder: SettingsViewHolder, position: Int) {
        // A null list or an out-of-range position leaves the recycled row showing whatever it held
        // before.
        val settingsEntity = ListUtils.getOrNull(settingsList, position) ?: return
        // Expansion state is stored on the entity, so every bind re-applies it to a recycled row.
        settingsViewHolder.expandView.bindExpandState(settingsEntity.isExpanded(), settingsViewHolder.settingsRecycler)
        settingsViewHolder.titleView.text = settingsEntity.title()
        settingsViewHolder.statusView.text = settingsEntity.status()
        settingsViewHolder.statusView.setTextColor(ResourceHelper.instance.getColor(SettingsHelper.instance.statusColor(settingsEntity.status())))
        // For copy.
        settingsViewHolder.copyView.setOnClickListener(EntryClickListener(settingsEntity))
        // A new layout manager and item adapter are built on every bind; without a live activity
        // the nested recycler keeps its previous adapter.
        activityRef?.get()?.let {
            val linearLayoutManager = LinearLayoutManager(it)
            linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
            val adapter = SettingsEntityItemAdapter(settingsEntity.items())
            settingsViewHolder.settingsRecycler.isNestedScrollingEnabled = false
            settingsViewHolder.settingsRecycler.layoutManager = linearLayoutManager
            settingsViewHolder.settingsRecycler.adapter = adapter
        }
        // Both listeners capture the position from bind time, which can be stale once a new list
        // arrives.
        settingsViewHolder.itemView.setOnClickListener(ItemClickListener(position, settingsEntity, settingsViewHolder))
        settingsViewHolder.itemView.setOnLongClickListener(ItemLongClickListener(position))
    }


    override fun getItemCount(): Int {
        return settingsList?.size ?: 0
    }

    class EntryClickListener(private val settingsEntity: SettingsEntity) : View.OnClickListener {
        override fun onClick(view: View) {
            SettingsHelper.instance.copy(settingsEntity)
        }
    }

    class ItemClickListener(private val position: Int, private val settingsEntity: SettingsEntity, private val settingsViewHolder: SettingsViewHolder) : View.OnClickListener {
        override fun onClick(view: View) {
            // The range check stops indexes past the end of a shorter new list. The captured
            // entity is toggled, but the trigger receives whatever entry now sits at that index.
            if (position in 0 until itemCount) {
                settingsEntity.switchExpanded()
                settingsViewHolder.expandView.switchExpandState(settingsEntity.isExpanded(), settingsViewHolder.settingsRecycler)
                onItemClickTrigger(position, ListUtils.getOrNull(settingsList, position))
            }
        }
    }

    class ItemLongClickListener(private val position: Int) : View.OnLongClickListener {
        override fun onLongClick(view: View): Boolean {
            // An out-of-range position returns false, so the long press is not consumed.
            return if (position in 0 until itemCount) {
                onItemLongClickTrigger(position, ListUtils.getOrNull(settingsList, position))
            } else {
                false
            }
        }
    }

    object SettingsListObserver : Observer<List<SettingsEntity>> {
        override fun onChanged(settingsEntities: List<SettingsEntity>?) {
            // Swaps the whole list reference and rebinds every row; no diffing is done.
            settingsList = settingsEntities
            notifyDataSetChanged()
        }
    }

    /**
     * Views are found by id names resolved at runtime, so the inflated layout must contain all
     * five ids.
     */
    class SettingsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val expandView: ExpandImageView = itemView.findViewById(DynamicR.getResId("eiv_settings_item_expand", "id"))
        val titleView: TextView = itemView.findViewById(DynamicR.getResId("tv_settings_item_title", "id"))
        val statusView: TextView = itemView.findViewById(DynamicR.getResId("tv_settings_item_status", "id"))
        val copyView: ImageView = itemView.findViewById(DynamicR.getResId("iv_settings_item_copy", "id"))
        val settingsRecycler: RecyclerView = itemView.findViewById(DynamicR.getResId("rv_settings_item", "id"))
    }

}
