/*
 * Turns appointment push topics into a notification that opens a dialog screen on top of the home
 * screen's back stack. handleTopic accepts only the three appointment topics and needs a positive
 * TaskDate value. Only then does it call buildAppointmentNotification and pass the result to the
 * inherited showNotification. The builder puts the whole payload into the dialog intent as a
 * string. When a staff picture URL is present, it downloads the picture synchronously and uses it
 * as the large icon.
 */
package app.notifications3

import android.app.PendingIntent
import android.content.Context
import android.os.Build
import android.text.TextUtils
import androidx.core.app.NotificationCompat
import androidx.core.app.TaskStackBuilder
import utils.Logger
import com.squareup.picasso.Picasso
import com.solnotor.mywellness.mare.R
import com.solnotor.mywellness.notifications.task.NotificationDialogActivity
import com.solnotor.mywellness.v2.features.home.HomeActivity
import com.solnotor.mywellness.v2.features.notifications.background.NotificationTopicFactory
import java.util.Random
import org.json.JSONObject

class AppointmentNotificationFactory : NotificationTopicFactory.BaseTopicHandler() {

    override fun handleTopic(
        context: Context,
        topic: String,
        additionalData: JSONObject,
        isAppInFocus: Boolean,
        message: String,
        title: String?
    ): Boolean {
        when (topic) {
            "AppointmentCreated", "AppointmentDeleted", "AppointmentUpdated" -> {
                // optInt yields 0 when TaskDate is missing or not numeric, and the check below
                // treats 0 as not handled.
                val taskId = additionalData.optInt("TaskDate")
                if (taskId > 0) {
                    // The id adds a random 0 to 99, so repeated pushes for one task usually stack
                    // as separate notifications. For example, TaskDate 1000 gives an id from 1672
                    // to 1771. Two equal draws still share an id, and the later one replaces the
                    // earlier.
                    val baseId = 672 + taskId + Random().nextInt(100)
                    showNotification(
                        context,
                        buildAppointmentNotification(context, message, additionalData),
                        baseId,
                        isAppInFocus
                    )
                    return true
                }
            }
        }
        // Any other topic, or an appointment topic without a positive TaskDate, returns false so
        // another handler can take the payload.
        return false
    }

    private fun buildAppointmentNotification(
        context: Context,
        message: String,
        additionalData: JSONObject
    ): NotificationCompat.Builder {

        // The full JSON payload travels as one string, so the dialog screen receives every field
        // the push carried.
        val appointmentIntent = NotificationDialogActivity.createIntent(context, additionalData.toString())

        val stackBuilder = TaskStackBuilder.create(context)
        stackBuilder.addParentStack(HomeActivity::class.java) // Add the parent Activity
        stackBuilder.addNextIntent(appointmentIntent)
        // The request code is the current time cut down to Int. Notifications built at different
        // moments therefore get separate PendingIntents instead of overwriting each other's
        // extras. FLAG_IMMUTABLE is added only on API 31 and up.
        val notificationPendingIntent = stackBuilder.getPendingIntent(
            System.currentTimeMillis().toInt(),
            PendingIntent.FLAG_UPDATE_CURRENT or if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_IMMUTABLE else 0
        )

        val notification = getBaseNotificationBuilder(context)
            .setContentTitle(context.getString(R.string.settings_push_appointment))
            .setContentText(message)
            .setStyle(NotificationCompat.BigTextStyle().bigText(message))
            .setAutoCancel(true)
            .setContentIntent(notificationPendingIntent)

        val staffPicture = additionalData.optString("StaffPicture") ?: ""
        if (!TextUtils.isEmpty(staffPicture)) {
            try {
                // Picasso's get() blocks until the image is loaded. Any failure is logged, and the
                // notification is then shown without a large icon.
                notification.setLargeIcon(Picasso.with(context).load(staffPicture).get())
            } catch (e: Exception) {
                Logger.error(this, "StaffThumbImage $e")
            }
        }
        return notification
    }

    companion object
}
