package com.solnotor.mywellness.sdk.android.ui.core.kit.container.adapter

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Spacing between the cells along the orientation; the first and the last cell keep the infinity
 * margin to the list's edges.
 */
class SpaceItemDecoration(private val orientation: Int, private val spacing: Int, private val infinityMargin: Int) :
    RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val last = (parent.adapter?.itemCount ?: 0) - 1
        val start = if (position == 0) infinityMargin else spacing / 2
        val end = if (position == last) infinityMargin else spacing / 2
        if (orientation == RecyclerView.HORIZONTAL) outRect.set(start, 0, end, 0) else outRect.set(0, start, 0, end)
    }
}
