package model

/**
 * How much of a product a purchase may use: [limit] units (of [unit]) in all, at most [dailyLimit]
 * a day and [weeklyLimit] a week when those are enabled, and [durationLimit] (of
 * [durationUnitLabel]) every [durationValue] [durationUnit].
 */
data class PurchaseLimitInfo(
    val limit: Double? = null,
    val unit: String? = null,
    val isDailyEnabled: Boolean? = null,
    val dailyLimit: Int? = null,
    val isWeeklyEnabled: Boolean? = null,
    val weeklyLimit: Int? = null,
    val durationLimit: Int? = null,
    val durationValue: Double? = null,
    val durationUnit: String? = null,
    val durationUnitLabel: String? = null
)
