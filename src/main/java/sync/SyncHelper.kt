package sync

import android.content.Context
import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager

/**
 * Marks a part of the user's data (e.g. the training program) as changed on the backend, so the
 * screens showing it reload it: the mark is kept in the preferences, and a refresh is announced
 * to the running ones.
 */
object SyncHelper {
    const val ACTION_REFRESH = "sync.refresh"
    const val EXTRA_KEY = "key"
    private const val PREFS = "sync_dirty"

    fun markDirty(context: Context, key: String) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putBoolean(key, true).apply()
    }

    fun requestRefresh(context: Context, key: String) {
        LocalBroadcastManager.getInstance(context).sendBroadcast(Intent(ACTION_REFRESH).putExtra(EXTRA_KEY, key))
    }
}
