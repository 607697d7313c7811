/*
 * Shows a date picker whose day, month and year columns follow a given pattern, the locale's date
 * order or day-month-year, and keeps one Calendar in step with them. buildSections runs while the
 * superclass arguments are evaluated, so the companion positions are written before the instance
 * reads them. Column changes arrive in onFieldChanged, which updates the calendar, narrows the
 * month and day ranges to minDate and maxDate, and reports through DateSetListener; confirming
 * reports the same calendar through onDateSelected.
 */
package app.datepicker

import android.content.Context
import android.os.Bundle
import android.text.format.DateFormat
import android.util.SparseArray
import com.solnotor.mywellness.sdk.android.ui.core.bottompicker.PickerSection
import java.util.Calendar
import java.util.Calendar.DAY_OF_MONTH
import java.util.Calendar.getInstance

class DatePickerDialog2(context: Context,
                        private val dateListener: DateSetListener? = null,
                        private val selected: Calendar = Calendar.getInstance(),
                        val minDate: Calendar? = null,
                        val maxDate: Calendar? = null,
                        title: String = formatLongDate(context, selected),
                        datePattern: String? = null,
                        dateSeparator: String = defaultSeparator(datePattern),
                        cancelable: Boolean = true,
                        autoDismiss: Boolean = true) : PickerDialog2(context, buildSections(context, minDate, maxDate, selected, dateSeparator, datePattern).toList(), null, title, cancelable, autoDismiss), PickerListener {

    // This dialog's picker positions, copied right after its sections were built.
    private val yearIndex = Companion.yearIndex
    private val monthIndex = Companion.monthIndex
    private val dayIndex = Companion.dayIndex

    /**
     * Starts from selected, moved to maxDate or minDate when it lies outside them; a null bound
     * never matches, since Calendar.after and before return false for anything that is not a
     * Calendar.
     */
    val calendar = getInstance().apply {
        time = when {
            selected.after(maxDate) -> maxDate?.time ?: selected.time
            selected.before(minDate) -> minDate?.time ?: selected.time
            else -> selected.time
        }
    }

    /**
     * The title follows the chosen date only when the caller kept the default title and gave no
     * pattern.
     */
    private val titleIsDate = (title == formatLongDate(context, selected) && datePattern == null)

    /**
     * Must be set before onCreate, because PickerDialog2 hands the listener to the column factory
     * when it builds the layout.
     */
    init {
        listener = this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Replaying the year clamps month, day and their ranges to the bounds once the columns
        // exist; it also sends onDateChanged once on opening.
        onFieldChanged(yearIndex, calendar[Calendar.YEAR].toString())
    }

    /**
     * The values list is not read; the calendar already holds each column's value.
     */
    override fun onValuesChanged(values: ArrayList<String>) {
        dateListener?.onDateSelected(calendar)
    }

    override fun onFieldChanged(field: Int, value: String) {

        when {
            field == dayIndex -> calendar[Calendar.DAY_OF_MONTH] = value.toInt()
            field == monthIndex -> {
                // Day is parked at 1 before the month moves so the calendar cannot roll over: 31
                // January switched to "2" becomes 1 February, then updateDayPicker restores 31 and
                // cuts it to 28.
                val day = takeDayOfMonth(this)
                calendar[Calendar.MONTH] = value.toInt() - 1
                updateDayPicker(this, day)
            }
            field == yearIndex -> {
                val day = takeDayOfMonth(this)
                calendar[Calendar.YEAR] = value.toInt()
                // Month comes first because the day range depends on the month left after clamping
                // to the new year's bounds.
                updateMonthPicker(this, this.calendar[Calendar.MONTH])
                updateDayPicker(this, day)
            }
        }

        dateListener?.onDateChanged(calendar)

        if (titleIsDate)
            withTitle(formatLongDate(context, calendar))

    }

    /**
     * buildSections rewrites the index fields on each construction; each dialog keeps its own copy
     * of them.
     */
    companion object {
        // Positions of the pickers among the sections; separators take the odd positions in between
        private var yearIndex = 4
        private var monthIndex = 2
        private var dayIndex = 0

        private fun takeDayOfMonth(dialog: DatePickerDialog2) : Int {
            val day = dialog.calendar[DAY_OF_MONTH]
            dialog.calendar[DAY_OF_MONTH] = 1
            return day
        }

        /**
         * Puts day back, capped at the month's length and, in the month of minDate or maxDate,
         * kept within their day; the day column gets range minDay..maxDay, else 1..month length.
         */
        private fun updateDayPicker(dialog : DatePickerDialog2, day : Int) {
            if (dialog.dayIndex < 0)
                return

            var dayToUpdate = day

            val maximumDay = dialog.calendar.getActualMaximum(Calendar.DAY_OF_MONTH)
            if (dayToUpdate > maximumDay)
                dayToUpdate = maximumDay

            dialog.calendar[Calendar.DAY_OF_MONTH] = dayToUpdate

            var minDay : Int? = null
            var maxDay : Int? = null

            if (dialog.minDate != null
                    && dialog.calendar[Calendar.MONTH] == dialog.minDate[Calendar.MONTH]
                    && dialog.calendar[Calendar.YEAR] == dialog.minDate[Calendar.YEAR]) {
                minDay = dialog.minDate[Calendar.DAY_OF_MONTH]
                dialog.calendar[Calendar.DAY_OF_MONTH] = if (dayToUpdate < minDay) minDay else dayToUpdate
            }

            if (dialog.maxDate != null
                    && dialog.calendar[Calendar.MONTH] == dialog.maxDate[Calendar.MONTH]
                    && dialog.calendar[Calendar.YEAR] == dialog.maxDate[Calendar.YEAR]) {
                maxDay = dialog.maxDate[Calendar.DAY_OF_MONTH]
                dialog.calendar[Calendar.DAY_OF_MONTH] = if (dayToUpdate > maxDay) maxDay else dayToUpdate
            }

            val section = dialog.sections?.get(dialog.dayIndex)
            section?.updateRange(minDay ?: 1, maxDay ?: maximumDay, null, dialog.calendar[Calendar.DAY_OF_MONTH])
        }

        /**
         * month is 0-based; in minDate's or maxDate's year it is clamped to their month and the
         * column range uses 1-based bounds, otherwise 1..12. With maxDate in June 2030, picking
         * 2030 while on September gives June and range 1..6.
         */
        private fun updateMonthPicker(dialog: DatePickerDialog2, month : Int) {
            if (dialog.monthIndex < 0)
                return

            var monthMin : Int? = null
            var monthMax : Int? = null

            if (dialog.minDate != null && (dialog.calendar[Calendar.YEAR] == dialog.minDate[Calendar.YEAR])) {
                var monthToSet = month
                val minMonth = dialog.minDate[Calendar.MONTH]
                if (month < minMonth)
                    monthToSet = minMonth

                dialog.calendar[Calendar.MONTH] = monthToSet
                monthMin = minMonth + 1
            }

            if (dialog.maxDate != null && (dialog.calendar[Calendar.YEAR] == dialog.maxDate[Calendar.YEAR])) {
                var monthToSet = month
                val maxMonth = dialog.maxDate[Calendar.MONTH]
                if (month > maxMonth)
                    monthToSet = maxMonth

                dialog.calendar[Calendar.MONTH] = monthToSet
                monthMax = maxMonth + 1
            }

            val section = dialog.sections?.get(dialog.monthIndex)
            section?.updateRange(monthMin ?: 1, monthMax ?: 12, null, dialog.calendar[Calendar.MONTH] + 1)
        }

        /**
         * Picker keys are twice the field's place in the order, leaving odd keys for separators; a
         * field missing from the order gets -2 and no picker. For "MM/yyyy": month 0, separator 1,
         * year 2.
         */
        private fun buildSections(context: Context,
                                  minDate: Calendar?,
                                  maxDate: Calendar?,
                                  selected: Calendar,
                                  dateSeparator: String,
                                  datePattern: String?): SparseArray<PickerSection> {
            val baseArray = SparseArray<PickerSection>()

            // A given pattern wins; otherwise the locale order, or 'd','M','y' when reading it
            // throws.
            val dateFormatOrder = datePattern?.parseDatePattern() ?:  if (hasDateFormatOrder(context)) DateFormat.getDateFormatOrder(context) else charArrayOf('d','M','y')

            yearIndex = dateFormatOrder.indexOf('y') * 2
            monthIndex = dateFormatOrder.indexOf('M') * 2
            dayIndex = dateFormatOrder.indexOf('d') * 2

            if (yearIndex >= 0)
                baseArray.put(yearIndex, PickerSection(minDate?.get(Calendar.YEAR) ?: 1900, maxDate?.get(Calendar.YEAR) ?: 2100, null, selected[Calendar.YEAR], false))
            if (monthIndex >= 0)
                baseArray.put(monthIndex, PickerSection(1, 12, null, selected[Calendar.MONTH] + 1, false))
            if (dayIndex >= 0)
                baseArray.put(dayIndex, PickerSection(1, selected.getActualMaximum(Calendar.DAY_OF_MONTH), null, selected[Calendar.DAY_OF_MONTH], false))

            // One separator section is shared by both gaps, and a gap is filled only when a picker
            // sits at key 2 or 4.
            if (dateSeparator.isNotEmpty()) {
                val separator = PickerSection(dateSeparator)
                if (baseArray[2] != null)
                    baseArray.put(1, separator)
                if (baseArray[4] != null)
                    baseArray.put(3, separator)
            }

            return baseArray
        }

        fun formatLongDate(context: Context, calendar: Calendar) : String {
            return DateFormat.getLongDateFormat(context).format(calendar.time)
        }

        private fun hasDateFormatOrder(context: Context): Boolean {
            return try {
                DateFormat.getDateFormatOrder(context)
                true
            }catch (iae : IllegalArgumentException) {
                false
            }
        }

        /**
         * Takes the first pattern character between space and '/', such as '-' or '.', so
         * "yyyy-MM-dd" gives "-"; null or no such character gives "/".
         */
        private fun defaultSeparator(datePattern: String?) : String {
            var separator = '/'
            if (datePattern != null) {
                for (c in datePattern) {
                    if (c in ' '..'/') {
                        separator = c
                        break
                    }
                }
            }
            return separator.toString()
        }
    }

}
