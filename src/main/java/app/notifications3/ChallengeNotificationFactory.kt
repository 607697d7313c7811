/*
 * Maps four challenge topics to fixed notification ids. It shows a notification that opens the
 * splash screen with the challenge id and topic, on top of the home screen's back stack. The title
 * falls back from the title argument to the payload's title field. An empty message falls back to
 * the payload's message field. Each topic owns one id, so a newer notification of the same topic
 * replaces the older one. Unknown topics show nothing and return false.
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

class ChallengeNotificationFactory : NotificationTopicFactory.BaseTopicHandler() {

    override fun handleTopic(
        context: Context,
        topic: String,
        additionalData: JSONObject,
        isAppInFocus: Boolean,
        message: String,
        title: String?
    ): Boolean {
        // When title is null and the payload has no title field, the content title ends up empty.
        val challengeTitle = title ?: additionalData.optString("title") ?: ""
        val challengeText = message.ifEmpty { additionalData.optString("message") }
        val challengeId = additionalData.optString("Id")
        val challengeIntent = SplashActivity.createChallengeIntent(context, challengeId, topic)
        // Ids run from 5201 to 5204 and are fixed per topic. The null branch is what makes
        // handleTopic report the topic as not handled, even though the intent above is already
        // built.
        val notificationId = when (topic) {
            "NewChallengeNotification" -> 5202
            "UserWinAChallengeNotification" -> 5204
            "UserCompletedAChallengeNotification" -> 5203
            "ChallengeStatusUpdate" -> 5201
            else -> null
        }

        if (null != notificationId) {
            showNotification(
                context,
                buildChallengeNotification(context, challengeText, challengeIntent, true, challengeTitle),
                notificationId,
                isAppInFocus
            )
        }
        return notificationId != null
    }

    private fun buildChallengeNotification(
        context: Context,
        text: String,
        intent: Intent,
        autoCancel: Boolean,
        title: String
    ): NotificationCompat.Builder {
        val stackBuilder = TaskStackBuilder.create(context)
        stackBuilder.addParentStack(HomeActivity::class.java) // Add the parent Activity
        stackBuilder.addNextIntent(intent)
        // The request code comes from the time, which keeps this PendingIntent apart from ones
        // built at other moments. UPDATE_CURRENT refreshes the extras if the code matches an
        // existing one.
        val notificationPendingIntent = stackBuilder.getPendingIntent(
            System.currentTimeMillis().toInt(),
            PendingIntent.FLAG_UPDATE_CURRENT or if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_IMMUTABLE else 0
        )

        // autoCancel comes from the caller. The only call passes true, so tapping the notification
        // dismisses it.
        return getBaseNotificationBuilder(context)
            .setContentText(text)
            .setStyle(NotificationCompat.BigTextStyle().bigText(text))
            .setContentIntent(notificationPendingIntent)
            .setContentTitle(title)
            .setAutoCancel(autoCancel)
    }

    companion object
}
