package model

import androidx.room.Entity
import androidx.room.PrimaryKey

/** A product the facility sells, as PaymentsStorage keeps it by its productId. */
@Entity
data class SubscriptionProduct(
    @PrimaryKey val productId: String = "",
    val priceInterval: PriceInterval? = null,
    val purchaseLimit: PurchaseLimitInfo? = null,
    val minimumSubDuration: Int? = null
)
