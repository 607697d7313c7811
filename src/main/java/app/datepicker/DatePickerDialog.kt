package app.datepicker

import android.content.Context
import android.os.Bundle
import android.util.SparseArray
import com.solnotor.mywellness.sdk.android.ui.core.bottompicker.PickerSection
import java.util.Calendar

/**
 * Custom Dialog to pick a date
 */
class DatePickerDialog(
    context: Context,
    private var dateListener: app.datepicker.DateSetListener? = null,
    private val selected: Calendar = Calendar.getInstance(),
    val min: Calendar? = null,
    val max: Calendar? = null,
    title: String = formatLongDate(context, selected),
    datePattern: String? = null,
    dateSeparator: String = datePattern?.firstOrNull { it in ' '..'/' }?.toString() ?: "/",
    cancelable: Boolean = true,
    autoDismiss: Boolean = true
) : PickerDialog(context, createPickerSections(context, selected, min, max, datePattern, dateSeparator),
	title = title, cancelable = cancelable, autoDismiss = autoDismiss), PickerDialog.PickerListener {

    /*
    These can change between wheels and fields in different locales, so are detected in {@link #createPickerSections}.
     */
    companion object {
        /**
         * Every createPickerSections call sets these, and each dialog keeps its own copy of them
         * (below), so an older dialog keeps its order. Each holds a slot position: the field's place
         * in the order times 2.
         */
        private var yearIndex = 4
        private var monthIndex = 2
        private var dayIndex = 0

        fun formatLongDate(context: Context, calendar: Calendar): String {
            return android.text.format.DateFormat.getLongDateFormat(context).format(calendar.time)
        }

        private fun hasDateFormatOrder(context: Context): Boolean {
            // When this throws IllegalArgumentException the caller falls back to day, month, year
            // order.
            return try {
                android.text.format.DateFormat.getDateFormatOrder(context)
                true
            } catch (e: IllegalArgumentException) {
                false
            }
        }

        /**
         * Creates a list of PickerSections in order depending on locale.
         * @param context Context
         * @param selected Default selected date
         * @param min Minimum date
         * @param max Max date
         * @param datePattern DateFormat pattern
         * @param dateSeparator Separator between date values
         * @return List of PickerSections
         */
        private fun createPickerSections(
            context: Context,
            selected: Calendar,
            min: Calendar?,
            max: Calendar?,
            datePattern: String?,
            dateSeparator: String
        ): ArrayList<PickerSection> {
            // Keys are slot positions. Fields sit on the even slots 0, 2 and 4, and separators on
            // the odd slots between them.
            val sparseArray = SparseArray<PickerSection>()
            val format = if (datePattern != null) datePattern.parseDatePattern() else null
            val order: CharArray = format ?: if (hasDateFormatOrder(context))
                android.text.format.DateFormat.getDateFormatOrder(context) else charArrayOf('d', 'M', 'y')
            // Example: order d, M, y gives day 0, month 2 and year 4, with separators at 1 and 3.
            // A field missing from the order gets -2 and no section.
            yearIndex = order.indexOf('y') * 2
            monthIndex = order.indexOf('M') * 2
            dayIndex = order.indexOf('d') * 2
            // Without min or max the year wheel spans 1900 to 2100.
            if (yearIndex >= 0) sparseArray.put(yearIndex, PickerSection(min?.get(Calendar.YEAR) ?: 1900,
                max?.get(Calendar.YEAR) ?: 2100, value = selected.get(Calendar.YEAR)))
            // Calendar.MONTH is 0-based but the wheel is 1-based, so March (2) shows as 3.
            if (monthIndex >= 0) sparseArray.put(monthIndex, PickerSection(1, 12, value = selected.get(Calendar.MONTH) + 1))
            // The day range comes from the selected month's length, e.g. 1 to 29 for a leap-year
            // February.
            if (dayIndex >= 0) sparseArray.put(dayIndex, PickerSection(1, selected.getActualMaximum(Calendar.DAY_OF_MONTH),
                value = selected.get(Calendar.DAY_OF_MONTH)))
            if (dateSeparator.isNotEmpty()) {
                val s = PickerSection(dateSeparator)
                // A separator goes at slot 1 only if slot 2 holds a field, and at slot 3 only if
                // slot 4 does.
                if (sparseArray.get(2) != null) sparseArray.put(1, s)
                if (sparseArray.get(4) != null) sparseArray.put(3, s)
            }

            return sparseArray.toList()
        }

        // Sets the day to 1 so that month/year changes don't clip it, and returns the previous day
        private fun detachDayOfMonth(a: DatePickerDialog): Int {
            // Example: on 31 January, setting February on a lenient Calendar would roll into
            // March. Setting day 1 first lets the month change cleanly, and the day is reapplied
            // afterwards.
            val day = a.calendar.get(Calendar.DAY_OF_MONTH)
            a.calendar.set(Calendar.DAY_OF_MONTH, 1)
            return day
        }

        /**
         * Updates the day appropriately for field or spinner changes in month or year.
         * We may need to adjust the min and max values for the month/year change, and set the picker values.
         * @param a DatePickerDialog
         * @param tryDay Day to be set
         */
        private fun updateDayPicker(a: DatePickerDialog, tryDay: Int) {
            if (a.dayIndex >= 0) {
                var day = tryDay
                // Get max day of month
                val maxDay = a.calendar.getActualMaximum(Calendar.DAY_OF_MONTH)

                // Clip end date to the last day of its month, then check against min/max and clip it down again as needed.
                if (day > maxDay) day = maxDay
                // The day is already clipped to the month's length here, e.g. 31 becomes 30 in
                // April.
                a.calendar.set(Calendar.DAY_OF_MONTH, day)

                var minDay: Int? = null
                // The lowest day is raised only in min's own month and year, and the highest
                // lowered only in max's. Other months keep 1 and the month length as bounds.
                if (a.min != null && a.calendar.get(Calendar.MONTH) == a.min.get(Calendar.MONTH)
                    && a.calendar.get(Calendar.YEAR) == a.min.get(Calendar.YEAR)
                ) {
                    val minDayOfMonth = a.min.get(Calendar.DAY_OF_MONTH)
                    minDay = minDayOfMonth
                    a.calendar.set(Calendar.DAY_OF_MONTH, if (day < minDayOfMonth) minDayOfMonth else day)
                }
                var maxDayOfMonth: Int? = null
                if (a.max != null && a.calendar.get(Calendar.MONTH) == a.max.get(Calendar.MONTH)
                    && a.calendar.get(Calendar.YEAR) == a.max.get(Calendar.YEAR)
                ) {
                    maxDayOfMonth = a.max.get(Calendar.DAY_OF_MONTH)
                    a.calendar.set(Calendar.DAY_OF_MONTH, if (day > maxDayOfMonth) maxDayOfMonth else day)
                }
                // The wheel's range and value are refreshed to match the clamped calendar day.
                a.values?.get(a.dayIndex)?.updateRange(minDay ?: 1,
                    maxDayOfMonth ?: maxDay, value = a.calendar.get(Calendar.DAY_OF_MONTH))
            }
        }

        /**
         * Updates the month appropriately for field or spinner changes in year.
         * We may need to adjust the min and max values for the year change, and set the picker values.
         * @param a DatePickerDialog
         * @param tryMonth Month to be set
         */
        private fun updateMonthPicker(a: DatePickerDialog, tryMonth: Int) {
            if (a.monthIndex >= 0) {
                var maxMonth: Int? = null
                var minMonth: Int? = null
                // In min's year the month cannot go below min's month, and in max's year not above
                // max's. Each bound is then shifted by 1 for the 1-based wheel.
                if (a.min != null && a.calendar.get(Calendar.YEAR) == a.min.get(Calendar.YEAR)) {
                    minMonth = a.min.get(Calendar.MONTH)
                    a.calendar.set(Calendar.MONTH, if (tryMonth < minMonth) minMonth else tryMonth)
                    minMonth++ // picker months are 1-based
                }

                if (a.max != null && a.calendar.get(Calendar.YEAR) == a.max.get(Calendar.YEAR)) {
                    maxMonth = a.max.get(Calendar.MONTH)
                    a.calendar.set(Calendar.MONTH, if (tryMonth > maxMonth) maxMonth else tryMonth)
                    maxMonth++ // picker months are 1-based
                }

                a.values?.get(a.monthIndex)?.updateRange(minMonth ?: 1, maxMonth ?: 12, value = a.calendar.get(Calendar.MONTH) + 1)
            }
        }
    }

    // This dialog's slot positions, copied right after its sections were built.
    private val yearIndex = Companion.yearIndex
    private val monthIndex = Companion.monthIndex
    private val dayIndex = Companion.dayIndex

    // This is a new Calendar clamped into min..max. after and before return false for a null
    // bound, so a missing bound leaves the selected date as is.
    val calendar = Calendar.getInstance().apply {
        time = when {
            selected.after(max) -> max?.time ?: selected.time
            selected.before(min) -> min?.time ?: selected.time
            else -> selected.time
        }
    }

    // The title follows the date only when the caller kept the default title and gave no pattern.
    private val usesDefaultTitle: Boolean = title == formatLongDate(context, selected) && datePattern == null

    init {
        // This is set in init so onCreate hands this dialog to the picker layout. The superclass
        // constructor received no listener.
        listener = this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Replaying the initial year applies the min and max limits to the month and day wheels
        // and refreshes the title before any input.
        onFieldChanged(yearIndex, calendar.get(Calendar.YEAR).toString()) // To correctly set month/day range and title
    }

    override fun onValuesChanged(values: ArrayList<String>) {
        // The string values are not read. The calendar kept current by onFieldChanged is passed
        // instead, and it is the same Calendar instance every time.
        dateListener?.onDateSelected(calendar)
    }

    override fun onFieldChanged(currentIndex: Int, newVal: String) {
        when (currentIndex) {
            dayIndex -> calendar.set(Calendar.DAY_OF_MONTH, newVal.toInt())
            monthIndex -> {
                val day = detachDayOfMonth(this)
                calendar.set(Calendar.MONTH, newVal.toInt() - 1)
                updateDayPicker(this, day)
            }
            yearIndex -> {
                val day = detachDayOfMonth(this)
                calendar.set(Calendar.YEAR, newVal.toInt())
                // The year is set first, then the month is re-clamped, then the day, because each
                // range depends on the fields above it.
                updateMonthPicker(this, calendar.get(Calendar.MONTH))
                updateDayPicker(this, day)
            }
        }
        dateListener?.onDateChanged(calendar)
        if (usesDefaultTitle) setTitle(formatLongDate(context, calendar))
    }

    /**
     * OnDataSetListener which returns a Calendar object instead of Date Object
     */
    interface DateSetListener {
        /**
         * Callback when date is changed
         * @param c Selected Calendar
         */
        fun onDateChanged(c: Calendar)

        /**
         * Callback when date in confirmed
         * @param c Selected Calendar
         */
        fun onDateSelected(c: Calendar)
    }
}
