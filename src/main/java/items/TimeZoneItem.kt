/*
 * A row for one time zone in a picker list. fromList builds the rows and marks as selected each
 * row whose id matches the selected id. The holder shows the zone's name beside a disabled
 * checkbox, which displays the choice but can't be toggled. Unbinding clears the name.
 */
package items

import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.items.AbstractItem
import com.solnotor.mywellness.mare.R
import entities.TimeZoneInfo

/** One row of the time zone picker: the time zone's name, checked when it is the current choice. */
class TimeZoneItem(val details: TimeZoneInfo, val selected: Boolean) : AbstractItem<TimeZoneItem, TimeZoneItem.ViewHolder>() {

    /**
     * Uses the layout id as the type, the same value getLayoutRes returns.
     */
    override fun getType(): Int = R.layout.item_select_string

    override fun getLayoutRes(): Int = R.layout.item_select_string

    override fun getViewHolder(view: View): ViewHolder = ViewHolder(view)

    class ViewHolder(view: View) : FastAdapter.ViewHolder<TimeZoneItem>(view) {
        private val valueText: TextView = view.findViewById(R.id.select_string_value)
        private val checkBox: CheckBox = view.findViewById(R.id.select_string_checkbox)

        override fun bindView(item: TimeZoneItem, payloads: List<Any>) {
            valueText.text = item.details.name
            checkBox.isChecked = item.selected
            // Disabled so the checkbox only displays whether this zone is selected.
            checkBox.isEnabled = false
        }

        override fun unbindView(item: TimeZoneItem) {
            // The checkbox isn't reset because every bind sets it again.
            valueText.text = null
        }
    }

    companion object {
        /** The rows for [data], the one with [selectedId] checked. */
        fun fromList(data: List<TimeZoneInfo>, selectedId: Int): List<TimeZoneItem> =
            data.map { TimeZoneItem(it, it.id == selectedId) }
    }
}
