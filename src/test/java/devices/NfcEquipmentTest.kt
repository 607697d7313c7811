package devices

import analytics.AnalyticsTracker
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
import testsupport.signIn
import testsupport.waitFor

/** J1 by NFC: the scan screen has the facility's machine data, and a tag tapped on a machine starts tracking. */
@RunWith(RobolectricTestRunner::class)
class NfcEquipmentTest {

    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun aTagTappedOnAMachineStartsTracking() {
        BackendStub.start()
        BackendStub.reset()
        signIn("maria.silva@example.org", "Secret123")
        AnalyticsTracker.setFacility("Riverside Fitness Club", "f0a1c3e2-0001-4b7e-9d1a-000000000001")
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
