package notifications

import android.app.Activity
import testsupport.await
import testsupport.texts
import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.lifecycle.ViewModelProvider
import api.ApiClient
import app.viewmodel2.AppDataViewModel
import app.account.AccountStore
import app.sync.UserRepository
import com.solnotor.mywellness.v2.data.facility.local.FacilityStorage
import com.solnotor.mywellness.v2.data.facility.local.model.FacilityPublicProfile
import com.solnotor.mywellness.v2.data.user.local.UserStorage
import com.solnotor.mywellness.v2.utils.SdkVersionConfig
import preferences.AppPreferences
import app.login.LoginService
import backend.BackendStub
import com.solnotor.mywellness.mare.R
import com.solnotor.mywellness.sdk.android.arch.core.Status
import com.solnotor.mywellness.sdk.android.login.core.LoginRepository
import com.solnotor.mywellness.v2.features.notifications.NotificationsActivity
import com.solnotor.mywellness.v2.features.classes.details.CalendarEventActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The More tab's notification list shows the user's notifications (title and text); opening one marks it read and opens what it refers to. */
@RunWith(RobolectricTestRunner::class)
class NotificationsScreenTest {

    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        // Start and then reset, so every test begins from the same seeded state even though tests
        // append to its lists.
        BackendStub.start()
        BackendStub.reset()
    }

    @Test
    fun theListShowsTheSeededNotificationsAndOpeningOneOpensItsClass() {
        signIn("maria.silva@example.org", "Secret123")
        FacilityStorage(app).setSelectedFacility(FacilityPublicProfile("f0a1c3e2-0001-4b7e-9d1a-000000000001", "Riverside Fitness Club"), null)
        // single() fails unless the seed gives this user exactly one notification, which the
        // assertions below depend on.
        val seeded = BackendStub.state.userByEmail("maria.silva@example.org")!!.notifications.single()
        assertFalse(seeded.read)

        // The More tab opens the list with NotificationsActivity.start(activity).
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        NotificationsActivity.start(host)
        val intent: Intent = shadowOf(host).nextStartedActivity
        // visible() attaches the activity's window so the RecyclerView has a window to lay its
        // rows out in.
        val screen = Robolectric.buildActivity(NotificationsActivity::class.java, intent).setup().visible().get()

        val rows = screen.findViewById<RecyclerView>(R.id.notifications)
        // layoutAndFirstRow returns null until the adapter has bound a row, so waitFor keeps
        // idling the looper until the loaded notifications appear.
        val row = waitFor { rows.layoutAndFirstRow() }
        assertEquals(listOf("Pilates has a new room", "Tonight's Pilates is in Studio 2"), texts(row))
        // One item proves the list holds only the seeded notification.
        assertEquals(1, rows.adapter!!.itemCount)

        // Opening it marks it read and opens the class it names (its topic is a class's).
        row.performClick()
        waitFor { seeded.read.takeIf { it } }
        val opened = waitFor { shadowOf(screen).nextStartedActivity }
        assertEquals(CalendarEventActivity::class.java.name, opened.component!!.className)
        assertEquals("e0c1a550-0002-4000-9000-000000000002", opened.getStringExtra("eventId"))
        assertEquals(BackendStub.state.classEvent("e0c1a550-0002-4000-9000-000000000002")!!.partitionDate, opened.getIntExtra("partitionDate", 0))
    }

    /** The row of a class the member did opens the member's result of that class. */
    @Test
    fun aClassDoneRowOpensTheMembersResultOfIt() {
        signIn("maria.silva@example.org", "Secret123")
        analytics.AnalyticsTracker.setFacilityProfile(FacilityPublicProfile(RIVERSIDE, "Riverside Fitness Club"), null)
        FacilityStorage(app).setSelectedFacility(FacilityPublicProfile(RIVERSIDE, "Riverside Fitness Club"), null)
        val maria = BackendStub.state.userByEmail("maria.silva@example.org")!!
        // The asserted result id er-0009 can only come from this seeded result, which is tied to
        // the notification below through the same SPINNING calendarEventId.
        BackendStub.state.exerciseResults.getOrPut(maria.id) { mutableListOf() } +=
            mapOf("id" to "er-0009", "date" to backend.BackendState.seedDated("2026-12-16T08:00:00Z"), "name" to "Spinning", "activityType" to "Class", "calendarEventId" to SPINNING, "duration" to 2700)
        maria.notifications += backend.UserNotification("a07e0000-0009-4000-c000-000000000009", false, "Spinning done", "See your result", "UserHasDoneAnActivity",
            "{\"notificationMessage\": {\"calendarEventId\": \"$SPINNING\", \"partitionDate\": ${BackendStub.state.classEvent(SPINNING)!!.partitionDate}}}")

        val screen = Robolectric.buildActivity(NotificationsActivity::class.java).setup().visible().get()
        val rows = screen.findViewById<RecyclerView>(R.id.notifications)
        // The seeded notification is also listed and its order is not fixed, so the laid-out
        // children are searched by text instead of taking the first row.
        val row = waitFor { rows.layoutAndFirstRow()?.let { (0 until rows.childCount).map { rows.getChildAt(it) }.firstOrNull { "Spinning done" in texts(it) } } }
        row.performClick()

        val opened = waitFor { shadowOf(screen).nextStartedActivity }
        assertEquals("com.solnotor.mywellness.results.features.activity.classes.ExerciseResultActivity", opened.component!!.className)
        assertEquals("er-0009", opened.getStringExtra("id"))
    }

    /** A new challenge's row opens the challenge as not joined yet and still open, as its push does. */
    @Test
    fun aNewChallengeRowOpensItNotJoinedYet() {
        signIn("maria.silva@example.org", "Secret123")
        FacilityStorage(app).setSelectedFacility(FacilityPublicProfile(RIVERSIDE, "Riverside Fitness Club"), null)
        BackendStub.state.userByEmail("maria.silva@example.org")!!.notifications += backend.UserNotification("a07e0000-0008-4000-c000-000000000008", false,
            "A new challenge", "Join the winter challenge", "NewChallengeNotification", "{\"notificationMessage\": {\"challengeId\": \"ch-1\"}}")

        val screen = Robolectric.buildActivity(NotificationsActivity::class.java).setup().visible().get()
        val rows = screen.findViewById<RecyclerView>(R.id.notifications)
        waitFor { rows.layoutAndFirstRow()?.let { (0 until rows.childCount).map { rows.getChildAt(it) }.firstOrNull { "A new challenge" in texts(it) } } }.performClick()

        val opened = waitFor { shadowOf(screen).nextStartedActivity }
        assertEquals(com.solnotor.mywellness.challengenew.ChallengeBaseDetailActivity::class.java.name, opened.component!!.className)
        // The boolean defaults are true, so a missing extra fails the check rather than passing as
        // false.
        assertEquals(listOf("ch-1", false, false), listOf(opened.getStringExtra("args_challenge_id"), opened.getBooleanExtra("args_is_joined", true), opened.getBooleanExtra("args_is_closed", true)))
    }

    /** The list's view model deletes a notification on the backend, and marking one unread doesn't mark it read. */
    @Test
    fun aDeletedNotificationGoesAndOneMarkedUnreadStaysUnread() {
        signIn("maria.silva@example.org", "Secret123")
        val notifications = BackendStub.state.userByEmail("maria.silva@example.org")!!.notifications
        val seeded = notifications.single()
        // A second notification gives the delete something to remove while the seeded one stays.
        notifications += backend.UserNotification("a07e0000-0009-4000-c000-000000000009", false, "Old news", "Gone soon", "UserClassIsUpdated", "{}")
        val screen = Robolectric.buildActivity(NotificationsActivity::class.java).setup().visible().get()
        // ViewModelProvider scoped to the screen returns the screen's own AppDataViewModel
        // instance, not a fresh one.
        val model = ViewModelProvider(screen)[AppDataViewModel::class.java]

        // The seeded notification is already unread; the assertion at the end checks that this
        // call leaves it unread rather than toggling it.
        model.setNotificationRead(screen, seeded.id, false)
        model.deleteNotification(screen, "a07e0000-0009-4000-c000-000000000009")
        waitFor { notifications.takeIf { it.size == 1 } }
        assertEquals(listOf(seeded.id), notifications.map { it.id })
        assertFalse(seeded.read)
    }

    /**
     * measure(0, 0) passes UNSPECIFIED specs, and the fixed 1080x2000 px layout makes the
     * RecyclerView bind and place its children; the result is null while none are bound.
     */
    private fun RecyclerView.layoutAndFirstRow(): android.view.View? {
        measure(0, 0)
        layout(0, 0, 1080, 2000)
        return getChildAt(0)
    }

    private companion object {
        const val RIVERSIDE = "f0a1c3e2-0001-4b7e-9d1a-000000000001"
        /**
         * A different class from the one the seeded notification names, so the class-done row
         * cannot be confused with it.
         */
        const val SPINNING = "e0c1a550-0001-4000-9000-000000000001"
    }

    private fun signIn(email: String, password: String) {
        // Logs in and then force-fetches the profile, awaiting each; both must report SUCCESS
        // before a screen is built.
        val login = LoginRepository(app, AccountStore(app), LoginService(app)).login(email, password, false)
        assertEquals(Status.SUCCESS, await(login).status)
        val repository = UserRepository(app, AppPreferences.getInstance(app), UserStorage(app), ApiClient(app, SdkVersionConfig))
        assertEquals(Status.SUCCESS, await(repository.getUserProfile(true)).status)
    }

    /**
     * Polls for up to 10 s, idling the main looper each round so posted callbacks run, then
     * sleeping 20 ms. A null value means not yet, so takeIf turns a false condition into another
     * round. Running out of time throws AssertionError.
     */
    private fun <T> waitFor(value: () -> T?): T {
        val deadline = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            value()?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("timed out")
    }
}
