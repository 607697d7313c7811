package facilities

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.facility.find.FindFacilityGpsFragment
import java.time.Duration
import backend.BackendStub
import com.google.android.gms.vision.Detector
import com.google.android.gms.vision.barcode.Barcode
import com.mywellness.facilitycode.FacilityCodeActivity
import com.solnotor.mywellness.mare.R
import com.solnotor.mywellness.v2.features.facility.find.FindFacilityExperienceActivity
import com.solnotor.mywellness.v2.features.facility.find.FindFacilityMapActivity
import com.solnotor.mywellness.v2.features.facility.join.JoinFacilityActivity
import com.solnotor.mywellness.v2.features.auth.AccessActivity
import com.solnotor.mywellness.v2.features.splash.SplashActivity
import dynamiclinks.DynamicLinksPrefs
import facilitycode.FacilityCodeFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import testsupport.launch
import testsupport.signIn
import testsupport.texts
import testsupport.waitFor

/**
 * Finding one's facility after signing in on a fresh install: the splash opens the
 * facility finder for a member of several facilities and the facility-code screen for a member of
 * none; both run against the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class FacilityFinderTest {

    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        BackendStub.start()
        BackendStub.reset()
        DynamicLinksPrefs.clearFacilityId(app)
    }

    /** The member's facilities by type, searched by name; a tap on one opens its join screen. */
    @Test
    fun theFinderListsMyFacilitiesByTypeAndSearchesThem() {
        val finder = openFromSplash("lucia.ferreira@example.org", "Garden42", FindFacilityMapActivity::class.java)
        val list = finder.findViewById<ViewGroup>(R.id.facilityMapSearchContainerView)
        // The lists show half a second after the facilities came.
        waitFor { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); texts(list).takeIf { it.containsAll(listOf("Riverside Fitness Club", "Hilltop Fitness", "Harbour Spa")) } }
        assertTrue(texts(list).containsAll(listOf("Leisure club", "Spa")))

        // The search icon of the toolbar opens the search field; the shown type's list keeps what matches.
        val search = finder.findViewById<Toolbar>(R.id.toolbar).menu.findItem(R.id.search)
        search.expandActionView()
        (search.actionView as SearchView).setQuery("porto", false)
        waitFor { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); texts(list).takeIf { "Riverside Fitness Club" !in it && "Hilltop Fitness" in it } }

        tapText(list, "Hilltop Fitness")
        val join = waitFor { shadowOf(finder).nextStartedActivity }
        assertEquals(JoinFacilityActivity::class.java.name, join.component!!.className)
        assertEquals("f0a1c3e2-0003-4b7e-9d1a-000000000003", join.getStringExtra("facilityId"))
    }

    /** The facility finder on a tablet: the kinds of facility are asked first; the one picked, with one facility, opens it. */
    @Test
    @Config(qualifiers = "large")
    fun onATabletTheKindOfFacilityIsAskedFirst() {
        val finder = openFromSplash("lucia.ferreira@example.org", "Garden42", FindFacilityMapActivity::class.java)
        // The starts the splash made stand before the finder's in the started list.
        val ask = waitFor { shadowOf(finder).nextStartedActivityForResult?.takeIf { it.intent.component?.className == FindFacilityExperienceActivity::class.java.name } }

        val kinds = launch(ask.intent)
        tapText(kinds.findViewById(R.id.facilityTypeList), "spa")
        assertTrue(kinds.isFinishing)
        shadowOf(finder).receiveResult(ask.intent, shadowOf(kinds).resultCode, shadowOf(kinds).resultIntent)

        val join = waitFor { shadowOf(finder).nextStartedActivity }
        assertEquals(HARBOUR, join.getStringExtra("facilityId"))
    }

    /** Each kind of facility offered is named by its own word, the private club too. */
    @Test
    fun eachKindOfFacilityIsNamedByItsWord() {
        val types = listOf(com.solnotor.mywellness.v2.data.user.local.model.FacilityItem.FacilityType.PrivateClub, com.solnotor.mywellness.v2.data.user.local.model.FacilityItem.FacilityType.Spa)
        val kinds = launch(FindFacilityExperienceActivity.createIntent(app, types))
        assertEquals(listOf("private club", "spa"), texts(kinds.findViewById(R.id.facilityTypeList)))
    }

    /** The phone's position finds the nearest facility, which heads the chain's facilities, each with its distance. */
    @Test
    fun thePhonesPositionPutsTheNearestFacilityFirst() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val finder = openFromSplash("lucia.ferreira@example.org", "Garden42", FindFacilityMapActivity::class.java)
        val rows = finder.findViewById<RecyclerView>(R.id.facilityRecyclerView)
        waitFor { texts(rows).takeIf { "Hilltop Fitness" in it } }

        val locationManager = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        shadowOf(locationManager).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 38.7080
            longitude = -9.1600
        })
        waitFor { finder.supportFragmentManager.fragments.none { it is FindFacilityGpsFragment }.takeIf { it } }
        val first = waitFor { texts(rows); rows.getChildAt(0)?.takeIf { it.findViewById<TextView>(R.id.textHeader).text.toString() == "Harbour Spa" } }
        assertEquals("0.3 km", first.findViewById<TextView>(R.id.textDistance).text.toString())
        // Each row reads its street, then its zip code, city and province; the chain's rows too.
        assertEquals(listOf("Avenida do Porto 3", "1200-001 Lisbon Lisboa"), listOf(R.id.textDetailLine1, R.id.textDetailLine2).map { first.findViewById<TextView>(it).text.toString() })
        assertTrue(texts(rows).toString(), "4000-100 Porto Porto" in texts(rows))
    }

    /** The facility code by typing: an unknown code shows the error; a facility's code selects it, and the start routes on. */
    @Test
    fun typingTheFacilityCodeSelectsTheFacility() {
        val screen = openFromSplash("joao.santos@example.org", "Tower99", FacilityCodeActivity::class.java)
        tapText(screen.window.decorView, app.getString(R.string.facility_code_manual_entry))
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.facilityCodeEntry).visibility)
        val input = screen.findViewById<EditText>(R.id.facilityCodeInput)
        val error = screen.findViewById<TextView>(R.id.facilityCodeError)
        input.setText("no-such-club")
        tapText(screen.window.decorView, app.getString(R.string.common_continue))
        waitFor { error.takeIf { it.isShown } }
        assertNull(DynamicLinksPrefs.getFacilityId(app))

        input.setText("harbour-spa")
        tapText(screen.window.decorView, app.getString(R.string.common_continue))

        waitFor { screen.isFinishing.takeIf { it } }
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        assertEquals(HARBOUR, DynamicLinksPrefs.getFacilityId(app))
    }

    /** The facility code by the camera: the QR code on a machine joins its facility, which is selected. */
    @Test
    fun scanningAMachinesCodeJoinsItsFacility() {
        val screen = openFromSplash("joao.santos@example.org", "Tower99", FacilityCodeActivity::class.java)
        val camera = screen.supportFragmentManager.fragments.single { it is FacilityCodeFragment }
        holdInFrontOfTheCamera(camera, "EQUIPMENT:CP-2001")

        waitFor { screen.isFinishing.takeIf { it } }
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        assertEquals(HARBOUR, DynamicLinksPrefs.getFacilityId(app))
        assertTrue(HARBOUR in BackendStub.state.userByEmail("joao.santos@example.org")!!.facilityIds)
    }

    /** The facility-code screen opens the member's link to the facility's companion app. */
    @Test
    fun theCompanionAppLinkOpens() {
        val screen = openFromSplash("joao.santos@example.org", "Tower99", FacilityCodeActivity::class.java)
        tapText(screen.window.decorView, app.getString(R.string.facility_code_download_app))

        val browser = waitFor { shadowOf(screen).nextStartedActivity?.takeIf { it.action == Intent.ACTION_VIEW } }
        assertEquals(Intent.ACTION_VIEW, browser.action)
        assertEquals("https://companion.invalid/access?userId=u5e40000-0005-4000-a000-000000000005", browser.dataString)
    }

    /**
     * Signs in, starts the app at its launcher screen, skips the first run's access screen it opens
     * and opens the screen it routes to then.
     */
    private fun <T : Activity> openFromSplash(email: String, password: String, expected: Class<T>): FragmentActivity {
        signIn(email, password)
        val splash = Robolectric.buildActivity(SplashActivity::class.java, Intent(app, SplashActivity::class.java)).setup().get()
        val access = waitFor { shadowOf(splash).nextStartedActivityForResult?.takeIf { it.intent.component?.className == AccessActivity::class.java.name } }
        val accessScreen = launch(access.intent)
        accessScreen.findViewById<View>(R.id.text_toolbar_action).performClick()
        shadowOf(splash).receiveResult(access.intent, shadowOf(accessScreen).resultCode, shadowOf(accessScreen).resultIntent)
        val next = waitFor { shadowOf(splash).nextStartedActivity?.takeIf { it.component?.className == expected.name } }
        return launch(next) as FragmentActivity
    }

    /** Taps the shown text [text] (case aside) under [root]: the click reaches the clickable view holding it. */
    private fun tapText(root: View, text: String) {
        texts(root)
        val label = waitFor { find(root) { it is TextView && it.isShown && it.text.toString().equals(text, true) } }
        var target: View = label
        while (!target.isClickable) target = target.parent as View
        target.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun find(view: View, match: (View) -> Boolean): View? = when {
        match(view) -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), match) }
        else -> null
    }

    /**
     * A code held in front of the camera: the barcode detector's processor receives it as a
     * detection (play services' decoder needs the device's camera and Google Play services).
     */
    @Suppress("UNCHECKED_CAST")
    private fun holdInFrontOfTheCamera(fragment: androidx.fragment.app.Fragment, code: String) {
        val cameraSource = FacilityCodeFragment::class.java.getDeclaredField("cameraSource").apply { isAccessible = true }.get(fragment)
        // The camera source hands its frames to the detector through its frame processor.
        val frames = cameraSource.javaClass.declaredFields.map { it.isAccessible = true; it.get(cameraSource) }
            .first { it != null && it.javaClass.declaredFields.any { f -> Detector::class.java.isAssignableFrom(f.type) } }!!
        val detector = frames.javaClass.declaredFields.first { Detector::class.java.isAssignableFrom(it.type) }
            .apply { isAccessible = true }.get(frames) as Detector<Barcode>
        val processor = Detector::class.java.declaredFields.first { Detector.Processor::class.java.isAssignableFrom(it.type) }
            .apply { isAccessible = true }.get(detector) as Detector.Processor<Barcode>
        val barcodes = android.util.SparseArray<Barcode>().apply { put(0, Barcode().apply { displayValue = code; rawValue = code }) }
        processor.receiveDetections(Detector.Detections(barcodes, com.google.android.gms.vision.Frame.Metadata(), true))
    }

    private companion object {
        const val HARBOUR = "f0a1c3e2-0002-4b7e-9d1a-000000000002"
    }
}
