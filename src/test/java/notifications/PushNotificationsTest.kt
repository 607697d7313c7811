/*
 * Checks how the app treats OneSignal pushes by topic, under Robolectric and against a backend
 * stub that is started and reset before each test. Before sign-in, a challenge push is displayed
 * by the push service unchanged. After signIn, the same push is withheld from the push service and
 * posted by the app itself. A topic that no handler takes still goes to the push service.
 * Appointment pushes post a notification, and launching its tap intent in
 * NotificationDialogActivity shows a TaskDialog built from the push data. signIn must run before
 * any push that the app is expected to handle, and await pumps the main looper until each
 * repository call settles.
 */
package notifications

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.os.Looper
import android.widget.TextView
import androidx.lifecycle.LiveData
import api.ApiClient
import app.account.AccountStore
import app.login.LoginService
import app.ui.taskdialog.TaskDialog
import app.sync.UserRepository
import backend.BackendStub
import com.onesignal.OSNotification
import com.onesignal.OneSignal
import com.solnotor.mywellness.mare.R
import com.solnotor.mywellness.notifications.task.NotificationDialogActivity
import com.solnotor.mywellness.sdk.android.arch.core.Status
import com.solnotor.mywellness.sdk.android.login.core.LoginRepository
import com.solnotor.mywellness.v2.data.user.local.UserStorage
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import preferences.AppPreferences
import resource.Resource
import com.solnotor.mywellness.v2.utils.SdkVersionConfig

