/*
 * Handles only the coach-reply topic. It shows a notification with the staff picture and the
 * message, which opens either the chat for the given conversation or the coach list. It then sends
 * a local ACTION_COACH_CHANGES broadcast to receivers inside the app. The builder downloads the
 * picture synchronously and picks the target intent from the conversation id. It places that
 * intent on top of CoachesActivity's parent stack.
 */
package app.notifications3

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.text.TextUtils
import androidx.core.app.NotificationCompat
import androidx.core.app.TaskStackBuilder
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import utils.Logger
import com.squareup.picasso.Picasso
import com.solnotor.mywellness.mare.R
import com.solnotor.mywellness.v2.features.coach.CoachesActivity
import com.solnotor.mywellness.v2.features.coach.chat.CoachChatActivity
import com.solnotor.mywellness.v2.features.notifications.background.NotificationTopicFactory
import org.json.JSONObject

class CoachNotificationFactory : NotificationTopicFactory.BaseTopicHandler() {

    override fun handleTopic(
        context: Context,
        topic: String,
        additionalData: JSONObject,
        isAppInFocus: Boolean,
        message: String,
        title: String?
    ): Boolean {
        when (topic) {
            "CoachRepliedToMessage" -> {
                val conversationId = additionalData.optString("ConversationId") ?: ""
                val staffPicture = additionalData.optString("StaffPictureUrl") ?: ""
                // The fixed id 669 means a newer reply replaces the previous coach notification
                // instead of adding another.
                showNotification(
                    context,
                    buildCoachMessageNotification(context, message, staffPicture, conversationId),
                    669,
                    isAppInFocus
                )
                // The broadcast is sent after the notification is posted, whether or not the app
                // is in focus.
                LocalBroadcastManager.getInstance(context).sendBroadcast(Intent("ACTION_COACH_CHANGES"))
                return true
            }

            else -> return false
        }
    }

    private fun buildCoachMessageNotification(
        context: Context,
        msg: String,
        picUrl: String,
        conversationId: String
    ): NotificationCompat.Builder {
        val notification = getBaseNotificationBuilder(context)
            .setContentTitle(context.getString(R.string.coach_messages))
            .setAutoCancel(true) // Cancel message when in the notification panel
            .setContentText(msg)
        // Get thumbnail for notifications
        try {
            // get() blocks until the image loads. An empty or unreachable URL ends in the catch
            // block, and the notification then has no large icon.
            notification.setLargeIcon(
                Picasso.with(context)
                    .load(picUrl)
                    .get()
            )
        } catch (e: Exception) {
            Logger.error(this, "StaffThumbImage $e")
        }
        // Without a conversation id, a tap opens the coach list; otherwise it opens that chat with
        // an empty second argument.
        val intent = when {
            TextUtils.isEmpty(conversationId) -> Intent(context, CoachesActivity::class.java)
            else -> CoachChatActivity.createIntent(context, conversationId, "")
        }
        val stackBuilder = TaskStackBuilder.create(context)
        stackBuilder.addParentStack(CoachesActivity::class.java) // Add the parent Activity
        stackBuilder.addNextIntent(intent)
        // CANCEL_CURRENT cancels any existing PendingIntent with the same request code before
        // creating this one. The other factories use UPDATE_CURRENT instead.
        notification.setContentIntent(
            stackBuilder.getPendingIntent(
                System.currentTimeMillis().toInt(),
                PendingIntent.FLAG_CANCEL_CURRENT or if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_IMMUTABLE else 0
            )
        )
        return notification
    }

    companion object
}
