package debug

import analytics.AnalyticsTracker
import android.content.Context
import android.content.pm.ApplicationInfo

object DebugUtils {

    /** Marks the app-wide state as debug when the app is a debuggable build. */
    @JvmStatic
    fun init(context: Context) {
        AnalyticsTracker.isDebug = (context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
    }
}
