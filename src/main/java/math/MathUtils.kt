package math

import kotlin.math.truncate

object MathUtils {

    /** The whole part of [value], towards zero: 5.91 gives 5.0, -1.5 gives -1.0. */
    fun integerPart(value: Double): Double = truncate(value)
}
