/*
 * Reserves space under each row (vertical) or to its right (any other orientation) and draws the
 * drawable into that space. getItemOffsets and onDraw both ask hasDivider, so the reserved gaps
 * and the drawn dividers always match.
 */
package gl

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** A divider drawable between the rows of a list ([orientation] VERTICAL), and after the last row too while [isLast]. */
class DividerDecoration(context: Context, private val orientation: Int) : RecyclerView.ItemDecoration() {

    /**
     * While this is null, the offsets are zero and nothing is drawn.
     */
    private var drawable: Drawable? = null
    /**
     * When false, the last adapter item gets neither space nor a divider.
     */
    var isLast = true

    fun setDrawable(drawable: Drawable) {
        this.drawable = drawable
    }

    private fun hasDivider(parent: RecyclerView, view: View): Boolean {
        val position = parent.getChildAdapterPosition(view)
        // Example: with 5 items and isLast false, positions 0–3 get dividers and 4 does not. A
        // view with no adapter position, or a list with no adapter (count taken as 0, so the last
        // index is -1), gets a divider only while isLast is true.
        return position != RecyclerView.NO_POSITION && (isLast || position < (parent.adapter?.itemCount ?: 0) - 1)
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val size = drawable?.let { if (orientation == RecyclerView.VERTICAL) it.intrinsicHeight else it.intrinsicWidth } ?: 0
        // The Rect is reused, so it must be cleared explicitly for rows without a divider.
        if (!hasDivider(parent, view)) outRect.setEmpty()
        else if (orientation == RecyclerView.VERTICAL) outRect.set(0, 0, 0, size) else outRect.set(0, 0, size, 0)
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val divider = drawable ?: return
        // Only the currently attached children are drawn.
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            if (!hasDivider(parent, child)) continue
            if (orientation == RecyclerView.VERTICAL) {
                // The divider spans the padded width and fills the gap getItemOffsets reserved
                // below the child.
                divider.setBounds(parent.paddingLeft, child.bottom, parent.width - parent.paddingRight, child.bottom + divider.intrinsicHeight)
            } else {
                divider.setBounds(child.right, parent.paddingTop, child.right + divider.intrinsicWidth, parent.height - parent.paddingBottom)
            }
            divider.draw(canvas)
        }
    }
}
