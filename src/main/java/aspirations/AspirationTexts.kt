package aspirations

import com.solnotor.mywellness.sdk.android.aspirations.model.AspirationMap

/** What the suggested-programs header shows for an aspiration map. */
object AspirationTexts {
    fun title(aspiration: AspirationMap): String? = aspiration.title

    /** The header's gradient, top to bottom; colours that don't parse are left out. */
    fun gradientColors(aspiration: AspirationMap): IntArray = aspiration.gradientColors
        .mapNotNull { runCatching { android.graphics.Color.parseColor(it) }.getOrNull() }
        .toIntArray()
}
