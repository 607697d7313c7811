/*
 * Drives the screens a signed-in user reaches after the start, each opened from the intent its own
 * caller builds. Every test checks both the screen and what BackendStub's state or local storage
 * holds afterwards. Each test signs in, launches the screen, taps shown text and calls waitFor to
 * run the main looper until background work lands. The catalogue test reads the RecyclerView by
 * laying it out on a tall area and keeping only texts in CATALOGUE, so rows that are not
 * activities drop out.
 */
package start

import android.Manifest
import testsupport.await
import testsupport.launch
import testsupport.tap
import testsupport.signIn
import testsupport.waitFor
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import analytics.AnalyticsTracker
import backend.BackendStub
import com.solnotor.mywellness.mare.R
import com.solnotor.mywellness.v2.data.facility.local.FacilityStorage
import com.solnotor.mywellness.v2.features.auth.AccessActivity
import com.solnotor.mywellness.v2.features.facility.join.JoinFacilityActivity
import com.solnotor.mywellness.v2.features.facility.join.JoinFacilityPrivacyActivity
import com.solnotor.mywellness.v2.features.user.activity.ActivitiesActivity
import com.solnotor.mywellness.v2.features.user.activity.add.AddActivityActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import preferences.AppPreferences

/**
 * The screens the start opens for a signed-in user, each started with the
 * intent its caller builds, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class JobScreensTest {

    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        // Reset after start puts the backend back to its starting data, so a connection or saved
        // activity from an earlier test does not carry into the next one.
        BackendStub.start()
        BackendStub.reset()
    }

    /** Granting the activity permission completes the first run and saves the user's notification choices. */
    @Test
    fun accessSavesTheNotificationChoices() {
        val user = signIn("maria.silva@example.org", "Secret123")
        // The choice is written locally before the screen opens, so the later backend check can
        // only pass if the access flow uploads it.
        app.getSharedPreferences("data_store", android.content.Context.MODE_PRIVATE).edit().putBoolean("push_classes", false).commit()
        // A bare host activity only captures the intent that AccessActivity.start builds; launch
        // then opens that intent the way a phone would.
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        AccessActivity.start(host)
        val access = launch(shadowOf(host).nextStartedActivity)

        tap(access, app.getString(R.string.access_enable))
        shadowOf(app).grantPermissions(Manifest.permission.ACTIVITY_RECOGNITION)
        // The permission result is delivered by hand right after the grant, so the screen sees the
        // same granted state the shadow application now reports.
        access.onRequestPermissionsResult(444, arrayOf(Manifest.permission.ACTIVITY_RECOGNITION), intArrayOf(PackageManager.PERMISSION_GRANTED))

        // False is a non-null Boolean, so the wait ends as soon as the key is stored, whatever its
        // value; the next line checks the value itself.
        waitFor { BackendStub.state.notificationPreferences[user]?.get("push_classes") }
        assertEquals(false, BackendStub.state.notificationPreferences[user]!!["push_classes"])
        assertTrue(access.isFinishing)
        assertEquals(false, AppPreferences.getInstance(app).isWelcomeRequired())
    }

    /** The bar's skip, beside the title, leaves the first run without asking anything. */
    @Test
    fun accessSkipLeavesTheFirstRun() {
        signIn("maria.silva@example.org", "Secret123")
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        AccessActivity.start(host)
        val access = launch(shadowOf(host).nextStartedActivity)

        tap(access, app.getString(R.string.auth_skip))
        assertTrue(access.isFinishing)
        assertEquals(false, AppPreferences.getInstance(app).isWelcomeRequired())
    }

    /** The join screen, then its privacy screen, joins the facility and makes it the selected one. */
    @Test
    fun joiningAFacilityMakesTheUserAMemberAndSelectsIt() {
        val user = signIn("pedro.costa@example.org", "Harbour77")
        val join = launch(JoinFacilityActivity.createIntent(app, RIVERSIDE))
        // A non-empty name shows the facility has loaded before Continue is tapped.
        waitFor { join.findViewById<TextView>(R.id.facility_name).text.takeIf { it.isNotEmpty() } }

        tap(join, app.getString(R.string.common_continue))
        // nextStartedActivity stays null until Continue's work has run, so waitFor polls for it.
        val privacyIntent = waitFor { shadowOf(join).nextStartedActivity }
        assertEquals(JoinFacilityPrivacyActivity::class.java.name, privacyIntent.component!!.className)
        val privacy = launch(privacyIntent)
        tap(privacy, app.getString(R.string.join_privacy_accept_and_join))

        waitFor { privacy.takeIf { it.isFinishing } }
        assertTrue(RIVERSIDE in BackendStub.state.users.first { it.id == user }.facilityIds)
        assertEquals(RIVERSIDE, FacilityStorage(app).getSelectedFacilityPublicProfile()?.id)
    }

    /** The catalogue lists the facility's activities, the search filters them, and a picked one is saved. */
    @Test
    fun theCatalogueFiltersAndAPickedActivityIsSaved() {
        val user = signIn("maria.silva@example.org", "Secret123")
        // The start (DefaultSplash) selects the stored facility for the screens after it.
        AnalyticsTracker.setFacility("Riverside Fitness Club", RIVERSIDE)
        val list = launch(ActivitiesActivity.createIntent(app))
        val rows = list.findViewById<RecyclerView>(R.id.recyclerView)
        // All sections, up to four activities each.
        waitFor { items(rows).takeIf { it.size == 8 } }
        assertEquals(listOf("Walking", "Road cycling", "Rowing", "Running", "Swimming", "Pilates", "Spinning", "Yoga"), items(rows))

        // Opens the first row whose text starts with "Sport", ignoring case; the list then shows
        // five entries, Tennis among them.
        click(rows, "Sport")
        waitFor { items(rows).takeIf { "Tennis" in it } }
        assertEquals(listOf("Road cycling", "Rowing", "Running", "Swimming", "Tennis"), items(rows))
        val search = list.findViewById<Toolbar>(R.id.toolbar).menu.findItem(R.id.search).actionView as SearchView
        // Searching "ing" keeps Road cycling, Rowing, Running and Swimming and drops Tennis, which
        // contains no "ing".
        search.setQuery("ing", false)
        waitFor { items(rows).takeIf { "Tennis" !in it } }
        assertEquals(listOf("Road cycling", "Rowing", "Running", "Swimming"), items(rows))

        click(rows, "Swimming")
        val add = launch(shadowOf(list).nextStartedActivity)
        // The button sends once the activity is loaded (its listener is set then).
        waitFor { add.findViewById<View>(R.id.buttonAdd).takeIf { it.isEnabled && it.hasOnClickListeners() } }
        add.findViewById<View>(R.id.buttonAdd).performClick()

        waitFor { add.takeIf { it.isFinishing } }
        // single() fails on zero or on more than one saved activity, so the pick must be saved
        // exactly once.
        val saved = BackendStub.state.performedActivities[user]!!.single()
        assertEquals("pa000000-0002-4000-d000-000000000002", saved["physicalActivityId"])
        assertEquals(RIVERSIDE, saved["facilityId"])
    }

    private fun rowTexts(rows: RecyclerView): List<String> {
        // measure(0, 0) passes unspecified specs; the 10,000 px tall layout lets the list bind a
        // child for every row.
        rows.measure(0, 0)
        rows.layout(0, 0, 1080, 10_000)
        // Each child is cast to TextView, so a row of any other view type throws here.
        return (0 until rows.childCount).map { (rows.getChildAt(it) as TextView).text.toString() }
    }

    /**
     * Filtering to CATALOGUE keeps only activity names and drops every other row text.
     */
    private fun items(rows: RecyclerView) = rowTexts(rows).filter { it in CATALOGUE }

    private fun click(rows: RecyclerView, text: String) {
        // The child index from rowTexts is used as the adapter position. With no match,
        // indexOfFirst gives -1, no holder is found and the !! throws.
        rows.findViewHolderForAdapterPosition(rowTexts(rows).indexOfFirst { it.startsWith(text, ignoreCase = true) })!!.itemView.performClick()
        // Idling runs the work the click posted before the next read.
        shadowOf(Looper.getMainLooper()).idle()
    }

    private companion object {
        const val RIVERSIDE = "f0a1c3e2-0001-4b7e-9d1a-000000000001"
        /**
         * Nine activity names; items keeps only rows whose whole text is one of them.
         */
        val CATALOGUE = setOf("Running", "Swimming", "Road cycling", "Tennis", "Rowing", "Spinning", "Pilates", "Yoga", "Walking")
    }
}
