package ui.extensions2

import java.math.RoundingMode
import java.text.NumberFormat

/**
 * The number with at least [minIntegerDigits] (zero-padded) and at most [maxIntegerDigits] integer
 * digits and between [minFractionDigits] and [maxFractionDigits] fraction digits; further digits are
 * cut, not rounded (125.0 / 60 gives "02" with 2, 2, 0, 0).
 */
fun Double.toPaddedString(
    minIntegerDigits: Int,
    maxIntegerDigits: Int,
    minFractionDigits: Int,
    maxFractionDigits: Int
): String = NumberFormat.getInstance().apply {
    isGroupingUsed = false
    roundingMode = RoundingMode.DOWN
    minimumIntegerDigits = minIntegerDigits
    maximumIntegerDigits = maxIntegerDigits
    minimumFractionDigits = minFractionDigits
    maximumFractionDigits = maxFractionDigits
}.format(this)
