package model

/**
 * A product's price (amount in cents, currency) per interval (duration of unitType); a
 * subscription renews every [recurrence].
 */
data class PriceInterval(
    val code: String? = null,
    val amount: Float = 0f,
    val currency: String = "",
    val duration: Int? = null,
    val unitType: String? = null,
    val recurrence: Recurrence? = null
) {
    /** Every [count] [unit]s (day, week, month, year). */
    data class Recurrence(val count: Int = 1, val unit: String = "month")
}
