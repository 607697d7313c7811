package model

/** How long (unit count of unitType) and at what price a purchased permission runs. */
data class PermissionDuration(
    val id: String? = null,
    val unit: Int? = null,
    val unitType: String? = null,
    val value: String? = null,
    val currency: String? = null,
    val recurrency: String? = null,
    val recurrencyValue: String? = null,
    val limitInfo: PermissionLimitInfo? = null
)
