package hrzone

import androidx.annotation.ColorInt

/** A heart-rate zone: its colour and its range of beats per minute, both bounds included. */
class HrZone(@ColorInt val color: Int, val lowerBound: Int, val upperBound: Int)
