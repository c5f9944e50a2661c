/*
 * The expand arrow of a settings row: it shows the row's nested list and points down while the
 * row is expanded, and hides the list and points right while it is collapsed.
 */
package com.bytedance.ttgame.tob.optional.devtools.impl.ui.component.imageview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView

import android.support.v7.widget.RecyclerView

class ExpandImageView(context: Context, attrs: AttributeSet?) : ImageView(context, attrs) {

    // Applies the state at once, as a bound row must show it.
    fun bindExpandState(expanded: Boolean, recyclerView: RecyclerView) {
        recyclerView.visibility = visibilityOf(expanded)
        rotation = rotationOf(expanded)
    }

    // Applies the state after a tap, turning the arrow in an animation.
    fun switchExpandState(expanded: Boolean, recyclerView: RecyclerView) {
        recyclerView.visibility = visibilityOf(expanded)
        animate().rotation(rotationOf(expanded)).start()
    }

    private fun visibilityOf(expanded: Boolean) = if (expanded) View.VISIBLE else View.GONE

    private fun rotationOf(expanded: Boolean) = if (expanded) 90f else 0f
}
