package devices

import android.Manifest
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.location.LocationManager
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import backend.BackendStub
import backend.DeviceRoutes
import body.scale.BodyCompositionLib
import bodycomposition2.BodyCompositionMissingDataDialog
import bodycomposition2.BodyCompositionScanFragment
import com.solnotor.mywellness.mare.R
import com.solnotor.mywellness.v2.features.bodycomposition.BodyCompositionActivity
import gatt.GattCallback
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import testsupport.launch
import testsupport.signIn
import testsupport.texts
import java.time.Duration
import java.util.Calendar

/**
 * Body composition with the scale stand-in. The facility-area tile that opens the
 * screen (InfoPictureFragment) has not landed: the screen is opened from the intent
 * BodyCompositionActivity.start builds, with the tile's measurement.
 */
@RunWith(RobolectricTestRunner::class)
class BodyCompositionTest {

    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        BackendStub.start()
        BackendStub.reset()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT)
        shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager).setLocationEnabled(true)
    }

    /** The scale is found, told the user, measures; the values are reviewed and saved. */
    @Test
    fun theScalesReadingIsComputedForTheUserAndSaved() {
        val userId = signIn("maria.silva@example.org", "Secret123")
        BackendStub.state.userDetails.getValue(userId)["height"] = 168.0
        val scale = ScaleStandIn(app).apply { switchOn() }
        val screen = open()

        // Every value but the basal metabolic rate is measured, so the sheet asks before saving.
        val sheet = advanceUntil { screen.supportFragmentManager.fragments.filterIsInstance<BodyCompositionMissingDataDialog>().firstOrNull()?.view }
        tap(sheet, app.getString(R.string.body_composition_save))
        val saved = advanceUntil { DeviceRoutes.of(BackendStub.state).measures.singleOrNull() }

        // The user's age (birth date 1990-04-12), gender (female: 1) and height reach the scale.
        val born = Calendar.getInstance().apply { set(1990, Calendar.APRIL, 12) }
        val now = Calendar.getInstance()
        val age = now.get(Calendar.YEAR) - 1990 - if (now.get(Calendar.DAY_OF_YEAR) < born.get(Calendar.DAY_OF_YEAR)) 1 else 0
        assertEquals(age, scale.written.getValue(GattCallback.AGE)[0].toInt())
        assertEquals(1, scale.written.getValue(GattCallback.GENDER)[0].toInt())
        assertEquals(168, scale.written.getValue(GattCallback.HEIGHT)[0].toInt() and 0xFF)

        // The final reading, not the settling one, is computed with the female table and saved.
        val values = saved.values.associate { it["biometricDescriptorId"] to (it["value"] as Number).toDouble() }
        val lib = BodyCompositionLib(0, age, 168, scale.weight.toFloat(), scale.impedance.toFloat())
        assertEquals("md-body-composition", saved.measureDescriptorId)
        assertEquals(scale.weight, values.getValue("bd-weight"), 0.01)
        assertEquals(lib.fatPercent(), values.getValue("bd-fat-percent"), 0.01)
        assertEquals(lib.bodyWater(), values.getValue("bd-water"), 0.01)
        assertEquals(lib.bmi(), values.getValue("bd-bmi"), 0.01)
        // The rate the scale did not measure shows as "--" and is not saved.
        assertFalse(values.toString(), "bd-bmr" in values)

        val shown = advanceUntil { texts(screen.window.decorView).takeIf { "Body fat" in it } }
        assertTrue(shown.containsAll(listOf("Weight", "%.1f".format(java.util.Locale.US, lib.fatPercent()), app.getString(R.string.body_composition_show_measures))))
    }

    /** Without height and birth date the form asks for both, saves them, then the scan starts. */
    @Test
    fun heightAndBirthDateComeFirst() {
        val userId = signIn("maria.silva@example.org", "Secret123")
        BackendStub.state.userDetails.getValue(userId).remove("birthDate")
        val screen = open()

        // Continue stays off once the profile without a birth date is loaded.
        val form = advanceUntil { screen.findViewById<View>(R.id.btnContinue)?.takeIf { it.isShown && !it.isEnabled } }
        screen.findViewById<View>(R.id.input_height).performClick()
        confirmLatestDialog()
        screen.findViewById<View>(R.id.input_birth_date).performClick()
        confirmLatestDialog()
        assertEquals("175 Cm", screen.findViewById<TextView>(R.id.input_height).text.toString())
        assertTrue(form.isEnabled)
        form.performClick()

        advanceUntil { screen.supportFragmentManager.fragments.filterIsInstance<BodyCompositionScanFragment>().firstOrNull() }
        val details = BackendStub.state.userDetails.getValue(userId)
        assertEquals(175.0, details["height"])
        assertTrue(details["birthDate"] != null)
    }

    /** The seeded member has a birth date and no height: the form asks the height alone, saves it, and the scan starts with it. */
    @Test
    fun aMissingHeightAloneIsAskedForThenTheScanStarts() {
        val userId = signIn("maria.silva@example.org", "Secret123")
        val screen = open()

        val form = advanceUntil { screen.findViewById<View>(R.id.btnContinue)?.takeIf { it.isShown && !it.isEnabled } }
        assertFalse(screen.findViewById<View>(R.id.input_birth_date).isShown)
        screen.findViewById<View>(R.id.input_height).performClick()
        confirmLatestDialog()
        form.performClick()

        advanceUntil { screen.supportFragmentManager.fragments.filterIsInstance<BodyCompositionScanFragment>().firstOrNull() }
        assertEquals(175.0, BackendStub.state.userDetails.getValue(userId)["height"])
    }

    /** With the height known but no birth date, the form still comes first, asking for the birth date alone. */
    @Test
    fun aMissingBirthDateAloneIsAskedFor() {
        val userId = signIn("maria.silva@example.org", "Secret123")
        BackendStub.state.userDetails.getValue(userId).apply { this["height"] = 168.0; remove("birthDate") }
        val screen = open()

        advanceUntil { screen.findViewById<View>(R.id.btnContinue)?.takeIf { it.isShown && !it.isEnabled } }
        assertTrue(screen.findViewById<View>(R.id.input_birth_date).isShown)
    }

    private fun open(): FragmentActivity = launch(
        Intent(app, BodyCompositionActivity::class.java)
            .putExtra("balanceId", "Measurement")
            .putExtra("measureDescriptorId", "md-body-composition")
    ) as FragmentActivity

    private fun confirmLatestDialog() {
        val dialog = ShadowDialog.getLatestDialog() as Dialog
        dialog.findViewById<View>(R.id.confirm_button).performClick()
        dialog.dismiss()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun tap(root: View, text: String) {
        fun find(v: View): View? = when {
            v is TextView && v.text.toString() == text -> v
            v is android.view.ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it)) }
            else -> null
        }
        find(root)!!.performClick()
    }

    /** Runs the main looper and its clock (the scan's and the scale's waits) until [value] gives something. */
    private fun <T> advanceUntil(value: () -> T?): T {
        repeat(1500) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            value()?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("nothing within 150 s of the clock")
    }
}
