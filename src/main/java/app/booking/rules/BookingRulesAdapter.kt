/*
 * Shows every entry of DefaultCalendarEventBookingRules as one list row holding a title and a
 * description. The item count and each bound position both index that enum's entries, so the list
 * is fixed by the enum and takes no data from outside. Each view holder finds its two text views
 * once, and binding only sets their text from string resources.
 */
package app.booking.rules

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.solnotor.mywellness.mare.R
import com.solnotor.mywellness.v2.features.classes.details.rules.data.DefaultCalendarEventBookingRules

class BookingRulesAdapter :
	RecyclerView.Adapter<BookingRulesAdapter.BookingRuleViewHolder>() {
	override fun onCreateViewHolder(
		parent: ViewGroup,
		viewType: Int,
	): BookingRuleViewHolder {
		val view = LayoutInflater
			.from(parent.context)
			.inflate(R.layout.item_booking_rules, parent, false)
		return BookingRuleViewHolder(view)
	}

	override fun onBindViewHolder(holder: BookingRuleViewHolder, position: Int) {
		val context = holder.itemView.context
		// Rows follow the enum's declaration order, so reordering the entries reorders the list.
		val rules = DefaultCalendarEventBookingRules.entries[position]
		holder.titleView.text = context.getString(rules.titleRes)
		holder.descriptionView.text = context.getString(rules.descriptionRes)
	}

	override fun getItemCount(): Int = DefaultCalendarEventBookingRules.entries.size

	inner class BookingRuleViewHolder(
		v: View,
	) : RecyclerView.ViewHolder(v) {
		val titleView: TextView = v.findViewById(R.id.textRulesTitle)
		val descriptionView: TextView = v.findViewById(R.id.textRulesDescription)
	}
}
