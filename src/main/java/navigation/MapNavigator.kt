package navigation

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import geo.GeoPoint

/** Opens a position in the device's maps app. */
object MapNavigator {

    fun openMap(activity: Activity, position: GeoPoint) {
        val uri = Uri.parse("geo:${position.latitude},${position.longitude}?q=${position.latitude},${position.longitude}")
        try {
            activity.startActivity(Intent(Intent.ACTION_VIEW, uri))
        } catch (e: ActivityNotFoundException) {
            // No maps app: nothing opens.
        }
    }
}
