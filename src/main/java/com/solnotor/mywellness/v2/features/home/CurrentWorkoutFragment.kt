/*
 * Shows a card that sums up the user's current workout and opens the workout session when the card
 * is tapped. Data moves one way: refreshData loads the workout on a background thread, syncing
 * first when needed, and posts it to workoutLiveData. The observer set up in onCreate passes each
 * posted value to displayWorkout, which binds or hides the card. onResume triggers a refresh that
 * reuses the cache when it can. Session broadcasts and local change events, registered in onStart
 * and unregistered in onStop, force a sync. The time of the last sync is kept in app preferences
 * and decides whether the cache is stale.
 */
package com.solnotor.mywellness.v2.features.home

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.SyncResult
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.MutableLiveData
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.solnotor.mywellness.mare.R
import com.solnotor.mywellness.sdk.android.training.model.CurrentWorkout
import com.solnotor.mywellness.sdk.android.apis.client.workout.model.common.PhysicalActivityStatusTypes
import com.solnotor.mywellness.sdk.android.training.model.WorkoutExercise
import com.solnotor.mywellness.sdk.android.ui.core.kit.component.Cell
import com.solnotor.mywellness.sdk.android.ui.core.kit.component.EmbeddedInfoRowView
import com.solnotor.mywellness.workout.activity.workout.CurrentWorkoutSessionActivity
import app.localchanges.LocalChangesManager
import preferences.AppPreferences
import analytics.Analytics
import auth.AccountUtils
import app.workout.WorkoutRepository
import app.launcher.BaseFragment
import common.AppExecutors
import app.sync.WorkoutSyncer
import utils.DateUtils2 as DateUtils
import utils.ResourceUtils
import utils.ViewUtils
import java.util.Calendar
import java.util.Date

class CurrentWorkoutFragment : BaseFragment(), Cell.ActionListener {
    /**
     * Posted from the background thread in refreshData and observed in onCreate; a null value
     * hides the card.
     */
    private val workoutLiveData = MutableLiveData<CurrentWorkout?>()
    /**
     * Built in onCreateView and reused by every displayWorkout call.
     */
    private lateinit var infoView: EmbeddedInfoRowView

    /**
     * Syncs workouts for the current account with a fresh SyncResult; refreshData calls it off the
     * main thread and ignores the returned Boolean.
     */
    private fun syncWorkouts(context: Context): Boolean {
        val account = AccountUtils.getAccount(context)

        return WorkoutSyncer.sync(context, account, SyncResult(), false)
    }

    /**
     * A session closed, free session started or session updated broadcast forces a sync, since the
     * stored workout may no longer match.
     */
    private val refreshReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // A workout session changed, refresh the view
            intent?.let {
                refreshData(true)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Observed with the fragment as lifecycle owner, so displayWorkout receives values only
        // while the fragment is started.
        workoutLiveData.observe(this) { workout -> displayWorkout(workout) }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val context = requireContext()
        infoView = EmbeddedInfoRowView(context)

        infoView.setBackgroundColor(
            ResourceUtils.getColor(
                this@CurrentWorkoutFragment,
                R.color.backgroundColour
            )
        )
        // Horizontal padding uses element_spacing and vertical padding uses element_spacing_8dp.
        infoView.setPadding(
            ResourceUtils.getDimension(this@CurrentWorkoutFragment, R.dimen.element_spacing),
            ResourceUtils.getDimension(this@CurrentWorkoutFragment, R.dimen.element_spacing_8dp),
            ResourceUtils.getDimension(this@CurrentWorkoutFragment, R.dimen.element_spacing),
            ResourceUtils.getDimension(this@CurrentWorkoutFragment, R.dimen.element_spacing_8dp)
        )

        return infoView
    }

    override fun onResume() {
        super.onResume()
        // Not forced: a stored workout is reused unless it is missing or the cache is stale.
        refreshData(false)
    }

    override fun onStart() {
        super.onStart()
        val filter = IntentFilter("com.solnotor.mywellness.sdk.android.tg_workout_engine.DISPLAY_WORKOUT_SESSION_CLOSED")
        filter.addAction("com.solnotor.mywellness.sdk.android.tg_workout_engine.FREE_WORKOUT_SESSION_STARTED")
        filter.addAction("com.solnotor.mywellness.sdk.android.tg_workout_engine.DISPLAY_WORKOUT_SESSION_UPDATED")
        // Paired with the unregistration in onStop, so event-driven refreshes happen only while
        // the fragment is started.
        LocalBroadcastManager.getInstance(requireContext())
            .registerReceiver(refreshReceiver, filter)
        LocalChangesManager.registerForActionsArray(
            CurrentWorkoutFragment::class.java,
            ACTION_REFRESH_CURRENT_WORKOUT
        ).observe(this) { localChangeEvent -> this.refreshData(true) }
    }

