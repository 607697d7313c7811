package com.solnotor.sdk.theme

/**
 * The facility theme of the widget kit. The enums are read from layout attributes by ordinal
 * (attrs.xml declares the same values in the same order).
 */
class SolnotorTheme {

    /** What a themed view shows: its colour comes from the theme colour of that role. */
    enum class Type { Title, Subtitle, Icon, ItemBackground, ItemUnselectedTitle }

    /** Corner shapes of themed containers. */
    enum class CornerType { Square, Rounded }
}
