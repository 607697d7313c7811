package textstyle

import android.view.View
import android.widget.TextView
import com.solnotor.sdk.theme.SolnotorStyle
import com.solnotor.sdk.theme.SolnotorTheme
import styling.TextStyler

/** Sets the widget kit's text style (size and weight) on the text view. */
fun TextView.applyStyle(style: SolnotorStyle.Style) = TextStyler.applyStyle(this, style)

/** Colours the view with the theme colour of the given type. */
fun View.applyType(type: SolnotorTheme.Type) = TextStyler.applyThemeType(this, type)
