package utils

import android.content.Context
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import analytics.AnalyticsTracker

/** Colour and theme look-ups on a context. */
object ContextUtils {

    @JvmStatic
    fun getColor(context: Context, @ColorRes resId: Int): Int = ContextCompat.getColor(context, resId)

    /** True when the facility's own colours replace the app's theme. */
    @JvmStatic
    fun isCustomTheme(context: Context): Boolean = AnalyticsTracker.isCustomTheme
}

/** The colour a resource names, on this context. */
fun Context.color(@ColorRes resId: Int): Int = ContextUtils.getColor(this, resId)
