/*
 * Wraps a SelectStringData in a FastAdapter row that shows its name and a checkbox. When the data
 * is editable, ticking the box or tapping the row writes the new state back into the data's
 * selected field and reports it to the SelectListener. The Factory assigns each item an identifier
 * derived from its id, and the data class compares entries by name and id only.
 */
package ui.selectstring

import android.content.res.ColorStateList
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import com.solnotor.mywellness.mare.R
import analytics.AnalyticsTracker

class SelectStringItem(val data: SelectStringData, val listener: SelectListener) : com.mikepenz.fastadapter.items.AbstractItem<SelectStringItem, SelectStringItem.ViewHolder>() {
    override fun getType(): Int = R.id.fastadapter_selectstringitem_id

    override fun getLayoutRes(): Int = R.layout.item_select_string

    override fun getViewHolder(view: View): ViewHolder = ViewHolder(view)

    class ViewHolder(private val view: View) : com.mikepenz.fastadapter.FastAdapter.ViewHolder<SelectStringItem>(view) {

        private val valueText: TextView = view.findViewById(R.id.select_string_value)

        private val checkBox: CheckBox = view.findViewById(R.id.select_string_checkbox)

        init {
            // The same color is used for both states, so the checkbox tint does not change when it
            // is ticked.
            val red = AnalyticsTracker.PRIMARY_COLOR
            val colorStates = arrayOf(
                intArrayOf(-android.R.attr.state_checked),
                intArrayOf(android.R.attr.state_checked)
            )
            val colors = intArrayOf(red, red)
            checkBox.buttonTintList = ColorStateList(colorStates, colors)
        }

        override fun bindView(item: SelectStringItem, payloads: List<Any>) {

            valueText.text = item.data.name
            // The checked state is set before a listener is attached; unbindView clears the old
            // listener, so this assignment does not fire onSelected for a stale item.
            checkBox.isChecked = item.data.selected

            if (item.data.editable) {
                checkBox.isEnabled = true
                // The listener mutates the shared data object, so the selection survives rebinding
                // and is visible to whoever holds the list.
                checkBox.setOnCheckedChangeListener { _, checked ->
                    item.data.selected = checked
                    item.listener.onSelected(item.data)
                }
                // A row tap toggles the checkbox, which in turn runs the change listener above, so
                // both paths report through onSelected.
                view.setOnClickListener { checkBox.toggle() }
            } else {
                checkBox.isEnabled = false
                // Read-only rows get a disabled checkbox and no click handler.
                view.setOnClickListener(null)
            }
        }

        override fun unbindView(item: SelectStringItem) {
            checkBox.setOnCheckedChangeListener(null)
        }
    }

    interface SelectListener {
        fun onSelected(data: SelectStringData)
    }

    class SelectStringData(val name: String, val id: String, var selected: Boolean = false, val editable: Boolean = true) {
        /**
         * Equality uses name and id only; selected and editable are ignored, so the same entry
         * compares equal before and after being ticked.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other?.javaClass != SelectStringData::class.java) return false

            other as SelectStringData

            if (name != other.name) return false
            if (id != other.id) return false

            return true
        }

        override fun hashCode(): Int {
            var result = name.hashCode()
            // Combines the same two fields as equals, e.g. 31 times the name hash plus the id
            // hash.
            result = 31 * result + id.hashCode()
            return result
        }
    }

    companion object Factory {

        fun create(data: SelectStringData, listener: SelectListener): SelectStringItem {
            val item = SelectStringItem(data, listener)
            // Only a non-blank id sets an identifier, derived from its hashCode widened to Long;
            // blank ids leave the identifier unset here.
            if (data.id.isNotBlank()) {
                item.withIdentifier(data.id.hashCode().toLong())
            }
            return item
        }

        fun createList(list: List<SelectStringData>, listener: SelectListener): List<SelectStringItem> {
            return list.map { create(it, listener) }
        }
    }
}
