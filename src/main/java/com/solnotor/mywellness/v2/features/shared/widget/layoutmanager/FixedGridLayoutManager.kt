/*
 * On every layout pass it scraps all views and then adds and lays out every item, not only the
 * visible ones. Each child is sized to a square cell and placed by its row and column, minus the
 * scroll offsets. scrollX and scrollY hold those offsets, clamped to the content size. The scroll
 * methods shift the attached children by the amount actually moved and report that amount back to
 * RecyclerView, and the scroll-bar methods use the same content sizes.
 */
package com.solnotor.mywellness.v2.features.shared.widget.layoutmanager

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * Lays the items out in a grid of a fixed number of columns, row after row, each cell a square of
 * the width shared out among the columns but never under a finger's 48dp; the grid scrolls both
 * ways when it is larger than the list.
 */
class FixedGridLayoutManager : RecyclerView.LayoutManager() {

    private var columns = 1
    private var scrollX = 0
    private var scrollY = 0

    fun setColumnCount(count: Int) {
        // A count below one becomes one, which keeps cell() from dividing by zero.
        columns = count.coerceAtLeast(1)
        requestLayout()
    }

    override fun generateDefaultLayoutParams() =
        RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)

    /**
     * The free width is shared among the columns but never drops under 48 dp. For example, width
     * 1000 with 20 px padding per side and 4 columns gives 240 px per cell. At density 3 with 10
     * columns the share of 96 px is raised to 144, so the grid is 1440 px wide and scrolls
     * sideways.
     */
    private fun cell(): Int {
        val min = (48 * android.content.res.Resources.getSystem().displayMetrics.density).toInt()
        return maxOf(min, (width - paddingLeft - paddingRight) / columns)
    }

    private fun contentWidth() = cell() * columns

    /**
     * Rounds the row count up: 10 items in 4 columns take 3 rows.
     */
    private fun contentHeight() = cell() * ((itemCount + columns - 1) / columns)

    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        detachAndScrapAttachedViews(recycler)
        val size = cell()
        // The offsets are clamped again because the item count or the size may have shrunk since
        // the last scroll; maxOf(0, …) pins them to zero when the content fits.
        scrollX = scrollX.coerceIn(0, maxOf(0, contentWidth() + paddingLeft + paddingRight - width))
        scrollY = scrollY.coerceIn(0, maxOf(0, contentHeight() + paddingTop + paddingBottom - height))
        for (position in 0 until itemCount) {
            val view = recycler.getViewForPosition(position)
            addView(view)
            // Fixing the layout params first makes the measure pass give the child an exact
            // square.
            view.layoutParams.width = size
            view.layoutParams.height = size
            measureChildWithMargins(view, 0, 0)
            // Position 6 with 4 columns lands in column 2 of row 1.
            val left = paddingLeft + (position % columns) * size - scrollX
            val top = paddingTop + (position / columns) * size - scrollY
            layoutDecorated(view, left, top, left + size, top + size)
        }
    }

    override fun canScrollHorizontally() = contentWidth() + paddingLeft + paddingRight > width

    override fun canScrollVertically() = contentHeight() + paddingTop + paddingBottom > height

    override fun scrollHorizontallyBy(dx: Int, recycler: RecyclerView.Recycler, state: RecyclerView.State): Int {
        // The delta actually moved after clamping: with scrollX 100, a maximum of 200 and dx 150,
        // only 100 is moved, and returning less than dx tells RecyclerView the edge was reached.
        val moved = (scrollX + dx).coerceIn(0, maxOf(0, contentWidth() + paddingLeft + paddingRight - width)) - scrollX
        scrollX += moved
        // Children move opposite to the scroll, so content slides left as scrollX grows.
        offsetChildrenHorizontal(-moved)
        return moved
    }

    override fun scrollVerticallyBy(dy: Int, recycler: RecyclerView.Recycler, state: RecyclerView.State): Int {
        val moved = (scrollY + dy).coerceIn(0, maxOf(0, contentHeight() + paddingTop + paddingBottom - height)) - scrollY
        scrollY += moved
        offsetChildrenVertical(-moved)
        return moved
    }

    override fun computeHorizontalScrollRange(state: RecyclerView.State) = contentWidth()
    override fun computeHorizontalScrollExtent(state: RecyclerView.State) = width
    override fun computeHorizontalScrollOffset(state: RecyclerView.State) = scrollX
    override fun computeVerticalScrollRange(state: RecyclerView.State) = contentHeight()
    override fun computeVerticalScrollExtent(state: RecyclerView.State) = height
    override fun computeVerticalScrollOffset(state: RecyclerView.State) = scrollY
}
