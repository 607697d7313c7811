package com.solnotor.mywellness.v2.features.shared

import android.app.Notification
import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/**
 * Posts the notification an alarm carries: the "notification" extra under the
 * "notification_id" extra's id (CalendarEventNotifier schedules the booking reminders this way).
 */
class BroadcastNotificationPublisher : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        @Suppress("DEPRECATION")
        val notification = intent.getParcelableExtra<Notification>("notification") ?: return
        val id = intent.getIntExtra("notification_id", 0)
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        manager.notify(id, notification)
    }
}
