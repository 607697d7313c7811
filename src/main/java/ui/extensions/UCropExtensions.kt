/*
 * Adds colour and size settings to UCrop.Options. The background colour goes to three setters and
 * the content colour to one, and each function returns the same Options for chaining.
 */
package ui.extensions

import com.yalantis.ucrop.UCrop

fun UCrop.Options.applyColors(backgroundColor: Int, contentColor: Int): UCrop.Options {
    e(backgroundColor)
    d(backgroundColor)
    f(contentColor)
    b(backgroundColor)
    return this
}

fun UCrop.Options.setSize(width: Int, height: Int? = null): UCrop.Options {
    // An omitted height makes the size square, so setSize(300) passes 300, 300.
    h(width, height ?: width)
    return this
}

/**
 * Omitting both width and height gives 200 by 200.
 */
fun UCrop.Options.applyColorsAndSize(backgroundColor: Int, contentColor: Int, width: Int = 200, height: Int? = null): UCrop.Options {
    applyColors(backgroundColor, contentColor)
    setSize(width, height)
    return this
}
