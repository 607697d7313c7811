package model

import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey

/**
 * A product the facility sells, as PaymentsStorage keeps it by its productId: a credit package
 * ([isCredit]: units to spend) or a subscription ([recurring]), possibly a free trial; its price
 * per interval, the limits of its use and the minimum number of intervals it runs.
 */
@Entity
data class SubscriptionProduct(
    @PrimaryKey val productId: String = "",
    val priceInterval: PriceInterval? = null,
    val purchaseLimit: PurchaseLimitInfo? = null,
    val minimumSubDuration: Int? = null,
    val name: String = "",
    val description: String? = null,
    val images: List<String> = emptyList(),
    val isCredit: Boolean = false,
    val isTrial: Boolean = false,
    val recurring: Boolean = false,
    val transactionId: String? = null
) {
    val id: String get() = productId

    /** The units it gives and the limits of their use. */
    val purchaseLimitInfo: PurchaseLimitInfo? get() = purchaseLimit

    /** Its texts below the name (the description), as the product list shows them. */
    val names: List<String> get() = listOfNotNull(description?.takeIf { it.isNotBlank() })

    /** A package of units to buy, rather than a subscription. */
    val isPurchasable: Boolean get() = isCredit

    /** The selling facility's checkout settings, when the pay service gives them. */
    @Ignore
    var facility: com.solnotor.mywellness.sdk.android.apis.client.core.model.Facility? = null
}
