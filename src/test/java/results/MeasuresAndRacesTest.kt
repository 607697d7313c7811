package results

import android.content.Intent
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import backend.BackendStub
import com.solnotor.mywellness.mare.R
import com.solnotor.mywellness.user.youractivity.races.RaceResultActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import testsupport.launch
import testsupport.signIn
import testsupport.texts
import testsupport.waitFor

/** The results dashboard's latest measures and a race's leaderboard, page by page. */
@RunWith(RobolectricTestRunner::class)
class MeasuresAndRacesTest {

    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        BackendStub.start()
        BackendStub.reset()
    }

    /** The dashboard shows each measured biometric's latest value; a tap on one asks the feature launcher for its screen. */
    @Test
    fun dashboardShowsTheLatestMeasures() {
        signIn("maria.silva@example.org", "Secret123")
        val dashboard = launch(Intent().setClassName(app, "com.solnotor.mywellness.results.features.ResultsActivity"))

        val shown = waitFor { texts(dashboard.window.decorView).takeIf { "67.4 kg" in it } }
        assertTrue(shown.containsAll(listOf("Weight", "Body fat", "23.2 %")))
        assertTrue("68.9 kg" !in shown)

        val weight = dashboard.findViewById<RecyclerView>(R.id.measuresRecycler).getChildAt(0)
        assertEquals("Weight", weight.findViewById<TextView>(R.id.textMeasureName).text.toString())
        weight.performClick()
        val title = waitFor { ShadowDialog.getLatestDialog() }.findViewById<TextView>(R.id.textProgressTitle)
        // the biometric's screen is in the measures module, which this app doesn't hold
        waitFor { title.text.toString().takeIf { it == app.getString(R.string.install_failed) } }
    }

    /** The leaderboard lists its first ten places; scrolling down adds the next ones, the user's among them. */
    @Test
    fun raceLeaderboardPagesOnScroll() {
        signIn("maria.silva@example.org", "Secret123")
        val race = launch(RaceResultActivity.newIntent("race-0001", app))
        val list = race.findViewById<RecyclerView>(R.id.race_list)

        val shown = waitFor { texts(race.window.decorView).takeIf { "Ana Ribeiro" in it } }
        assertTrue(shown.containsAll(listOf("1", "0:40:05")))
        assertTrue("Maria Silva" !in shown)

        list.scrollToPosition(9)
        waitFor { list.adapter!!.itemCount.takeIf { it == 13 } }
        list.scrollToPosition(12)
        waitFor { texts(race.window.decorView).takeIf { "Maria Silva" in it } }
        val maria = (0 until list.childCount).map { list.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.name).text.toString() == "Maria Silva" }
        assertEquals("11", maria.findViewById<TextView>(R.id.position).text.toString())
        assertEquals("0:50:20", maria.findViewById<TextView>(R.id.value).text.toString())
    }
}
