/*
 * Turns an incoming push payload into a local notification by offering its topic to a fixed list
 * of handlers. The single entry point reads the topic and tries each handler in order until one
 * claims it. The shared base class supplies the default builder and posting helpers each handler
 * uses. The Boolean result tells the caller whether the push was handled here.
 */
package com.solnotor.mywellness.v2.features.notifications.background

import android.content.Context
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import app.notification.biometrics.BiometricUpdatedNotification
import app.notifications3.AppointmentNotificationFactory
import app.notifications3.ChallengeNotificationFactory
import app.notifications3.ClassEventNotificationFactory
import app.notifications3.CoachNotificationFactory
import app.notifications3.CustomLinkNotificationHandler
import app.notifications3.PaymentNotificationHandler
import app.notifications3.PersonalRecordNotificationHandler
import app.notifications3.WorkoutNotificationHandler
import com.solnotor.mywellness.mare.R
import notification.NotificationChannels
import org.json.JSONObject

/**
 * Routes a push to the handler of its topic (the payload's "Topic"); the first handler that takes
 * the topic shows it.
 */
object NotificationTopicFactory {

    /**
     * Order matters: handlers are tried top to bottom, so an earlier handler wins any topic that a
     * later one would also accept.
     */
    private val handlers: List<BaseTopicHandler> by lazy {
        listOf(
            AppointmentNotificationFactory(),
            ChallengeNotificationFactory(),
            CoachNotificationFactory(),
            CustomLinkNotificationHandler(),
            PersonalRecordNotificationHandler(),
            PaymentNotificationHandler(),
            BiometricUpdatedNotification(),
            ClassEventNotificationFactory(),
            WorkoutNotificationHandler()
        )
    }

    /** True when a handler showed the push (the push SDK then shows nothing itself). */
    fun handleNotification(context: Context, title: String, additionalData: JSONObject, isAppInFocus: Boolean, message: String): Boolean {
        // optString returns "" for a missing key, so lowercase "topic" is read only when "Topic"
        // is absent or empty; if neither exists the empty topic is still offered to every handler.
        val topic = additionalData.optString("Topic").ifEmpty { additionalData.optString("topic") }
        // any stops at the first handler returning true; the result is false when no handler
        // claims the topic.
        return handlers.any { it.handleTopic(context, topic, additionalData, isAppInFocus, message, title) }
    }

    abstract class BaseTopicHandler {

        /**
         * Returns true only when this handler took the push, which stops the search in
         * handleNotification.
         */
        abstract fun handleTopic(
            context: Context,
            topic: String,
            additionalData: JSONObject,
            isAppInFocus: Boolean,
            message: String,
            title: String?
        ): Boolean

        /** A notification on the app's default channel with its icon and colour. */
        fun getBaseNotificationBuilder(context: Context): NotificationCompat.Builder =
            NotificationCompat.Builder(context, NotificationChannels.getDefaultChannelId(context))
                .setSmallIcon(R.drawable.ic_notification)
                .setColor(ContextCompat.getColor(context, R.color.color_facility_primary))

        /**
         * Posts the built notification under notificationId, so a later call with the same id
         * replaces the notification already shown.
         */
        fun showNotification(context: Context, builder: NotificationCompat.Builder, notificationId: Int, isAppInFocus: Boolean) {
            NotificationManagerCompat.from(context).notify(notificationId, builder.build())
        }
    }
}
