/*
 * Draws a row of equal horizontal lines, one for each page of the attached pager's adapter, with
 * the current page's line in a different color. setViewPager stores the pager and registers a
 * listener that redraws on each page selection. onMeasure sets the height to the stroke plus
 * padding, and onDraw splits the width among the lines with a fixed gap between them.
 */
package com.solnotor.mywellness.v2.features.training.program.wizard.widget.indicator

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager
import com.solnotor.mywellness.mare.R

/** One line per page of a view pager, the current page's line highlighted. */
open class LinePageIndicator @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private var pager: ViewPager? = null
    /**
     * The line thickness and the gap are each 4dp, turned into pixels by the screen density.
     */
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { strokeWidth = 4 * resources.displayMetrics.density }
    private val gap = 4 * resources.displayMetrics.density

    fun setViewPager(viewPager: ViewPager?) {
        pager = viewPager
        viewPager?.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) = invalidate()
        })
        // Redraws at once so the lines match the new pager's page count.
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The wanted height is only the line thickness plus the vertical padding, and the parent's
        // spec can still override it.
        val height = (paint.strokeWidth + paddingTop + paddingBottom).toInt()
        setMeasuredDimension(getDefaultSize(suggestedMinimumWidth, widthMeasureSpec), resolveSize(height, heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val count = pager?.adapter?.count ?: 0
        if (count == 0) return
        // The width left after padding and gaps is split evenly: with 300px inside the padding, 3
        // pages and an 8px gap (4dp at density 2), each line is (300 - 16) / 3, about 94.7px.
        val lineWidth = (width - paddingLeft - paddingRight - gap * (count - 1)) / count
        val y = height / 2f
        for (i in 0 until count) {
            paint.color = ContextCompat.getColor(context,
                if (i == pager?.currentItem) R.color.art_icon else R.color.art_icon_off)
            // Each line starts one line width plus one gap after the one before it, counting from
            // the left padding.
            val x = paddingLeft + i * (lineWidth + gap)
            canvas.drawLine(x, y, x + lineWidth, y, paint)
        }
    }
}
