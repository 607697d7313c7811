package utils

import analytics.AnalyticsTracker
import android.app.Activity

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
}
