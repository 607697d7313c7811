/*
 * Opens with a workout id and a workout-of-the-day flag in its intent. It loads that session for
 * the selected facility through a TrainingRepository built on local program storage and the
 * training API, and observes the result with this activity as the lifecycle owner. A loading view
 * shows while the request runs; success hides it and fills in the name, a summary line and the
 * exercise list, and an error hides it and shows the base error. Both companion entry points go
 * through launch, and start always clears the flag.
 */
package com.solnotor.mywellness.workout.activity.workout

import analytics.AnalyticsTracker
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.widget.TextView
import app.activity.BaseActivity
import app.training.TrainingRepository
import com.solnotor.mywellness.mare.R
import com.solnotor.mywellness.sdk.android.training.model.TrainingItem
import com.solnotor.mywellness.v2.data.training.program.local.TrainingProgramStorage
import com.solnotor.mywellness.v2.utils.SdkVersionConfig
import api.TrainingProgramApi
import resource.ResultCallback
import utils.ViewUtils

/**
 * One workout session of the selected facility (a workout of the day, or one of the member's
 * program): its name, duration, MOVEs and exercises, read from the training service.
 */
class WorkoutSessionActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_workout_session)
        setupToolbarWithColor(findViewById(R.id.toolbar), true, true, true)
        // A workout the facility published for today says so under its name in the bar.
        if (intent.getBooleanExtra(EXTRA_WORKOUT_OF_THE_DAY, false)) supportActionBar?.subtitle = getString(R.string.facility_area_workouts_of_the_day_title)
        // A missing id becomes an empty string and is still passed to the repository.
        val workoutId = intent.getStringExtra(EXTRA_WORKOUT_ID).orEmpty()
        // A new repository is built on each onCreate, so a recreated screen asks for the session
        // again.
        TrainingRepository(TrainingProgramStorage(this), TrainingProgramApi(this, SdkVersionConfig))
            .loadWorkoutSession(workoutId, AnalyticsTracker.SELECTED_FACILITY_ID)
            .observe(this, object : ResultCallback<TrainingItem>() {
                override fun onLoading() = ViewUtils.show(findViewById(R.id.loading_view))

                override fun onSuccess(data: TrainingItem) = showWorkout(data)

                // Any partial data that comes with the error is ignored, and only the error is
                // shown.
                override fun onError(data: TrainingItem?, message: String) {
                    ViewUtils.hide(findViewById(R.id.loading_view))
                    showError()
                }
            })
    }

    private fun showWorkout(workout: TrainingItem) {
        ViewUtils.hide(findViewById(R.id.loading_view))
        title = workout.name
        findViewById<TextView>(R.id.workout_name).text = workout.name
        findViewById<TextView>(R.id.workout_summary).text = listOf(
            getString(R.string.format_min, (workout.duration / 60).toString()),
            getString(R.string.format_moves, workout.moves.toString()),
            getString(R.string.format_exe, workout.countExe.toString())
        ).joinToString("  ")
        // An exercise without equipment shows only its name, and one with neither name nor
        // equipment shows an empty line.
        findViewById<TextView>(R.id.workout_exercises).text =
            workout.exercises.joinToString("\n") { listOfNotNull(it.name, it.equipmentName).joinToString(" - ") }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    companion object {
        private const val EXTRA_WORKOUT_ID = "workout_id"
        private const val EXTRA_WORKOUT_OF_THE_DAY = "workout_of_the_day"

        /** Opens the workout session [workoutId]; [workoutOfTheDay] tells one the facility published for today. */
        fun launch(activity: Activity?, workoutId: String, workoutOfTheDay: Boolean) {
            activity?.startActivity(
                Intent(activity, WorkoutSessionActivity::class.java)
                    .putExtra(EXTRA_WORKOUT_ID, workoutId)
                    .putExtra(EXTRA_WORKOUT_OF_THE_DAY, workoutOfTheDay)
            )
        }

        /** Opens a workout session of the member's program. */
        fun start(activity: Activity?, workoutId: String?) = launch(activity, workoutId.orEmpty(), false)
    }
}
