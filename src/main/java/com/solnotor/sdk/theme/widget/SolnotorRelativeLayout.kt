/*
 * Brings the theme-type and corner attributes to RelativeLayout. The init block resolves the type
 * and corner-type ordinals and reads five pixel dimensions, using 0 for any that is missing. It
 * sends the theme type to TextStyler, then makes at most one corner call, preferring CornerType,
 * then the uniform cornerRadius, then the per-corner values. All reads finish before recycle(),
 * which ends the block.
 */
package com.solnotor.sdk.theme.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout
import com.solnotor.sdk.theme.SolnotorTheme
import styling.TextStyler
import com.solnotor.mywellness.mare.R

class SolnotorRelativeLayout  @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {


        init {
            // With defStyleAttr 0 and defStyleRes 0, values come only from the XML attributes and
            // the context theme.
            context.obtainStyledAttributes(attrs, R.styleable.SolnotorRelativeLayout, defStyleAttr, 0).run {

                var mappedType: SolnotorTheme.Type? = null
                // -1 marks the attribute as absent. Any other value is an ordinal into
                // SolnotorTheme.Type.values(), so the XML enum order and the Kotlin enum order
                // must agree.
                var index = getInt(R.styleable.SolnotorRelativeLayout_type, -1)
                if (index != -1) {
                    mappedType = SolnotorTheme.Type.values()[index]
                }

                var cornerRadius = getDimensionPixelSize(R.styleable.SolnotorRelativeLayout_cornerRadius, 0).toFloat()
                var cornerTL = getDimensionPixelSize(R.styleable.SolnotorRelativeLayout_cornerTopLeft, 0).toFloat()
                var cornerTR = getDimensionPixelSize(R.styleable.SolnotorRelativeLayout_cornerTopRight, 0).toFloat()
                var cornerBL = getDimensionPixelSize(R.styleable.SolnotorRelativeLayout_cornerBottomLeft, 0).toFloat()
                var cornerBR = getDimensionPixelSize(R.styleable.SolnotorRelativeLayout_cornerBottomRight, 0).toFloat()


                var mappedCT: SolnotorTheme.CornerType? = null
                // The same ordinal mapping applies against SolnotorTheme.CornerType.values().
                var cornerTypeIndex = getInt(R.styleable.SolnotorRelativeLayout_cornerType, -1)
                if (cornerTypeIndex != -1) {
                    mappedCT = SolnotorTheme.CornerType.values()[cornerTypeIndex]
                }



                // Theme type and corner shape are independent, so both can apply in one
                // construction.
                if (mappedType != null) TextStyler.applyThemeType(this@SolnotorRelativeLayout, mappedType)
                if (mappedCT != null) TextStyler.applyCornerType(this@SolnotorRelativeLayout, mappedCT)
                else {
                    if (cornerRadius > 0)
                        TextStyler.applyCornerRadius(this@SolnotorRelativeLayout, cornerRadius)
                    else if (cornerTL > 0 || cornerTR > 0 || cornerBL > 0 || cornerBR > 0)
                        TextStyler.applyCornerRadii(this@SolnotorRelativeLayout, cornerTL, cornerTR, cornerBL, cornerBR)
                }

                // recycle() returns the TypedArray to the pool, so no read may follow it.
                recycle()
            }
        }

}
