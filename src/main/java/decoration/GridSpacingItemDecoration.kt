/*
 * Sizes each RecyclerView child so that spanCount items, with itemSpace gaps, fill the parent's
 * measured width (horizontal) or height (vertical). It also sets the leading gap on every item and
 * a trailing gap on the last one. The child's layoutParams are rewritten on each offsets pass, so
 * the size follows the parent's latest measurement.
 */
package decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Decorate list items keeping a predefined spacing
 * between them.
 *
 * If [spanCount] is null, the item count of the adapter is used (or 1 when there is no adapter).
 */
class GridSpacingItemDecoration(private val spanCount: Int? = null, private val itemSpace: Int = 0) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)

        // GridLayoutManager extends LinearLayoutManager and also passes this check; any other
        // layout manager keeps the offsets the superclass call set.
        if (parent.layoutManager !is LinearLayoutManager) return

        val itemCount = state.itemCount
        val adapterPosition = parent.getChildAdapterPosition(view)

        val spanCount = spanCount ?: parent.adapter?.itemCount ?: 1
        val layoutManager = parent.layoutManager as LinearLayoutManager
        if (layoutManager.orientation == LinearLayoutManager.HORIZONTAL) {
            // Each item gets one leading gap and the last also a trailing one, so spanCount + 1
            // gaps share the extent. Example: width 1000, itemSpace 10, spanCount 3 gives (1000 -
            // 40) / 3 = 320, and 3·320 + 4·10 = 1000.
            view.layoutParams.width = (parent.measuredWidth - itemSpace * (spanCount + 1)) / spanCount
            outRect.left = itemSpace

            // When state.itemCount is 0, itemCount - 1 equals NO_POSITION (-1), so the first test
            // keeps a view with no adapter position from getting the trailing gap.
            if (adapterPosition != RecyclerView.NO_POSITION && adapterPosition == itemCount - 1) outRect.right = itemSpace
        } else {
            view.layoutParams.height = (parent.measuredHeight - itemSpace * (spanCount + 1)) / spanCount
            outRect.top = itemSpace

            if (adapterPosition != RecyclerView.NO_POSITION && adapterPosition == itemCount - 1) outRect.bottom = itemSpace
        }
    }
}
