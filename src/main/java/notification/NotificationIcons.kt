package notification

import android.content.Context
import android.graphics.Bitmap
import androidx.core.graphics.drawable.toBitmap

/** The pictures the app's notifications show beside their text. */
object NotificationIcons {

    /** The app's own icon, as a notification's large icon. */
    fun getSmallIcon(context: Context): Bitmap =
        context.packageManager.getApplicationIcon(context.applicationInfo).toBitmap()
}
