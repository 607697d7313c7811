package decorations

import android.graphics.Canvas
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import headers.StickyHeaderAdapter

/**
 * Draws the [adapter]'s headers over a list: each group of rows sharing a header id gets its header
 * above its first row, and the header of the group at the top stays pinned there until the next
 * group's header pushes it up. Headers are made once per id; [invalidateHeaders] drops them when
 * the rows change.
 */
class HeaderDecoration<T : RecyclerView.ViewHolder>(private val adapter: StickyHeaderAdapter<T>) : RecyclerView.ItemDecoration() {

    private val headers = HashMap<Long, T>()

    fun invalidateHeaders() = headers.clear()

    private fun startsGroup(position: Int) =
        position == 0 || adapter.getHeaderId(position) != adapter.getHeaderId(position - 1)

    private fun header(parent: RecyclerView, position: Int): View {
        val id = adapter.getHeaderId(position)
        val holder = headers.getOrPut(id) {
            adapter.onCreateHeaderViewHolder(parent).also { adapter.bindHeaderViewHolder(it, position) }
        }
        val view = holder.itemView
        if (view.layoutParams == null) view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val width = View.MeasureSpec.makeMeasureSpec(parent.width - parent.paddingLeft - parent.paddingRight, View.MeasureSpec.EXACTLY)
        view.measure(width, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
        return view
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        outRect.set(0, if (position != RecyclerView.NO_POSITION && startsGroup(position)) header(parent, position).height else 0, 0, 0)
    }

    override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        var drawnTop = Int.MAX_VALUE
        for (index in parent.childCount - 1 downTo 0) {
            val child = parent.getChildAt(index)
            val position = parent.getChildAdapterPosition(child)
            if (position == RecyclerView.NO_POSITION || (index > 0 && !startsGroup(position))) continue
            val header = header(parent, position)
            // the top group's header stays pinned until the next header below reaches it
            val top = if (index == 0) minOf(maxOf(0, child.top - header.height), drawnTop - header.height) else child.top - header.height
            canvas.save()
            canvas.translate(parent.paddingLeft.toFloat(), top.toFloat())
            header.draw(canvas)
            canvas.restore()
            drawnTop = top
        }
    }
}
