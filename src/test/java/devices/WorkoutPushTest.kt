/*
 * A single test signs in, stores the user profile, and registers a local receiver for two actions.
 * It then feeds two pushes through OneSignal.receiveNotification by way of push. The
 * VideoChatPreStart push must post notification 671, titled with the class name, whose tap opens
 * CalendarEventActivity with the event id and partition date. It must also send a local broadcast
 * carrying the event id. The LoginDoneOnEquipment push must send only its broadcast, and the heard
 * list checks both broadcasts in arrival order.
 */
package devices

import android.app.Notification
import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Looper
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import backend.BackendStub
import com.onesignal.OSNotification
import com.onesignal.OneSignal
import com.solnotor.mywellness.mare.R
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

/** Workout and equipment events pushed to the app reach WorkoutNotificationHandler through the push extension. */
@RunWith(RobolectricTestRunner::class)
class WorkoutPushTest {

    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        BackendStub.start()
        BackendStub.reset()
    }

    @Test
    fun aLiveClassAboutToStartIsAnnouncedAndALoginOnAMachineIsBroadcast() {
        signIn("maria.silva@example.org", "Secret123")
        // The app handles pushes once the signed-in user's profile is stored, as after the start.
        await(UserRepository(app, AppPreferences.getInstance(app), UserStorage(app), ApiClient(app, SdkVersionConfig)).getUserProfile(true))
        val heard = mutableListOf<Intent>()
        val receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) { heard += intent }
        }
        // Registering on LocalBroadcastManager means only broadcasts sent within the app process
        // reach this receiver.
        LocalBroadcastManager.getInstance(app).registerReceiver(receiver,
            IntentFilter("VideoChatPreStart").apply { addAction("com.solnotor.mywellness.workout.LOGIN_DONE_ON_EQUIPMENT") })

        // The date is taken from the backend's own class event, so the push and the later extras
        // check agree. The !! fails if SPINNING is not a known event.
        val day = BackendStub.state.classEvent(SPINNING)!!.partitionDate
        push(JSONObject(mapOf("Topic" to "VideoChatPreStart", "CalendarEventId" to SPINNING, "PartitionDate" to day)))
        val shown = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).getNotification(671)
        assertEquals("Spinning", shown.extras.getCharSequence(Notification.EXTRA_TITLE).toString())
        assertEquals(app.getString(R.string.live_class_notification_content), shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
        // savedIntents.last() is the intent that tapping the notification would start.
        val tap = shadowOf(shown.contentIntent).savedIntents.last()
        assertEquals(CalendarEventActivity::class.java.name, tap.component!!.className)
        // Only the extras' values are compared, not their keys. The test passes whatever the
        // extras are named, as long as both the event id and the day appear.
        assertTrue(tap.extras!!.keySet().map { tap.extras!!.get(it) }.containsAll(listOf(SPINNING, day)))

        push(JSONObject(mapOf("Topic" to "LoginDoneOnEquipment")))
        assertEquals(listOf("VideoChatPreStart", "com.solnotor.mywellness.workout.LOGIN_DONE_ON_EQUIPMENT"), heard.map { it.action })
        assertEquals(SPINNING, heard.first().getStringExtra("id"))
    }

    /** Delivers [data] as a push and checks that the app, not the push service, showed it. */
    private fun push(data: JSONObject) {
        val event = OneSignal.receiveNotification(app, OSNotification("", "", data))
        // The test fails unless the push library finishes handling the event within the given
        // wait.
        assertTrue(event.awaitComplete(10_000))
        // A null displayed means the push library posted nothing itself, so the notification read
        // above came from the app's handler.
        assertNull(event.displayed)
        // LocalBroadcastManager delivers on the main looper, so idling here lets the broadcasts
        // reach heard before the assertions read it.
        shadowOf(Looper.getMainLooper()).idle()
    }

    private companion object {
        const val SPINNING = "e0c1a550-0001-4000-9000-000000000001"
    }
}
