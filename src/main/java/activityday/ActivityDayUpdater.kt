package activityday

import android.content.Context
import app.localchanges.LocalChangesManager
import java.util.Date

/**
 * Tells the screens that show the user's activity days (results, moves) that days changed, as a
 * result logged by hand does: they read the days again.
 */
object ActivityDayUpdater {

    /** The change the results screens listen to. */
    const val ACTION_RESULTS = "com.solnotor.mywellness.results"

    /** The days [from] to [to] changed; [type] is the kind of totals (null: all of them). */
    data class ChangedDays(val type: Int?, val from: Date, val to: Date, val force: Boolean)

    /** The totals of kind [type] (0 to 3) changed between [from] and [to]; [force] reads them even when fresh. */
    fun updateDay(context: Context, type: Int, from: Date, to: Date, force: Boolean) =
        LocalChangesManager.sendChanges(ACTION_RESULTS, ChangedDays(type, from, to, force))

    fun updateAll(context: Context, from: Date, to: Date) =
        LocalChangesManager.sendChanges(ACTION_RESULTS, ChangedDays(null, from, to, true))
}
