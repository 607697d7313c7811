/*
 * Groups payment helpers. It stores a bank-payment flag in the "Payment" shared preferences, moves
 * a query string to and from a trailing encoded path segment, and formats amounts given in minor
 * currency units. It also maps server error codes and recurrence units to localized text, builds a
 * payment option row in code, and builds and parses subscription URLs. The object keeps no state
 * of its own; the only shared state is the preference flag, which enableBankPayment sets to true
 * and hasBankPayment reads with false as the default. showError relies on getErrorMessage and
 * shows the raw code when no message exists.
 */
package app.payment.helpers

import android.content.Context
import android.net.Uri
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.edit
import androidx.core.net.toUri
import com.solnotor.mywellness.mare.R
import com.solnotor.mywellness.sdk.android.apis.client.pay.model.PaymentType
import com.solnotor.mywellness.v2.features.payments.coupon.CouponErrorType
import com.solnotor.sdk.theme.SolnotorStyle
import com.solnotor.sdk.theme.SolnotorTheme
import display.DisplayUtils.dpToPx as dp
import ke.Purchase2
import java.net.URLDecoder
import java.net.URLEncoder
import java.util.Currency
import kotlin.math.pow
import textstyle.applyStyle as setTextStyle
import textstyle.applyType as setThemedBackground

object PaymentHelper {
	/** The helper itself, as callers reach it. */
	val instance: PaymentHelper get() = this


	/**
	 * Sets bank payment as enabled in SharedPreferences
	 */
	fun enableBankPayment(context: Context) {
		// The flag is stored under the "bank" key of the private "Payment" file, the same place
		// hasBankPayment reads. Nothing in this object sets it back to false.
		val preferences = context.getSharedPreferences("Payment", Context.MODE_PRIVATE)
		preferences
			.edit {
				putBoolean("bank", true)
			}
	}

	/**
	 * Retrieves if bank payment is enabled in SharedPreferences
	 */
	fun hasBankPayment(context: Context) =
		context
			.getSharedPreferences("Payment", Context.MODE_PRIVATE)
			.getBoolean("bank", false)

	/**
	 * Decode the last segment of an URL and Encodes it in a query parameter
	 */
	fun decodeLastSegment(url: String): String {
		val uri = url.toUri()
		// Only URLs without a query are rewritten: the last path segment is URL-decoded and
		// becomes the query. This undoes encodeQueryParam. URLs that already carry a query are
		// returned unchanged.
		return if (uri.queryParameterNames.isNullOrEmpty()) {
			val decodedComponent = URLDecoder.decode(uri.lastPathSegment, "UTF-8")
			// Everything before the last slash is kept, which drops the encoded segment itself
			// before the decoded query is appended.
			val urlWithoutComponent = url.substring(startIndex = 0, url.lastIndexOf("/"))
			urlWithoutComponent + "?" + decodedComponent
		} else {
			url
		}
	}

	/**
	 * Encode URL query param to append to an URL
	 */
	fun encodeQueryParam(url: String): String? {
		// Splits on every "?", so only the text between the first and a possible second question
		// mark is treated as the query.
		val urlParts = url.split("?")
		val path = urlParts.getOrNull(0)
		return if (path == null) {
			null
		} else {
			val querystring = urlParts.getOrNull(1)
			if (querystring != null) {
				// The query is URL-encoded and appended as one more path segment, which
				// decodeLastSegment later turns back into a query.
				path.toUri()
					.buildUpon()
					.appendPath(URLEncoder.encode(querystring, "UTF-8"))
					.build()
					.toString()
			} else {
				// A URL without "?" comes back as it was.
				path
			}
		}
	}

	/**
	 * Format amount with the currency symbol
	 */
	fun formatAmount(amount: Float, currency: String): String {
		// An unknown or malformed currency code leaves currencyInstance null, so the amount falls
		// back to two fraction digits and no symbol.
		val currencyInstance = try {
			Currency.getInstance(currency)
		} catch (e: Throwable) {
			null
		}

		// ISO 4217 - value is in minor unit (cents)
		val fractionDigits = currencyInstance?.defaultFractionDigits ?: 2
		// amount is in minor units and is divided by 10^fractionDigits. For example 1999 with "EUR" gives 19.99
		// and formats as the EUR symbol plus "19.99".
		val amountReal = amount / 10.0.pow(fractionDigits.coerceAtLeast(0)).toInt()

		val currencySymbol = currencyInstance?.symbol ?: ""

		// Currencies without a minor unit print as whole numbers, so 500 with "JPY" (0 digits)
		// gives the symbol followed by "500". A currency reporting negative digits is divided by 1
		// because of coerceAtLeast(0), and it also prints as a truncated integer.
		val formattedAmount =
			if (fractionDigits < 1) amountReal.toInt().toString() else "%.${fractionDigits}f".format(
				amountReal
			)

		return currencySymbol + formattedAmount
	}

	/**
	 * Format amount with the currency symbol from String
	 */
	fun formatAmountString(amountString: String, currency: String): String {
		// Text that does not parse as a float is formatted as zero, so "abc" with "EUR" gives the
		// symbol and "0.00".
		return formatAmount(amountString.toFloatOrNull() ?: 0f, currency)
	}

