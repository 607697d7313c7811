package results

import android.app.Activity
import testsupport.await
import testsupport.launch
import testsupport.signIn
import testsupport.tap
import testsupport.texts
import testsupport.waitFor
import android.content.Intent
import android.view.View
import android.widget.NumberPicker
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import analytics.AnalyticsTracker
import app.reflection.registry.InterfaceRegistry
import backend.BackendState
import backend.BackendStub
import com.google.android.material.tabs.TabLayout
import com.solnotor.mywellness.mare.results.R as ResultsR
import com.solnotor.mywellness.results.features.activity.classes.ExerciseResultActivity
import com.solnotor.mywellness.results.features.activity.outdoor.OutdoorResultActivity
import com.solnotor.mywellness.results.features.activity.shared.widget.ResultChartView
import com.solnotor.mywellness.mare.R
import android.graphics.drawable.ColorDrawable
import android.widget.TextView
import com.solnotor.mywellness.v2.data.facility.local.FacilityStorage
import com.solnotor.mywellness.v2.data.facility.local.model.FacilityPublicProfile
import com.solnotor.mywellness.v2.features.home.HomeActivity
import com.solnotor.mywellness.v2.features.home.data.HomeInterface
import com.solnotor.mywellness.v2.features.user.activity.ActivitiesActivity
import com.solnotor.mywellness.v2.features.user.activity.add.AddActivityActivity
import com.solnotor.mywellness.v2.features.user.records.RecordsActivity
import com.solnotor.mywellness.v2.features.user.results.TotalResultsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowDialog
import org.robolectric.util.ReflectionHelpers
import java.time.Instant
import java.util.Date

/**
 * The results screens, each started with the intent its caller builds,
 * against the backend stand-in's seeded results.
 */
