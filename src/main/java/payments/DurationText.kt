/*
 * Formats subscription and purchase durations as a number plus a localized unit. Each total is a
 * unit count times a multiplier, and pluralUnitString picks singular or plural wording from that
 * total. The format methods return null when the multiplier is missing or not positive.
 */
package payments

import android.content.Context
import com.solnotor.mywellness.mare.R
import ke.Purchase2
import model.SubscriptionProduct

fun SubscriptionProduct.localizedIntervalUnit(
    context: Context
): String? {
    val intervalUnit = priceInterval?.unitType ?: return null
    return pluralUnitString(
        context,
        intervalTotalDuration(),
        intervalUnit
    )
}

fun Purchase2.localizedDurationUnit(
    context: Context
): String? {
    val permissionDurationUnit = permissionDuration?.unitType ?: return null
    return pluralUnitString(
        context,
        productDuration(),
        permissionDurationUnit
    )
}

/**
 * A total above one picks the plural string, while zero, one or a negative total picks the
 * singular. Any unknown unit falls back to the singular day.
 */
private fun pluralUnitString(context: Context, minimumSubDuration: Int, intervalUnit: String) =
    when (intervalUnit) {
        "day" -> if (minimumSubDuration > 1) context.getString(R.string.common_days) else context.getString(
            R.string.common_day
        )
        "year" -> if (minimumSubDuration > 1) context.getString(R.string.common_years) else context.getString(
            R.string.common_year
        )
        "month" -> if (minimumSubDuration > 1) context.getString(R.string.common_months) else context.getString(
            R.string.common_month
        )
        "week" -> if (minimumSubDuration > 1) context.getString(R.string.common_weeks) else context.getString(
            R.string.common_week
        )
        else -> context.getString(R.string.common_day)
    }


/**
 * Null fields count as zero, so a missing interval gives 0. For example, a 1-month interval with
 * minimumSubDuration 12 gives 12, shown with the plural months.
 */
fun SubscriptionProduct.intervalTotalDuration() =
    ((priceInterval?.duration ?: 0) * (minimumSubDuration ?: 0))

fun Purchase2.productDuration() =
    ((permissionDuration?.unit ?: 0) * quantity)

fun SubscriptionProduct.formatSubscriptionDuration(context: Context): String? {
    return minimumSubDuration
        ?.takeIf { it > 0 }
        ?.let {
            // If the interval unit is missing, a generic unit string is appended instead.
            val unit = localizedIntervalUnit(context) ?: context.getString(
                R.string.common_unit
            )
            context.getString(R.string.product_permission_sub_duration)
                .format(intervalTotalDuration()) + " $unit"
        }
}

/**
 * Gives Java callers a static form of the extension under a distinct name.
 */
@JvmName("formatProductDuration")
fun formatSubscriptionDuration(product: SubscriptionProduct, context: Context): String? = product.formatSubscriptionDuration(context)

fun Purchase2.formatPermissionDuration(context: Context): String? {
    return quantity
        ?.takeIf { it > 0 }
        ?.let {
            val unit = localizedDurationUnit(context) ?: context.getString(
                R.string.common_unit
            )
            context.getString(R.string.product_permission_sub_duration)
                .format(productDuration()) + " $unit"
        }
}