	fun getRecurrencyLabel(context: Context, timeUnit: String?, plurals: Boolean = false): String {
		// plurals only changes the week and month labels. Day, year, and any null or unrecognised
		// unit (which falls back to the day label) always use the singular.
		return when (timeUnit) {
			"day" -> context.getString(R.string.payments_recurrency_day)
			"week" -> context.getString(if (plurals) R.string.common_weeks else R.string.payments_recurrency_week)
			"month" -> context.getString(if (plurals) R.string.payments_recurrency_months else R.string.payments_recurrency_month)
			"year" -> context.getString(R.string.payments_recurrency_year)
			else -> context.getString(R.string.payments_recurrency_day)
		}
	}

	fun getErrorMessage(context: Context, type: String?): String? {
		// A type that matches a CouponErrorType value is looked up by name as the string resource
		// "coupon_error_" followed by that type. Other codes map to fixed resources, and an
		// unrecognised code gives null so callers can supply a fallback.
		return if (isCouponError(type)) {
			val type = "coupon_error_$type"
			context.getString(context.resources.getIdentifier(type, "string", context.packageName))
		} else {
			when (type) {
				"maxPurchasesCount" -> context.getString(R.string.max_purchases_error)
				"productnotfound" -> context.getString(R.string.product_not_found)
				"cancellationPolicyViolated" -> context.getString(R.string.product_cancellation_policy_violated)
				"nosalesconditions" -> context.getString(R.string.product_no_sales_conditions)
				"nomember" -> context.getString(R.string.product_no_member)
				"nopermissions" -> context.getString(R.string.product_no_permissions)
				"noproductactive" -> context.getString(R.string.no_active_products_failure)
				"noproductscompatibledate" -> context.getString(R.string.product_no_compatible_date)
				"nounits" -> context.getString(R.string.product_max_reached_failure)
				"nounitsweek" -> context.getString(R.string.product_max_weekly_reached_failure)
				"nounitsday" -> context.getString(R.string.product_max_daily_reached_failure)
				"subscriptionalreadybought" -> context.getString(R.string.package_already_bought)
				"packagealreadybought" -> context.getString(R.string.product_already_bought)
				else -> null
			}
		}
	}

	/**
	 * Builds a themed, padded row tagged with its payment type. The outlined circle icon sits at
	 * the end, the method icon sits at the start, and the title fills the space between them with
	 * 8dp margins on each side.
	 */
	fun createPaymentOptionView(
		context: Context,
		paymentType: PaymentType,
		@StringRes title: Int,
		@DrawableRes icon: Int,
		selected: Boolean,
		checked: (View, checkState: Boolean) -> Unit
	): View {
		val theme = SolnotorTheme.getInstance(context)

		val cardView = RelativeLayout(context).apply {
			gravity = Gravity.CENTER_VERTICAL
			tag = paymentType
			setThemedBackground(SolnotorTheme.Type.ItemBackground)
			val padding = dp(16)
			setPadding(padding, padding, padding, padding)
			// The click passes the row and the selected value fixed at creation to checked. The
			// row itself never changes its circle icon.
			setOnClickListener { checked(this, selected) }
		}
		val checkbox = ImageView(context).apply {
			id = R.id.image
			setImageResource(R.drawable.ic_ico_24_other_circle_outlined)
			setColorFilter(theme.iconColor)
		}
		val checkboxLP = RelativeLayout.LayoutParams(dp(24), dp(24)).apply {
			addRule(RelativeLayout.ALIGN_PARENT_END)
		}

		cardView.addView(checkbox, checkboxLP)

		val iconView = ImageView(context).apply {
			id = R.id.icon
			setImageResource(icon)
			setColorFilter(theme.iconColor)
		}

		val iconLP = RelativeLayout.LayoutParams(dp(24), dp(24)).apply {
			addRule(RelativeLayout.ALIGN_PARENT_START)
		}.also {
			cardView.addView(iconView, it)
		}

		val titleView = TextView(context).apply {
			val lp = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
				marginStart = dp(8)
				marginEnd = dp(8)
				// These rules refer to the ids given to the two icons above, so those ids must be
				// set before the title is laid out.
				addRule(RelativeLayout.START_OF, checkbox.id)
				addRule(RelativeLayout.END_OF, iconView.id)
			}
			setText(title)
			setTextStyle(SolnotorStyle.Style.StandardBold)
			cardView.addView(this, lp)
		}

		return cardView
	}

	fun buildSubscriptionUrl(context: Context, purchase: Purchase2): String {
		return buildString {
			append("https://")
			append(context.getString(R.string.client_version_name))
			append("/user/subscription/")
			append(purchase.id)
		}
	}

	fun showError(context: Context, type: String) {
		// When getErrorMessage has no message for the code, the raw type code itself is shown.
		Toast.makeText(context, getErrorMessage(context, type) ?: type, Toast.LENGTH_SHORT).show()
	}

	fun parseSubscriptionId(uri: Uri): String? {
		val segments = uri.pathSegments
		// Matches paths of the form /user/subscription/{id} and returns the third segment. With
		// only two segments the result is an empty string rather than null, and any other path
		// gives null.
		return if ("user" == segments?.getOrElse(0) { String() } && "subscription" == segments?.getOrElse(1) { String() }) {
			segments?.getOrElse(2) { String() }
		} else null
	}

	private fun isCouponError(errorType: String?) =
		errorType?.run {
			CouponErrorType.values()
				.any { it.type == errorType }
		} ?: false
}
