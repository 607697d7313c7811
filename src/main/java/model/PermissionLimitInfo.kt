package model

/**
 * How many units (count of unitType) a purchased permission gives per recurrency (recurrencyCount
 * of day/week/month/year), and its per-day and per-week limits when they are enabled.
 */
data class PermissionLimitInfo(
    val count: Int? = null,
    val unitType: String? = null,
    val recurrency: String? = null,
    val recurrencyCount: Int? = null,
    val isPerDayEnabled: Boolean? = null,
    val perDayLimit: Int? = null,
    val isPerWeekEnabled: Boolean? = null,
    val perWeekLimit: Int? = null
)
