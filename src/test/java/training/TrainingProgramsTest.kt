package training

import android.app.Activity
import testsupport.await
import testsupport.waitFor
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.exoplayer2.ui.PlayerView
import analytics.AnalyticsTracker
import app.account.AccountStore
import app.login.LoginService
import backend.BackendStub
import backend.TrainingRoutes
import com.solnotor.mywellness.mare.R
import com.solnotor.mywellness.sdk.android.arch.core.Status
import com.solnotor.mywellness.sdk.android.common.model.ExpertiseLevelTypes
import com.solnotor.mywellness.sdk.android.login.core.LoginRepository
import com.solnotor.mywellness.sdk.android.training.model.UserTrainingTargetTypes
import com.solnotor.mywellness.v2.features.scan.ScanActivity
import com.solnotor.mywellness.v2.features.scan.ScanViewModel
import com.solnotor.mywellness.v2.features.training.program.TrainingProgramActivity
import com.solnotor.mywellness.v2.features.training.program.wizard.WizardActivity
import com.solnotor.mywellness.v2.features.training.program.wizard.specificgoal.SpecificGoalActivity
import com.solnotor.mywellness.v2.features.training.program.wizard.specificsport.SpecificSportActivity
import com.solnotor.mywellness.v2.features.training.program.wizard.suggestedprograms.SuggestedProgramsActivity
import androidx.fragment.app.FragmentActivity
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.solnotor.mywellness.v2.features.home.HomeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import scanner.CameraFragment
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import wizard.WizardSelection

