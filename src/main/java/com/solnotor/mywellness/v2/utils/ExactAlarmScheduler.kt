/*
 * Sets exact wake-up alarms when the system allows it and hands back the settings intent when it
 * does not. scheduleExactAlarm asks canScheduleExactAlarm first; below Android S the answer is
 * always true, and from S it depends on AlarmManager.canScheduleExactAlarms.
 */
package com.solnotor.mywellness.v2.utils

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Intent
import android.os.Build
import android.provider.Settings

object ExactAlarmScheduler {
    fun canScheduleExactAlarm(alarmManager: AlarmManager): Pair<Boolean, Intent?> {
        val canSchedule = Build.VERSION.SDK_INT < Build.VERSION_CODES.M ||
                Build.VERSION.SDK_INT < Build.VERSION_CODES.S ||
                (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S &&
                        alarmManager.canScheduleExactAlarms())

        // The settings intent exists only on S and later when scheduling is refused, so the second
        // value is null whenever the first is true.
        val intent = if (!canSchedule && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            Intent().also { intent ->
                intent.action = Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM
            }
        } else null

        return Pair(canSchedule, intent)
    }

    fun scheduleExactAlarm(alarmManager: AlarmManager, triggerTime: Long, pendingIntent: PendingIntent,
                           permissionDenied: (Intent) -> Unit) {
        val (canSchedule, intent) = canScheduleExactAlarm(alarmManager)
        if (canSchedule) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                alarmManager.setExact(AlarmManager.RTC_WAKEUP, triggerTime, pendingIntent)
            } else {
                alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, triggerTime, pendingIntent)
            }
        } else {
            // A refusal with no intent calls nothing, and no alarm is set.
            intent?.let {
                permissionDenied(it)
            }
        }
    }
}