    override fun onStop() {
        super.onStop()
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(refreshReceiver)
        LocalChangesManager.unregisterForActionsArray(
            CurrentWorkoutFragment::class.java,
            ACTION_REFRESH_CURRENT_WORKOUT
        )
    }

    private fun refreshData(forceFetch: Boolean) {
        AppExecutors.Instance.background().execute {
            // fetch on background
            val context = activity
            // activity is null once the fragment is detached, and then nothing is loaded or
            // posted.
            if (context != null) {
                Log.d(LOG_TAG, "refreshData, forceFetch: $forceFetch")
                var workout = loadCurrentWorkout(context)
                // Example: with forceFetch false, a stored workout and a fresh timestamp, the sync
                // is skipped and the stored workout is posted. A missing workout, forceFetch true
                // or a stale cache instead runs a sync, stores the current time in milliseconds as
                // a string and reads the workout again.
                if ((workout == null) || forceFetch || isCacheStale(context)) {
                    syncWorkouts(context)
                    AppPreferences.getInstance(context)
                        .putString(CACHE_TIMESTAMP_KEY, Calendar.getInstance().timeInMillis.toString())
                    workout = loadCurrentWorkout(context)
                }
                // postValue hands the result to the main thread, where the observer calls
                // displayWorkout.
                workoutLiveData.postValue(workout)
            }

        }
    }

    private fun loadCurrentWorkout(context: Context): CurrentWorkout? {
        val repository = WorkoutRepository.getInstance(context)
        return repository.currentWorkout
    }

    /**
     * A missing or non-numeric timestamp counts as stale. Otherwise the stored date goes through
     * DateUtils.setTimeOfDay with 12 and 10, and the cache is stale when that adjusted date lies
     * before the current time.
     */
    private fun isCacheStale(context: Context): Boolean {
        val cachePreferences = AppPreferences.getInstance(context)
        val lastUpdateMillis = cachePreferences.getString(CACHE_TIMESTAMP_KEY)?.toLongOrNull()
        var staleMillis = if (lastUpdateMillis != null) {
            val lastUpdate = Date(lastUpdateMillis)
            DateUtils.setTimeOfDay(lastUpdate, 12, 10)
            lastUpdate.before(Calendar.getInstance().time)
        } else {
            true // stale
        }
        return staleMillis
    }

    /**
     * Card actions and clicks share one path: every argument is ignored and the session activity
     * opens with default SessionParams.
     */
    override fun onAction(id: String, fragment: String?, activity: String?, deepLink: String?, deepLinkUrl: String?, data: Any?) {
        onClick(id, fragment, activity, deepLink, deepLinkUrl, data)
    }
    override fun onClick(
        id: String,
        fragment: String?,
        activity: String?,
        deepLink: String?,
        deepLinkUrl: String?,
        data: Any?
    ) {
        Analytics.instance().logEvent("myMovementOpenSession")
        val params = CurrentWorkoutSessionActivity.SessionParams()
        CurrentWorkoutSessionActivity.launch(this.activity, params)
    }

    fun displayWorkout(workout: CurrentWorkout?) {
        Log.d(LOG_TAG, "DisplayCurrentWorkout is $workout")
        if (workout != null) {
            val allExercises = workout.exercises
            val completedExercises: MutableList<WorkoutExercise> = ArrayList()
            for (workoutExercise in allExercises) {
                // Exercises in Done or Added status both count toward the done total; for example,
                // five exercises with two Done and one Added give a count of three.
                if (workoutExercise.status == PhysicalActivityStatusTypes.Done || workoutExercise.status == PhysicalActivityStatusTypes.Added) {
                    completedExercises.add(workoutExercise)
                }
            }
            // A missing name or subtitle becomes an empty string; the picture URL is passed
            // through unchanged.
            val title = workout.name ?: ""
            val imageUrl = workout.pictureUrl
            val description = workout.subtitle ?: ""
            val subtitle =
                getString(R.string.current_session_exercises_done, completedExercises.size)
            infoView.bind(
                title,
                imageUrl,
                description,
                subtitle,
                this,
                getString(R.string.mymovement_resumecurrent),
                getString(R.string.mymovement_currentworkout),
                workout.date.time
            )
            infoView.elevation =
                ResourceUtils.getDimension(this, R.dimen.element_spacing).toFloat()
            ViewUtils.show(infoView)
        } else {
            ViewUtils.hide(infoView)
        }
    }

    companion object {
        private const val LOG_TAG = "CurrentWorkoutFragment"
        /**
         * Holds the last sync time as a string of epoch milliseconds, written in refreshData and
         * parsed in isCacheStale.
         */
        private const val CACHE_TIMESTAMP_KEY = "CurrentWorkoutLastUpdate"
        /**
         * Action id used with LocalChangesManager; any event for it forces a refresh while the
         * fragment is started.
         */
        private const val ACTION_REFRESH_CURRENT_WORKOUT =
            "com.solnotor.mywellness.v2.features.home.CurrentWorkoutFragment.RefreshCurrentWorkout"
    }
}
