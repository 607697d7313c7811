package trends

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import logging.logD

/**
 * Registered by Application for the values-and-trends broadcasts (move, calories, running,
 * cycling by dates); it logs each one it gets.
 */
class ActionReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        logD("trends: ${intent.action}")
    }
}
