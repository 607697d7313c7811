/*
 * Extends FrameLayout with XML-driven theme type and rounded corners. Construction reads one type
 * ordinal, five pixel sizes and a corner-type ordinal from a single TypedArray, then applies the
 * theme type through TextStyler. It then picks at most one corner treatment: a named CornerType,
 * else a uniform radius, else per-corner radii. The class is open, so a subclass's own init block
 * runs after this styling.
 */
package com.solnotor.sdk.theme.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.solnotor.sdk.theme.SolnotorTheme
import styling.TextStyler
import com.solnotor.mywellness.mare.R

open class SolnotorFrameLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    init {
        context.obtainStyledAttributes(attrs, R.styleable.SolnotorFrameLayout, defStyleAttr, 0).run {
            var mappedType: SolnotorTheme.Type? = null
            // -1 means unset. Otherwise the XML enum value is an ordinal into
            // SolnotorTheme.Type.values(), so the attr's values must follow the enum's
            // declaration order.
            var index = getInt(R.styleable.SolnotorFrameLayout_type, -1)
            if (index != -1) {
                mappedType = SolnotorTheme.Type.values()[index]
            }


            // An absent dimension defaults to 0. A set one is converted to whole pixels, e.g. 8dp
            // at density 2.0 gives 16, stored as 16f.
            var cornerRadius = getDimensionPixelSize(R.styleable.SolnotorFrameLayout_cornerRadius, 0).toFloat()
            var cornerTL = getDimensionPixelSize(R.styleable.SolnotorFrameLayout_cornerTopLeft, 0).toFloat()
            var cornerTR = getDimensionPixelSize(R.styleable.SolnotorFrameLayout_cornerTopRight, 0).toFloat()
            var cornerBL = getDimensionPixelSize(R.styleable.SolnotorFrameLayout_cornerBottomLeft, 0).toFloat()
            var cornerBR = getDimensionPixelSize(R.styleable.SolnotorFrameLayout_cornerBottomRight, 0).toFloat()


            var mappedCT: SolnotorTheme.CornerType? = null
            var cornerTypeIndex = getInt(R.styleable.SolnotorFrameLayout_cornerType, -1)
            if (cornerTypeIndex != -1) {
                mappedCT = SolnotorTheme.CornerType.values()[cornerTypeIndex]
            }

            if (mappedType != null) TextStyler.applyThemeType(this@SolnotorFrameLayout, mappedType)
            // cornerType takes precedence over any radius, and a positive cornerRadius takes
            // precedence over the four corner attrs. For example, cornerRadius 4dp together with
            // cornerTopLeft 12dp applies only the uniform 4dp.
            if (mappedCT != null) TextStyler.applyCornerType(this@SolnotorFrameLayout, mappedCT)
            else {
                if (cornerRadius > 0)
                    TextStyler.applyCornerRadius(this@SolnotorFrameLayout, cornerRadius)
                else if (cornerTL > 0 || cornerTR > 0 || cornerBL > 0 || cornerBR > 0)
                    TextStyler.applyCornerRadii(this@SolnotorFrameLayout, cornerTL, cornerTR, cornerBL, cornerBR)
            }

            recycle()
        }
    }

}
