/*
 * The base of the dev tools list adapters: rows hand their clicks and long clicks to the
 * triggers, which pass them to the listeners a screen sets.
 */
package gbsdk.optional.devtools

import android.support.v7.widget.RecyclerView

abstract class BaseRecyclerAdapter<T, VH : RecyclerView.ViewHolder> : RecyclerView.Adapter<VH>() {
    var onItemClickListener: ((Int, T?) -> Unit)? = null
    var onItemLongClickListener: ((Int, T?) -> Boolean)? = null

    fun onItemClickTrigger(position: Int, item: T?) {
        onItemClickListener?.invoke(position, item)
    }

    // A long click is consumed only when a listener takes it.
    fun onItemLongClickTrigger(position: Int, item: T?): Boolean {
        return onItemLongClickListener?.invoke(position, item) ?: false
    }
}
