package challenges

import android.app.Activity
import testsupport.await
import testsupport.launch
import testsupport.waitFor
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import analytics.AnalyticsTracker
import app.account.AccountStore
import app.login.LoginService
import backend.BackendStub
import backend.ChallengeRoutes
import com.solnotor.mywellness.challengenew.AboutChallengeActivity
import com.solnotor.mywellness.mare.R
import com.solnotor.mywellness.sdk.android.arch.core.Status
import com.solnotor.mywellness.sdk.android.login.core.LoginRepository
import com.solnotor.mywellness.v2.features.leaderboard.LeaderboardActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The challenge screens, each started with the intent its caller builds, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class ChallengeScreensTest {

    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        BackendStub.start()
        BackendStub.reset()
    }

    /** The leaderboard opened from the home tile before its data came lists the ranking, the user's own place on top. */
    @Test
    fun theLeaderboardShowsTheRankingWithTheUsersPlaceOnTop() {
        signIn("maria.silva@example.org", "Secret123")
        AnalyticsTracker.setFacility("Riverside Fitness Club", RIVERSIDE)
        val screen = launch(LeaderboardActivity.createIntent(app, null))
        val rows = screen.findViewById<RecyclerView>(R.id.recycler_view)

        waitFor { rowTexts(rows).takeIf { it.size == 6 } }
        assertEquals(
            listOf("3 Maria Silva 7310 MOVEs", "1 Joana Reis 9120 MOVEs", "2 Tiago Nunes 8450 MOVEs", "3 Maria Silva 7310 MOVEs", "4 Rita Alves 6980 MOVEs", "5 Pedro Costa 5020 MOVEs"),
            rowTexts(rows)
        )
    }

    /** The rules screen the challenge menu opens shows the description and only the rules the challenge has. */
    @Test
    fun theRulesScreenShowsTheDescriptionAndTheChallengesRules() {
        val rules = booleanArrayOf(true, false, true, false, false, false, true)
        val screen = launch(
            Intent(app, AboutChallengeActivity::class.java)
                .putExtra("args_challenge_rules", rules)
                .putExtra("args_challenge_description", "Most MOVEs in December wins")
        )

        assertEquals("Most MOVEs in December wins", screen.findViewById<TextView>(R.id.challengeDescription).text.toString())
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.challengeDescription).visibility)
        val shown = RULE_ROWS.filter { screen.findViewById<View>(it).visibility == View.VISIBLE }
            .map { screen.findViewById<TextView>(it).text.toString() }
        assertEquals(
            listOf("Workouts in this club count automatically", "Outdoor activities count automatically", "Heart-rate training counts automatically"),
            shown
        )

        // Without the rules the screen closes.
        assertTrue(launch(Intent(app, AboutChallengeActivity::class.java)).isFinishing)
    }

    /** Scrolled to its end, the leaderboard appends the next page of places after the first 50. */
    @Test
    fun theNextPageOfPlacesIsAppended() {
        signIn("maria.silva@example.org", "Secret123")
        AnalyticsTracker.setFacility("Riverside Fitness Club", RIVERSIDE)
        val ranking = ChallengeRoutes.of(BackendStub.state).leaderboards.getValue(RIVERSIDE)
        repeat(60) { ranking += ChallengeRoutes.Score("u-more-$it", "Member ${it + 1}", 4000 - it) }
        val screen = launch(LeaderboardActivity.createIntent(app, null))
        val rows = screen.findViewById<RecyclerView>(R.id.recycler_view)
        // The user's row on top and the first page's 50 places, as the screen shows them (a list laid
        // out taller than the screen would already reach its end and ask for the next page).
        waitFor { rows.adapter!!.itemCount.takeIf { it == 51 && rows.isShown } }

        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        rows.layout(0, 0, 1080, 1920)
        rows.scrollBy(0, 1_000_000)
        // The user's row on top, then the 65 places of both pages (each row bound on its own: they don't all fit on a screen).
        waitFor { rows.adapter!!.itemCount.takeIf { it == 66 } }
        @Suppress("UNCHECKED_CAST")
        val adapter = rows.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
        val places = (1 until 66).map { position ->
            adapter.createViewHolder(rows, adapter.getItemViewType(position)).also { adapter.bindViewHolder(it, position) }
                .itemView.findViewById<TextView>(R.id.position).text.toString()
        }
        assertEquals((1..65).map { it.toString() }, places)
    }

    /** A page the backend refuses (a club it doesn't know) ends the loading: the loader goes and the list shows. */
    @Test
    fun aRefusedPageEndsTheLoading() {
        signIn("maria.silva@example.org", "Secret123")
        AnalyticsTracker.setFacility("Closed club", "f-unknown")
        val screen = launch(LeaderboardActivity.createIntent(app, null))

        val loader = screen.findViewById<View>(R.id.loading_view)
        val rows = screen.findViewById<View>(R.id.recycler_view)
        waitFor { rows.takeIf { it.isShown && !loader.isShown } }
    }

    private fun rowTexts(rows: RecyclerView): List<String> {
        rows.measure(0, 0)
        rows.layout(0, 0, 1080, 10_000)
        return (0 until rows.childCount).map { rows.getChildAt(it) }
            .filter { it.findViewById<View>(R.id.name) != null }
            .map { row ->
                listOf(R.id.position, R.id.name, R.id.value).joinToString(" ") { row.findViewById<TextView>(it).text.toString() }
            }
    }

    /** Signs in through the app's login repository against the stand-in. */
    private fun signIn(email: String, password: String) {
        val login = LoginRepository(app, AccountStore(app), LoginService(app)).login(email, password, false)
        assertEquals(Status.SUCCESS, await(login).status)
    }

    private companion object {
        const val RIVERSIDE = "f0a1c3e2-0001-4b7e-9d1a-000000000001"
        val RULE_ROWS = listOf(
            R.id.automaticInThisClub, R.id.manualclubData, R.id.automaticOutdoorAct, R.id.includeCalories,
            R.id.automaticInOthersClubs, R.id.manualEverywhere, R.id.automaticHrTraining
        )
    }
}
