/*
 * A RecyclerView adapter that shows one mixed list of section titles, subscription purchases,
 * coupon purchases and button rows. setItems replaces the whole list. getItemViewType picks a row
 * type from each item's runtime class and, for Purchase2, from CreditExpiryCheck.isCoupon;
 * onCreateViewHolder builds the matching holder and onBindViewHolder casts holder and item back by
 * the same type. Click callbacks live in the adapter and are handed to each holder at bind time,
 * so set them before calling setItems.
 */
package purchase.ui

import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import com.solnotor.mywellness.mare.R
import com.solnotor.sdk.theme.SolnotorStyle
import com.solnotor.sdk.theme.SolnotorTheme
import com.solnotor.sdk.theme.widget.SolnotorTextView
import display.DisplayUtils as DimensionUtils
import units.UnitHelper
import jp.wasabeef.picasso.transformations.RoundedCornersTransformation
import ke.CreditExpiryCheck
import ke.Purchase2
import java.util.Locale
import app.binding.CouponItemBinding
import app.binding.PartViewUserSubscriptionListEmptyBinding
import app.binding.SubscriptionItemBinding
import analytics.AnalyticsTracker
import payments.formatPermissionDuration
import ui.extensions2.ImageLoader
import utils.DateUtils2.parseDate
import utils.DateUtils2
import textstyle.applyStyle
import textstyle.applyType as applyThemeType
import utils.ViewUtils
import app.payment.helpers.formatSubscriptionDate

class PurchaseAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>()
{
    /**
     * Holds only String titles, Purchase2 entries and ButtonItem markers; any other type makes
     * getItemViewType throw when that position is measured or bound.
     */
    private val items = ArrayList<Any>()

    // Click callbacks
    private var onPurchaseClick: ((Purchase2) -> Unit)? = null
    private var onButtonClick: (() -> Unit)? = null

    // Set the callback
    fun setPurchaseClickListener(listener: ((Purchase2) -> Unit)?) {
        this.onPurchaseClick = listener
    }

    /**
     * Holders capture the callback value when they are bound, so a row bound earlier keeps its old
     * listener until it is rebound.
     */
    fun setButtonClickListener(listener: (() -> Unit)?) {
        this.onButtonClick = listener
    }

    // Set the items for adapter
    fun setItems(dataList: List<Any>)
    {
        // The entries are copied into this adapter's own list, so adding to or removing from the
        // caller's list later does not change the rows.
        items.clear()
        items.addAll(dataList)

        // All Adapter data were modified so we have to refresh everything
        notifyDataSetChanged()
    }

    // Get the size for the items
    override fun getItemCount(): Int = items.size

    // Get the item view type
    override fun getItemViewType(position: Int): Int
    {
        val item = items[position]

        // Order only matters for Purchase2, which is split by isCoupon: a purchase for which
        // isCoupon is true skips the subscription branch and becomes VIEW_TYPE_COUPON.
        return when
        {
            item is String -> VIEW_TYPE_TITLE
            item is Purchase2 && !CreditExpiryCheck.isCoupon(item) -> VIEW_TYPE_SUBSCRIPTION
            item is Purchase2 && CreditExpiryCheck.isCoupon(item) -> VIEW_TYPE_COUPON
            item is ButtonItem -> VIEW_TYPE_BUTTON
            else -> throw RuntimeException(item.toString() + " is not a type valid for " + PurchaseAdapter::class.java.simpleName)
        }
    }

