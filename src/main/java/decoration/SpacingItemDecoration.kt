/*
 * Sets per-item offsets as RecyclerView asks for each child. setIncludeEdges and setIncludeEdge
 * set the same flag; only the second returns the decoration for chaining. With spacing 8, edges
 * off and a vertical list, item 0 gets top 0 and item 3 gets top 8, bottom 0.
 */
package decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** [spacing] pixels between the items of a [horizontal] (else [vertical]) list, and at its two ends once [setIncludeEdges]. */
class SpacingItemDecoration(private val spacing: Int, private val horizontal: Boolean, private val vertical: Boolean) : RecyclerView.ItemDecoration() {

    private var includeEdges = false

    fun setIncludeEdges(include: Boolean) {
        includeEdges = include
    }

    fun setIncludeEdge(include: Boolean): SpacingItemDecoration = apply { includeEdges = include }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val first = parent.getChildAdapterPosition(view) == 0
        // With no adapter the count is taken as 0, so last holds only for position -1, the
        // no-position value.
        val last = parent.getChildAdapterPosition(view) == (parent.adapter?.itemCount ?: 0) - 1
        val before = if (!first || includeEdges) spacing else 0
        val after = if (last && includeEdges) spacing else 0
        // When neither horizontal nor vertical is set, outRect is left as passed in.
        if (horizontal) outRect.set(before, 0, after, 0) else if (vertical) outRect.set(0, before, 0, after)
    }
}
