/*
 * Toolbar built as a RelativeLayout whose three children (a start-aligned icon, a centered title
 * and an end-aligned action text) are all created in code rather than inflated. The init block
 * first sizes the bar from the theme's actionBarSize, then builds each child with shared padding,
 * tint and selectable background, and only afterwards reads the title, actionText and icon XML
 * attributes. Those attributes go through the same public setters that callers use at runtime, so
 * the children must already exist before they are read.
 */
package com.solnotor.mywellness.sdk.android.ui.core.widget

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.ImageView
import android.widget.RelativeLayout

import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat

import com.solnotor.mywellness.sdk.android.core.utils.style.MyWellnessStyle
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView

import com.solnotor.mywellness.mare.R
import app.style.StyleUtils

class SimpleToolbar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null,
                                              defStyleAttr: Int = 0) : RelativeLayout(context, attrs, defStyleAttr) {

    private val iconView: ImageView
    private val titleView: MyWellnessTextView
    private val actionView: MyWellnessTextView

    init {
        val typedValue = TypedValue()
        // resolveAttribute returns false when the theme lacks actionBarSize, and in that case the
        // view keeps whatever layout params it already had.
        if (context.theme.resolveAttribute(android.R.attr.actionBarSize, typedValue, true)) {
            val actionBarSize = TypedValue.complexToDimensionPixelSize(typedValue.data, resources.displayMetrics)
            layoutParams = LayoutParams(MATCH_PARENT, actionBarSize)
        }

        // Applied to all four sides of both the icon and the action view, not just top and bottom.
        val verticalPadding = resources.getDimension(R.dimen.toolbarItemPadding).toInt()

        val outValue = TypedValue()
        // The same resolved resourceId backs both the icon and the action view, and when the theme
        // cannot resolve it neither child gets a ripple background.
        val hasBorderlessBackground = context.theme.resolveAttribute(android.R.attr.selectableItemBackgroundBorderless, outValue, true)

        iconView = ImageView(context)
        val iconLayoutParams = RelativeLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT)
        iconLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_START)
        iconLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL)
        iconView.layoutParams = iconLayoutParams
        iconView.setPadding(verticalPadding, verticalPadding, verticalPadding, verticalPadding)
        if (hasBorderlessBackground) {
            iconView.setBackgroundResource(outValue.resourceId)
        }
        // The tint is set once here, so any drawable later passed to setIconResource is drawn in
        // the toolbar foreground colour.
        ImageViewCompat.setImageTintList(iconView, ColorStateList.valueOf(ContextCompat.getColor(context, R.color.toolbarForeground)))
        addView(iconView)

        titleView = MyWellnessTextView(context)
        val titleLayoutParams = RelativeLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT)
        titleLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT)
        titleLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL)
        titleView.layoutParams = titleLayoutParams
        titleView.gravity = Gravity.CENTER
        titleView.setTextColor(ContextCompat.getColor(context, R.color.toolbarForeground))
        // The title uses the Standard style value and the action text uses StandardBold, which
        // makes the action visually heavier.
        StyleUtils.applyStyleValueWithSize(titleView, MyWellnessStyle.StyleValue.Standard)
        addView(titleView)

        actionView = MyWellnessTextView(context)
        val actionLayoutParams = RelativeLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT)
        actionLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_END)
        actionLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT)
        actionLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL)
        actionView.layoutParams =  actionLayoutParams
        if (hasBorderlessBackground) {
            actionView.setBackgroundResource(outValue.resourceId)
        }
        actionView.gravity = Gravity.END
        actionView.setPadding(verticalPadding, verticalPadding, verticalPadding, verticalPadding)
        actionView.setTextColor(ContextCompat.getColor(context, R.color.toolbarForeground))
        StyleUtils.applyStyleValueWithSize(actionView, MyWellnessStyle.StyleValue.StandardBold)
        addView(actionView)

        // attrs is null when the toolbar is constructed from code, so in that case none of the XML
        // attributes are applied.
        attrs?.let {
            val typedArray = context.obtainStyledAttributes(it, R.styleable.SimpleToolbar, 0, 0)
            val titleText = typedArray.getString(R.styleable.SimpleToolbar_title)
            val actionText = typedArray.getString(R.styleable.SimpleToolbar_actionText)
            // A default of 0 doubles as "no icon", since 0 is never a valid resource id.
            val iconRes = typedArray.getResourceId(R.styleable.SimpleToolbar_icon, 0)
            if (iconRes != 0) {
                setIconResource(iconRes)
            }
            // A missing or empty title leaves the title view's text untouched rather than clearing
            // it.
            if (!titleText.isNullOrEmpty()) {
                setTitle(titleText)
            }
            if (!actionText.isNullOrEmpty()) {
                setActionText(actionText)
            }
            // The array must be recycled only after all three attributes have been read.
            typedArray.recycle()
        }
    }

    /**
     * A null listener leaves any previously set click listener in place, so this call only
     * replaces the text.
     */
    fun setActionText(text: String, listener: View.OnClickListener? = null) {
        actionView.text = text
        if (listener != null) {
            actionView.setOnClickListener(listener)
        }
    }

    /**
     * Unlike setActionText, the listener is always assigned here, so passing null removes an
     * earlier click listener from the icon.
     */
    fun setIconResource(iconResource: Int, listener: View.OnClickListener? = null) {
        iconView.setImageResource(iconResource)
        iconView.setOnClickListener(listener)

    }

    /**
     * Shortcut for a fixed drawable plus listener, and it replaces any icon set from XML.
     */
    fun setBackIcon(listener: View.OnClickListener?) {
        setIconResource(R.drawable.backIcon, listener)
    }

    fun setCloseIcon(listener: View.OnClickListener?) {
        setIconResource(R.drawable.closeIcon, listener)
    }

    fun setTitle(text: String) {
        titleView.text = text
    }

}
