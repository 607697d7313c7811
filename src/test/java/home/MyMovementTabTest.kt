package home

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import analytics.AnalyticsTracker
import backend.BackendStub
import backend.MyMovementRoutes
import backend.TrainingRoutes
import com.solnotor.mywellness.mare.R
import app.reflection.registry.InterfaceRegistry
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.solnotor.mywellness.v2.features.training.program.TrainingProgramActivity
import com.solnotor.mywellness.v2.data.facility.local.FacilityStorage
import com.solnotor.mywellness.v2.data.facility.local.model.FacilityPublicProfile
import com.solnotor.mywellness.v2.features.home.HomeActivity
import com.solnotor.mywellness.v2.features.home.data.HomeInterface
import com.solnotor.mywellness.v2.features.user.activity.ActivitiesActivity
import com.solnotor.mywellness.workout.activity.add.AddExerciseActivity
import com.solnotor.mywellness.workout.activity.workout.CurrentWorkoutSessionActivity
import com.solnotor.mywellness.workout.activity.workout.WorkoutSessionActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import testsupport.launch
import testsupport.signIn
import testsupport.texts
import testsupport.waitFor

/** The home's My Movement tab, signed in with a selected facility. */
@RunWith(RobolectricTestRunner::class)
class MyMovementTabTest {

    private val app = RuntimeEnvironment.getApplication()
    private lateinit var user: String

    @Before
    fun setUp() {
        BackendStub.start()
        BackendStub.reset()
        InterfaceRegistry.clear()
        user = signIn("maria.silva@example.org", "Secret123")
        FacilityStorage(app).setSelectedFacility(FacilityPublicProfile(RIVERSIDE, "Riverside Fitness Club"), null)
        // What the splash does for a signed-in user with a selected facility.
        AnalyticsTracker.setFacility("Riverside Fitness Club", RIVERSIDE)
    }

    private fun openTab(): Activity = launch(HomeActivity.createIntent(app, HomeInterface.MY_MOVEMENT))

    /** The tab shows its tiles (program, upcoming task, free workout, add a result); "Add a result" opens the activities. */
    @Test
    fun theTabShowsItsTilesAndAddAResultOpensTheActivities() {
        val home = openTab()
        waitFor { texts(home.window.decorView).takeIf { it.containsAll(listOf("3 workouts a week • 3 weeks", "Posture check", "Start a free workout", "Add a result")) } }

        home.tapText("Add a result")

        val started = waitFor { shadowOf(home).nextStartedActivity }
        assertEquals(ActivitiesActivity::class.java.name, started.component!!.className)
    }

    /** A free workout while one is under way: start a new one, add an exercise; the stand-in holds the new session, which opens. */
    @Test
    fun aFreeWorkoutStartedOverTheCurrentOneHoldsTheExerciseAdded() {
        val home = openTab()
        waitFor { texts(home.window.decorView).takeIf { "Start a free workout" in it } }

        home.tapText("Start a free workout")
        waitFor { texts(home.window.decorView).takeIf { "Start a new workout" in it } }
        home.tapText("Start a new workout")
        waitFor { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } }.let { (it as androidx.appcompat.app.AlertDialog).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick() }

        val addIntent = waitFor { shadowOf(home).nextStartedActivity }
        assertEquals(AddExerciseActivity::class.java.name, addIntent.component!!.className)
        val add = launch(addIntent)
        waitFor { texts(add.window.decorView).takeIf { "Rowing machine" in it } }
        add.tapText("Rowing machine")

