package decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * [spacing] pixels between the rows of a vertical list (between the columns of a [horizontal]
 * one), after each row instead of before it in a [reverse] layout; [includeEdges] adds the spacing
 * before the first and after the last row too.
 */
class ItemSpacingDecoration(
    private val spacing: Int,
    private val horizontal: Boolean = false,
    private val reverse: Boolean = false
) : RecyclerView.ItemDecoration() {

    private var edges = false

    fun includeEdges(include: Boolean) = apply { edges = include }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val before = if (position > 0 || edges) spacing else 0
        val after = if (edges && position == state.itemCount - 1) spacing else 0
        val (start, end) = if (reverse) after to before else before to after
        if (horizontal) outRect.set(start, 0, end, 0) else outRect.set(0, start, 0, end)
    }
}
