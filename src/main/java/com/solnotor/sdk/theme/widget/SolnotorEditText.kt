/*
 * Widens AppCompatEditText so a layout can name a SolnotorStyle.Style and a SolnotorTheme.Type
 * through its own attributes. At construction it reads both enums by ordinal from the XML and
 * hands each one that is set to TextStyler, style first and then theme type. It then recycles the
 * TypedArray.
 */
package com.solnotor.sdk.theme.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText
import com.solnotor.sdk.theme.SolnotorStyle
import com.solnotor.sdk.theme.SolnotorTheme
import styling.DefaultStyles
import styling.TextStyler
import com.solnotor.mywellness.mare.R

/**
 * Solnotor representation of [AppCompatEditText].
 */
class SolnotorEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = DefaultStyles.editTextStyle): AppCompatEditText(context, attrs, defStyleAttr) {

    init {
        // defStyleAttr goes both to the superclass and to this lookup, so a style referenced by
        // that theme attribute can supply the Solnotor attrs too. The defStyleRes of 0 adds no
        // further fallback.
        context.obtainStyledAttributes(attrs, R.styleable.SolnotorEditText, defStyleAttr, 0).run {

            var mappedSt: SolnotorStyle.Style? = null
            // -1 means unset. Otherwise the XML enum value is used as an ordinal into
            // SolnotorStyle.Style, so both must keep the same order.
            var styleInt = getInt(R.styleable.SolnotorEditText_style, -1)
            if (styleInt != -1) {
                mappedSt = SolnotorStyle.Style.values()[styleInt]
            }

            var mappedType: SolnotorTheme.Type? = null
            var typeInt = getInt(R.styleable.SolnotorEditText_type, -1)
            if (typeInt != -1) {
                mappedType = SolnotorTheme.Type.values()[typeInt]
            }


            if(mappedSt != null) TextStyler.applyStyle(this@SolnotorEditText, mappedSt)
            if(mappedType != null) TextStyler.applyThemeType(this@SolnotorEditText, mappedType)

            recycle()
        }
    }

}