/**
 * The training-program screens, each started with the intent its caller builds (the facility
 * area's "GetTrainingProgram" tile opens the wizard), against the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class TrainingProgramsTest {

    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        BackendStub.start()
        BackendStub.reset()
        signIn("maria.silva@example.org", "Secret123")
        AnalyticsTracker.setFacility("Riverside Fitness Club", RIVERSIDE)
    }

    /** Answering the wizard (with its goal list) asks the stand-in for programs of the level picked and shows them. */
    @Test
    fun answeringTheWizardShowsTheProgramsOfTheLevelPicked() {
        val wizard = launch(Intent(app, WizardActivity::class.java))
        answer(wizard, "3 times a week", "45 minutes", "Advanced", "Feel better")

        val goals = launch(next(wizard, SpecificGoalActivity::class.java))
        click(goals.findViewById(R.id.recyclerGoals), "Tone up")
        val programs = launch(next(goals, SuggestedProgramsActivity::class.java), shown = false)

        val list = programs.findViewById<RecyclerView>(R.id.recyclerPrograms)
        assertEquals(listOf("Power builder", "Endurance peak"), waitFor { titles(list).takeIf { it.isNotEmpty() } })
        val search = TrainingRoutes.of(BackendStub.state).searches.single()
        assertEquals(listOf("Advanced", "ThreeTimesAWeek", "FortyFiveMinutes"), listOf(search["level"], search["frequency"], search["duration"]))
        assertEquals("Tone up", programs.findViewById<TextView>(R.id.textHeader).text.toString())
    }

    /** A sport target opens the sport grid; the sport picked heads the suggested programs. */
    @Test
    fun aSportTargetOpensTheSportsAndThePickedOneHeadsThePrograms() {
        val wizard = launch(Intent(app, WizardActivity::class.java))
        answer(wizard, "2 times a week", "1 hour", "Beginner", "Train for a sport")

        val sports = launch(next(wizard, SpecificSportActivity::class.java))
        val grid = sports.findViewById<RecyclerView>(R.id.recyclerSports)
        assertEquals(listOf("Tennis", "Running"), titles(grid))
        click(grid, "Running")
        val programs = launch(next(sports, SuggestedProgramsActivity::class.java), shown = false)

        assertEquals("Running", programs.findViewById<Toolbar>(R.id.toolbar).title.toString())
        val list = programs.findViewById<RecyclerView>(R.id.recyclerPrograms)
        assertEquals(listOf("First steps"), waitFor { titles(list).takeIf { it.isNotEmpty() } })
    }

    /** The suggested programs for a selection; picking one opens it. */
    @Test
    fun pickingASuggestedProgramOpensIt() {
        val selection = WizardSelection(UserTrainingTargetTypes.Wellness, expertiseLevel = ExpertiseLevelTypes.Intermediate)
        val programs = launch(SuggestedProgramsActivity.createIntent(app, selection), shown = false)
        val list = programs.findViewById<RecyclerView>(R.id.recyclerPrograms)
        assertEquals(listOf("Strong core"), waitFor { titles(list).takeIf { it.isNotEmpty() } })

        click(list, "Strong core")
        val opened = next(programs, TrainingProgramActivity::class.java)
        assertEquals("tp000000-0002-4000-e000-000000000002", opened.getStringExtra("trainingProgramId"))
        assertEquals(RIVERSIDE, opened.getStringExtra("facilityId"))
    }

    /** Scrolled to its end (the page: the list lies in it at its full height), the screen loads the next page after the first, each program once; no row text is missing. */
    @Test
    fun theNextPageFollowsTheFirst() {
        val list = scrollPastTheFirstPage(WizardSelection(UserTrainingTargetTypes.Wellness, expertiseLevel = ExpertiseLevelTypes.Intermediate))
        assertEquals(listOf("Strong core") + (1..12).map { "More $it" }, waitFor { titles(list).takeIf { it.size > 10 } })
        val texts = (0 until 13).flatMap { position ->
            val row = row(list, position)
            listOf(R.id.textProgramSubtitle, R.id.textProgramCaption).map { row.findViewById<TextView>(it).text.toString() }
        }
        assertTrue(texts.toString(), texts.none { "null" in it } && "Intermediate • 1 workouts" in texts && "3 times a week • 4 weeks" in texts)
    }

    /** The next page of an aspirations search is asked by the aspirations too, as the first page was. */
    @Test
    fun theNextPageOfAnAspirationsSearchKeepsTheAspirations() {
        scrollPastTheFirstPage(WizardSelection(UserTrainingTargetTypes.Aspirations, expertiseLevel = ExpertiseLevelTypes.Intermediate,
            aspirations = com.solnotor.mywellness.sdk.android.aspirations.model.AspirationMap("Move more")))
        val searches = TrainingRoutes.of(BackendStub.state).searches
        waitFor { searches.takeIf { it.size == 2 } }
        assertEquals(listOf("Move more", "Move more"), searches.map { (it["aspirations"] as Map<*, *>?)?.get("title") })
    }

    /**
     * With 12 more intermediate programs stored, opens the suggested programs for [selection], waits
     * for the first page, and scrolls the page to its end; gives the list.
     */
    private fun scrollPastTheFirstPage(selection: WizardSelection): RecyclerView {
        val stored = TrainingRoutes.of(BackendStub.state).programs
        val base = stored.first { it["level"] == "Intermediate" }
        repeat(12) { stored.add(base + mapOf("id" to "tp-more-$it", "title" to "More ${it + 1}")) }
        val programs = launch(SuggestedProgramsActivity.createIntent(app, selection))
        val list = programs.findViewById<RecyclerView>(R.id.recyclerPrograms)
        // The first page is in and its spinner has stopped, as a person sees it before swiping on.
        val spinner = programs.findViewById<androidx.swiperefreshlayout.widget.SwipeRefreshLayout>(R.id.layoutWizardLoading)
        waitFor { titles(list).takeIf { it.size >= 10 && !spinner.isRefreshing } }

        val screen = programs.window.decorView
        screen.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        screen.layout(0, 0, 1080, 1920)
        val page = programs.findViewById<NestedScrollView>(R.id.nestedScrollView)
        page.scrollTo(0, page.getChildAt(0).height)
        return list
    }

    /** The wizard's scan action opens the scanner for the workout wall; the program it reads is opened. */
    @Test
    fun scanningTheWorkoutWallOpensTheProgramRead() {
        val wizard = launch(Intent(app, WizardActivity::class.java))
        shadowOf(wizard).clickMenuItem(R.id.scan_qr)
        val scan = next(wizard, ScanActivity::class.java)
        assertEquals(ScanViewModel.ScanMode.WORKOUT_WALL.ordinal, scan.getIntExtra("args_scan_mode", -1))

        // The workout wall's code held in front of the camera names its program and facility.
        val scanner = launch(scan) as FragmentActivity
        scanner.supportFragmentManager.fragments.filterIsInstance<CameraFragment>().single()
            .present("https://wall.invalid/?facilityId=$RIVERSIDE&trainingProgramId=tp000000-0003-4000-e000-000000000003")
        waitFor { scanner.isFinishing.takeIf { it } }
        assertEquals(16, shadowOf(scanner).resultCode)
        shadowOf(wizard).receiveResult(scan, 16, shadowOf(scanner).resultIntent)
        val opened = next(wizard, TrainingProgramActivity::class.java)
        assertEquals("tp000000-0003-4000-e000-000000000003", opened.getStringExtra("trainingProgramId"))
    }

    /** A program shows its details and workouts; a workout opens its session. */
    @Test
    fun aProgramShowsItsDetailsAndWorkouts() {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        TrainingProgramActivity.launch(host, "tp000000-0003-4000-e000-000000000003", RIVERSIDE)
        val program = launch(next(host, TrainingProgramActivity::class.java))

        waitFor { program.findViewById<TextView>(R.id.txt_tp_name).text.toString().takeIf { it.isNotEmpty() } }
        assertEquals("Power builder", program.findViewById<TextView>(R.id.txt_tp_name).text.toString())
        assertEquals("Advanced", program.findViewById<TextView>(R.id.txt_level_value).text.toString())
        val workouts = program.findViewById<ViewGroup>(R.id.container_workout)
        assertEquals(3, workouts.childCount)
        assertEquals(app.getString(R.string.format_exe).format(4) + " · 4 machines", workouts.getChildAt(0).findViewById<TextView>(R.id.txt_description).text.toString())
        // The facility enables the program wizard ("tp_wizard"), so the get-program button shows.
        waitFor { program.findViewById<View>(R.id.buttons_container).takeIf { it.visibility == View.VISIBLE } }

        workouts.getChildAt(1).performClick()
        assertEquals("Lower body", waitFor { program.title?.toString()?.takeIf { it == "Lower body" } })
        // Its duration, MOVEs and exercises; an exercise tapped shows its video, playing.
        val shown = waitFor { testsupport.texts(program.window.decorView).takeIf { "Calf raise" in it } }
        assertTrue(shown.toString(), shown.containsAll(listOf("45 min", "360 MOVEs", "4 exercises", "Leg press", "Leg extension", "Leg curl")))
        var exercise = program.window.decorView.viewWithText("Leg press")
        while (!exercise.isClickable) exercise = exercise.parent as View
        exercise.performClick()
        assertTrue(waitFor { testsupport.texts(program.window.decorView); program.findViewById<PlayerView>(R.id.video_view)?.player }.playWhenReady)
    }

    private fun View.viewWithText(text: String): View =
        ArrayList<View>().also { findViewsWithText(it, text, View.FIND_VIEWS_WITH_TEXT) }.first { (it as TextView).text.toString() == text }

    /** "Make it my program" makes it the member's at the stand-in and goes home; when that fails the screen stays. */
    @Test
    fun makingItMyProgramAssignsItAndAFailureKeepsTheScreen() {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        TrainingProgramActivity.launch(host, "tp000000-0003-4000-e000-000000000003", RIVERSIDE)
        val program = launch(next(host, TrainingProgramActivity::class.java))
        val assign = waitFor { program.findViewById<View>(R.id.btn_assign).takeIf { it.isShown } }

        // The program is withdrawn at the facility before the member confirms: the error shows and the screen stays.
        val stored = TrainingRoutes.of(BackendStub.state).programs
        val withdrawn = stored.first { it["id"] == "tp000000-0003-4000-e000-000000000003" }
        stored.remove(withdrawn)
        assign.performClick()
        (ShadowDialog.getLatestDialog() as MaterialDialog).getActionButton(WhichButton.POSITIVE).performClick()
        assertEquals(app.getString(R.string.common_error), waitFor { ShadowToast.getTextOfLatestToast() })
        assertNull(shadowOf(program).nextStartedActivity)

        stored.add(withdrawn)
        assign.performClick()
        (ShadowDialog.getLatestDialog() as MaterialDialog).getActionButton(WhichButton.POSITIVE).performClick()
        next(program, HomeActivity::class.java)
        assertEquals("tp000000-0003-4000-e000-000000000003", TrainingRoutes.of(BackendStub.state).assigned[MARIA])
    }

    private fun answer(wizard: Activity, vararg labels: String) = labels.forEach { label ->
        val button = waitFor { buttons(wizard.window.decorView).firstOrNull { it.text.toString() == label } }
        button.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun buttons(view: View): List<Button> = when (view) {
        is Button -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { buttons(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun next(from: Activity, screen: Class<out Activity>): Intent {
        val intent = waitFor { shadowOf(from).nextStartedActivity }
        assertEquals(screen.name, intent.component!!.className)
        return intent
    }

    /** The rows' titles, each row bound on its own (no layout needed). */
    private fun titles(rows: RecyclerView): List<String> =
        (0 until (rows.adapter?.itemCount ?: 0)).map { row(rows, it).findViewById<TextView>(titleId(rows)).text.toString() }

    private fun titleId(rows: RecyclerView) = if (rows.id == R.id.recyclerPrograms) R.id.textProgramTitle else R.id.textTitle

    @Suppress("UNCHECKED_CAST")
    private fun row(rows: RecyclerView, position: Int): View {
        val adapter = rows.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
        val holder = adapter.createViewHolder(rows, adapter.getItemViewType(position))
        adapter.bindViewHolder(holder, position)
        return holder.itemView
    }

    private fun click(rows: RecyclerView, title: String) {
        val position = titles(rows).indexOf(title)
        assertTrue("$title not shown", position >= 0)
        row(rows, position).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun signIn(email: String, password: String) {
        val login = LoginRepository(app, AccountStore(app), LoginService(app)).login(email, password, false)
        assertEquals(Status.SUCCESS, await(login).status)
    }

    /**
     * Starts the screen; [shown] lays it out. The suggested programs are read without layout: their
     * app bar listener sets the toolbar title on every offset report, which comes with every layout
     * pass, so the looper here never runs dry.
     */
    private fun launch(intent: Intent, shown: Boolean = true): Activity {
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        val controller = Robolectric.buildActivity(type, intent)
        return (if (shown) controller.setup() else controller.create().start().postCreate(null).resume()).get()
    }

    private companion object {
        const val RIVERSIDE = "f0a1c3e2-0001-4b7e-9d1a-000000000001"
        const val MARIA = "u5e40000-0001-4000-a000-000000000001"
    }
}
