package ui.extensions2

import analytics.AnalyticsTracker
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.util.TypedValue
import colors.ColorUtils
import utils.DialogUtils

/**
 * The colours of the current theme: the selected facility's colours when it has them
 * (AnalyticsTracker), else the activity theme's attributes.
 */
object ThemeUtils {

    private fun themeColor(context: Context, attr: Int): Int {
        val value = TypedValue()
        return if (context.theme.resolveAttribute(attr, value, true)) {
            if (value.resourceId != 0) context.resources.getColor(value.resourceId, context.theme) else value.data
        } else 0
    }

    @JvmStatic
    fun getPrimaryColor(context: Context): Int =
        if (ColorUtils.isValidColor(AnalyticsTracker.primaryColor)) AnalyticsTracker.primaryColor
        else themeColor(context, androidx.appcompat.R.attr.colorPrimary)

    @JvmStatic
    fun getSecondaryColor(context: Context): Int =
        if (ColorUtils.isValidColor(AnalyticsTracker.secondaryColor)) AnalyticsTracker.secondaryColor
        else themeColor(context, androidx.appcompat.R.attr.colorAccent)

    @JvmStatic
    fun getColorPrimary(context: Context): Int = getPrimaryColor(context)

    @JvmStatic
    fun getThemeColor(context: Context): Int = getPrimaryColor(context)

    @JvmStatic
    fun getButtonColor(context: Context): Int = getPrimaryColor(context)

    @JvmStatic
    fun getAccentColor(context: Context): Int = getSecondaryColor(context)

    /** White on a dark primary colour, black on a light one. */
    @JvmStatic
    fun getForegroundColor(context: Context): Int = if (ColorUtils.isDark(getPrimaryColor(context))) Color.WHITE else Color.BLACK

    @JvmStatic
    fun getColorOnPrimary(context: Context): Int = getForegroundColor(context)

    @JvmStatic
    fun getOnPrimaryColor(context: Context): Int = getForegroundColor(context)

    @JvmStatic
    fun getButtonTextColor(context: Context): Int = getForegroundColor(context)

    @JvmStatic
    fun getTitleColor(context: Context): Int = getForegroundColor(context)

    @JvmStatic
    fun getIconTint(context: Context): Int = getForegroundColor(context)

    @JvmStatic
    fun getBackgroundColor(context: Context): Int = themeColor(context, android.R.attr.colorBackground)

    @JvmStatic
    fun getTextColor(context: Context): Int = themeColor(context, android.R.attr.textColorPrimary)

    @JvmStatic
    fun isTablet(context: Context): Boolean = DialogUtils.isTablet(context)

    /** Opens the address in the browser. */
    @JvmStatic
    fun openUrl(activity: Activity, url: String) {
        activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    /** Opens the address in the browser, in a new task when [newTask]. */
    @JvmStatic
    fun launchUrl(activity: Activity, url: String, newTask: Boolean) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        if (newTask) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        activity.startActivity(intent)
    }

    /** The colour of actions the member can't take yet (locked classes). */
    fun getLockedColour(context: Context): Int =
        androidx.core.content.ContextCompat.getColor(context, com.solnotor.mywellness.mare.R.color.cool_grey_two)
}

/** The facility's primary colour (ThemeUtils.getPrimaryColor). */
val Context.primaryColor: Int get() = ThemeUtils.getPrimaryColor(this)

/** The facility's secondary colour (ThemeUtils.getSecondaryColor). */
val Context.secondaryColor: Int get() = ThemeUtils.getSecondaryColor(this)
