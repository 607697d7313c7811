package stickyheaders

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import androidx.recyclerview.widget.RecyclerView
import chatitems.ChatStickyHeaderAdapter

/** Draws over the top of the list the header of its first shown row (the chat's day). */
class StickyHeadersDecoration(private val headers: ChatStickyHeaderAdapter<*>) : RecyclerView.ItemDecoration() {

    private val background = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.argb(200, 96, 96, 96) }
    private val text = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.WHITE }

    override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val first = parent.getChildAt(0) ?: return
        val label = headers.headerText(parent.context, parent.getChildAdapterPosition(first)) ?: return
        val density = parent.resources.displayMetrics.density
        text.textSize = 12 * density
        val width = text.measureText(label) + 24 * density
        val left = (parent.width - width) / 2
        canvas.drawRoundRect(RectF(left, 8 * density, left + width, 32 * density), 12 * density, 12 * density, background)
        canvas.drawText(label, left + 12 * density, 25 * density, text)
    }
}
