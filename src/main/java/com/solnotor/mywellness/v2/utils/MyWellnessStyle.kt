/*
 * Supplies the app's text sizes and weights to the SDK's MyWellnessStyle contract, mapping each
 * named style to a dimension resource and an optional StyleType. Sizes run 11, 13, 15, 20 and
 * 24sp; tiny, small and standard come plain and bold, and standard also in a medium weight.
 */
package com.solnotor.mywellness.v2.utils

import com.solnotor.mywellness.mare.R
import com.solnotor.mywellness.sdk.android.core.utils.style.MyWellnessStyle.StyleType
import com.solnotor.mywellness.sdk.android.core.utils.style.MyWellnessStyle.TextStyle

class MyWellnessStyle : com.solnotor.mywellness.sdk.android.core.utils.style.MyWellnessStyle {

    /**
     * Each getter builds a fresh TextStyle on every read, so no instance is shared between
     * callers.
     */
    override val small: TextStyle
        get() = TextStyle(
            R.dimen.text_size_13sp
        )

    override val tiny: TextStyle
        get() = TextStyle(
            R.dimen.text_size_11sp
        )

    /**
     * large and extra exist only in bold.
     */
    override val large: TextStyle
        get() = TextStyle(
            R.dimen.text_size_20sp,
            styleType = StyleType.Bold
        )

    override val extra: TextStyle
        get() = TextStyle(
            R.dimen.text_size_24sp,
            styleType = StyleType.Bold
        )

    override val smallBold: TextStyle
        get() = TextStyle(
            R.dimen.text_size_13sp,
            styleType = StyleType.Bold
        )

    override val tinyBold: TextStyle
        get() = TextStyle(
            R.dimen.text_size_11sp,
            styleType = StyleType.Bold
        )

    override val standard: TextStyle
        get() = TextStyle(
            R.dimen.text_size_15sp)

    override val standardBold: TextStyle
        get() = TextStyle(
            R.dimen.text_size_15sp,
            styleType = StyleType.Bold
        )

    override val standardMedium: TextStyle
        get() = TextStyle(
            R.dimen.text_size_15sp,
            styleType = StyleType.Medium
        )

}
