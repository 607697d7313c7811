package devices

import android.Manifest
import android.app.Notification
import android.content.Context
import android.content.Intent
import com.solnotor.mywellness.mare.R
import com.solnotor.mywellness.remoteaudiostore.BluetoothAudioStoreService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Phone music on the equipment console: the background service with its quit notification,
 * started when the user asked for it. There is no console here (the audio store stand-in).
 */
@RunWith(RobolectricTestRunner::class)
class BluetoothMusicServiceTest {

    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun theServiceShowsItsNotificationAndItsQuitActionStopsIt() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        val controller = Robolectric.buildService(BluetoothAudioStoreService::class.java,
            Intent(app, BluetoothAudioStoreService::class.java)).create().startCommand(0, 1)
        val service = controller.get()

        val notification = shadowOf(service).lastForegroundNotification
        assertEquals(app.getString(R.string.unity_music_text), notification.extras.getString(Notification.EXTRA_TITLE))
        val quit = notification.actions.single()
        assertEquals(app.getString(R.string.common_quit), quit.title.toString())
        val stop = shadowOf(quit.actionIntent).savedIntent
        assertEquals("STOP", stop.action)

        controller.withIntent(stop).startCommand(0, 2)
        assertTrue(shadowOf(service).isStoppedBySelf)
    }

    /** The feature is on in the app's configuration: the service starts when the user asked for phone music, not before. */
    @Test
    fun theServiceStartsWhenTheUserAskedForIt() {
        BluetoothAudioStoreService.startBluetoothMusic(app)
        assertNull(shadowOf(app).nextStartedService)

        app.getSharedPreferences("AppPreferences", Context.MODE_PRIVATE).edit().putBoolean("unity_music_connect_enable", true).commit()
        BluetoothAudioStoreService.startBluetoothMusic(app)
        assertEquals(BluetoothAudioStoreService::class.java.name, shadowOf(app).nextStartedService.component!!.className)
    }
}
