/*
 * Mirrors a RecyclerView's visible window onto a MinimapView. attach hooks the list's scroll
 * callback and its layout-change callback to one local update, which turns the scroll offset and
 * extent into fractions of the scroll range and passes them to show.
 */
package minimap

import androidx.recyclerview.widget.RecyclerView

/** Keeps a [MinimapView] showing which part of a list is on the screen as the list scrolls. */
object MinimapHelper {

    fun attach(list: RecyclerView, map: MinimapView) {
        fun update() {
            // The horizontal axis is used only when its range exceeds its extent, so a list that
            // doesn't scroll sideways is measured vertically. For example, range 1000, offset 250
            // and extent 400 give show(0.25, 0.65).
            val horizontal = list.computeHorizontalScrollRange() > list.computeHorizontalScrollExtent()
            val range = if (horizontal) list.computeHorizontalScrollRange() else list.computeVerticalScrollRange()
            val offset = if (horizontal) list.computeHorizontalScrollOffset() else list.computeVerticalScrollOffset()
            val extent = if (horizontal) list.computeHorizontalScrollExtent() else list.computeVerticalScrollExtent()
            // A range of zero or less shows the whole bar instead of dividing by it.
            if (range <= 0) map.show(0f, 1f) else map.show(offset / range.toFloat(), (offset + extent) / range.toFloat())
        }
        list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) = update()
        })
        list.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ -> update() }
    }
}
