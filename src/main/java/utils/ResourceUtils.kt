package utils

import analytics.AnalyticsTracker
import android.app.Activity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

/**
 * Resource and theme helpers for screens.
 */
object ResourceUtils {

    /**
     * Applies the selected facility's theme to the activity's window: the status bar takes the
     * facility's primary colour (the views read the facility colours through ThemeUtils).
     */
    @JvmStatic
    fun applyTheme(activity: Activity) {
        activity.window?.statusBarColor = AnalyticsTracker.primaryColor
    }

    /** The colour [colorRes] in the fragment's context. */
    @JvmStatic
    fun resolveColor(fragment: Fragment, colorRes: Int): Int = ContextCompat.getColor(fragment.requireContext(), colorRes)
}
