/*
 * Shows each purchase detail line as one data-bound row whose label is the item's text.
 */
package adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.PaymentPermissionItemBinding
import payments.details.PurchaseDetailItem

/** The lines of what a purchase allows, one row each. */
class PermissionAdapter : RecyclerView.Adapter<PermissionAdapter.Holder>() {

    /**
     * Every assignment redraws all rows with notifyDataSetChanged, and binds read this list by
     * position.
     */
    var items: List<PurchaseDetailItem> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /**
     * The holder keeps the row's binding, so a bind sets the label without a view lookup.
     */
    class Holder(val binding: PaymentPermissionItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(PaymentPermissionItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.binding.labelView.text = items[position].text
    }

    override fun getItemCount() = items.size
}
