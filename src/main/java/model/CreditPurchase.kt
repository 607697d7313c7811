package model

import androidx.room.Entity
import androidx.room.PrimaryKey
import ke.Purchase2

/** A bought product (credit package or subscription), as PaymentsStorage keeps it by its id. */
@Entity
data class CreditPurchase(
    @PrimaryKey val id: String = "",
    val purchaseInfo: Purchase2? = null
) {
    /** The stored purchase, under the name the view models read it by. */
    val purchase: Purchase2? get() = purchaseInfo
}
