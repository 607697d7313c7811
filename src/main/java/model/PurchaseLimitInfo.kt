package model

/** How many units a purchase may use (limit of unit). */
data class PurchaseLimitInfo(
    val limit: Double? = null,
    val unit: String? = null
)
