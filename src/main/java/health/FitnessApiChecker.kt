package health

import android.content.Context
import android.content.pm.PackageManager

/**
 * Whether the Google Fitness API can be used on this device: it is served by Google Play
 * services, which must be installed and enabled. Callers check the Google Fit app themselves.
 */
object FitnessApiChecker {

    private const val PLAY_SERVICES_PACKAGE = "com.google.android.gms"

    @JvmStatic
    fun isAvailable(context: Context): Boolean =
        try {
            context.packageManager.getApplicationInfo(PLAY_SERVICES_PACKAGE, 0).enabled
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
}
