/*
 * Receives the confirmed column values, and each single column change by its position.
 */
package app.datepicker

interface PickerListener {

    fun onValuesChanged(values: ArrayList<String>)

    fun onFieldChanged(field: Int, value: String)

}
