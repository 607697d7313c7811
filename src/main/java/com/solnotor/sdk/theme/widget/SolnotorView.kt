/*
 * Gives a plain View a SolnotorTheme.Type and rounded corners from XML. One TypedArray pass reads
 * the type ordinal, five pixel sizes defaulting to 0 and a corner-type ordinal. TextStyler then
 * gets the theme type and at most one corner call, with CornerType preferred over cornerRadius and
 * cornerRadius preferred over the four corners.
 */
package com.solnotor.sdk.theme.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.solnotor.sdk.theme.SolnotorTheme
import styling.TextStyler
import com.solnotor.mywellness.mare.R

class SolnotorView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    init {
        context.obtainStyledAttributes(attrs, R.styleable.SolnotorView, defStyleAttr, 0).run {
            var mappedType: SolnotorTheme.Type? = null
            // -1 means unset. Otherwise the XML enum value is the ordinal into
            // SolnotorTheme.Type.values(), so the orders must match.
            var index = getInt(R.styleable.SolnotorView_type, -1)
            if (index != -1) {
                mappedType = SolnotorTheme.Type.values()[index]
            }


            // Example: cornerRadius 6dp on a density 1.5 screen reads as 9 and becomes 9f.
            var cornerRadius = getDimensionPixelSize(R.styleable.SolnotorView_cornerRadius, 0).toFloat()
            var cornerTL = getDimensionPixelSize(R.styleable.SolnotorView_cornerTopLeft, 0).toFloat()
            var cornerTR = getDimensionPixelSize(R.styleable.SolnotorView_cornerTopRight, 0).toFloat()
            var cornerBL = getDimensionPixelSize(R.styleable.SolnotorView_cornerBottomLeft, 0).toFloat()
            var cornerBR = getDimensionPixelSize(R.styleable.SolnotorView_cornerBottomRight, 0).toFloat()


            var mappedCT: SolnotorTheme.CornerType? = null
            // The same ordinal mapping applies against SolnotorTheme.CornerType.
            var cornerTypeIndex = getInt(R.styleable.SolnotorView_cornerType, -1)
            if (cornerTypeIndex != -1) {
                mappedCT = SolnotorTheme.CornerType.values()[cornerTypeIndex]
            }

            if (mappedType != null) TextStyler.applyThemeType(this@SolnotorView, mappedType)
            if (mappedCT != null) TextStyler.applyCornerType(this@SolnotorView, mappedCT)
            else {
                // Only a positive value counts. A cornerRadius of 0 falls through to the
                // per-corner check, so setting cornerRadius to 0 does not cancel per-corner radii.
                if (cornerRadius > 0)
                    TextStyler.applyCornerRadius(this@SolnotorView, cornerRadius)
                else if (cornerTL > 0 || cornerTR > 0 || cornerBL > 0 || cornerBR > 0)
                    TextStyler.applyCornerRadii(this@SolnotorView, cornerTL, cornerTR, cornerBL, cornerBR)
            }

            // No read may follow recycle().
            recycle()
        }
    }

}
