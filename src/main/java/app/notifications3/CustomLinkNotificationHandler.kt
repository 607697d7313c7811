/*
 * Turns a "Custom" push topic into a notification whose tap opens the splash screen with a link
 * type and URL taken from the payload. handleTopic settles the title and text, asking the payload
 * only when the caller's values are null or empty, then builds the link intent. It passes that
 * intent to buildCustomNotification, which wraps it in a back-stacked PendingIntent on top of the
 * parent handler's base builder. Any other topic is declined with false.
 */
package app.notifications3

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.TaskStackBuilder
import com.solnotor.mywellness.v2.features.home.HomeActivity
import com.solnotor.mywellness.v2.features.notifications.background.NotificationTopicFactory
import com.solnotor.mywellness.v2.features.splash.SplashActivity
import org.json.JSONObject

/**
 * Handles the "Custom" topic, which carries two link fields:
 * 1. Link_type: this is used to get the link type
 * 2. Link_Url: this is used to get the url, it is used together with Link_Type
 *
 * message: notification contents
 * Title: notification Title
 *
 * **/
class CustomLinkNotificationHandler : NotificationTopicFactory.BaseTopicHandler() {
    companion object {

    }

    /**
     * Starts from the parent's base builder. The BigTextStyle repeats the message so that long
     * text is not cut to one line when the notification is expanded.
     */
    private fun buildCustomNotification(
        context: Context,
        message: String,
        intent: Intent,
        autoCancel: Boolean,
        title: String
    ): NotificationCompat.Builder {

        val notificationBuilder: NotificationCompat.Builder =
            getBaseNotificationBuilder(context)


        val stackBuilder = TaskStackBuilder.create(context)
        stackBuilder.addParentStack(HomeActivity::class.java)
        stackBuilder.addNextIntent(intent)
        // The back stack is HomeActivity's declared parent chain followed by the link intent;
        // addParentStack adds only the parents, not HomeActivity itself. The request code is the
        // current millis truncated to Int, so notifications built in different milliseconds get
        // separate PendingIntents. Without that, FLAG_UPDATE_CURRENT would let one notification
        // overwrite another's extras. From S on, a mutability flag is required, hence
        // FLAG_IMMUTABLE.
        val pendingIntent = stackBuilder.getPendingIntent(
            System.currentTimeMillis().toInt(), if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            } else {
                PendingIntent.FLAG_UPDATE_CURRENT
            }
        )

        return  notificationBuilder
            .setContentText(message)
            .setStyle(NotificationCompat.BigTextStyle().bigText(message))
            .setContentIntent(pendingIntent)
            .setContentTitle(title)
            .setAutoCancel(autoCancel)
    }

    override fun handleTopic(
        context: Context,
        topic: String,
        additionalData: JSONObject,
        isAppInFocus: Boolean, message: String, title: String?
    ): Boolean {

        val notificationTitle = title ?: additionalData.optString("title") ?: ""
        // optString returns "" for a missing key, so an empty message with no payload "message"
        // gives empty content.
        val notificationContent = (if (message == "") additionalData.optString("message") else message)
        val link_type = additionalData.optString("Link_Type")
        val link_url = additionalData.optString("Link_Url")


        return when (topic) {
            "Custom" -> {


                var intent = SplashActivity.createLinkIntent(
                    context,
                    link_type,
                    link_url
                )
                val customNotification: NotificationCompat.Builder = buildCustomNotification(context, notificationContent, intent, true, notificationTitle)
                showNotification(context, customNotification, 1672, isAppInFocus)
                true
            }
            else -> false
        }
    }

}
