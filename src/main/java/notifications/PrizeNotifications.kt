package notifications

import android.app.NotificationManager
import android.content.Context
import preferences.AppPreferences

/** The notifications telling the user a challenge has a prize to claim, one per challenge (tagged "prize"). */
object PrizeNotifications {

    private const val TAG = "prize"

    private fun manager(context: Context) = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    /** Removes the prize notification of the challenge. */
    fun remove(context: Context, challengeId: String) {
        manager(context).cancel(TAG, challengeId.hashCode())
    }

    /** Removes the prize notifications of challenges that no longer have prizes. */
    fun refresh(context: Context) {
        val ids = AppPreferences.getInstance(context).prizeChallengeIds.map { it.hashCode() }.toSet()
        manager(context).activeNotifications.filter { it.tag == TAG && it.id !in ids }.forEach { manager(context).cancel(TAG, it.id) }
    }
}
