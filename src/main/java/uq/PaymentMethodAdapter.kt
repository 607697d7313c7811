/*
 * Keeps a single selection in the options' own isSelected flags. A tap sets the flag on the tapped
 * option and clears it on all others, redraws, then calls onSelected. setItems replaces the list,
 * clearSelection unsets every flag, and setLocked only gates taps.
 */
package uq

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.PaymentMethodItemBinding
import com.solnotor.mywellness.mare.R
import productinfo.PaymentMethodOption

/**
 * The member's saved payment methods, one row each with its icon and label; a tap selects the row
 * (its check mark) and hands it to [onSelected]. While locked, taps are ignored.
 */
class PaymentMethodAdapter(private val onSelected: (PaymentMethodOption) -> Unit) :
    RecyclerView.Adapter<PaymentMethodAdapter.Holder>() {

    private var items: List<PaymentMethodOption> = emptyList()
    private var locked = false

    class Holder(val binding: PaymentMethodItemBinding) : RecyclerView.ViewHolder(binding.root)

    fun setItems(items: List<PaymentMethodOption>) {
        this.items = items
        notifyDataSetChanged()
    }

    /**
     * Changing the lock needs no redraw, because the click listener reads the field when a tap
     * happens.
     */
    fun setLocked(locked: Boolean) {
        this.locked = locked
    }

    /**
     * This changes the option objects themselves, so the list the caller passed in also loses its
     * selection.
     */
    fun clearSelection() {
        items.forEach { it.isSelected = false }
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(PaymentMethodItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        holder.binding.icon.setImageResource(item.icon)
        holder.binding.label.text = item.label
        // Month 07 and year 28 give "07/28"; no card details or a blank month give an empty label.
        holder.binding.expireLabel.text = item.creditCard.details
            ?.takeIf { !it.expirationMonth.isNullOrBlank() }
            ?.let { "${it.expirationMonth}/${it.expirationYear}" }
            .orEmpty()
        holder.binding.selectionIcon.setImageResource(
            if (item.isSelected) R.drawable.ic_ico_24_actions_checkmark_circle else R.drawable.ic_ico_24_other_circle_outlined
        )
        holder.binding.root.setOnClickListener {
            if (locked) return@setOnClickListener
            // The check uses identity, so an option equal to the tapped one but not the same
            // object is not selected.
            items.forEach { it.isSelected = it === item }
            notifyDataSetChanged()
            onSelected(item)
        }
    }

    override fun getItemCount() = items.size
}
