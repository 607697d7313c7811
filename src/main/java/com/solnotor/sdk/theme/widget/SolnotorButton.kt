/*
 * Gives the button its look from a Builder whose fields are all nullable, so each one either
 * replaces part of the look or leaves it alone. setCustomizations turns the colours into a
 * StateListDrawable of three GradientDrawables (disabled, pressed, default) and a ColorStateList
 * for the text in the same state order. startLoading and stopLoading swap the text and text
 * colours for progress dots and back, through the saved fields. While loading, setCustomizations
 * stores new text and text colours in those saved fields, so they show only after stopLoading.
 */
package com.solnotor.sdk.theme.widget

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton

/**
 * The themed button of the widget kit: colours for the normal, pressed and disabled states set
 * through a [Builder] (only what the builder sets changes), and a loading state that shows
 * progress dots instead of the text.
 */
open class SolnotorButton @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = androidx.appcompat.R.attr.buttonStyle
) : AppCompatButton(context, attrs, defStyleAttr) {

    /** Colours, text and width of the button, set with chained calls; unset parts stay as they are. */
    class Builder {
        /**
         * Default-state fill; the pressed and disabled fills fall back to it when they are null.
         */
        internal var background: Int? = null
        internal var backgroundPressed: Int? = null
        internal var backgroundDisabled: Int? = null
        /**
         * With no background set, a border alone still builds the drawable on a transparent fill;
         * with no border, the stroke takes the fill colour.
         */
        internal var border: Int? = null
        internal var borderPressed: Int? = null
        internal var borderDisabled: Int? = null
        internal var text: Int? = null
        internal var textPressed: Int? = null
        internal var textDisabled: Int? = null
        /**
         * Text colour of the dots while loading; null keeps the current text colours during
         * loading.
         */
        internal var progress: Int? = null
        /**
         * True gives a 24dp radius (66 px at density 2.75); false or null gives square corners,
         * and neither counts once any per-corner radius is set.
         */
        internal var rounded: Boolean? = null
        internal var label: CharSequence? = null
        /**
         * Applied through the layout params when the button has them, else through setWidth.
         */
        internal var widthPx: Int? = null
        /**
         * Null gives one dp rounded to whole pixels, e.g. density 2.75 gives a 3 px stroke.
         */
        internal var strokePx: Int? = null
        /** top-left, top-right, bottom-right, bottom-left corner radii in px; null: [rounded] decides */
        internal var corners: IntArray? = null
        /** A colour resource for the border and text (an outlined button), resolved when applied. */
        internal var colorRes: Int? = null

        /**
         * Each setter returns the same builder so calls chain; a later call to the same setter
         * replaces the earlier value.
         */
        fun backgroundColor(color: Int) = apply { background = color }
        fun backgroundPressedColor(color: Int) = apply { backgroundPressed = color }
        fun backgroundDisabledColor(color: Int) = apply { backgroundDisabled = color }
        fun borderColor(color: Int) = apply { border = color }
        fun borderPressedColor(color: Int) = apply { borderPressed = color }
        fun borderDisabledColor(color: Int) = apply { borderDisabled = color }
        fun textColor(color: Int) = apply { text = color }
        fun textPressedColor(color: Int) = apply { textPressed = color }
        fun textDisabledColor(color: Int) = apply { textDisabled = color }
        fun progressColor(color: Int) = apply { progress = color }
        fun roundCorners(round: Boolean) = apply { rounded = round }
        fun text(text: CharSequence) = apply { label = text }
        fun width(px: Int) = apply { widthPx = px }
        fun strokeWidth(px: Int) = apply { strokePx = px }
        fun withColor(colorRes: Int) = apply { this.colorRes = colorRes }
        /**
         * The first per-corner call creates a four-zero array, so corners never set stay at 0 px:
         * topLeftRadius(8) alone rounds only the top-left corner.
         */
        fun topLeftRadius(px: Int) = apply { corner(0, px) }
        fun topRightRadius(px: Int) = apply { corner(1, px) }
        fun bottomRightRadius(px: Int) = apply { corner(2, px) }
        fun bottomLeftRadius(px: Int) = apply { corner(3, px) }

        private fun corner(index: Int, px: Int) {
            (corners ?: IntArray(4).also { corners = it })[index] = px
        }
    }

    /**
     * Kept from the last builder that set it, since a builder without a progress colour leaves it
     * unchanged.
     */
    private var progressColor: Int? = null
    private var loading = false
    /**
     * Saved by startLoading and put back by stopLoading; setCustomizations writes here instead of
     * to the view while loading.
     */
    private var textBeforeLoading: CharSequence? = null
    private var textColorsBeforeLoading: ColorStateList? = null

    /** The label analytics report for this button's clicks. */
    var trackingLabel: String? = null
        /**
         * Changed from outside only through setTrackingLabel.
         */
        private set

    fun setTrackingLabel(label: String?) {
        trackingLabel = label
    }

    /**
     * Writes the resolved colorRes colour into the builder's border and text when those are unset,
     * so the same builder changes once passed here.
     */
    fun setCustomizations(builder: Builder) {
        // Resolved against this button's context.
        builder.colorRes?.let { res ->
            val color = androidx.core.content.ContextCompat.getColor(context, res)
            if (builder.border == null) builder.border = color
            if (builder.text == null) builder.text = color
        }
        // A border alone draws on a transparent fill.
        (builder.background ?: builder.border?.let { Color.TRANSPARENT })?.let { bg ->
            val radius = if (builder.rounded == true) resources.displayMetrics.density * 24 else 0f
            // Without an explicit border the stroke matches the fill, so it does not stand out
            // from it.
            val border = builder.border ?: bg
            val stroke = builder.strokePx ?: Math.round(resources.displayMetrics.density)
            val corners = builder.corners
            val states = StateListDrawable()
            // A StateListDrawable uses the first state that matches, so disabled goes first: a
            // disabled button that is pressed still shows the disabled colours.
            states.addState(intArrayOf(-android.R.attr.state_enabled),
                shape(builder.backgroundDisabled ?: bg, builder.borderDisabled ?: border, radius, stroke, corners))
            states.addState(intArrayOf(android.R.attr.state_pressed),
                shape(builder.backgroundPressed ?: bg, builder.borderPressed ?: border, radius, stroke, corners))
            // The empty state set matches every state, so it must come last as the default.
            states.addState(IntArray(0), shape(bg, border, radius, stroke, corners))
            // Sets the view's background, not the builder's field.
            background = states
        }
        // Same order as the drawable states: disabled, then pressed, then default.
        builder.text?.let { color ->
            val colors = ColorStateList(
                arrayOf(intArrayOf(-android.R.attr.state_enabled), intArrayOf(android.R.attr.state_pressed), IntArray(0)),
                intArrayOf(builder.textDisabled ?: color, builder.textPressed ?: color, color)
            )
            // While loading, the dots keep the progress colour and these colours wait for
            // stopLoading.
            if (loading) textColorsBeforeLoading = colors else setTextColor(colors)
        }
        builder.progress?.let { progressColor = it }
        builder.label?.let { if (loading) textBeforeLoading = it else text = it }
        // Reassigning the layout params makes the new width take effect; before the button has
        // layout params, setWidth fixes its width instead.
        builder.widthPx?.let { px -> layoutParams?.let { it.width = px; layoutParams = it } ?: run { width = px } }
    }

    /**
     * Builds one state's drawable; each state gets its own instance.
     */
    private fun shape(fill: Int, stroke: Int, radius: Float, strokePx: Int, corners: IntArray?) = GradientDrawable().apply {
        setColor(fill)
        // GradientDrawable wants eight floats, an x and a y radius per corner, so each radius is
        // doubled: [8, 0, 0, 0] becomes [8, 8, 0, 0, 0, 0, 0, 0].
        if (corners != null) cornerRadii = corners.flatMap { listOf(it.toFloat(), it.toFloat()) }.toFloatArray()
        else cornerRadius = radius
        setStroke(strokePx, stroke)
    }

    fun isLoading(): Boolean = loading

    /** Shows progress instead of the text and takes no clicks until stopped. */
    fun startLoading() {
        // A second start would save the dots as the text to restore.
        if (loading) return
        loading = true
        textBeforeLoading = text
        textColorsBeforeLoading = textColors
        // With no progress colour, the dots keep the current text colours.
        progressColor?.let { setTextColor(it) }
        text = PROGRESS_DOTS
        isClickable = false
    }

    /** Puts the text back and takes clicks again. */
    fun stopLoading() {
        // Without this, a stop when not loading would put back a stale or null saved text.
        if (!loading) return
        loading = false
        text = textBeforeLoading
        textColorsBeforeLoading?.let { setTextColor(it) }
        isClickable = true
    }

    companion object {
        /**
         * The text shown while loading.
         */
        private const val PROGRESS_DOTS = "\u2022 \u2022 \u2022"

        /**
         * builder and customizations both return a new, empty Builder.
         */
        @JvmStatic
        fun builder() = Builder()

        @JvmStatic
        fun customizations() = Builder()
    }
}
