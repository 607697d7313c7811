/*
 * Drives the challenge detail screen under Robolectric against BackendStub, reading and changing
 * the stub's challenges through ChallengeRoutes. Each test signs in and sets the facility on
 * AnalyticsTracker before launching ChallengeBaseDetailActivity. It then waits for the title to
 * load and checks the join button, the loader fragment or the participants view. The first test
 * also follows the menu to the rules screen and joins, checking the home screen, toast and backend
 * participants that result. The other two seed the stub beforehand, one with a membership and one
 * with a team challenge.
 */
package challenges

import android.app.Activity
import testsupport.await
import testsupport.launch
import testsupport.signIn
import testsupport.waitFor
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import analytics.AnalyticsTracker
import backend.BackendStub
import backend.ChallengeRoutes
import com.solnotor.mywellness.challengenew.AboutChallengeActivity
import com.solnotor.mywellness.challengenew.ChallengeBaseDetailActivity
import com.solnotor.mywellness.mare.R
import com.solnotor.mywellness.v2.features.home.HomeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowToast

/** A challenge opened from its card shows its details; a member joins it (and the rules screen opens from its menu). */
@RunWith(RobolectricTestRunner::class)
class ChallengeDetailTest {

    /**
     * The Robolectric application, used as the Context for launching screens and reading strings.
     */
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        // Tests add participants and challenges to the stub's state, so each test starts from a
        // reset stub.
        BackendStub.start()
        BackendStub.reset()
    }

    @Test
    fun aMemberSeesTheChallengeAndJoinsIt() {
        val user = signIn("maria.silva@example.org", "Secret123")
        AnalyticsTracker.setFacility("Riverside Fitness Club", RIVERSIDE)
        // The third argument is false here and true where the challenge is opened as joined.
        val screen = launch(ChallengeBaseDetailActivity.createIntent(app, CHALLENGE, false, false)) as AppCompatActivity

        waitFor { screen.findViewById<TextView>(R.id.txvChallengeTitle).text.toString().takeIf { it.isNotEmpty() } }
        assertEquals("Riverside MOVEs marathon", screen.findViewById<TextView>(R.id.txvChallengeTitle).text.toString())
        assertEquals("Move more than the others", screen.findViewById<TextView>(R.id.challengeGoalDescription).text.toString())
        val join = screen.findViewById<View>(R.id.buttonJoin)
        assertEquals(View.VISIBLE, join.visibility)

        // The rules screen opens from the menu with the challenge's rules.
        screen.onOptionsItemSelected(RoboMenuItem(R.id.detail))
        val rules = launch(shadowOf(screen).nextStartedActivity)
        assertEquals(AboutChallengeActivity::class.java, rules.javaClass)
        assertEquals("The member with the most MOVEs wins", rules.findViewById<TextView>(R.id.challengeDescription).text.toString())
        // The first row always shows, then one per rule the challenge has (its first, third and sixth).
        val shown = listOf(
            R.id.automaticInThisClub, R.id.manualclubData, R.id.automaticOutdoorAct, R.id.includeCalories,
            R.id.automaticInOthersClubs, R.id.manualEverywhere, R.id.automaticHrTraining
        ).filter { rules.findViewById<View>(it).visibility == View.VISIBLE }
        // Four of the seven rule rows are visible.
        assertEquals(listOf(R.id.automaticInThisClub, R.id.manualclubData, R.id.includeCalories, R.id.automaticHrTraining), shown)

        // A member whose profile is public joins at once (no privacy warning).
        join.performClick()

        // Joining sends the member to the home screen.
        val home = waitFor { shadowOf(screen).nextStartedActivity }
        assertEquals(HomeActivity::class.java.name, home.component!!.className)
        // The confirmation toast names the challenge joined.
        assertEquals(app.getString(R.string.challenge_confirmation_individual, "Riverside MOVEs marathon"), ShadowToast.getTextOfLatestToast())
        // The backend now lists the signed-in member among the challenge's participants.
        assertTrue(ChallengeRoutes.of(BackendStub.state).challenges.single { it.id == CHALLENGE }.participants.any { it.userId == user })
    }

    /** A challenge opened as joined (as a notification opens it): the challenge loads, its loader goes, and no join button shows. */
    @Test
    fun aJoinedChallengeLoadsWithoutAJoinButton() {
        val user = signIn("maria.silva@example.org", "Secret123")
        AnalyticsTracker.setFacility("Riverside Fitness Club", RIVERSIDE)
        // Makes the member a participant, with a score of 4500, before the screen opens.
        ChallengeRoutes.of(BackendStub.state).challenges.single { it.id == CHALLENGE }.participants += ChallengeRoutes.Score(user, "Maria Silva", 4500)
        val screen = launch(ChallengeBaseDetailActivity.createIntent(app, CHALLENGE, true, false)) as AppCompatActivity
        // Checked right after launch: the loader fragment is showing while the challenge loads.
        assertNotNull(screen.supportFragmentManager.findFragmentByTag("LoadingDialogFragment"))

        waitFor { screen.findViewById<TextView>(R.id.txvChallengeTitle).text.toString().takeIf { it.isNotEmpty() } }
        // The loader fragment must be removed once the challenge has loaded.
        waitFor { (screen.supportFragmentManager.findFragmentByTag("LoadingDialogFragment") == null).takeIf { it } }
        assertEquals(View.GONE, screen.findViewById<View>(R.id.buttonJoin).visibility)
    }

    /** A team challenge: the team standings load in place of the participants, and the loader goes. */
    @Test
    fun aTeamChallengeLoadsItsStandingsAndItsLoaderGoes() {
        signIn("maria.silva@example.org", "Secret123")
        AnalyticsTracker.setFacility("Riverside Fitness Club", RIVERSIDE)
        val challenges = ChallengeRoutes.of(BackendStub.state).challenges
        val seeded = challenges.single { it.id == CHALLENGE }
        // A team copy of the seeded challenge: the same facility and data but its own id,
        // participantsType set to Team, and no participants.
        challenges += ChallengeRoutes.Challenge(TEAM, seeded.facilityId, seeded.data + mapOf("id" to TEAM, "participantsType" to "Team"), mutableListOf())
        val screen = launch(ChallengeBaseDetailActivity.createIntent(app, TEAM, false, false)) as AppCompatActivity

        waitFor { screen.findViewById<TextView>(R.id.txvChallengeTitle).text.toString().takeIf { it.isNotEmpty() } }
        waitFor { (screen.supportFragmentManager.findFragmentByTag("LoadingDialogFragment") == null).takeIf { it } }
        // For a team challenge the individual participants view stays hidden.
        assertEquals(View.GONE, screen.findViewById<View>(R.id.participantsView).visibility)
    }

    /**
     * Ids of the seeded facility and challenge, plus the team challenge the third test adds.
     */
    private companion object {
        const val RIVERSIDE = "f0a1c3e2-0001-4b7e-9d1a-000000000001"
        const val CHALLENGE = "c4a11e00-0001-4000-e000-000000000001"
        const val TEAM = "c4a11e00-0002-4000-e000-000000000002"
    }
}
