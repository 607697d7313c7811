/*
 * Draws one filled bar, a page wide, under a view pager. setViewPager adds a page-change listener
 * that copies the scroll position and offset into fields and redraws. onDraw splits the padded
 * width among the adapter's pages and places the bar at position plus offset. The bar colour is
 * read once, at construction.
 */
package com.solnotor.mywellness.sdk.android.core.widget.viewpagerindicator

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager
import com.solnotor.mywellness.mare.R

/** A line under the current page of a view pager, following the scroll. */
open class UnderlinePageIndicator @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private var pager: ViewPager? = null
    private var position = 0
    private var offset = 0f
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = ContextCompat.getColor(context, R.color.art_icon) }

    fun setViewPager(viewPager: ViewPager?) {
        pager = viewPager
        viewPager?.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                this@UnderlinePageIndicator.position = position
                offset = positionOffset
                invalidate()
            }
        })
        invalidate()
    }

    /** Shown or gone. */
    fun setVisible(visible: Boolean) {
        visibility = if (visible) VISIBLE else GONE
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val count = pager?.adapter?.count ?: 0
        // No pager, no adapter or no pages: nothing is drawn.
        if (count == 0) return
        // E.g. width 400, no padding, 4 pages: each page is 100 px; at position 1 with offset 0.5
        // the bar spans 150 to 250.
        val pageWidth = (width - paddingLeft - paddingRight) / count.toFloat()
        val left = paddingLeft + pageWidth * (position + offset)
        canvas.drawRect(left, paddingTop.toFloat(), left + pageWidth, (height - paddingBottom).toFloat(), paint)
    }
}
