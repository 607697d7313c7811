package com.solnotor.mywellness.v2.features.training.program.wizard.widget.viewpager

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

/**
 * A view pager whose swipes can be limited to one direction: with [Direction.LEFT] a swipe may
 * only bring in the page on the left (the previous one); pages ahead come only through code.
 * Without a direction every swipe pages.
 */
open class DirectionViewPager(context: Context, attrs: AttributeSet?) : ViewPager(context, attrs) {

    enum class Direction { LEFT }

    private var direction: Direction? = null
    private var downX = 0f

    fun setDirection(direction: Direction?) {
        this.direction = direction
    }

    /** Whether the gesture, measured from where it went down, may page. */
    protected open fun isSwipeAllowed(event: MotionEvent?): Boolean {
        if (event == null) return true
        if (event.actionMasked == MotionEvent.ACTION_DOWN) {
            downX = event.x
            return true
        }
        return when (direction) {
            null -> true
            // the finger moving right brings in the page on the left
            Direction.LEFT -> event.x - downX > 0
        }
    }

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean =
        if (isSwipeAllowed(ev)) super.onInterceptTouchEvent(ev) else false

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(ev: MotionEvent?): Boolean =
        if (isSwipeAllowed(ev)) super.onTouchEvent(ev) else false
}
