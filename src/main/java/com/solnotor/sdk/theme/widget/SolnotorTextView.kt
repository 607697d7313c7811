/*
 * Extends AppCompatTextView with the Solnotor style and theme-type attributes. Construction maps
 * each set ordinal to its enum and calls TextStyler.applyStyle, then applyThemeType, before
 * recycling. It is open, so subclasses inherit this styling, which is done before their own init
 * blocks run.
 */
package com.solnotor.sdk.theme.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.solnotor.sdk.theme.SolnotorStyle
import com.solnotor.sdk.theme.SolnotorTheme
import styling.TextStyler
import com.solnotor.mywellness.mare.R

open class SolnotorTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    init {
        context.obtainStyledAttributes(attrs, R.styleable.SolnotorTextView, defStyleAttr, 0).run {

            var mappedSt: SolnotorStyle.Style? = null
            // -1 means unset. Otherwise the XML enum value is an ordinal into
            // SolnotorStyle.Style, so the attr must follow the enum's order.
            var styleInt = getInt(R.styleable.SolnotorTextView_style, -1)
            // An ordinal past the enum's last entry throws from values()[styleInt].
            if (styleInt != -1) {
                mappedSt = SolnotorStyle.Style.values()[styleInt]
            }

            var mappedType: SolnotorTheme.Type? = null
            // The same ordinal rule applies for SolnotorTheme.Type.
            var typeInt = getInt(R.styleable.SolnotorTextView_type, -1)
            if (typeInt != -1) {
                mappedType = SolnotorTheme.Type.values()[typeInt]
            }


            // Style goes first and theme type second, the same order the edit-text widgets use.
            if(mappedSt != null) TextStyler.applyStyle(this@SolnotorTextView, mappedSt)
            if(mappedType != null) TextStyler.applyThemeType(this@SolnotorTextView, mappedType)

            recycle()
        }
    }

}
