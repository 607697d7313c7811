package com.solnotor.mywellness.sdk.android.core.utils.style

/**
 * The app's text styles: one [TextStyle] for each [StyleValue]. The implementation is named by a
 * string resource (StyleUtils.loadStyle).
 */
interface MyWellnessStyle {

    val standard: TextStyle
    val standardMedium: TextStyle
    val standardBold: TextStyle
    val large: TextStyle
    val small: TextStyle
    val smallBold: TextStyle
    val tiny: TextStyle
    val tinyBold: TextStyle
    val extra: TextStyle

    enum class StyleValue { Standard, StandardMedium, StandardBold, Large, Small, SmallBold, Tiny, TinyBold, Extra }

    enum class StyleType { Normal, Medium, Bold }

    /** A text size (dimension resource), a font name (blank: the system font) and a weight. */
    data class TextStyle(
        val textSizeRes: Int,
        val font: String = "",
        val styleType: StyleType = StyleType.Normal,
    )
}
