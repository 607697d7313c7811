package math

import kotlin.math.max
import kotlin.math.truncate

object MathUtils {

    /** The whole part of [value], towards zero: 5.91 gives 5.0, -1.5 gives -1.0. */
    fun integerPart(value: Double): Double = truncate(value)

    /** [value], raised to [minimum] when it is below it. */
    fun atLeast(value: Double, minimum: Double): Double = max(value, minimum)
}
