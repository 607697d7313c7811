/*
 * Lists the exercises of the selected facility, which onCreate fetches on the network executor,
 * and sends each tap to add, which asks the service to add that exercise. Both results come back
 * on the UI thread. On success the returned session is stored in the workout repository, a local
 * broadcast goes out, the session screen opens and this screen closes; on failure an error is
 * shown. The free-workout flag travels from Builder through the intent extra into add.
 */
package com.solnotor.mywellness.workout.activity.add

import analytics.AnalyticsTracker
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import api.ApiClient
import app.activity.BaseActivity
import app.workout.WorkoutRepository
import com.solnotor.mywellness.mare.R
import com.solnotor.mywellness.sdk.android.training.model.WorkoutExercise
import com.solnotor.mywellness.v2.utils.SdkVersionConfig
import com.solnotor.mywellness.workout.activity.workout.CurrentWorkoutSessionActivity
import common.AppExecutors
import resource.ApiSuccess
import utils.ViewUtils

/**
 * The exercises the user can add to a workout at the selected facility. A tap adds the exercise to
 * the workout under way or, for a free workout, starts a new session with it; the session then
 * opens, and the current workout card is told to refresh.
 */
class AddExerciseActivity : BaseActivity() {

    /** How the screen opens: [freeWorkout] starts a new free workout session. */
    class Builder {
        /**
         * Only start reads this, copying it into the intent extra, so the screen itself never sees
         * the Builder.
         */
        var freeWorkout: Boolean = false
            private set

        fun setFreeWorkout(freeWorkout: Boolean): Builder = apply { this.freeWorkout = freeWorkout }
    }

    private val adapter = Adapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_exercise)
        setupToolbarWithColor(findViewById(R.id.toolbar), true, true, true)
        setTitle(R.string.add_exercise_title)
        findViewById<RecyclerView>(R.id.exercises_list).apply {
            layoutManager = LinearLayoutManager(this@AddExerciseActivity)
            adapter = this@AddExerciseActivity.adapter
        }
        // The facility is read once here for the list, and add reads it again at the time of the
        // tap.
        val facilityId = AnalyticsTracker.SELECTED_FACILITY_ID
        AppExecutors.Instance.networkIO().execute {
            // Any result that is not an ApiSuccess, or a success without data, leaves this null
            // and is treated as a failure below.
            val exercises = (ApiClient(applicationContext, SdkVersionConfig.instance).getExercises(facilityId) as? ApiSuccess)?.data
            runOnUiThread {
                // The progress view is hidden whether or not the fetch worked.
                ViewUtils.hide(findViewById(R.id.progress_bar_container))
                if (exercises == null) AnalyticsTracker.showError(this, "") else adapter.exercises = exercises
            }
        }
    }

    private fun add(exercise: WorkoutExercise) {
        // Read from the intent on each tap, so it follows what start put in the extra; it is false
        // when the screen was opened without that extra.
        val freeWorkout = intent.getBooleanExtra(EXTRA_FREE_WORKOUT, false)
        AppExecutors.Instance.networkIO().execute {
            val result = ApiClient(applicationContext, SdkVersionConfig.instance)
                .addExercise(AnalyticsTracker.SELECTED_FACILITY_ID, exercise.name.orEmpty(), freeWorkout)
            runOnUiThread {
                if (result is ApiSuccess) {
                    WorkoutRepository.get(this).currentWorkoutSession = result.data
                    // The flag picks the action: a free workout announces that a session has
                    // started, and any other case announces that the session was updated.
                    LocalBroadcastManager.getInstance(this).sendBroadcast(Intent(if (freeWorkout) ACTION_FREE_WORKOUT_STARTED else ACTION_SESSION_UPDATED))
                    CurrentWorkoutSessionActivity.start(this, CurrentWorkoutSessionActivity.Options())
                    // Finishing removes this list from the back stack, so going back from the
                    // session screen skips it.
                    finish()
                } else {
                    AnalyticsTracker.showError(this, "")
                }
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * An inner class, so a tap on a row can call the activity's add directly.
     */
    private inner class Adapter : RecyclerView.Adapter<Adapter.Holder>() {

        var exercises: List<WorkoutExercise> = emptyList()
            set(value) {
                field = value
                notifyDataSetChanged()
            }

        inner class Holder(view: View) : RecyclerView.ViewHolder(view) {
            val name: TextView = view.findViewById(android.R.id.text1)
            val subtitle: TextView = view.findViewById(android.R.id.text2)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            Holder(LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_2, parent, false))

        override fun getItemCount() = exercises.size

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val exercise = exercises[position]
            holder.name.text = exercise.name
            holder.subtitle.text = exercise.subtitle
            // The listener is set again on each bind, so a recycled row adds the exercise it now
            // shows.
            holder.itemView.setOnClickListener { add(exercise) }
        }
    }

    companion object {
        private const val EXTRA_FREE_WORKOUT = "free_workout"
        /**
         * Receivers only react to these exact action strings, so changing them stops the refresh
         * they trigger.
         */
        private const val ACTION_FREE_WORKOUT_STARTED = "com.solnotor.mywellness.sdk.android.tg_workout_engine.FREE_WORKOUT_SESSION_STARTED"
        private const val ACTION_SESSION_UPDATED = "com.solnotor.mywellness.sdk.android.tg_workout_engine.DISPLAY_WORKOUT_SESSION_UPDATED"

        fun start(activity: Activity, options: Builder) {
            activity.startActivity(Intent(activity, AddExerciseActivity::class.java).putExtra(EXTRA_FREE_WORKOUT, options.freeWorkout))
        }
    }
}
