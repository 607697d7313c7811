/*
 * Shows the current workout held by the workout repository, with no network call. onCreate closes
 * the screen at once if there is none; otherwise showWorkout fills three text views with the name,
 * a two-line summary and one line per exercise. Both companion entry points start the same plain
 * intent, so the Options and SessionParams they take carry nothing into the screen.
 */
package com.solnotor.mywellness.workout.activity.workout

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.format.DateUtils
import android.view.MenuItem
import android.widget.TextView
import app.activity.BaseActivity
import app.workout.WorkoutRepository
import com.solnotor.mywellness.mare.R
import com.solnotor.mywellness.sdk.android.apis.client.workout.model.common.PhysicalActivityStatusTypes
import com.solnotor.mywellness.sdk.android.training.model.CurrentWorkout

/**
 * The user's workout session under way, as last synced: its name, when it started, how many
 * exercises are done, and each exercise with how far it got.
 */
class CurrentWorkoutSessionActivity : BaseActivity() {

    /** How the session screen opens (from the free workout's choice). */
    class Options

    /** How the session screen opens (from the My Movement card). */
    class SessionParams

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_workout_session)
        setupToolbarWithColor(findViewById(R.id.toolbar), true, true, true)
        // With no stored workout there is nothing to show, so the screen closes instead of staying
        // blank.
        WorkoutRepository.get(this).currentWorkout?.let { showWorkout(it) } ?: finish()
    }

    private fun showWorkout(workout: CurrentWorkout) {
        title = workout.name
        findViewById<TextView>(R.id.workout_name).text = workout.name
        val done = workout.exercises.count { it.status == PhysicalActivityStatusTypes.Done || it.status == PhysicalActivityStatusTypes.Added }
        findViewById<TextView>(R.id.workout_summary).text = listOf(
            getString(R.string.current_session_started, DateUtils.getRelativeTimeSpanString(workout.date.time)),
            getString(R.string.current_session_exercises_done, done.toString())
        ).joinToString("\n")
        findViewById<TextView>(R.id.workout_exercises).text = workout.exercises.joinToString("\n") {
            val state = if (it.status == PhysicalActivityStatusTypes.ToDo || it.status == null) R.string.current_session_exercise_todo else R.string.current_session_exercise_done
            "${it.name.orEmpty()} - ${getString(state)}"
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    companion object {
        fun start(activity: Activity?, options: Options) {
            activity?.startActivity(Intent(activity, CurrentWorkoutSessionActivity::class.java))
        }

        fun launch(activity: Activity?, params: SessionParams) = start(activity, Options())
    }
}
