/*
 * Extends LinearLayout so XML can attach a SolnotorTheme.Type and rounded corners. During
 * construction every attribute is read from one TypedArray and the theme type goes to TextStyler.
 * Then one corner path runs, or none: CornerType, else uniform cornerRadius, else the four
 * individual corners. Being open, it styles itself before any subclass init block runs.
 */
package com.solnotor.sdk.theme.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.solnotor.sdk.theme.SolnotorTheme
import styling.TextStyler
import com.solnotor.mywellness.mare.R

open class SolnotorLinearLayout  @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {


    init {
        // @JvmOverloads yields Java constructors taking one, two or three arguments; the
        // two-argument one is what layout inflation calls.
        context.obtainStyledAttributes(attrs, R.styleable.SolnotorLinearLayout, defStyleAttr, 0).run {

            var mappedType: SolnotorTheme.Type? = null
            // -1 means the type is unset. Otherwise it is an ordinal, so the attr's enum values
            // must track SolnotorTheme.Type's declaration order.
            var index = getInt(R.styleable.SolnotorLinearLayout_type, -1)
            if (index != -1) {
                mappedType = SolnotorTheme.Type.values()[index]
            }

            // Example: cornerRadius 10dp at density 3.0 reads as 30 and becomes 30f.
            var cornerRadius = getDimensionPixelSize(R.styleable.SolnotorLinearLayout_cornerRadius, 0).toFloat()
            var cornerTL = getDimensionPixelSize(R.styleable.SolnotorLinearLayout_cornerTopLeft, 0).toFloat()
            var cornerTR = getDimensionPixelSize(R.styleable.SolnotorLinearLayout_cornerTopRight, 0).toFloat()
            var cornerBL = getDimensionPixelSize(R.styleable.SolnotorLinearLayout_cornerBottomLeft, 0).toFloat()
            var cornerBR = getDimensionPixelSize(R.styleable.SolnotorLinearLayout_cornerBottomRight, 0).toFloat()


            var mappedCT: SolnotorTheme.CornerType? = null
            var cornerTypeIndex = getInt(R.styleable.SolnotorLinearLayout_cornerType, -1)
            if (cornerTypeIndex != -1) {
                mappedCT = SolnotorTheme.CornerType.values()[cornerTypeIndex]
            }



            if (mappedType != null) TextStyler.applyThemeType(this@SolnotorLinearLayout, mappedType)
            // A set cornerType skips every radius attribute. Otherwise, zero and negative sizes
            // are ignored by the > 0 checks.
            if (mappedCT != null) TextStyler.applyCornerType(this@SolnotorLinearLayout, mappedCT)
            else {
                if (cornerRadius > 0)
                    TextStyler.applyCornerRadius(this@SolnotorLinearLayout, cornerRadius)
                else if (cornerTL > 0 || cornerTR > 0 || cornerBL > 0 || cornerBR > 0)
                    TextStyler.applyCornerRadii(this@SolnotorLinearLayout, cornerTL, cornerTR, cornerBL, cornerBR)
            }

            recycle()
        }
    }

}
