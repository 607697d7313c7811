package formatting

/** Formatting helpers of the result screens. */
object DateFormatter {
    /** "#RRGGBB" of a colour int (alpha dropped). */
    @JvmStatic
    fun colorIntToHexString(color: Int): String = String.format("#%06X", 0xFFFFFF and color)
}
