/*
 * Runs OneSignal's remote-notification hook on a background coroutine. When a user profile is
 * stored, the notification's title, extra data and body go to NotificationTopicFactory, and its
 * boolean result decides whether the event is completed with null or with the original
 * notification. With no stored profile, or when any step throws, the notification is passed
 * through unchanged.
 */
package com.solnotor.mywellness.notifications.background

import android.content.Context
import android.util.Log
import com.onesignal.OSNotificationReceivedEvent
import com.onesignal.OneSignal
import com.solnotor.mywellness.v2.data.user.local.UserStorage
import com.solnotor.mywellness.v2.features.notifications.background.NotificationTopicFactory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.json.JSONObject

class BackgroundNotificationsReceiver : OneSignal.OSRemoteNotificationReceivedHandler {

    override fun remoteNotificationReceived(
        context: Context,
        notificationReceivedEvent: OSNotificationReceivedEvent
    ) {
        CoroutineScope(Dispatchers.Default).launch {
            try {
                val handled = if (UserStorage(context).getUserProfileSync() != null) {
                    val notification = notificationReceivedEvent.notification
                    // Missing title, body or extra data are replaced by empty values, so the
                    // handler never receives null for them.
                    NotificationTopicFactory.handleNotification(context, notification.title ?: "", notification.additionalData ?: JSONObject(), false, notification.body ?: "")
                } else false

                // A handled notification is not shown by OneSignal
                notificationReceivedEvent.complete(if (handled) null else notificationReceivedEvent.notification)
                // Cancels this launched coroutine once the event has been completed.
                cancel()
            } catch (e: Exception) {
                Log.e("BackgroundNotifications", "Notification handling failed", e)
                notificationReceivedEvent.complete(notificationReceivedEvent.notification)
            }
        }
    }
}
