/*
 * Shows the network requests recorded by NetworkInfoStore as a RecyclerView list with a single
 * shared adapter. The first use of the object registers an observer that never unregisters; each
 * list it receives replaces networkInfoList and redraws every row. Rows are inflated, and their
 * TextViews found, through layout and id names resolved by DynamicR. Binding fills the texts and
 * attaches listeners that carry the row position and pass clicks on to the base adapter's trigger
 * methods.
 */
package com.bytedance.ttgame.tob.optional.devtools.impl.ui.drawer.fragment.network

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.bytedance.ttgame.tob.framework.dynamic_r.DynamicR

import android.arch.lifecycle.Observer
import android.support.v7.widget.RecyclerView
import gbsdk.optional.devtools.BaseRecyclerAdapter
import gbsdk.optional.devtools.ListUtils
import gbsdk.optional.devtools.NetworkInfo
import gbsdk.optional.devtools.NetworkInfoStore
import gbsdk.optional.devtools.SpanUtils

object NetworkAdapter : BaseRecyclerAdapter<NetworkInfo, NetworkAdapter.NetworkViewHolder>() {

    /**
     * The observer is a single object, so the one registration in init is the only link between
     * the store and the adapter.
     */
    private object NetworkInfoObserver: Observer<List<NetworkInfo>?> {

        private fun onNetworkInfoChanged(networkInfos: List<NetworkInfo>?) {
            // A null list is treated as having no rows, because getItemCount returns 0 for it.
            networkInfoList = networkInfos
            // The whole list is redrawn on every change, since old and new lists are never
            // compared.
            NetworkAdapter.notifyDataSetChanged()
        }

        override fun onChanged(t: List<NetworkInfo>?) {
            onNetworkInfoChanged(t)
        }
    }

    // Keeps the list in sync with the recorded network requests for the whole process lifetime
    init {
        NetworkInfoStore.instance.getNetworkInfoLiveData().observeForever(NetworkInfoObserver)
    }

    /**
     * The position is fixed at bind time, so the bounds check skips stale clicks: a row bound at
     * position 5 is ignored once the list has only 3 items.
     */
    private class ItemClickListener(val position: Int) : View.OnClickListener {
        override fun onClick(view: View?) {
            if (position >= 0 && position < itemCount) {
                onItemClickTrigger(position, ListUtils.getOrNull(networkInfoList, position))
            }
        }
    }

    private class ItemLongClickListener(val position: Int) : View.OnLongClickListener {
        override fun onLongClick(view: View?): Boolean {
            if (position >= 0 && position < itemCount) {
                // The base trigger's result decides whether the long click is consumed;
                // out-of-range positions return false, so the event is not consumed.
                return onItemLongClickTrigger(position, ListUtils.getOrNull(networkInfoList, position))
            }
            return false
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): NetworkViewHolder {
        // The layout is found by name at runtime, and attachToRoot is false so RecyclerView adds
        // the view itself.
        val view: View =
            LayoutInflater.from(viewGroup.context)
                .inflate(DynamicR.getResId("osdk_item_devtools_fragment_network", "layout"), viewGroup, false)
        return NetworkViewHolder(view)
    }

    override fun onBindViewHolder(networkViewHolder: NetworkViewHolder, position: Int) {
        // When getOrNull yields null, the holder keeps whatever texts and listeners it had before.
        ListUtils.getOrNull(networkInfoList, position)?.let {
            networkViewHolder.timeText.text = it.getTime()
            networkViewHolder.httpCodeText.text = "httpCode: ${it.getHttpCode()}"
            networkViewHolder.responseCodeText.text = "code: ${it.getCode()}"
            // The GONE branch is needed because a recycled holder may still show the error view
            // from an earlier failed row.
            if (!it.isSuccess()) {
                networkViewHolder.errorText.visibility = View.VISIBLE
            } else {
                networkViewHolder.errorText.visibility = View.GONE
            }
            // The second argument is the length of the label prefix ("path: ", "log_id: ")
            networkViewHolder.pathText.text = SpanUtils.stylePrefix("path: ${it.getPath()}", 6)
            networkViewHolder.logIdText.text = SpanUtils.stylePrefix("log_id: ${it.getLogId()}", 8)
            networkViewHolder.spendTimeText.text = it.getSpendTime()
            networkViewHolder.methodText.text = it.getMethod()
            networkViewHolder.sizeText.text = it.getResponseSize()
            // New listeners are created on each bind, so every row's click carries its current
            // position.
            networkViewHolder.itemView.setOnClickListener(ItemClickListener(position))
            networkViewHolder.itemView.setOnLongClickListener(ItemLongClickListener(position))
        }
    }

    override fun getItemCount(): Int {
        return networkInfoList?.size ?: 0
    }

    private var networkInfoList: List<NetworkInfo>? = null

    class NetworkViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val timeText: TextView
        val httpCodeText: TextView
        val responseCodeText: TextView
        val errorText: TextView
        val pathText: TextView
        val logIdText: TextView
        val spendTimeText: TextView
        val methodText: TextView
        val sizeText: TextView

        /**
         * Each view is looked up once per holder by its id name, so the inflated layout must
         * define all nine ids.
         */
        init {
            timeText = itemView.findViewById(DynamicR.getResId("tv_fragment_network_item_time", "id"))
            httpCodeText = itemView.findViewById(DynamicR.getResId("tv_fragment_http_code", "id"))
            responseCodeText = itemView.findViewById(DynamicR.getResId("tv_fragment_response_code", "id"))
            errorText = itemView.findViewById(DynamicR.getResId("tv_fragment_network_error", "id"))
            pathText = itemView.findViewById(DynamicR.getResId("tv_fragment_request_path", "id"))
            logIdText = itemView.findViewById(DynamicR.getResId("tv_fragment_log_id", "id"))
            spendTimeText = itemView.findViewById(DynamicR.getResId("tv_fragment_spend_time", "id"))
            methodText = itemView.findViewById(DynamicR.getResId("tv_fragment_request_method", "id"))
            sizeText = itemView.findViewById(DynamicR.getResId("tv_fragment_response_size", "id"))
        }
    }
}