@RunWith(RobolectricTestRunner::class)
class ResultsScreensTest {

    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        BackendStub.start()
        BackendStub.reset()
    }

    /** The dashboard, opened by class name as the app's feature launcher does, shows the user's moves and latest record, theirs by name. */
    @Test
    fun dashboardShowsTheUsersMovesAndLatestRecord() {
        signIn("maria.silva@example.org", "Secret123")
        val dashboard = launch(Intent().setClassName(app, "com.solnotor.mywellness.results.features.ResultsActivity"))

        waitFor { texts(dashboard.window.decorView).takeIf { "1320" in it && "Longest run" in it } }
        assertTrue("Maria Silva" in texts(dashboard.window.decorView))
    }

    /**
     * The calories and minutes beside the score are those of the history's two weeks; pulled
     * down, the dashboard reloads the history too (a result deleted elsewhere leaves both).
     */
    @Test
    fun theIndicatorsAndTheHistoryFollowARefresh() {
        val user = signIn("maria.silva@example.org", "Secret123")
        val dashboard = launch(Intent().setClassName(app, "com.solnotor.mywellness.results.features.ResultsActivity"))
        waitFor { texts(dashboard.window.decorView).takeIf { "1320" in it && INDICATORS_BEFORE.all(it::contains) && it.any { row -> row.startsWith("Morning run") } } }

        BackendStub.state.exerciseResults[user]!!.removeIf { it["id"] == "er-0001" }
        val refresh = dashboard.findViewById<SwipeRefreshLayout>(ResultsR.id.loadingView)
        ReflectionHelpers.getField<SwipeRefreshLayout.OnRefreshListener>(refresh, "mListener").onRefresh()

        waitFor { texts(dashboard.window.decorView).takeIf { shown -> INDICATORS_AFTER.all(shown::contains) && shown.none { it.startsWith("Morning run") } } }
    }

    /** The home opened on its Results tab for the member signed in, Riverside selected. */
    private fun resultsTab(email: String, password: String): Activity {
        signIn(email, password)
        FacilityStorage(app).setSelectedFacility(FacilityPublicProfile(RIVERSIDE, "Riverside Fitness Club"), null)
        AnalyticsTracker.setFacility("Riverside Fitness Club", RIVERSIDE)
        InterfaceRegistry.clear()
        return launch(HomeActivity.createIntent(app, HomeInterface.RESULTS))
    }

    /** The home's Results tab shows the moves of the last seven days as a chart of a chart's height. */
    @Test
    fun theResultsTabShowsTheDailyChart() {
        val home = resultsTab("maria.silva@example.org", "Secret123")

        waitFor { texts(home.window.decorView).takeIf { "Moves, last 7 days" in it } }
        home.window.decorView.requestLayout()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val chart = home.findViewById<View>(R.id.chart)
        assertTrue("the chart is ${chart.height} px high", chart.height >= 100 * app.resources.displayMetrics.density)
    }

    /** A result from the home's Results tab: the day's class line (Pedro's Spinning of today) opens that class's result. */
    @Test
    fun theResultsTabsClassLineOpensItsResult() {
        val home = resultsTab("p.costa@example.org", "Harbour77")
        waitFor { texts(home.window.decorView).takeIf { "Spinning" in it } }

        tap(home, "Spinning")

        val next = shadowOf(home).nextStartedActivity
        assertEquals(ExerciseResultActivity::class.java.name, next.component!!.className)
        assertEquals("er-0101", next.getStringExtra("id"))
    }

    /**
     * The add screen names its fields; 1 h 45 min 10 s picked for the duration shows as such
     * and is sent as 6310 s.
     */
    @Test
    fun aPickedDurationIsShownAndSentToTheSecond() {
        val user = signIn("maria.silva@example.org", "Secret123")
        AnalyticsTracker.setFacility("Riverside Fitness Club", RIVERSIDE)
        // The catalogue starts it for the tapped activity (Running) with this intent.
        val add = launch(AddActivityActivity.createIntent(app, "pa000000-0001-4000-d000-000000000001"))
        waitFor { texts(add.window.decorView).takeIf { "Distance" in it } }

        tap(add, "Duration")
        val picker = ShadowDialog.getLatestDialog().window!!.decorView
        fun wheels(v: View): List<NumberPicker> = when {
            !v.isShown -> emptyList()
            v is NumberPicker -> listOf(v)
            v is android.view.ViewGroup -> (0 until v.childCount).flatMap { wheels(v.getChildAt(it)) }
            else -> emptyList()
        }
        // Each wheel turned to its value, as a swipe turns it (the value changes and the wheel says so).
        wheels(picker).zip(listOf("1", "45", "10")).forEach { (wheel, value) ->
            ReflectionHelpers.callInstanceMethod<Unit>(wheel, "setValueInternal",
                ReflectionHelpers.ClassParameter.from(Int::class.java, wheel.displayedValues.indexOf(value)),
                ReflectionHelpers.ClassParameter.from(Boolean::class.java, true))
        }
        tap(picker, app.getString(R.string.common_ok))
        assertTrue("01:45:10" in texts(add.window.decorView))

        tap(add, app.getString(R.string.action_add))
        waitFor { add.takeIf { it.isFinishing } }
        @Suppress("UNCHECKED_CAST")
        val sent = BackendStub.state.performedActivities[user]!!.single()["properties"] as List<Map<String, Any?>>
        assertEquals(6310.0, sent.single { it["physicalProperty"] == "Duration" }["value"])
    }

    /** The dashboard's "+" opens the add sheet with its two rows; the activity row opens the activity list. */
    @Test
    fun plusOpensTheAddSheet() {
        signIn("maria.silva@example.org", "Secret123")
        val dashboard = launch(Intent().setClassName(app, "com.solnotor.mywellness.results.features.ResultsActivity"))
        waitFor { texts(dashboard.window.decorView).takeIf { "1320" in it } }

        tap(dashboard, app.getString(R.string.common_add))
        val sheet = ShadowDialog.getLatestDialog().window!!.decorView
        assertTrue(texts(sheet).containsAll(listOf(app.getString(R.string.add_sheet_activity), app.getString(R.string.add_sheet_measure))))
        tap(sheet, app.getString(R.string.add_sheet_activity))

        assertEquals(ActivitiesActivity::class.java.name, shadowOf(dashboard).nextStartedActivity.component!!.className)
    }

    /** An outdoor run tapped in the dashboard's history opens its result, named in its bar, whose speed chart shows the speeds of its GPS track. */
    @Test
    fun anOutdoorRunShowsItsSpeedChart() {
        signIn("maria.silva@example.org", "Secret123")
        val dashboard = launch(Intent().setClassName(app, "com.solnotor.mywellness.results.features.ResultsActivity"))

        // The trend above the history loads too before the tap, so that it no longer pushes the run's row down.
        tap(dashboard, waitFor { texts(dashboard.window.decorView).takeIf { "1320" in it }?.firstOrNull { it.startsWith("Riverside run") } })
        val next = shadowOf(dashboard).nextStartedActivity
        assertEquals(OutdoorResultActivity::class.java.name, next.component!!.className)
        val result = launch(next)

        val shown = waitFor { texts(result.window.decorView).takeIf { "10.0 km/h" in it && "11 km/h" in it } }
        assertTrue(shown.containsAll(listOf("Average speed", "Maximum")))
        assertEquals(listOf(9.6, 10.4, 11.2, 8.8), result.findViewById<ResultChartView>(ResultsR.id.chart).values)
        // The name and the up arrow show on the bar, in a colour apart from the bar's.
        val bar = result.findViewById<androidx.appcompat.widget.Toolbar>(ResultsR.id.toolbar)
        val name = (0 until bar.childCount).map { bar.getChildAt(it) }.filterIsInstance<TextView>().single { it.text == "Riverside run" }
        assertTrue(name.isShown && bar.navigationIcon != null)
        assertNotEquals((bar.background as ColorDrawable).color, name.currentTextColor)
    }

    /** The records screen has a tab for each category holding records, and lists the first one's records. */
    @Test
    fun recordsAreListedByCategory() {
        signIn("maria.silva@example.org", "Secret123")
        val records = launch(RecordsActivity.newIntent(app))
        val tabs = records.findViewById<TabLayout>(R.id.tabsRecords)

        waitFor { texts(records.window.decorView).takeIf { "12.4 km" in it } }
        assertEquals(listOf("Cardio", "Strength"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        val shown = texts(records.window.decorView)
        assertTrue(shown.containsAll(listOf("12.4 km", "7:41 min", "Longest run")))
        assertTrue("80 kg" !in shown)
    }

    /** A record tapped in the list opens its own screen, which shows its value, description and date. */
    @Test
    fun aRecordOpensWithItsValue() {
        signIn("maria.silva@example.org", "Secret123")
        val records = launch(RecordsActivity.newIntent(app))
        waitFor { texts(records.window.decorView).takeIf { "12.4 km" in it } }

        tap(records, "Longest run")
        val record = launch(shadowOf(records).nextStartedActivity)

        val shown = waitFor { texts(record.window.decorView).takeIf { "Longest run" in it } }
        assertTrue("12.4 km" in shown)
    }

    /** The totals screen sums the user's results: calories, moves, kilometres run and cycled. */
    @Test
    fun totalsSumTheUsersResults() {
        signIn("maria.silva@example.org", "Secret123")
        val totals = launch(TotalResultsActivity.newIntent(app))

        val shown = waitFor { texts(totals.window.decorView).takeIf { "1,890" in it } }
        assertTrue(shown.containsAll(listOf("1,680", "17.5", "21.5", "km")))
    }

    /**
     * A result opens with the intent its callers build (id and date) and shows its title and
     * properties; deleting it, once confirmed, removes it at the backend and closes the screen.
     */
    @Test
    fun resultIsShownAndDeleted() {
        val userId = signIn("maria.silva@example.org", "Secret123")
        val intent = ExerciseResultActivity.createIntent(app, "er-0001", Date.from(Instant.parse(BackendState.seedDated("2026-12-14T07:30:00Z"))))
        val result = launch(intent)

        val shown = waitFor { texts(result.window.decorView).takeIf { "45:00" in it } }
        assertTrue(shown.containsAll(listOf("Morning run", "Moves", "540", "Calories", "610")))

        result.onOptionsItemSelected(RoboMenuItem(ResultsR.id.action_delete))
        (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor { result.isFinishing.takeIf { it } }
        assertFalse(BackendStub.state.exerciseResults[userId].orEmpty().any { it["id"] == "er-0001" })
    }

    private companion object {
        const val RIVERSIDE = "f0a1c3e2-0001-4b7e-9d1a-000000000001"
        val INDICATORS_BEFORE = listOf("1890 kcal", "145 min")
        val INDICATORS_AFTER = listOf("1280 kcal", "100 min")
    }
}
