/*
 * Builds three stacked, centred TextViews in code. setDay fills them from a CalendarDay,
 * setDaySelected recolours them and swaps in a rounded background, and setColors reapplies the
 * current selection state with the new colours.
 */
package com.solnotor.mywellness.v2.features.shared.widget

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import model.CalendarDay
import utils.DateUtils2

/**
 * A day tab of the class timetable: the weekday and the day of the month, a dot under them when
 * the member has classes booked that day; the selected day is drawn in [Colors.selectedBackground].
 */
class DayView(context: Context) : LinearLayout(context) {

    class Colors(val text: Int, val selectedText: Int, val selectedBackground: Int)

    /**
     * Used until setColors: white text, and black text on a white background when selected.
     */
    private var dayColors = Colors(Color.WHITE, Color.BLACK, Color.WHITE)
    private var shownDay: CalendarDay? = null
    private val weekDay = TextView(context)
    private val monthDay = TextView(context)
    private val booked = TextView(context)

    /**
     * Throws a NullPointerException when read before setDay has been called.
     */
    val day: CalendarDay get() = shownDay!!

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER
        // 48 dp in pixels, e.g. 96 px at density 2.
        minimumHeight = (48 * resources.displayMetrics.density).toInt()
        val padding = (4 * resources.displayMetrics.density).toInt()
        setPadding(padding, padding, padding, padding)
        listOf(weekDay, monthDay, booked).forEach {
            it.gravity = Gravity.CENTER
            addView(it, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        }
        booked.text = "•"
        // Gives the texts their unselected colour from the start, before any setColors.
        setDaySelected(false)
    }

    fun setColors(colors: Colors) {
        dayColors = colors
        // The View's own selected flag holds the state, so the new colours show at once for
        // whichever state the tab is in.
        setDaySelected(isSelected)
    }

    fun setDay(day: CalendarDay) {
        shownDay = day
        weekDay.text = DateUtils2.format(day.date, "EEE")
        monthDay.text = DateUtils2.format(day.date, "d")
        // INVISIBLE rather than GONE keeps the dot's space, so tabs with and without bookings stay
        // the same height.
        booked.visibility = if (day.bookedEvents > 0) VISIBLE else INVISIBLE
    }

    fun setDaySelected(selected: Boolean) {
        isSelected = selected
        val text = if (selected) dayColors.selectedText else dayColors.text
        listOf(weekDay, monthDay, booked).forEach { it.setTextColor(text) }
        // A new rounded drawable is made on each selection, with corners of 8 dp.
        background = if (selected) GradientDrawable().apply {
            cornerRadius = 8 * resources.displayMetrics.density
            setColor(dayColors.selectedBackground)
        } else null
    }
}