        val session = waitFor { shadowOf(add).nextStartedActivity }
        assertEquals(CurrentWorkoutSessionActivity::class.java.name, session.component!!.className)
        val current = MyMovementRoutes.of(BackendStub.state).currentWorkouts[user]!!
        assertEquals("Free workout", current["name"])
        assertEquals(listOf("Rowing machine"), (current["exercises"] as List<*>).map { (it as Map<*, *>)["name"] })
        assertTrue("Rowing machine - done" in texts(launch(session).window.decorView).joinToString("\n"))
    }

    /** The current workout card shows the session under way at the stand-in; Resume opens it with its exercises. */
    @Test
    fun theCurrentWorkoutCardResumesTheSession() {
        val home = openTab()
        waitFor { texts(home.window.decorView).takeIf { it.containsAll(listOf("Full body A", "Exercises done: 2")) } }

        home.tapText("Resume")

        val started = waitFor { shadowOf(home).nextStartedActivity }
        assertEquals(CurrentWorkoutSessionActivity::class.java.name, started.component!!.className)
        val shown = texts(launch(started).window.decorView).joinToString("\n")
        assertTrue(shown, listOf("Full body A", "Treadmill - done", "Leg press - to do").all { it in shown })
    }

    /** The current program's workout tapped in its tile opens that workout session. */
    @Test
    fun aWorkoutOfTheCurrentProgramStarts() {
        val home = openTab()
        waitFor { texts(home.window.decorView).takeIf { "Full body B" in it } }

        home.tapText("Full body B")

        val started = waitFor { shadowOf(home).nextStartedActivity }
        assertEquals(WorkoutSessionActivity::class.java.name, started.component!!.className)
        val session = launch(started)
        val shown = waitFor { texts(session.window.decorView).takeIf { "Full body B" in it } }
        // Its duration, MOVEs and exercises, each with its equipment, as the stand-in holds them.
        assertTrue(shown.toString(), "45 min  300 MOVEs  4 exercises" in shown && "Bike - Cardio\nLat pulldown - Strength\nLeg curl - Strength\nCross trainer - Cardio" in shown)
    }

    /** Cancel on "Start a new workout?" only closes the question: no workout starts. */
    @Test
    fun cancellingANewFreeWorkoutStartsNone() {
        val home = openTab()
        waitFor { texts(home.window.decorView).takeIf { "Start a free workout" in it } }

        home.tapText("Start a free workout")
        waitFor { texts(home.window.decorView).takeIf { "Start a new workout" in it } }
        home.tapText("Start a new workout")
        val question = waitFor { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } }
        testsupport.tap(question.window!!.decorView, app.getString(R.string.common_cancel))

        assertFalse(question.isShowing)
        // Nothing opens then (a workout started opens its exercises within a moment).
        repeat(100) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
        assertNull(shadowOf(home).nextStartedActivity)
        assertEquals("cs000000-0001", MyMovementRoutes.of(BackendStub.state).currentWorkouts[user]!!["id"])
    }

    /** A program the member made theirs is the one the tab shows, with its workouts. */
    @Test
    fun aProgramMadeMineIsTheOneShown() {
        val tab = openTab()
        waitFor { texts(tab.window.decorView).takeIf { "First steps" in it } }
        TrainingProgramActivity.launch(tab, POWER_BUILDER, RIVERSIDE)
        val program = launch(shadowOf(tab).nextStartedActivity)
        waitFor { texts(program.window.decorView).takeIf { app.getString(R.string.training_program_start) in it } }
        testsupport.tap(program, app.getString(R.string.training_program_start))
        (ShadowDialog.getLatestDialog() as MaterialDialog).getActionButton(WhichButton.POSITIVE).performClick()

        val home = launch(waitFor { shadowOf(program).nextStartedActivity })
        waitFor { texts(home.window.decorView).takeIf { it.containsAll(listOf("Power builder", "Upper body", "Lower body", "Conditioning")) } }
        assertEquals(POWER_BUILDER, TrainingRoutes.of(BackendStub.state).assigned[user])
    }

    /** Taps the clickable view that holds the shown text [text], as a finger on it does. */
    private fun Activity.tapText(text: String) {
        texts(window.decorView)
        fun find(v: View): View? = when {
            v.visibility != View.VISIBLE -> null
            v is TextView && v.text.toString() == text -> v
            v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it)) }
            else -> null
        }
        var target: View? = find(window.decorView) ?: throw AssertionError("no \"$text\" shown")
        while (target != null && !target.isClickable) target = target.parent as? View
        target!!.performClick()
        waitFor { true }
    }

    private companion object {
        const val RIVERSIDE = "f0a1c3e2-0001-4b7e-9d1a-000000000001"
        const val POWER_BUILDER = "tp000000-0003-4000-e000-000000000003"
    }
}
