/*
 * Shows a personal-record notification for the "UserPersonalRecordNotification" topic when the
 * pushed message has text, and tapping it opens the records screen. The title always comes from a
 * string resource, never from the payload or the caller.
 */
package app.notifications3

import android.app.PendingIntent
import android.content.Context
import android.os.Build
import androidx.core.app.NotificationCompat
import com.solnotor.mywellness.mare.R
import com.solnotor.mywellness.v2.features.notifications.background.NotificationTopicFactory
import com.solnotor.mywellness.v2.features.user.records.RecordsActivity
import org.json.JSONObject

class PersonalRecordNotificationHandler : NotificationTopicFactory.BaseTopicHandler() {

    companion object {

    }

    private fun buildPersonalRecordNotification(
        context: Context,
        message: String
    ): NotificationCompat.Builder {

        val notificationBuilder: NotificationCompat.Builder = getBaseNotificationBuilder(context)
        notificationBuilder.setAutoCancel(true)
        notificationBuilder.setContentTitle(context.getString(R.string.personalrecord_title))
        notificationBuilder.setContentText(message)
        // The intent goes straight into PendingIntent.getActivity with no TaskStackBuilder, so no
        // parent activities are placed behind the records screen.
        notificationBuilder.setContentIntent(
            PendingIntent.getActivity(
                context,
                System.currentTimeMillis().toInt(),
                RecordsActivity.newIntent(context),
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                } else {
                    PendingIntent.FLAG_UPDATE_CURRENT
                }
            )
        )
        return notificationBuilder
    }

    override fun handleTopic(
        context: Context,
        topic: String,
        additionalData: JSONObject,
        isAppInFocus: Boolean, message: String, title: String?
    ): Boolean {
        when (topic) {
            "UserPersonalRecordNotification" -> {
                // A blank or whitespace-only message falls through to false and posts nothing.
                if (message.isNotBlank()) {
                    val prNotification = buildPersonalRecordNotification(context, message)
                    // Id 671 is also passed by the live-class notification in
                    // WorkoutNotificationHandler.
                    showNotification(
                        context,
                        prNotification,
                        671,
                        isAppInFocus
                    )
                    return true
                }
            }
        }
        return false
    }
}
