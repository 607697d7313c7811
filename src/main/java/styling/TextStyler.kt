package styling

import android.content.res.ColorStateList
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.google.android.material.textfield.TextInputLayout
import com.solnotor.mywellness.mare.R
import com.solnotor.sdk.theme.SolnotorStyle
import com.solnotor.sdk.theme.SolnotorTheme

/** Applies the widget kit's text styles, theme colours and corners to views. */
object TextStyler {

    /** Sets the named font family (a system family such as "sans-serif-condensed") on the text view. */
    @JvmStatic
    fun applyFont(font: String, textView: TextView) {
        textView.typeface = Typeface.create(font, Typeface.NORMAL)
    }

    @JvmStatic
    fun applyStyle(textView: TextView, style: SolnotorStyle.Style) {
        val (size, bold) = when (style) {
            SolnotorStyle.Style.Standard -> 14f to false
            SolnotorStyle.Style.StandardBold -> 14f to true
            SolnotorStyle.Style.Small -> 12f to false
            SolnotorStyle.Style.TinyBold -> 10f to true
            SolnotorStyle.Style.Extra -> 20f to true
        }
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, size)
        textView.setTypeface(Typeface.create("sans-serif", if (bold) Typeface.BOLD else Typeface.NORMAL))
    }

    @JvmStatic
    fun applyThemeType(view: View, type: SolnotorTheme.Type) {
        val color = ContextCompat.getColor(view.context, when (type) {
            SolnotorTheme.Type.Title -> R.color.theme_title
            SolnotorTheme.Type.Subtitle -> R.color.theme_subtitle
            SolnotorTheme.Type.Icon -> R.color.theme_icon
            SolnotorTheme.Type.ItemBackground -> R.color.theme_item_background
            SolnotorTheme.Type.ItemUnselectedTitle -> R.color.theme_item_unselected_title
        })
        when {
            type == SolnotorTheme.Type.ItemBackground -> view.setBackgroundColor(color)
            view is TextView -> view.setTextColor(color)
            view is ImageView -> view.setColorFilter(color)
            view is TextInputLayout -> view.defaultHintTextColor = ColorStateList.valueOf(color)
            else -> view.setBackgroundColor(color)
        }
    }

    @JvmStatic
    fun applyCornerType(view: View, cornerType: SolnotorTheme.CornerType) {
        val radius = when (cornerType) {
            SolnotorTheme.CornerType.Square -> 0f
            SolnotorTheme.CornerType.Rounded -> view.resources.getDimension(R.dimen.theme_corner_radius)
        }
        applyCornerRadius(view, radius)
    }

    @JvmStatic
    fun applyCornerRadius(view: View, radius: Float) {
        roundedBackground(view).cornerRadius = radius
        view.clipToOutline = radius > 0f
    }

    @JvmStatic
    fun applyCornerRadii(view: View, topLeft: Float, topRight: Float, bottomLeft: Float, bottomRight: Float) {
        roundedBackground(view).cornerRadii = floatArrayOf(
            topLeft, topLeft, topRight, topRight, bottomRight, bottomRight, bottomLeft, bottomLeft)
        view.clipToOutline = true
    }

    /** The view's background as a shape drawable, keeping a plain background colour. */
    private fun roundedBackground(view: View): GradientDrawable {
        (view.background as? GradientDrawable)?.let { return it }
        val shape = GradientDrawable()
        (view.background as? ColorDrawable)?.let { shape.setColor(it.color) }
        view.background = shape
        return shape
    }
}
