package pager

import androidx.viewpager.widget.ViewPager

/** Moves to the next page, if there is one; true when it moved. */
fun ViewPager.scrollToNext(smoothScroll: Boolean): Boolean {
    val count = adapter?.count ?: 0
    if (currentItem + 1 >= count) return false
    setCurrentItem(currentItem + 1, smoothScroll)
    return true
}

/** Moves to the previous page, if there is one; true when it moved. */
fun ViewPager.goToPrevious(): Boolean {
    if (currentItem <= 0) return false
    currentItem -= 1
    return true
}
