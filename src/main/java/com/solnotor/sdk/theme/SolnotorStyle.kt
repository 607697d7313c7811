package com.solnotor.sdk.theme

/** Text styles of the widget kit (attrs.xml declares the same values in the same order). */
class SolnotorStyle {

    enum class Style { Standard, StandardBold, Small, TinyBold, Extra }
}
