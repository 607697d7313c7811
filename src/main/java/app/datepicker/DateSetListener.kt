/*
 * Receives the picker's calendar on each column change and on confirm.
 */
package app.datepicker

import java.util.Calendar

interface DateSetListener {

    fun onDateSelected(calendar: Calendar)

    fun onDateChanged(calendar: Calendar)

}
