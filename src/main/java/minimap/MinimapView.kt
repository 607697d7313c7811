package minimap

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/**
 * A small bar standing for a list wider or taller than the screen: its whole width is the list,
 * the indicator the part now shown ([show]).
 */
class MinimapView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    private val indicator = Paint(Paint.ANTI_ALIAS_FLAG)
    private var start = 0f
    private var end = 1f

    fun setMapBackgroundColor(color: Int) = setBackgroundColor(color)

    fun setIndicatorColor(color: Int) {
        indicator.color = color
        invalidate()
    }

    /** Shows the part from [start] to [end] of the list, as fractions of its length. */
    fun show(start: Float, end: Float) {
        this.start = start.coerceIn(0f, 1f)
        this.end = end.coerceIn(this.start, 1f)
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        canvas.drawRect(start * width, 0f, end * width, height.toFloat(), indicator)
    }
}