    // View are recycled to avoid big memory usage
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int)
    {
        // The type is recomputed from the same item, so each cast matches the holder that
        // onCreateViewHolder built for it; the else branch cannot be reached because
        // getItemViewType throws first.
        return when (getItemViewType(position))
        {
            VIEW_TYPE_TITLE -> (holder as TitleViewHolder).bindTitle(items[position] as String)
            VIEW_TYPE_SUBSCRIPTION -> (holder as SubscriptionViewHolder).bind(items[position] as Purchase2, onPurchaseClick)
            VIEW_TYPE_COUPON -> (holder as CouponViewHolder).bind(items[position] as Purchase2, onPurchaseClick)
            VIEW_TYPE_BUTTON -> (holder as ButtonViewHolder).bind(onButtonClick)
            else -> {}
        }
    }

    // Inflate views
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = when (viewType)
    {
        // Title rows are created in code, not inflated: a full-width, wrap-height text view with a
        // 12 dp top margin.
        VIEW_TYPE_TITLE -> {
            val v = SolnotorTextView(parent.context).apply {
                layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.MATCH_PARENT, ViewGroup.MarginLayoutParams.WRAP_CONTENT).apply {
                    topMargin = DimensionUtils.dpToPx(12)
                }
            }
            v.applyStyle(SolnotorStyle.Style.StandardBold)
            v.applyThemeType(SolnotorTheme.Type.Subtitle)
            TitleViewHolder(v)
        }
        VIEW_TYPE_SUBSCRIPTION -> SubscriptionViewHolder(SubscriptionItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        // The inflated root gets new match-parent width and wrap-content height params; plain
        // ViewGroup.LayoutParams carry no margins.
        VIEW_TYPE_BUTTON -> ButtonViewHolder(PartViewUserSubscriptionListEmptyBinding.inflate(LayoutInflater.from(parent.context), parent, false).apply {
            root.layoutParams = ViewGroup.LayoutParams(ViewGroup.MarginLayoutParams.MATCH_PARENT, ViewGroup.MarginLayoutParams.WRAP_CONTENT)
        })
        else -> CouponViewHolder(CouponItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    // Fill view with data
    private class SubscriptionViewHolder(private val binding: SubscriptionItemBinding) : RecyclerView.ViewHolder(binding.root)
    {
        fun bind(purchase: Purchase2, onClick: ((Purchase2) -> Unit)?)
        {
            val context = itemView.context

            // Only the first image is used, with 4 dp rounded corners; a missing or blank URL
            // clears the drawable so a recycled row does not keep the previous purchase's image.
            purchase.images.firstOrNull()?.takeIf { it.isNotBlank() }?.let {
                ImageLoader.load(binding.subscriptionImage, it, listOf(RoundedCornersTransformation(DimensionUtils.dpToPx(4), 0)))
            } ?: run {
                binding.subscriptionImage.setImageDrawable(null)
            }

            binding.nameView.text = purchase.name ?: ""

            // Fill expire/renew date and unit limit labels.
            val status = purchase.status
            val date = purchase.expiresOn?.let { parseDate(it) }

            // The statuses Onhold, Anomaly and SepaWaiting replace the date with their status
            // text, prefixed by an asterisk, inside the renew-date string. Otherwise a parsable
            // expiresOn gives an expire label, then a parsable renewDate gives a renew label, else
            // null.
            val dateText: String? =
                when
                {
                    status == "Onhold" -> context.getString(R.string.payments_renew_date, "*" + context.getString(R.string.product_status_onhold))
                    status == "Anomaly" -> context.getString(R.string.payments_renew_date, "*" + context.getString(R.string.product_status_anomaly))
                    status == "SepaWaiting" ->
                        context.getString(R.string.payments_renew_date, "*" + context.getString(R.string.product_status_sepa_waiting))
                    else -> date?.let { context.getString(R.string.payments_expire_date, it.formatSubscriptionDate(context)) }
                        ?: purchase.renewDate?.let {
                            parseDate(it)?.let { dateRenew ->
                                context.getString(R.string.payments_renew_date, dateRenew.formatSubscriptionDate(context))
                            }
                        }
                }

            val unitLimit = purchase.totalSteps
            // A missing or non-numeric limit means unlimited
            val isUnlimited = unitLimit?.toIntOrNull() == null

            val unitLimitText: String? =
                if (isUnlimited)
                {
                    context.getString(R.string.unlimited)
                }
                else
                {
                    // The count only decides whether a label is shown; the number displayed is the
                    // totalSteps string.
                    val permLimit = purchase.permissionDuration?.limitInfo?.count
                    if (permLimit != null)
                    {
                        // A null or blank unit label falls back to the generic units string.
                        val unitName = UnitHelper.getUnitLabel(purchase)?.takeIf { it.isNotBlank() } ?: context.getString(R.string.common_units)

                        context.getString(R.string.subscription_unit_limit_label, unitLimit, unitName)
                    }
                    else
                    {
                        null
                    }
                }

            // This may be null; the label logic below handles it.
            val periodText = purchase.formatPermissionDuration(context)

            // Show the status icon
            when (status)
            {
                "Onhold" ->
                {
                    // Onhold gets a lock icon, Anomaly and SepaWaiting get an error icon, and
                    // every other status hides the icon.
                    ViewUtils.show(binding.iconView)
                    binding.iconView.setImageResource(R.drawable.ic_ico_24_ui_lock)
                }
                "Anomaly", "SepaWaiting" ->
                {
                    ViewUtils.show(binding.iconView)
                    binding.iconView.setImageResource(R.drawable.ic_ico_24_alerts_error)
                }
                else -> ViewUtils.hide(binding.iconView)
            }

            // Set existing data
            ViewUtils.show(binding.timeLimitLabelView)
            // Each label is shown and reset to wrap-content height before it is filled, because a
            // recycled holder may have been collapsed by an earlier bind.
            ViewUtils.setHeight(binding.timeLimitLabelView, ViewGroup.LayoutParams.WRAP_CONTENT)
            if (dateText != null)
            {
                binding.timeLimitLabelView.text = dateText
            }
            else
            {
                ViewUtils.collapse(binding.timeLimitLabelView)
            }

            ViewUtils.show(binding.unitLimitLabelView)
            ViewUtils.setHeight(binding.unitLimitLabelView, ViewGroup.LayoutParams.WRAP_CONTENT)
            if (unitLimitText != null)
            {
                if (periodText != null)
                {
                    // With a unit text X and a period text Y, the label reads "X - Y".
                    binding.unitLimitLabelView.text = String.format("%s - %s", unitLimitText, periodText)
                }
                else
                {
                    binding.unitLimitLabelView.text = unitLimitText
                }
            }
            else
            {
                if (periodText != null)
                {
                    binding.unitLimitLabelView.text = periodText
                }
                else
                {
                    // With neither text, the label is collapsed rather than left empty.
                    ViewUtils.collapse(binding.unitLimitLabelView)
                }
            }

            // Set click on the item/button
            itemView.setOnClickListener { onClick?.invoke(purchase) }
        }
    }

    /**
     * Binds coupon rows: name, a shared label, a dd/MM/yyyy expiry date and an info icon for
     * invalid coupons.
     */
    private class CouponViewHolder(private val binding: CouponItemBinding) : RecyclerView.ViewHolder(binding.root)
    {
        fun bind(purchase: Purchase2, onClick: ((Purchase2) -> Unit)?)
        {
            binding.nameView.text = purchase.name ?: ""
            // Every coupon row shows the same label, taken from AnalyticsTracker.couponLabel.
            binding.labelView.text = AnalyticsTracker.couponLabel
            // The text is empty when expiresOn is missing or cannot be parsed.
            binding.dateView.text = purchase.expiresOn?.let { parseDate(it)?.let { date -> DateUtils2.formatDate(date, "dd/MM/yyyy") } } ?: ""

            // Show the info icon for invalid coupon and add a listener
            if (purchase.couponState == "invalidCoupon")
            {
                // The icon is hidden again for other states, so a recycled row does not keep the
                // icon from a previous invalid coupon.
                ViewUtils.show(binding.imgInfo)
                binding.imgInfo.setOnClickListener { onInvalidCouponInfoClick(itemView, it) }
            }
            else
            {
                ViewUtils.hide(binding.imgInfo)
            }

            // Set click on the item/button
            itemView.setOnClickListener { onClick?.invoke(purchase) }
        }

        private fun onInvalidCouponInfoClick(itemView: View, view: View?)
        {
            // Shows a long toast with the invalid-coupon message from the item view's resources.
            Toast.makeText(itemView.context, itemView.resources.getString(R.string.promo_code_invalid_coupon_message), Toast.LENGTH_LONG).show()
        }
    }

    // Class used to bind Title data
    private class TitleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
    {
        /**
         * On API 24 and above the title is uppercased with the display locale; on older versions
         * it uses the default locale.
         */
        fun bindTitle(text: String)
        {
            (itemView as SolnotorTextView).text =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) text.uppercase(Locale.getDefault(Locale.Category.DISPLAY)) else text.uppercase(
                    Locale.getDefault()
                )
        }
    }

    // Class used to bind the Button
    private class ButtonViewHolder(private val binding: PartViewUserSubscriptionListEmptyBinding) : RecyclerView.ViewHolder(binding.root)
    {
        /**
         * Only the button is clickable here, not the whole row, and the callback is the one stored
         * when the row was bound.
         */
        fun bind(onClick: (() -> Unit)?)
        {
            // Set click on the button
            binding.button.setOnClickListener { onClick?.invoke() }
        }
    }

    /**
     * A marker with no state; each instance placed in the list produces one button row.
     */
    class ButtonItem

    companion object
    {
        // These ids must stay distinct, because onCreateViewHolder and onBindViewHolder branch on
        // them and any id not listed there is built as a coupon row.
        private const val VIEW_TYPE_TITLE = 0
        private const val VIEW_TYPE_SUBSCRIPTION = 1
        private const val VIEW_TYPE_COUPON = 2
        private const val VIEW_TYPE_BUTTON = 3
    }
}
