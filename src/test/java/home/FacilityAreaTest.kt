package home

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.reflection.registry.InterfaceRegistry
import backend.BackendStub
import backend.FacilityAreaRoutes
import com.solnotor.mywellness.challengenew.ChallengeBaseDetailActivity
import com.solnotor.mywellness.mare.R
import results.ResultsFragment
import com.solnotor.mywellness.v2.data.facility.local.FacilityStorage
import com.solnotor.mywellness.v2.data.facility.local.model.FacilityPublicProfile
import com.solnotor.mywellness.v2.features.about.DiscoverActivity
import com.solnotor.mywellness.v2.features.bodycomposition.BodyCompositionActivity
import com.solnotor.mywellness.v2.features.classes.featured.FeaturedClassActivity
import com.solnotor.mywellness.v2.features.classes.timetable.CalendarEventsActivity
import com.solnotor.mywellness.v2.features.facility.join.JoinFacilityActivity
import com.solnotor.mywellness.v2.features.facility.locator.FacilityLocatorInfoActivity
import com.solnotor.mywellness.v2.features.facility.webview.FacilityWebViewActivity
import com.solnotor.mywellness.v2.features.home.HomeActivity
import com.solnotor.mywellness.v2.features.leaderboard.LeaderboardActivity
import com.solnotor.mywellness.v2.features.scan.ScanActivity
import com.solnotor.mywellness.v2.features.splash.SplashActivity
import com.solnotor.mywellness.v2.features.thirdparties.ThirdPartiesActivity
import com.solnotor.mywellness.v2.features.training.program.TrainingProgramActivity
import com.solnotor.mywellness.v2.features.training.program.wizard.WizardActivity
import com.solnotor.mywellness.workout.activity.workout.WorkoutSessionActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers
import testsupport.launch
import testsupport.signIn
import testsupport.texts
import testsupport.waitFor

/**
 * The home and its facility area, reached as the app reaches them:
 * signed in with Riverside selected, the splash opens the home on the facility area, whose tiles
 * are those the stand-in's facility sets up; each test taps a tile's text as a person would.
 */
@RunWith(RobolectricTestRunner::class)
class FacilityAreaTest {

    private val app = RuntimeEnvironment.getApplication()
    private lateinit var user: String

    @Before
    fun setUp() {
        BackendStub.start()
        BackendStub.reset()
        // A new process: the features the registry created for an earlier test are gone.
        InterfaceRegistry.release()
    }

    /** The bottom bar switches tabs by their words; the More tab badges the unread notification. */
    @Test
    fun theBottomBarSwitchesTabsAndBadgesUnreadNotifications() {
        val home = home() as FragmentActivity
        val more = find(home, "More")!!.parent as ViewGroup
        val bar = home.findViewById<View>(R.id.navigation)
        assertTrue("the bottom bar lies below the screen", IntArray(2).also { bar.getLocationInWindow(it) }[1] + bar.height <= home.window.decorView.height)
        waitFor { more.getChildAt(1).takeIf { it.visibility == View.VISIBLE } }

        tap(home, "Results")
        waitFor { home.supportFragmentManager.findFragmentByTag("Results") as? ResultsFragment }
        // Each tab shows its word: the facility's tab is found and tapped by it.
        tap(home, "Your facility")
        waitFor { home.supportFragmentManager.findFragmentByTag("FacilityArea") }
    }

    /** The facility's tiles show, live equipment availability among them; the classes tile opens the timetable. */
    @Test
    fun theFacilityAreaShowsTheFacilitysTilesWithLiveEquipment() {
        val home = home()
        val shown = texts(home.window.decorView)
        assertTrue(shown.containsAll(listOf("Classes", "Membership", "Member portal", "Entrance code", "Personal training")))
        waitFor { texts(home.window.decorView).takeIf { it.containsAll(listOf("Equipment availability", "Treadmills", "2 of 3 free", "Bikes", "0 of 2 free")) } }
        tap(home, "Classes")
        assertEquals(CalendarEventsActivity::class.java.name, started(home).component!!.className)
    }

