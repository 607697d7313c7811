/*
 * Adds the same theme-type and corner attributes to AppCompatImageView. One pass over the
 * TypedArray collects the type ordinal, five pixel dimensions and the corner-type ordinal.
 * TextStyler then receives the theme type first and at most one corner call, chosen by CornerType,
 * then uniform radius, then individual radii.
 */
package com.solnotor.sdk.theme.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.solnotor.sdk.theme.SolnotorTheme
import styling.TextStyler
import com.solnotor.mywellness.mare.R

class SolnotorImageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    init {
        context.obtainStyledAttributes(attrs, R.styleable.SolnotorImageView, defStyleAttr, 0).run {
            var mappedType: SolnotorTheme.Type? = null
            // -1 means unset. Otherwise the value indexes SolnotorTheme.Type.values(), so XML
            // enum values must match the enum's order.
            var index = getInt(R.styleable.SolnotorImageView_type, -1)
            if (index != -1) {
                mappedType = SolnotorTheme.Type.values()[index]
            }


            // Each missing dimension reads as 0, which the checks below treat as off.
            var cornerRadius = getDimensionPixelSize(R.styleable.SolnotorImageView_cornerRadius, 0).toFloat()
            var cornerTL = getDimensionPixelSize(R.styleable.SolnotorImageView_cornerTopLeft, 0).toFloat()
            var cornerTR = getDimensionPixelSize(R.styleable.SolnotorImageView_cornerTopRight, 0).toFloat()
            var cornerBL = getDimensionPixelSize(R.styleable.SolnotorImageView_cornerBottomLeft, 0).toFloat()
            var cornerBR = getDimensionPixelSize(R.styleable.SolnotorImageView_cornerBottomRight, 0).toFloat()


            var mappedCT: SolnotorTheme.CornerType? = null
            // The same ordinal rule applies here against SolnotorTheme.CornerType.values().
            var cornerTypeIndex = getInt(R.styleable.SolnotorImageView_cornerType, -1)
            if (cornerTypeIndex != -1) {
                mappedCT = SolnotorTheme.CornerType.values()[cornerTypeIndex]
            }

            if (mappedType != null) TextStyler.applyThemeType(this@SolnotorImageView, mappedType)
            if (mappedCT != null) TextStyler.applyCornerType(this@SolnotorImageView, mappedCT)
            else {
                if (cornerRadius > 0)
                    TextStyler.applyCornerRadius(this@SolnotorImageView, cornerRadius)
                else if (cornerTL > 0 || cornerTR > 0 || cornerBL > 0 || cornerBR > 0)
                    TextStyler.applyCornerRadii(this@SolnotorImageView, cornerTL, cornerTR, cornerBL, cornerBR)
            }

            // Frees the TypedArray for reuse, so it must come after the last read.
            recycle()
        }
    }

}
