package devices

import analytics.AnalyticsTracker
import android.app.Notification
import android.os.Looper
import android.widget.TextView
import android.content.pm.PackageManager
import app.reflection.registry.InterfaceRegistry
import com.solnotor.mywellness.mare.R
import com.solnotor.mywellness.v2.data.facility.local.FacilityStorage
import com.solnotor.mywellness.v2.data.facility.local.model.FacilityPublicProfile
import com.solnotor.mywellness.v2.features.home.HomeActivity
import com.solnotor.mywellness.v2.features.scan.EquipmentConnectionActivity
import com.solnotor.mywellness.v2.features.scan.EquipmentConnectionService
import com.solnotor.mywellness.v2.features.scan.OfflineEquipmentActivity
import com.solnotor.mywellness.v2.features.user.activity.ActivitiesActivity
import org.junit.Assert.assertTrue
import testsupport.launch
import testsupport.tap
import testsupport.texts
import java.time.Duration
import android.app.Activity
import android.nfc.NdefMessage
import android.nfc.NdefRecord
import android.nfc.NfcAdapter
import android.nfc.Tag
import android.os.Bundle
import android.os.Parcelable
import android.content.Intent
import app.nfc.NfcScanFragment
import app.nfc.ScanBaseFragment
import androidx.lifecycle.ViewModelProvider
import backend.BackendStub
import com.solnotor.mywellness.v2.data.training.workout.local.WorkoutStorage
import com.solnotor.mywellness.v2.features.scan.ScanActivity
import com.solnotor.mywellness.v2.features.scan.ScanViewModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNfcAdapter
import testsupport.signIn
import testsupport.waitFor

/** Equipment by NFC and the scanner: the scan screen has the facility's machine data; a tag tapped on a machine connects it. */
@RunWith(RobolectricTestRunner::class)
class NfcEquipmentTest {

    private val app = RuntimeEnvironment.getApplication()

    private companion object {
        const val RIVERSIDE = "f0a1c3e2-0001-4b7e-9d1a-000000000001"
    }

    /**
     * A tag tapped on a machine starts tracking; the machine takes the handshake and the
     * connection screen names it; once shown connected, the service keeps the connection (its
     * notification) until Continue ends it.
     */
    @Test
    fun aTagTappedOnAMachineConnectsItUntilContinue() {
        BackendStub.start()
        BackendStub.reset()
        signIn("maria.silva@example.org", "Secret123")
        AnalyticsTracker.setFacility("Riverside Fitness Club", "f0a1c3e2-0001-4b7e-9d1a-000000000001")
        ShadowNfcAdapter.setNfcHardwareExists(true)
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_NFC, true)
        shadowOf(NfcAdapter.getDefaultAdapter(app)).setEnabled(true)
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        ScanActivity.start(host, false, ScanViewModel.ScanMode.ALL)
        val scan = Robolectric.buildActivity(ScanActivity::class.java, shadowOf(host).nextStartedActivity).setup()
        val model = ViewModelProvider(scan.get()).get(ScanViewModel::class.java)

        val machines = waitFor { WorkoutStorage(app).equipmentTags }
        assertEquals(mapOf("cardio" to listOf(1001, 1002), "running" to listOf(1001)), machines.tags)
        // The tap comes once the screen holds the machines and the user's profile (a tap before fails the scan).
        val nfc = scan.get().supportFragmentManager.fragments.filterIsInstance<NfcScanFragment>().single()
        waitFor { listOf(NfcScanFragment::class.java to "equipmentData", ScanBaseFragment::class.java to "profile")
            .all { (type, field) -> type.getDeclaredField(field).apply { isAccessible = true }.get(nfc) != null }.takeIf { it } }

        scan.newIntent(tagTapped())
        assertEquals(1, waitFor { model.getTrackingState().value?.takeIf { it != 0 } })