    /**
     * The home opens what its intent names above itself: the challenge of a challenge push, and the
     * training program that openProgram (a join that came with a program) brings the running home back for.
     */
    @Test
    fun theHomeOpensThePushedChallenge() {
        user = signIn("maria.silva@example.org", "Secret123")
        FacilityStorage(app).setSelectedFacility(FacilityPublicProfile(RIVERSIDE, "Riverside Fitness Club"), null)
        val push = SplashActivity.createChallengeIntent(app, "c4a11e00-0001-4000-e000-000000000001", "NewChallengeNotification")
        val splash = Robolectric.buildActivity(SplashActivity::class.java, push).setup().get()
        val running = Robolectric.buildActivity(HomeActivity::class.java, started(splash)).setup().visible()
        val home = running.get()
        val challenge = started(home)
        assertEquals(ChallengeBaseDetailActivity::class.java.name, challenge.component!!.className)
        assertEquals("c4a11e00-0001-4000-e000-000000000001", challenge.getStringExtra("args_challenge_id"))
        assertFalse(challenge.getBooleanExtra("args_is_joined", true))

        HomeActivity.openProgram(home, "tp000000-0001-4000-e000-000000000001")
        running.newIntent(started(home))
        val program = started(home)
        assertEquals(TrainingProgramActivity::class.java.name, program.component!!.className)
        assertEquals("tp000000-0001-4000-e000-000000000001", program.getStringExtra("trainingProgramId"))
    }

    /** The facility's name opens its details, the scan button the scanner, a pull reloads the tiles. */
    @Test
    fun theFacilityAreaTitleScanAndRefresh() {
        val home = home()
        tap(home, "Riverside Fitness Club")
        assertEquals(FacilityLocatorInfoActivity::class.java.name, started(home).component!!.className)
        tap(home, app.getString(R.string.facilityarea_scan_qr))
        assertEquals(ScanActivity::class.java.name, started(home).component!!.className)

        BackendStub.state.facilityAreas[RIVERSIDE] = mapOf("tiles" to listOf(mapOf("type" to "Membership", "title" to "Gold plan")))
        val refresh = home.findViewById<SwipeRefreshLayout>(R.id.facility_area_content)
        ReflectionHelpers.getField<SwipeRefreshLayout.OnRefreshListener>(refresh, "mListener").onRefresh()
        waitFor { find(home, "Gold plan") }
    }

    /** An invitation link opens the app; the facility area then opens the join screen of the facility it names. */
    @Test
    fun anInvitationLinkOpensItsFacilitysJoinScreen() {
        val deepLink = "https://riverside.example.org/join?facilityId=$HILLTOP"
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://" + app.getString(R.string.dynamic_links_domain) + "/?link=" + Uri.encode(deepLink)))
        val opened = app.packageManager.resolveActivity(link, 0)!!.activityInfo
        assertEquals(SplashActivity::class.java.name, opened.name)

        val home = home(link.setClassName(app, opened.name))
        val join = started(home)
        assertEquals(JoinFacilityActivity::class.java.name, join.component!!.className)
        assertEquals(HILLTOP, join.getStringExtra("facilityId"))
    }

    /** Without a barcode the member types one in; it is kept at the facility. */
    @Test
    fun barcodeCheckInTakesATypedBarcode() {
        val home = home() as FragmentActivity
        tap(home, "Check in with your barcode")
        val dialog = waitFor { home.supportFragmentManager.findFragmentByTag("FacilityBarcodeInputNumberBottomSheetDialogFragment") as? DialogFragment }
        val dialogView = waitFor { dialog.view }
        dialogView.findViewById<EditText>(R.id.barcodeInputNumberInputView).setText("RIV000001")
        tap(dialogView, app.getString(R.string.barcode_input_save))
        waitFor { BackendStub.state.userByEmail("maria.silva@example.org")!!.barcodes[RIVERSIDE] }
        assertEquals("RIV000001", BackendStub.state.userByEmail("maria.silva@example.org")!!.barcodes[RIVERSIDE])
    }

    /** The member portal opens in the app's web view; a custom tile opens signed in by a new SSO token. */
    @Test
    fun memberPortalAndSingleSignOnTiles() {
        val home = home()
        tap(home, "Member portal")
        val portal = started(home)
        assertEquals(FacilityWebViewActivity::class.java.name, portal.component!!.className)

        tap(home, "Riverside members club")
        val club = started(home)
        assertEquals(Intent.ACTION_VIEW, club.action)
        assertEquals(BackendStub.state.ssoTokens[user], club.data!!.getQueryParameter("ssoAuthToken"))
    }

    /** A suggested program opens its page. */
    @Test
    fun aSuggestedProgramOpensItsPage() {
        val home = home()
        tap(home, "First steps")
        val program = started(home)
        assertEquals(TrainingProgramActivity::class.java.name, program.component!!.className)
        assertEquals("tp000000-0001-4000-e000-000000000001", program.getStringExtra("trainingProgramId"))
    }

    /** A suggested challenge opens its details. */
    @Test
    fun aSuggestedChallengeOpensItsDetails() {
        val home = home()
        tap(home, "Riverside MOVEs marathon")
        val challenge = started(home)
        assertEquals(ChallengeBaseDetailActivity::class.java.name, challenge.component!!.className)
        assertEquals("c4a11e00-0001-4000-e000-000000000001", challenge.getStringExtra("args_challenge_id"))
    }

