/*
 * Draws a filled oval over its bounds and centres its text inside it, with both paints built once
 * when the drawable is created from the Builder's settings. Builder sizes are in dp (font in sp)
 * and are turned into pixels with the system display density, so the default 24×24 badge is 72×72
 * px at density 3. The drawable keeps the Builder itself, so the intrinsic size is read from it on
 * each call, while the text paint keeps the values it had at build time.
 */
package com.solnotor.mywellness.v2.features.shared.widget

import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Typeface
import android.graphics.drawable.Drawable

/**
 * A round badge in one colour with a short text in its middle (a count), sized in dp:
 * `builder().beginConfig()...endConfig().buildRound(text, color)`.
 */
class BadgeDrawable private constructor(private val text: String, color: Int, private val config: Builder) : Drawable() {

    /**
     * The device's display density, not a context's; the font size is multiplied by it too, so the
     * default 12 becomes 36 px at density 3.
     */
    private val density = Resources.getSystem().displayMetrics.density
    private val shape = Paint(Paint.ANTI_ALIAS_FLAG).apply { this.color = color }
    private val label = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        this.color = config.textColor
        textSize = config.fontSize * density
        textAlign = Paint.Align.CENTER
        if (config.bold) typeface = Typeface.DEFAULT_BOLD
    }

    override fun draw(canvas: Canvas) {
        val r = bounds
        // The oval fills the bounds, so the badge is a circle only when its bounds are square.
        canvas.drawOval(r.left.toFloat(), r.top.toFloat(), r.right.toFloat(), r.bottom.toFloat(), shape)
        // The ascent is negative and the descent positive, so subtracting their half-sum moves the
        // baseline down to centre the glyphs: with ascent -28 and descent 8 the baseline sits 10
        // px below the centre.
        canvas.drawText(text, r.exactCenterX(), r.exactCenterY() - (label.descent() + label.ascent()) / 2, label)
    }

    override fun getIntrinsicWidth() = (config.width * density).toInt()

    override fun getIntrinsicHeight() = (config.height * density).toInt()

    /**
     * Alpha goes to both paints so the text fades with its badge.
     */
    override fun setAlpha(alpha: Int) {
        shape.alpha = alpha
        label.alpha = alpha
    }

    /**
     * Only the shape takes the filter; the text keeps its own colour.
     */
    override fun setColorFilter(colorFilter: ColorFilter?) {
        shape.colorFilter = colorFilter
    }

    /**
     * Translucent because the corners outside the oval stay transparent.
     */
    @Deprecated("Deprecated in Java")
    override fun getOpacity() = PixelFormat.TRANSLUCENT

    /**
     * Only builder() creates it; beginConfig and endConfig return the same builder and exist only
     * for chaining.
     */
    class Builder internal constructor() {
        internal var fontSize = 12
        internal var width = 24
        internal var height = 24
        internal var textColor = 0xFFFFFFFF.toInt()
        internal var bold = false

        fun beginConfig() = this
        fun fontSize(sp: Int) = apply { fontSize = sp }
        fun width(dp: Int) = apply { width = dp }
        fun height(dp: Int) = apply { height = dp }
        fun textColor(color: Int) = apply { textColor = color }
        fun bold() = apply { bold = true }
        fun endConfig() = this
        fun buildRound(text: String, color: Int) = BadgeDrawable(text, color, this)
    }

    companion object {
        fun builder() = Builder()
    }
}
