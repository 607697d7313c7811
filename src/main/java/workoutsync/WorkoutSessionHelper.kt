package workoutsync

import android.content.Context
import android.content.Intent
import android.content.SyncResult
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.sync.WorkoutSyncer
import auth.AccountUtils
import program.ProgramSyncMode

/** The user's workout session and training program, kept in step with the equipment and the backend. */
object WorkoutSessionHelper {

    /** The action the current-workout screens reload on. */
    const val ACTION_SESSION_UPDATED = "com.solnotor.mywellness.sdk.android.tg_workout_engine.DISPLAY_WORKOUT_SESSION_UPDATED"

    /** A session started or closed on a machine: the screens showing the current workout read it again. */
    fun refreshSession(context: Context) {
        LocalBroadcastManager.getInstance(context).sendBroadcast(Intent(ACTION_SESSION_UPDATED))
    }

    /** The program changed: the training plan and its workouts are read again (blocking). */
    fun syncProgram(context: Context, mode: ProgramSyncMode): Boolean = when (mode) {
        ProgramSyncMode.DEFAULT -> WorkoutSyncer.sync(context, AccountUtils.getAccount(context), SyncResult())
    }
}
