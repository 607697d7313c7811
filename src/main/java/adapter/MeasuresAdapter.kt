/*
 * Shows one fixed-size card per biometric measure, with its name and newest value. Binds read the
 * list held here, which updateItems changes in place. Taps go to one of two callbacks, chosen per
 * item at bind time.
 */
package adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import biometric.BiometricDescriptor
import com.solnotor.mywellness.mare.R

/**
 * The biometric measures strip of the results screen: one card a measure, [itemWidth] wide with
 * [margins] (left, top, right, bottom), showing its name and latest value; a tap on a selectable
 * one calls [onClick], on another [onOther].
 */
class MeasuresAdapter(
    private val items: ArrayList<BiometricDescriptor>,
    private val isSelectable: (BiometricDescriptor) -> Boolean,
    private val onOther: (BiometricDescriptor) -> Unit,
    private val onClick: (BiometricDescriptor) -> Unit,
    private val itemWidth: Int,
    private val margins: Array<Int>
) : RecyclerView.Adapter<MeasuresAdapter.Holder>() {

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(R.id.textMeasureName)
        val value: TextView = view.findViewById(R.id.textMeasureValue)
    }

    /**
     * A copy, so later updateItems calls don't change a list the caller holds.
     */
    fun getCurrentList(): List<BiometricDescriptor> = items.toList()

    fun updateItems(list: List<BiometricDescriptor>) {
        items.clear()
        items.addAll(list)
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_measure, parent, false)
        // The cast works because inflating with the parent gives RecyclerView layout params, which
        // are margin params. The margins array needs at least four entries: left, top, right,
        // bottom.
        view.layoutParams = (view.layoutParams as ViewGroup.MarginLayoutParams).apply {
            width = itemWidth
            setMargins(margins[0], margins[1], margins[2], margins[3])
        }
        return Holder(view)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        holder.name.text = item.name
        // Trend measures are used when there are any, and the first one is shown. Example: 100.0
        // becomes 1E+2 after stripTrailingZeros and prints as "100"; trim drops the space an empty
        // unit label leaves.
        val latest = (item.trendMeasures.ifEmpty { item.measures }).firstOrNull()
        holder.value.text = latest?.let { "%s %s".format(it.value.toBigDecimal().stripTrailingZeros().toPlainString(), item.unitLabel).trim() } ?: "-"
        // A tap calls onClick when the item is selectable or has a value, so onOther gets only
        // unselectable items without measures.
        holder.itemView.setOnClickListener { if (isSelectable(item) || latest != null) onClick(item) else onOther(item) }
    }
}
