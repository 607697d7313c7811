package com.mywellness.facilitycode

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import backend.BackendStub
import com.solnotor.mywellness.mare.R
import dynamiclinks.DynamicLinksPrefs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The facility-code screen: the typed code is looked up through FacilityCodeViewModel (the
 * facility service's detail call by facility URL) on the backend stand-in, and a found facility
 * is stored as the one to join.
 */
@RunWith(RobolectricTestRunner::class)
class FacilityCodeLookupTest {

    private val context = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        BackendStub.start()
        BackendStub.reset()
        DynamicLinksPrefs.clearFacilityId(context)
    }

    private fun submit(activity: FacilityCodeActivity, code: String, done: () -> Boolean) {
        activity.findViewById<EditText>(R.id.facilityCodeInput).setText(code)
        activity.findViewById<View>(R.id.facilityCodeConfirm).performClick()
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun aKnownCodeSelectsItsFacilityAndAnUnknownOneShowsTheError() {
        val activity = Robolectric.buildActivity(FacilityCodeActivity::class.java).setup().get()
        val error = activity.findViewById<TextView>(R.id.facilityCodeError)

        submit(activity, "no-such-club") { error.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, error.visibility)
        assertNull(DynamicLinksPrefs.getFacilityId(context))
        assertFalse(activity.isFinishing)

        submit(activity, "riverside-fitness") { activity.isFinishing }
        assertEquals("f0a1c3e2-0001-4b7e-9d1a-000000000001", DynamicLinksPrefs.getFacilityId(context))
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
    }
}
