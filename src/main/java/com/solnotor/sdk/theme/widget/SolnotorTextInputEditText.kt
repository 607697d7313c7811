/*
 * Gives Material's TextInputEditText the Solnotor style and theme-type attributes. At construction
 * it maps each set XML ordinal to its enum, applies the style and then the theme type through
 * TextStyler, and recycles the attribute array.
 */
package com.solnotor.sdk.theme.widget

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.textfield.TextInputEditText
import com.solnotor.sdk.theme.SolnotorStyle
import com.solnotor.sdk.theme.SolnotorTheme
import styling.DefaultStyles
import styling.TextStyler
import com.solnotor.mywellness.mare.R

class SolnotorTextInputEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = DefaultStyles.editTextStyle
) : TextInputEditText(context, attrs, defStyleAttr) {

    init {
        // The default defStyleAttr, DefaultStyles.editTextStyle, reaches both the superclass and
        // this lookup. One style from that theme attribute can therefore set platform and Solnotor
        // attributes alike.
        context.obtainStyledAttributes(attrs, R.styleable.SolnotorTextInputEditText, defStyleAttr, 0).run {

            var mappedSt: SolnotorStyle.Style? = null
            // -1 means unset. Otherwise the XML enum value indexes SolnotorStyle.Style.values(),
            // so the orders must match.
            var styleInt = getInt(R.styleable.SolnotorTextInputEditText_style, -1)
            if (styleInt != -1) {
                mappedSt = SolnotorStyle.Style.values()[styleInt]
            }

            var mappedType: SolnotorTheme.Type? = null
            // An XML value outside the enum's range makes values()[typeInt] throw, failing
            // construction.
            var typeInt = getInt(R.styleable.SolnotorTextInputEditText_type, -1)
            if (typeInt != -1) {
                mappedType = SolnotorTheme.Type.values()[typeInt]
            }


            if (mappedSt != null) TextStyler.applyStyle(this@SolnotorTextInputEditText, mappedSt)
            if (mappedType != null) TextStyler.applyThemeType(this@SolnotorTextInputEditText, mappedType)

            recycle()
        }
    }

}
