package map.navigation

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import geo.GeoPoint

/**
 * Hands a destination to the device's navigation app.
 */
object NavigationLauncher {
    fun launch(activity: Activity, destination: GeoPoint) {
        val uri = Uri.parse("google.navigation:q=${destination.latitude},${destination.longitude}")
        try {
            activity.startActivity(Intent(Intent.ACTION_VIEW, uri))
        } catch (e: ActivityNotFoundException) {
            // No navigation app: fall back to any app that shows a geo position.
            val geo = Uri.parse("geo:${destination.latitude},${destination.longitude}")
            try {
                activity.startActivity(Intent(Intent.ACTION_VIEW, geo))
            } catch (ignored: ActivityNotFoundException) {
            }
        }
    }
}
