package utils

import android.app.Activity
import android.view.View

/**
 * Light or dark system bars for a screen: a light theme gets dark status-bar icons, a dark theme
 * light ones.
 */
object ThemeModeUtils {

    @JvmStatic
    fun applyLightMode(activity: Activity) {
        val decorView = activity.window?.decorView ?: return
        decorView.systemUiVisibility = decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
    }

    @JvmStatic
    fun applyDarkMode(activity: Activity) {
        val decorView = activity.window?.decorView ?: return
        decorView.systemUiVisibility = decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
    }
}
