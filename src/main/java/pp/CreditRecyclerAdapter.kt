/*
 * The outer adapter maps each TypedItem to one of four view types. A card-list row gets a nested
 * AvailableAdapter over its cards. Data comes in only through setItems, which replaces the whole
 * list, and taps from both adapters go back out through the one Listener. Positions index the
 * current list, so nothing binds before items are set.
 */
package pp

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.CreditAvailableListBinding
import app.binding.CreditSpentItemBinding
import app.binding.ItemCreditAvailableBinding
import app.binding.UserCreditEmptyBinding
import app.credit.view.CreditAvailableHorizontalListModelView
import app.credit.view.CreditAvailableItemModelView
import app.credit.view.EmptyModelView
import app.credit.view.PackageSpentModelView
import app.credit.view.TitleModelView
import app.space.TypedItem
import com.solnotor.sdk.theme.widget.SolnotorTextView
import ui.extensions2.ImageLoader

/**
 * The credit list's rows: section titles, the active packages side by side (a tap opens one), the
 * offer to buy credits when none is active, and the expired or spent packages.
 */
class CreditRecyclerAdapter(private val listener: Listener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The screen implements this. Each callback gets the model of the tapped row, except the
     * empty-state button, which passes nothing.
     */
    interface Listener {
        fun onEmptyAction()
        fun onCreditItemClick(item: CreditAvailableItemModelView)
        fun onPackageSpentClick(item: PackageSpentModelView)
    }

    private var items: List<TypedItem> = emptyList()

    /**
     * The whole list is replaced and every row redrawn, with no diffing or animation. An empty
     * list clears the screen.
     */
    fun setItems(items: List<TypedItem>) {
        this.items = items
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    /**
     * These numbers must match the cases in onCreateViewHolder. Anything that is not a title, card
     * list or empty state falls to 3, the spent-package row.
     */
    override fun getItemViewType(position: Int) = when (items[position]) {
        is TitleModelView -> 0
        is CreditAvailableHorizontalListModelView -> 1
        is EmptyModelView -> 2
        else -> 3
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view: View = when (viewType) {
            // Titles use a text view built in code, at full width and 18 sp, instead of an
            // inflated layout.
            0 -> SolnotorTextView(parent.context).apply {
                layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                textSize = 18f
            }
            1 -> CreditAvailableListBinding.inflate(inflater, parent, false).root
            2 -> UserCreditEmptyBinding.inflate(inflater, parent, false).root
            else -> CreditSpentItemBinding.inflate(inflater, parent, false).root
        }
        // Holders keep no references, so every bind looks up the views again from itemView.
        return object : RecyclerView.ViewHolder(view) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (val item = items[position]) {
            is TitleModelView -> (holder.itemView as SolnotorTextView).text = item.title
            is CreditAvailableHorizontalListModelView -> CreditAvailableListBinding.bind(holder.itemView).creditAvailableRecyclerView.apply {
                // A new layout manager and AvailableAdapter are set on every bind. A recycled row
                // therefore shows the cards of its current item.
                layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
                adapter = AvailableAdapter(item.itemList)
            }
            is EmptyModelView -> UserCreditEmptyBinding.bind(holder.itemView).creditEmptyButton.setOnClickListener { listener.onEmptyAction() }
            is PackageSpentModelView -> CreditSpentItemBinding.bind(holder.itemView).apply {
                nameLabelView.text = item.creditName
                facilityNameView.text = item.facilityName
                dateLabelView.text = item.dateLabel
                root.setOnClickListener { listener.onPackageSpentClick(item) }
            }
        }
    }

    /**
     * This adapter is inner so its cards can send taps through the outer adapter's listener.
     */
    private inner class AvailableAdapter(private val cards: List<CreditAvailableItemModelView>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount() = cards.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(ItemCreditAvailableBinding.inflate(LayoutInflater.from(parent.context), parent, false).root) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val card = cards[position]
            ItemCreditAvailableBinding.bind(holder.itemView).apply {
                alsalorCheckCreditTitle.text = card.title
                creditAvailableFacilityName.text = card.facilityName
                alsalorCheckCreditUsedStepLabel.text = card.usedStepCount.toString()
                // The total gets its own label after a slash: 2 used of 10 shows as "2" beside
                // "/10".
                alsalorCheckCreditStepTotFractionLabel.text = "/${card.totalStepCount}"
                alsalorCheckCreditValidityLabel.text = card.validityLabel
                // Only the purchase's first image is loaded. An empty image list passes null to
                // ImageLoader.
                ImageLoader.loadImage(productPurchaseImage, card.purchase.images.firstOrNull())
                root.setOnClickListener { listener.onCreditItemClick(card) }
            }
        }
    }
}
