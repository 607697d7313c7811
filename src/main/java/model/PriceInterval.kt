package model

/** A product's price (amount in cents, currency) per interval (duration of unitType). */
data class PriceInterval(
    val code: String? = null,
    val amount: Float = 0f,
    val currency: String = "",
    val duration: Int? = null,
    val unitType: String? = null
)