    /** The leaderboard tile previews the first three; a tap opens the full list. */
    @Test
    fun theLeaderboardPreviewOpensTheFullList() {
        val home = home()
        val shown = waitFor { texts(home.window.decorView).takeIf { it.containsAll(listOf("Joana Reis", "Tiago Nunes", "Maria Silva")) } }
        assertFalse(shown.contains("Rita Alves"))
        tap(home, "Joana Reis")
        val board = launch(started(home))
        assertEquals(LeaderboardActivity::class.java.name, board.javaClass.name)
        waitFor { find(board, "Pedro Costa") }
        // The screen's name heads it, then the member's own place (third) with her score, then the places in order.
        assertEquals(listOf("Leaderboard", "3", "Maria Silva", "7310 MOVEs", "1", "Joana Reis"), texts(board.window.decorView).take(6))
    }

    /** A featured class opens its page. */
    @Test
    fun aFeaturedClassOpensItsPage() {
        val home = home()
        tap(home, "Pilates")
        val featured = started(home)
        assertEquals(FeaturedClassActivity::class.java.name, featured.component!!.className)
        assertEquals("ac7e0000-0002-4000-b000-000000000002", featured.getStringExtra("physicalActivityId"))
    }

    /** The measurement tile opens the body composition scan for its measure. */
    @Test
    fun theMeasurementTileOpensTheBodyCompositionScan() {
        val home = home()
        tap(home, "Body composition")
        val scan = started(home)
        assertEquals(BodyCompositionActivity::class.java.name, scan.component!!.className)
        assertEquals("md-body-composition", scan.getStringExtra("measureDescriptorId"))
    }

    /** A workout of the day opens its session. */
    @Test
    fun aWorkoutOfTheDayOpensItsSession() {
        val home = home()
        tap(home, "Full body A")
        val session = launch(started(home))
        assertEquals(WorkoutSessionActivity::class.java.name, session.javaClass.name)
        assertEquals("Full body A", waitFor { session.findViewById<TextView>(R.id.workout_name).text.toString().ifEmpty { null } })
        assertEquals("45 min  320 MOVEs  4 exercises", session.findViewById<TextView>(R.id.workout_summary).text.toString())
        assertEquals("Treadmill - Cardio", session.findViewById<TextView>(R.id.workout_exercises).text.lines().first())
        // The bar says it is one of the day's workouts.
        assertEquals(app.getString(R.string.facility_area_workouts_of_the_day_title), (session as AppCompatActivity).supportActionBar!!.subtitle)
    }

    /** The training-program tile opens the program wizard (the facility offers it). */
    @Test
    fun theTrainingProgramTileOpensTheWizard() {
        val home = home()
        tap(home, app.getString(R.string.get_training_program_action))
        assertEquals(WizardActivity::class.java.name, started(home).component!!.className)
    }

    /** Video on demand and a facility service are on-demand feature modules: the tap asks to download them. */
    @Test
    fun videoOnDemandAndServicesAskForTheirFeatureModules() {
        val home = home()
        tap(home, "Riverside on demand")
        // The sheet names the module it downloads (the stand-in then reports the download failed).
        assertTrue(texts(ShadowDialog.getLatestDialog().window!!.decorView).any { it.contains(app.getString(R.string.module_vod)) })
        ShadowDialog.getLatestDialog().dismiss()
        tap(home, "Personal training")
        assertTrue(texts(ShadowDialog.getLatestDialog().window!!.decorView).any { it.contains(app.getString(R.string.module_service)) })
    }

    /** A partner app that is not installed is offered in the store. */
    @Test
    fun aPartnerAppNotInstalledOpensTheStore() {
        val home = home()
        tap(home, "Partner nutrition app")
        assertEquals("market://details?id=com.partner.nutrition", started(home).data.toString())
    }

    /** The companion-app tile hands out the facility's access link with a new code. */
    @Test
    fun theCompanionAppTileGivesTheAccessLink() {
        val home = home()
        tap(home, "Companion app")
        val link = waitFor { ShadowToast.getTextOfLatestToast() }
        val code = FacilityAreaRoutes.of(BackendStub.state).appCodes[user]!!.single()
        assertEquals("https://companion.invalid/open?facilityId=$RIVERSIDE&code=$code", link)
    }

    /** The entrance tile shows the member's access code as a QR code. */
    @Test
    fun theEntranceTileShowsTheAccessQrCode() {
        val home = home() as FragmentActivity
        tap(home, "Entrance code")
        val dialog = waitFor { home.supportFragmentManager.findFragmentByTag("AlsaFenBottomSheetDialogFragment") as? DialogFragment }
        waitFor { dialog.view?.findViewById<View>(R.id.qrCodeView)?.takeIf { it.visibility == View.VISIBLE } }
    }

