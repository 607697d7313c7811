/*
 * Holds one style configuration loaded by reflection and applies its text styles to TextViews.
 * loadStyle must succeed first; until then findStyle returns null, and the methods that take a
 * style value do nothing. A text style either names a custom font, applied through TextStyler, or
 * falls back to a system sans-serif family chosen by its style type; the size variants also set
 * the text size.
 */
package app.style

import android.content.Context
import android.graphics.Typeface
import android.util.TypedValue
import android.widget.TextView
import com.solnotor.mywellness.sdk.android.core.utils.style.MyWellnessStyle
import core.R
import styling.TextStyler

object StyleUtils {
    private var loadedStyle: MyWellnessStyle? = null

    @JvmStatic
    fun findStyle(style: MyWellnessStyle.StyleValue) = loadedStyle?.run {
        when (style) {
            MyWellnessStyle.StyleValue.Standard -> this.standard
            MyWellnessStyle.StyleValue.StandardMedium -> this.standardMedium
            MyWellnessStyle.StyleValue.StandardBold -> this.standardBold
            MyWellnessStyle.StyleValue.Large -> this.large
            MyWellnessStyle.StyleValue.Small -> this.small
            MyWellnessStyle.StyleValue.SmallBold -> this.smallBold
            MyWellnessStyle.StyleValue.Tiny -> this.tiny
            MyWellnessStyle.StyleValue.TinyBold -> this.tinyBold
            MyWellnessStyle.StyleValue.Extra -> this.extra
        }
    }

    //region TextView
    @JvmStatic
    fun applyStyle(textView: TextView, textStyle: MyWellnessStyle.TextStyle?) {
        textStyle?.run {
            // A non-blank font wins and styleType is ignored; the typeface comes from styleType
            // only when the font is blank.
            if (font.isNotBlank())
                TextStyler.applyFont(font, textView)
            else
                when (styleType) {
                    MyWellnessStyle.StyleType.Normal -> {
                        textView.setTypeface(Typeface.create("sans-serif", Typeface.NORMAL), Typeface.NORMAL)
                    }
                    MyWellnessStyle.StyleType.Medium -> {
                        // The medium weight comes from the family name, so the style argument
                        // stays NORMAL.
                        textView.setTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL), Typeface.NORMAL)
                    }
                    MyWellnessStyle.StyleType.Bold -> {
                        textView.setTypeface(Typeface.create("sans-serif", Typeface.BOLD), Typeface.BOLD)
                    }
                }
            }
    }

    @JvmStatic
    fun applyStyleValue(textView: TextView, value: MyWellnessStyle.StyleValue?) {
        value?.run {
            val style = findStyle(value)
            applyStyle(textView, style)
        }
    }

    @JvmStatic
    fun applyStyleWithSize(textView: TextView, textStyle: MyWellnessStyle.TextStyle?) {
        textStyle?.run {
            // getDimension already returns pixels, so the size is set in pixel units to avoid
            // scaling it twice.
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textView.resources.getDimension(textSizeRes))
            applyStyle(textView, this)
        }
    }

    @JvmStatic
    fun applyStyleValueWithSize(textView: TextView, value: MyWellnessStyle.StyleValue?) {
        value?.run {
            val style = findStyle(value)
            applyStyleWithSize(textView, style)
        }
    }
    //endregion

    fun loadStyle(context: Context) {
        try {
            // The class name comes from a string resource, and the class needs a public
            // no-argument constructor; any exception, such as a missing class or a wrong type,
            // leaves the previous style, or null, in place.
            val myWellnessStyleClass =
                Class.forName(context.getString(R.string.my_wellness_style_class))
            loadedStyle = myWellnessStyleClass.newInstance() as MyWellnessStyle
        } catch (e: java.lang.Exception) {
            // keep the current style when the configured class can't be loaded
        }
    }
}
