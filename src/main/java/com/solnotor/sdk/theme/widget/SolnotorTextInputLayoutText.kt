/*
 * Lets a TextInputLayout take a SolnotorTheme.Type from XML. Construction reads the type ordinal,
 * passes the mapped enum to TextStyler when present and recycles the array; no style or corner
 * attributes are read here.
 */
package com.solnotor.sdk.theme.widget

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.textfield.TextInputLayout
import com.solnotor.sdk.theme.SolnotorTheme
import styling.DefaultStyles
import styling.TextStyler
import com.solnotor.mywellness.mare.R

class SolnotorTextInputLayoutText  @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = DefaultStyles.textInputLayoutStyle
) : TextInputLayout(context, attrs, defStyleAttr) {


        init {
            // DefaultStyles.textInputLayoutStyle is the default defStyleAttr, so a style named by
            // that theme attribute can also provide the type.
            context.obtainStyledAttributes(attrs, R.styleable.SolnotorTextInputLayoutText, defStyleAttr, 0).run {

                var mappedType: SolnotorTheme.Type? = null
                // -1 means unset. Otherwise the value is an ordinal into
                // SolnotorTheme.Type.values().
                var index = getInt(R.styleable.SolnotorTextInputLayoutText_type, -1)
                if (index != -1) {
                    mappedType = SolnotorTheme.Type.values()[index]
                }

                if(mappedType != null) TextStyler.applyThemeType(this@SolnotorTextInputLayoutText, mappedType)

                recycle()
            }
        }

}
