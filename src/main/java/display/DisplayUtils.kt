package display

import android.content.Context
import android.content.res.Resources
import kotlin.math.roundToInt

/**
 * Converts dp to pixels and reads the screen size. Without a context the system display's
 * density is used.
 */
object DisplayUtils {

    @JvmStatic
    fun dpToPx(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density).roundToInt()

    @JvmStatic
    fun dpToPx(dp: Float, context: Context): Int = (dp * context.resources.displayMetrics.density).roundToInt()

    @JvmStatic
    fun getScreenWidth(context: Context): Int = context.resources.displayMetrics.widthPixels

    @JvmStatic
    fun getScreenHeight(context: Context): Int = context.resources.displayMetrics.heightPixels
}

/** This many dp in pixels. */
val Int.pixels: Int get() = DisplayUtils.dpToPx(this)

fun Int.dpToPx(): Int = DisplayUtils.dpToPx(this)
