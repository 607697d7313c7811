package graphics

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.annotation.DrawableRes
import colors.ColorUtils

/** The drawable tinted with the colour value [color]. */
fun Context.getTintedDrawable(@DrawableRes resId: Int, color: Int): Drawable =
    ColorUtils.getTintedDrawable(this, resId, color)!!