        val opened = waitFor { shadowOf(scan.get()).nextStartedActivityForResult }
        assertEquals(126, opened.requestCode)
        val connection = launch(opened.intent)
        // Until the machine's login push, the screen shows it not connected; with no push, 10 s
        // later it shows it connected, and the service holds the connection.
        waitFor { connection.findViewById<TextView>(R.id.title_equipment)?.text?.toString()?.takeIf { it == app.getString(R.string.qrcode_equipment_notconnected) } }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))
        waitFor { texts(connection.window.decorView).takeIf { "Connected to Treadmill 1" in it } }
        val connect = waitFor { shadowOf(app).nextStartedService }
        assertEquals(EquipmentConnectionService::class.java.name, connect.component!!.className)
        val service = Robolectric.buildService(EquipmentConnectionService::class.java, connect).create().startCommand(0, 1).get()
        assertEquals(app.getString(R.string.btle_login_service_title),
            shadowOf(service).lastForegroundNotification.extras.getString(Notification.EXTRA_TITLE))

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))
        tap(connection, app.getString(R.string.common_continue))
        assertEquals(EquipmentConnectionService.ACTION_DISCONNECT, shadowOf(app).nextStartedService.action)
        assertEquals(EquipmentConnectionActivity.RESULT_EQUIPMENT_DISCONNECT, shadowOf(connection).resultCode)
    }

    /** The connection screen from its own factory: when the facility's machine list can't be had (signed out), the screen names the kiosk it is connected to, and keeps no connection that its Continue would not end. */
    @Test
    fun withoutTheMachineListTheConnectionScreenNamesTheKiosk() {
        BackendStub.start()
        BackendStub.reset()
        val screen = launch(EquipmentConnectionActivity.createOtherIntent(app, 1001, false, ScanViewModel.ScanMode.ALL.ordinal))
        val title = app.getString(R.string.qrcode_equipment_connected, app.getString(R.string.qr_code_equipment_kiosk))
        waitFor { texts(screen.window.decorView).takeIf { title in it } }
        assertEquals(null, shadowOf(app).peekNextStartedService())
    }

    /** "Track your result manually" on the scanner the home opened goes on to the activities to log a result. */
    @Test
    fun trackingManuallyFromTheScannerOpensTheActivities() {
        BackendStub.start()
        BackendStub.reset()
        InterfaceRegistry.release()
        signIn("maria.silva@example.org", "Secret123")
        FacilityStorage(app).setSelectedFacility(FacilityPublicProfile(RIVERSIDE, "Riverside Fitness Club"), null)
        AnalyticsTracker.setFacility("Riverside Fitness Club", RIVERSIDE)
        val home = launch(HomeActivity.createIntent(app))
        waitFor { texts(home.window.decorView).takeIf { "Riverside Fitness Club" in it } }
        tap(home, app.getString(R.string.facilityarea_scan_qr))
        val asked = waitFor { shadowOf(home).nextStartedActivityForResult }
        val scan = launch(asked.intent)
        tap(scan, app.getString(R.string.scan_track_manually))
        assertTrue(scan.isFinishing)

        while (shadowOf(home).nextStartedActivity != null) continue
        shadowOf(home).receiveResult(asked.intent, shadowOf(scan).resultCode, shadowOf(scan).resultIntent)
        val opened = waitFor { shadowOf(home).nextStartedActivity }
        assertEquals(ActivitiesActivity::class.java.name, opened.component!!.className)
    }

    /** The offline-equipment screen from its own factory (nothing in the app opens it): "Try again" answers a retry, the close icon a dismissal. */
    @Test
    fun theOfflineEquipmentScreenAnswersRetryOrClose() {
        val retry = launch(OfflineEquipmentActivity.getStartIntent(app))
        tap(retry, app.getString(R.string.wizard_qrcode_error_retry))
        assertEquals(Activity.RESULT_OK, shadowOf(retry).resultCode)
        val close = launch(OfflineEquipmentActivity.getStartIntent(app))
        tap(close, app.getString(R.string.close))
        assertTrue(close.isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(close).resultCode)
    }

    /** The intent Android delivers when a machine's NFC tag (one NDEF message) touches the phone. */
    private fun tagTapped(): Intent {
        val message = NdefMessage(NdefRecord.createUri("http://s.brand.example/machine/1001"))
        val ndef = Bundle().apply {
            putParcelable("ndefmsg", message)
            putInt("ndefmaxlength", 1024)
            putInt("ndefcardstate", 2)
            putInt("ndeftype", 2)
        }
        val tag = Tag::class.java.getMethod("createMockTag", ByteArray::class.java, IntArray::class.java, Array<Bundle>::class.java, Long::class.javaPrimitiveType)
            .invoke(null, byteArrayOf(4, 1, 0, 1), intArrayOf(6), arrayOf(ndef), 0L) as Tag
        return Intent(NfcAdapter.ACTION_NDEF_DISCOVERED)
            .putExtra(NfcAdapter.EXTRA_TAG, tag)
            .putExtra(NfcAdapter.EXTRA_NDEF_MESSAGES, arrayOf<Parcelable>(message))
    }
}