    /** The contact-me tile opens the lead form, filled from the profile, with the stand-in's countries; sent, the facility holds the request. */
    @Test
    fun theContactMeTileSendsTheMembersRequest() {
        val home = home()
        tap(home, "Contact me")
        val form = waitFor { ShadowDialog.getLatestDialog()?.window?.decorView?.takeIf { find(it, "Maria Silva") != null } }
        form.findViewById<EditText>(R.id.phone).setText("+351 912 345 678")
        val country = form.findViewById<EditText>(R.id.country)
        waitFor { country.takeIf { it.hasOnClickListeners() } }.performClick()
        val countries = shadowOf(app).latestPopupWindow.contentView
        assertEquals(listOf("Portugal", "Spain", "United Kingdom"), texts(countries))
        testsupport.tap(countries.rootView, "Portugal")
        tap(form, app.getString(R.string.auth_accept_marketing))
        tap(form, app.getString(R.string.action_send))
        waitFor { find(form, app.getString(R.string.lead_sent)) }
        val request = FacilityAreaRoutes.of(BackendStub.state).contactRequests.single()
        assertEquals(listOf(RIVERSIDE, "maria.silva@example.org", "+351 912 345 678", "PT", true, user),
            listOf("facilityId", "email", "phoneNumber", "countryIsoCode", "marketingConsent", "userId").map { request[it] })
    }

    /** The MOVEs tip opens its explanation; dismissed, it leaves the facility area. */
    @Test
    fun theMovergyTipOpensItsExplanationAndCanBeDismissed() {
        val home = home()
        val title = app.getString(R.string.tutorial_facilityarea_movergy_title)
        tap(home, title)
        assertEquals(DiscoverActivity::class.java.name, started(home).component!!.className)
        // The tip's own close (other tiles have one too): the nearest one around its title.
        var tip: View = find(home, title)!!
        while (find(tip, app.getString(R.string.close)) == null) tip = tip.parent as View
        tap(tip, app.getString(R.string.close))
        waitFor { if (find(home, title) == null) true else null }
    }

    /** The third-parties row opens the trackers screen, where the member chooses none. */
    @Test
    fun theThirdPartiesRowOpensTheTrackerChoice() {
        val home = home()
        tap(home, app.getString(R.string.facilityarea_thirdParties_title))
        val screen = launch(started(home))
        assertEquals(ThirdPartiesActivity::class.java.name, screen.javaClass.name)
        tap(screen, app.getString(R.string.common_none) + " · " + app.getString(R.string.third_parties_connect_account))
        (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor { BackendStub.state.extendedProfiles[user]?.get("mwc_active_lifestyle_tracker")?.takeIf { it == app.getString(R.string.lifestyle_code_none) } }
    }

    /** Signs Maria in with Riverside selected and starts the app: the home the splash opens, its tiles loaded. */
    private fun home(start: Intent = Intent(app, SplashActivity::class.java)): Activity {
        user = signIn("maria.silva@example.org", "Secret123")
        FacilityStorage(app).setSelectedFacility(FacilityPublicProfile(RIVERSIDE, "Riverside Fitness Club"), null)
        val splash = Robolectric.buildActivity(SplashActivity::class.java, start).setup().get()
        val home = launch(started(splash))
        waitFor { find(home, "Membership") }
        return home
    }

    /** Taps [text] as a finger does: the tap reaches the nearest view that takes it. */
    private fun tap(screen: Activity, text: String) = tap(screen.window.decorView, text)

    private fun tap(root: View, text: String) {
        var view: View = waitFor { find(root, text) }
        while (!view.isClickable) view = view.parent as View
        view.performClick()
    }

    private fun find(screen: Activity, text: String): View? = find(screen.window.decorView, text)

    /** The shown view whose text or word is [text]. */
    private fun find(root: View, text: String): View? {
        texts(root)
        fun search(v: View): View? = when {
            v.visibility != View.VISIBLE -> null
            (v as? TextView)?.text?.toString() == text || v.contentDescription?.toString() == text -> v
            v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { search(v.getChildAt(it)) }
            else -> null
        }
        return search(root)
    }

    /** The first screen [screen] opened since the last look (Robolectric hands them out newest first). */
    private fun started(screen: Activity): Intent {
        var first = waitFor { shadowOf(screen).nextStartedActivity ?: shadowOf(app).nextStartedActivity }
        while (true) first = shadowOf(screen).nextStartedActivity ?: break
        return first
    }

    private companion object {
        const val RIVERSIDE = "f0a1c3e2-0001-4b7e-9d1a-000000000001"
        const val HILLTOP = "f0a1c3e2-0003-4b7e-9d1a-000000000003"
    }
}
