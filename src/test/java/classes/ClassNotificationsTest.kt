/*
 * Signs a member in against the backend stub, loads their profile, and then hands a push saying a
 * place became free through OneSignal's receive path. The test then reads back the notification
 * the app posted: its title, text naming the class, and a tap intent that opens that class's
 * detail screen. The stub is started and reset before each test, so the seeded Spinning class is
 * always there to look up.
 */
package classes

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.os.Looper
import backend.BackendStub
import com.onesignal.OSNotification
import com.onesignal.OneSignal
import com.solnotor.mywellness.v2.features.classes.details.CalendarEventActivity
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testsupport.await
import testsupport.signIn
import api.ApiClient
import app.sync.UserRepository
import com.solnotor.mywellness.v2.data.user.local.UserStorage
import com.solnotor.mywellness.v2.utils.SdkVersionConfig
import preferences.AppPreferences

/** The class pushes, as the push service hands them to the app. */
@RunWith(RobolectricTestRunner::class)
class ClassNotificationsTest {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * A getter, so each read wraps the notification manager service afresh.
     */
    private val notifications get() = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)

    @Before
    fun setUp() {
        BackendStub.start()
        // Reset restores the seeded data, so classEvent(SPINNING) below finds the class and its !!
        // holds.
        BackendStub.reset()
    }

    /** A place became free in a class the member waits for: the notice names the class, and a tap opens it. */
    @Test
    fun aFreedPlaceIsAnnouncedWithTheClassAndOpensIt() {
        signIn("maria.silva@example.org", "Secret123")
        // The app handles pushes once it holds the member's profile, as after its start.
        await(UserRepository(app, AppPreferences.getInstance(app), UserStorage(app), ApiClient(app, SdkVersionConfig)).getUserProfile(true))
        val data = JSONObject(mapOf("Topic" to "EventPlaceIsNowAvailable", "CalendarEventId" to SPINNING, "PartitionDate" to BackendStub.state.classEvent(SPINNING)!!.partitionDate))
        val push = OneSignal.receiveNotification(app, OSNotification("", "", data))
        // Waits up to 10,000 ms for the push to finish. A null displayed means the push library
        // showed nothing itself, so the notice checked below, under id 668, is the app's own.
        assertTrue(push.awaitComplete(10_000))
        assertNull(push.displayed)
        // Runs work queued on the main thread, such as posting the notice, before it is read.
        shadowOf(Looper.getMainLooper()).idle()

        val shown = notifications.getNotification(668)
        assertEquals("A place became free", shown.extras.getCharSequence(Notification.EXTRA_TITLE).toString())
        assertTrue(shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString().startsWith("A place is free in Spinning"))
        // The last intent saved in the content PendingIntent is the one a tap starts.
        val tap = shadowOf(shown.contentIntent).savedIntents.last()
        assertEquals(CalendarEventActivity::class.java.name, tap.component!!.className)
        assertEquals(SPINNING, tap.getStringExtra("eventId"))
    }

    companion object {
        const val SPINNING = "e0c1a550-0001-4000-9000-000000000001"
    }
}