/** A push received in the background goes, through the manifest's push extension, to its topic's handler. */
@RunWith(RobolectricTestRunner::class)
class PushNotificationsTest {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * The custom getter re-reads the shadow of the system NotificationManager on every access, so
     * each read sees the notifications posted so far.
     */
    private val notifications get() = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)

    @Before
    fun setUp() {
        // Runs before every test; reset is called after start, so each test begins from whatever
        // reset sets up.
        BackendStub.start()
        BackendStub.reset()
    }

    @Test
    fun aChallengePushIsShownByTheAppAndOthersAreLeftToThePushService() {
        // Before anyone signed in, the push is shown as it came.
        val early = OSNotification("Winter challenge", "You are 2nd", JSONObject(mapOf("Topic" to "ChallengeStatusUpdate", "Id" to "ch-1")))
        // receiveNotification returns an event; awaitComplete is true only if handling finished
        // within the 10 000 ms given.
        val before = OneSignal.receiveNotification(app, early)
        assertTrue(before.awaitComplete(10_000))
        // assertSame checks identity, so the very object passed in was displayed, not a rebuilt
        // copy.
        assertSame(early, before.displayed)

        signIn("maria.silva@example.org", "Secret123")
        // A fresh OSNotification with the same content, so the second pass does not depend on
        // state left in the first object.
        val push = OSNotification("Winter challenge", "You are 2nd", JSONObject(mapOf("Topic" to "ChallengeStatusUpdate", "Id" to "ch-1")))
        val event = OneSignal.receiveNotification(app, push)
        assertTrue(event.awaitComplete(10_000))
        // A null displayed means the push service was told not to show this push itself.
        assertNull(event.displayed)
        // Lets the work the handler posted to the main thread run, so the app's notification
        // exists before it is read.
        shadowOf(Looper.getMainLooper()).idle()
        // Reads the notification posted under id 5201; its title and text must be the push's own.
        val shown = notifications.getNotification(5201)
        assertEquals("Winter challenge", shown.extras.getCharSequence(Notification.EXTRA_TITLE).toString())
        assertEquals("You are 2nd", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString())

        // A topic no handler takes is left to the push service.
        val other = OSNotification("Hello", "News", JSONObject(mapOf("Topic" to "SomethingElse")))
        val unknown = OneSignal.receiveNotification(app, other)
        assertTrue(unknown.awaitComplete(10_000))
        assertSame(other, unknown.displayed)
        // Exactly one notification: the app posted only the signed-in challenge push, not the
        // early one and not the unknown topic.
        assertEquals(1, notifications.allNotifications.size)
    }

    /** An appointment push shows a notification whose tap opens the appointment as a dialog. */
    @Test
    fun anAppointmentPushOpensTheAppointmentDialog() {
        signIn("maria.silva@example.org", "Secret123")
        // A TaskDate far in the future, so the appointment is still upcoming when the dialog
        // opens.
        val data = JSONObject(
            mapOf(
                "Topic" to "AppointmentCreated", "TaskId" to "t-1", "TaskName" to "Fitness assessment", "TaskDate" to 20991220,
                "TaskStartHour" to 10, "TaskStartMinute" to 0, "TaskEndHour" to 11, "TaskEndMinute" to 0,
                "StaffName" to "Ana Costa", "FacilityName" to "Riverside Fitness Club"
            )
        )
        // The title is empty; only the text is checked on the shown notification.
        val event = OneSignal.receiveNotification(app, OSNotification("", "Your assessment is booked", data))
        assertTrue(event.awaitComplete(10_000))
        assertNull(event.displayed)
        shadowOf(Looper.getMainLooper()).idle()

        // single() fails on zero notifications as well as on several.
        val shown = notifications.allNotifications.single()
        assertEquals("Your assessment is booked", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
        // The last intent saved by the shadowed PendingIntent is what a tap on the notification
        // would deliver.
        val tap = shadowOf(shown.contentIntent).savedIntents.last()
        // setup() drives the activity through create, start and resume with the tap's intent.
        val screen = Robolectric.buildActivity(NotificationDialogActivity::class.java, tap).setup().visible().get()
        // Idling lets the fragment transaction commit, so the TaskDialog can be found by its tag.
        shadowOf(Looper.getMainLooper()).idle()
        // requireView throws if the dialog's view was never created, which fails the test.
        val dialog = (screen.supportFragmentManager.findFragmentByTag("TaskDialog") as TaskDialog).requireView()
        // Name, staff and facility must come from the push data, field by field.
        assertEquals("Fitness assessment", dialog.findViewById<TextView>(R.id.taskName).text.toString())
        assertEquals("Ana Costa", dialog.findViewById<TextView>(R.id.taskTrainer).text.toString())
        assertEquals("Riverside Fitness Club", dialog.findViewById<TextView>(R.id.taskFacility).text.toString())
    }

    /** The dialog of an appointment already past offers no "Add to calendar" (it would have no action). */
    @Test
    fun aPastAppointmentsDialogOffersNoCalendarButton() {
        signIn("maria.silva@example.org", "Secret123")
        // A TaskDate in the past, unlike the previous test, which is the only difference that
        // matters here.
        val data = JSONObject(
            mapOf(
                "Topic" to "AppointmentUpdated", "TaskId" to "t-2", "TaskName" to "Fitness assessment", "TaskDate" to 20201220,
                "TaskStartHour" to 10, "TaskStartMinute" to 0, "TaskEndHour" to 11, "TaskEndMinute" to 0,
                "StaffName" to "Ana Costa", "FacilityName" to "Riverside Fitness Club"
            )
        )
        // Does not check displayed; only the notification the app posts is used below.
        assertTrue(OneSignal.receiveNotification(app, OSNotification("", "Your assessment was moved", data)).awaitComplete(10_000))
        shadowOf(Looper.getMainLooper()).idle()

        val tap = shadowOf(notifications.allNotifications.single().contentIntent).savedIntents.last()
        val screen = Robolectric.buildActivity(NotificationDialogActivity::class.java, tap).setup().visible().get()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = (screen.supportFragmentManager.findFragmentByTag("TaskDialog") as TaskDialog).requireView()
        assertEquals("Fitness assessment", dialog.findViewById<TextView>(R.id.taskName).text.toString())
        // The calendar string must be absent from every text that testsupport.texts collects from
        // the dialog's view.
        assertTrue(app.getString(R.string.class_calendar) !in testsupport.texts(dialog))
    }

    /** Signs in and fetches the profile through the app's repositories, as the start does. */
    private fun signIn(email: String, password: String) {
        // Logs in through the app's own LoginRepository, and await fails the test unless the final
        // status is SUCCESS.
        val login = LoginRepository(app, AccountStore(app), LoginService(app)).login(email, password, false)
        assertEquals(Status.SUCCESS, await(login).status)
        // Fetches the profile through UserRepository after login, because the login alone is not
        // what these handlers are tested against.
        val repository = UserRepository(app, AppPreferences.getInstance(app), UserStorage(app), ApiClient(app, SdkVersionConfig))
        assertEquals(Status.SUCCESS, await(repository.getUserProfile(true)).status)
    }

    /**
     * Returns the first non-LOADING resource the LiveData emits, whether SUCCESS or ERROR, and
     * leaves the check to the caller. observeForever records every emission in last. Each pass
     * idles the main looper so posted values are delivered, then sleeps 20 ms so background work
     * can progress. If only LOADING is seen for 10 s of wall-clock time, it throws an
     * AssertionError. Example: emissions of LOADING and then SUCCESS make it return SUCCESS on the
     * first pass after the second value arrives.
     */
    private fun <T> await(data: LiveData<Resource<T>>): Resource<T> {
        var last: Resource<T>? = null
        data.observeForever { last = it }
        val deadline = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            // takeIf yields null while last is absent or LOADING; otherwise the let returns from
            // await itself.
            last?.takeIf { it.status != Status.LOADING }?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("nothing within 10 s")
    }
}
