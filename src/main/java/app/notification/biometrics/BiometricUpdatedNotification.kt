/*
 * Turns a pushed "BiometricUpdated" topic into a system notification that opens the measurement
 * screen. handleTopic reads three ids from the payload and goes on only when the biometric
 * descriptor and measurement ids are present and the topic matches. It then builds the
 * notification and hands it to showNotification with a fixed id, returning true only when it
 * posted. buildNotification wraps the measurement intent in a pending intent whose back stack
 * leads through HomeActivity's parents. It then sets the text, big-text style, title and
 * auto-cancel on the parent's base builder.
 */
package app.notification.biometrics

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import androidx.core.app.TaskStackBuilder
import com.solnotor.mywellness.mare.R
import com.solnotor.mywellness.v2.features.home.HomeActivity
import com.solnotor.mywellness.v2.features.notifications.background.NotificationTopicFactory
import org.json.JSONObject

class BiometricUpdatedNotification : NotificationTopicFactory.BaseTopicHandler() {

    override fun handleTopic(
        context: Context,
        topic: String,
        additionalData: JSONObject,
        isAppInFocus: Boolean,
        message: String,
        title: String?
    ): Boolean {
        // optString yields an empty string for a missing key, so the emptiness checks below treat
        // absent ids as missing. measurementDescriptorId is not checked and may be passed on
        // empty.
        val measurementDescriptorId = additionalData.optString("MeasurementDescriptorId")
        val biometricDescriptorId = additionalData.optString("BiometricDescriptorId")
        val measurementId = additionalData.optString("MeasurementId")
        if (biometricDescriptorId.isNotEmpty() && measurementId.isNotEmpty()) {
            // Any other topic falls through and returns false.
            when (topic) {
                TOPIC_BIOMETRICS_UPDATED -> {
                    // No title is passed, so buildNotification falls back to its default title
                    // resource. The message is passed explicitly.
                    showNotification(
                        context,
                        buildNotification(
                            context,
                            message,
                            HomeActivity.navigator.getMeasurementIntent(
                                context,
                                measurementDescriptorId,
                                biometricDescriptorId,
                                measurementId
                            ),
                            autoCancel = true
                        ),
                        NOTIFICATION_ID,
                        isAppInFocus
                    )
                    return true
                }
            }
        }
        return false
    }

    private fun buildNotification(
        context: Context,
        message: String = context.getString(R.string.notification_biometrics_update_description),
        intent: Intent,
        autoCancel: Boolean,
        title: String = context.getString(R.string.notification_biometrics_update_title)
    ): NotificationCompat.Builder {
        val resultPendingIntent: PendingIntent?
        val stackBuilder = TaskStackBuilder.create(context)
        // Adds the back stack of HomeActivity
        stackBuilder.addParentStack(HomeActivity::class.java)
        // Adds the Intent that starts the Activity to the top of the stack
        stackBuilder.addNextIntent(intent)
        // The current time, truncated to Int, serves as the request code, so successive
        // notifications get different codes. FLAG_UPDATE_CURRENT then does not overwrite an
        // earlier pending intent.
        resultPendingIntent = stackBuilder.getPendingIntent(
            System.currentTimeMillis().toInt(),
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S) {
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            } else {
                PendingIntent.FLAG_UPDATE_CURRENT
            }
        )

        return getBaseNotificationBuilder(context)
            .setContentText(message)
            .setStyle(
                NotificationCompat.BigTextStyle().bigText(message)
            )
            .setContentIntent(resultPendingIntent)
            .setContentTitle(title)
            .setAutoCancel(autoCancel)
    }

    companion object {
        private const val TOPIC_BIOMETRICS_UPDATED = "BiometricUpdated"
        private const val NOTIFICATION_ID = 672
    }
}
