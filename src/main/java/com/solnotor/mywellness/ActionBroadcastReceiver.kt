/*
 * Forwards each broadcast that has a non-empty action to LocalChangesManager.sendChanges under
 * that action name, and drops broadcasts with no action.
 */
package com.solnotor.mywellness

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import app.localchanges.LocalChangesManager

class ActionBroadcastReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {

        if (!TextUtils.isEmpty(intent.action))
            LocalChangesManager.sendChanges(intent.action!!)
    }
}
