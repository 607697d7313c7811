/*
 * Extends DirectionViewPager to track the furthest page reached in progress. Below that page,
 * swiping is always allowed, and from it onward the parent's swipe rule decides.
 */
package com.solnotor.mywellness.v2.features.training.program.wizard.widget.viewpager

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import pager.scrollToNext

class ProgressViewPager(context: Context, attrs: AttributeSet?) : DirectionViewPager(context, attrs) {

    var progress: Int = 0

    override fun isSwipeAllowed(event: MotionEvent?): Boolean {
        // For example, with progress 3 and currentItem 1, the user may swipe freely back and forth
        // over pages already reached.
        return if (progress > currentItem) true else super.isSwipeAllowed(event)
    }

    // moves to the next page and records it as the furthest page reached
    fun advance(smoothScroll: Boolean = true): Boolean {
        val count = adapter?.count ?: 0
        if (progress < count) {
            // Progress grows only when the scroll succeeds and lands past it. A failed scroll, or
            // landing on an already reached page, returns false.
            if (scrollToNext(smoothScroll) && currentItem > progress) {
                progress = currentItem
                return true
            }
        }
        return false
    }
}
