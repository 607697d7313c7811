package com.solnotor.mywellness.v2.features.home

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import app.activity.BaseActivity
import app.binding.HomeNewBinding
import app.home.facilityarea.BarcodeCheckinFragment
import analytics.AnalyticsTracker
import app.reflection.registry.InterfaceRegistry
import com.solnotor.mywellness.challengenew.ChallengeBaseDetailActivity
import com.solnotor.mywellness.mare.R
import com.solnotor.mywellness.v2.features.home.data.HomeInterface
import com.solnotor.mywellness.v2.features.home.mymovement.data.MyMovementInterface
import com.solnotor.mywellness.v2.features.scan.ScanActivity
import com.solnotor.mywellness.v2.features.scan.ScanViewModel
import com.solnotor.mywellness.v2.features.shared.widget.navigation.MyWellnessNavigationView
import com.solnotor.mywellness.v2.features.training.program.TrainingProgramActivity
import home.viewmodel.HomeViewModel
import mymovement.MyMovementFragment
import ui.facilityarea.FacilityAreaFragment

/**
 * The home hub: the bottom bar the home feature builds, and the fragment of the selected tab in the
 * container above it. The tab to open comes with the intent ("type"); without one the first tab
 * shows. Like the screens around it, it tells the user when the session has ended and leads to the
 * logout (BaseActivity).
 */
class HomeActivity : BaseActivity(), FacilityAreaFragment.OnFacilityAreaFragmentListener, MyMovementFragment.OnMyMovementListener {

    private lateinit var binding: HomeNewBinding
    private lateinit var homeInterface: HomeInterface
    private var items: List<MyWellnessNavigationView.NavigationItem> = emptyList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = HomeNewBinding.inflate(layoutInflater)
        setContentView(binding.root)

        homeInterface = InterfaceRegistry.getHomeInterface(this)
        val homeViewModel = ViewModelProvider(this)[HomeViewModel::class.java]
        items = homeInterface.getHomeBottomBarItem(this, binding.navigation, homeViewModel)
        binding.navigation.onItemSelectedListener = { showTab(it) }

        // A recreated activity keeps the fragment the fragment manager restores.
        if (savedInstanceState == null) {
            openRequestedTab(intent)
            openRequestedContent(intent)
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        openRequestedTab(intent)
        openRequestedContent(intent)
    }

    /**
     * A tab's fragment starts some screens through this activity (the More tab its profile): their
     * result goes on to it. The scanner's "track your result manually" goes on to My Movement's
     * add-results action.
     */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 80 && data?.getBooleanExtra("result_track_manually", false) == true) {
            InterfaceRegistry.getMyMovementInterface(this).onInfoFragmentClicked(this, MyMovementInterface.ADD_RESULTS)
        }
        supportFragmentManager.findFragmentById(R.id.container)?.onActivityResult(requestCode, resultCode, data)
    }

    private fun openRequestedTab(intent: Intent) {
        val tab = intent.getStringExtra(EXTRA_TAB)
        if (tab == null || !binding.navigation.selectItem(tab)) {
            items.firstOrNull()?.let { binding.navigation.selectItem(it.id) }
        }
    }

    /** The scan button of the facility area and of My Movement: the scanner for whatever the member points it at. */
    override fun onScanQrClicked() {
        ScanActivity.start(this, true, ScanViewModel.ScanMode.ALL)
    }

    /** The facility area's barcode button does what a tap on its barcode check-in tile does. */
    override fun onBarcodeCheckIn() {
        supportFragmentManager.fragments.firstNotNullOfOrNull {
            it.childFragmentManager.findFragmentByTag(BarcodeCheckinFragment::class.java.name)
        }?.view?.performClick()
    }

    private fun showTab(item: MyWellnessNavigationView.NavigationItem) {
        supportFragmentManager.beginTransaction()
            .replace(R.id.container, homeInterface.getHomeFragment(item), item.id)
            .commit()
    }

    /**
     * Opens, above the home, what the intent asks for: a link, the challenge of a challenge push
     * (a new challenge is not joined yet; a won or completed one is over), or a training program
     * of the selected facility.
     */
    private fun openRequestedContent(intent: Intent) {
        val linkUrl = intent.getStringExtra(EXTRA_LINK_URL)
        if (linkUrl != null) startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(linkUrl)))
        intent.getStringExtra(EXTRA_CHALLENGE_ID)?.let { challengeId ->
            val topic = intent.getStringExtra(EXTRA_MICROTOPIC)
            val closed = topic == "UserWinAChallengeNotification" || topic == "UserCompletedAChallengeNotification"
            startActivity(ChallengeBaseDetailActivity.createIntent(this, challengeId, topic != "NewChallengeNotification", closed))
        }
        intent.getStringExtra(EXTRA_PROGRAM_ID)?.let { TrainingProgramActivity.launch(this, it, AnalyticsTracker.SELECTED_FACILITY_ID) }
    }

    companion object navigator {
        private const val EXTRA_TAB = "type"
        private const val EXTRA_LINK_TYPE = "Link_Type"
        private const val EXTRA_LINK_URL = "Link_Url"
        private const val EXTRA_CHALLENGE_ID = "Id"
        private const val EXTRA_MICROTOPIC = "microtopic_extra"
        private const val EXTRA_PROGRAM_ID = "training_program_id"

        fun createIntent(context: Context, tab: String? = null): Intent =
            Intent(context, HomeActivity::class.java).apply {
                if (tab != null) putExtra(EXTRA_TAB, tab)
            }

        /** The running home, brought back to the top with what was above it closed. */
        fun homeIntent(context: Context, tab: String? = null): Intent =
            createIntent(context, tab).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)

        /** Starts the home in a new task, on the given tab. */
        fun start(context: Context, tab: String? = null) {
            context.startActivity(
                createIntent(context, tab).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            )
        }

        fun startLoggedIn(context: Context) = start(context)

        fun startWithLink(context: Context, type: String, url: String) {
            context.startActivity(
                createIntent(context).putExtra(EXTRA_LINK_TYPE, type).putExtra(EXTRA_LINK_URL, url)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            )
        }

        fun startWithChallenge(context: Context, challengeId: String, microtopic: String) {
            context.startActivity(
                createIntent(context).putExtra(EXTRA_CHALLENGE_ID, challengeId).putExtra(EXTRA_MICROTOPIC, microtopic)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            )
        }

        /** A new facility: the home is built again from scratch for it. */
        fun startWithFacilityChange(context: Context) = start(context)

        fun startWithoutFacilityChange(context: Context) = navigateHome(context)

        fun navigateHome(context: Context) {
            context.startActivity(homeIntent(context))
        }

        fun openPage(context: Context, tab: String) {
            context.startActivity(homeIntent(context, tab))
        }

        fun openMyMovement(context: Context) = openPage(context, HomeInterface.MY_MOVEMENT)

        /** My Movement, with the training program opened above it. */
        fun openProgram(context: Context, trainingProgramId: String) {
            context.startActivity(homeIntent(context, HomeInterface.MY_MOVEMENT).putExtra(EXTRA_PROGRAM_ID, trainingProgramId))
        }

        /** Measurements are shown under the results tab. */
        fun getMeasurementIntent(
            context: Context,
            measurementDescriptorId: String?,
            biometricDescriptorId: String?,
            measurementId: String?
        ): Intent = homeIntent(context, HomeInterface.RESULTS)
    }
}
