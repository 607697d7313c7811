/*
 * Runs the equipment scan screen. It listens for NFC tags and camera codes at the same time and
 * turns what they find into a result for the caller. Launcher builds the intent, and onCreate
 * copies its extras into ScanViewModel. The observers set up in onCreate react to events posted
 * into the view model: they stop or restart scanning, open EquipmentConnectionActivity, or set a
 * result and finish. startScanning and stopScanning switch NFC listening, the overlay and the
 * camera together.
 */
package com.solnotor.mywellness.v2.features.scan

import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.nfc.NfcAdapter
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.activity.BaseActivity
import app.binding.ActivityScanNewBinding
import scanner.CameraFragment
import app.nfc.NfcScanFragment
import scanner.OverlayFragment
import equipment.EquipmentSummary as ScannedItem
import analytics.Analytics
import resource.ResultCallback
import utils.BluetoothUtils
import utils.ViewUtils
import com.solnotor.mywellness.mare.R
import com.solnotor.mywellness.v2.utils.PermissionRequester

class ScanActivity : BaseActivity() {
    /**
     * Obtained lazily from ViewModelProvider, so the same ScanViewModel outlives configuration
     * changes. Its scanMode and canTrackManually are still rewritten from the intent on every
     * onCreate.
     */
    private val viewModel: ScanViewModel by lazy {
        ViewModelProvider(this).get(
            ScanViewModel::class.java
        )
    }
    private lateinit var binding: ActivityScanNewBinding
    private val scannerFragment: NfcScanFragment = NfcScanFragment()
    private val overlayFragment: OverlayFragment = OverlayFragment()
    private val cameraFragment: CameraFragment = CameraFragment()
    private var scanning = false
    private val scannedItems = mutableListOf<ScannedItem>()


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request 126 is the EquipmentConnectionActivity launch made by the connection observers.
        // Result 14 passes straight through to this activity's caller. Any other result becomes 15
        // with result_equipment_id copied from the returned data, or an empty intent when data is
        // null.
        when (requestCode) {
            126 -> {
                when (resultCode) {
                    14 -> {
                        setResult(14)
                        finish()
                    }
                    else -> {
                        val returnData = Intent()
                        data?.let { returnData.putExtra("result_equipment_id", it.getStringExtra("result_equipment_id")) }
                        setResult(15, returnData)
                        finish()
                    }
                }
            }
            108 -> {
                if (resultCode == RESULT_CANCELED) {
                    this.onBackPressed()
                }
            }
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityScanNewBinding.inflate(layoutInflater)
        setContentView(binding.root)

        if (intent.getBooleanExtra("args_from_quick_action", false)) {
            Analytics.Tracker.instance.trackEvent("quickAction", mapOf("name" to 0))
        }


        // The mode travels as an enum ordinal: buildIntent with TRAINING writes 1, which is read
        // back here as values()[1] = TRAINING. A missing extra gives 0, which is WORKOUT_WALL, and
        // an ordinal outside the enum throws.
        viewModel.scanMode = ScanViewModel.ScanMode.values()[intent.getIntExtra("args_scan_mode", 0)]
        viewModel.canTrackManually = intent.getBooleanExtra("args_can_track_manually", false)

        viewModel.loadScanResults(this).observe(this, object : ResultCallback<List<ScannedItem>>() {
            override fun onSuccess(data: List<ScannedItem>) {
                scannedItems.addAll(data)
            }
        })

        // A posted equipment login stops all scanning and opens EquipmentConnectionActivity under
        // request 126. It passes the pair's two values and the current mode's ordinal, and the
        // answer arrives in onActivityResult.
        viewModel.getEquipmentConnection().observe(this) {
            it?.let {
                stopScanning()
                startActivityForResult(
                    EquipmentConnectionActivity.createLoginIntent(
                        this,
                        it.first,
                        it.second,
                        viewModel.scanMode.ordinal
                    ),
                    126
                )

            }
        }

        // Follows the same flow as the login observer above, but is keyed by an equipment number
        // and uses createOtherIntent.
        viewModel.getEquipmentNumberConnection().observe(this) {
            it?.let {
                stopScanning()
                startActivityForResult(
                    EquipmentConnectionActivity.createOtherIntent(
                        this,
                        it.first,
                        it.second,
                        viewModel.scanMode.ordinal
                    ),
                    126
                )

            }
        }

        // A bare equipment number ends the scan at once: the caller gets result 15 with the number
        // under result_equipment_n_attr.
        viewModel.getEquipmentNumber().observe(this) {
            it?.let {
                stopScanning()
                setResult(15, Intent().putExtra("result_equipment_n_attr", it))
                finish()
            }
        }

        viewModel.getScannedCode().observe(this) {
            it?.let {
                // A blank code restarts scanning immediately. Any other code stops scanning and
                // restarts it 2000 ms later on the main thread, which gives a two-second pause
                // before the next read.
                if (it.isBlank())
                    startScanning()
                else {
                    stopScanning()
                    Handler(Looper.getMainLooper()).postDelayed({ startScanning() }, 2000)
                }
            }
        }

        viewModel.getTrackingState().observe(this) {
            it?.let {
                // Only 0, from resetTrackingState, and 2, from postTrackingState(false), act here.
                // The value 1, from postTrackingState(true), leaves scanning as it is.
                when (it) {
                    0 -> stopScanning()
                    2 -> startScanning()
                }
            }
        }

        // A workout wall's code is a link naming the program it offers and the facility; other
        // codes pause the scan.
        cameraFragment.setOnCodeDecoded { code ->
            val link = Uri.parse(code)
            // getQueryParameter throws on opaque URIs such as a mailto: code, so the lookup runs
            // only for hierarchical ones. A code with no trainingProgramId goes to postScannedCode
            // even in WORKOUT_WALL mode.
            val programId = if (link.isHierarchical) link.getQueryParameter("trainingProgramId") else null
            if (viewModel.scanMode == ScanViewModel.ScanMode.WORKOUT_WALL && programId != null) {
                viewModel.postActivityResult(16, Intent().putExtra("result_workout_wall_training_program_id", programId)
                    .putExtra("result_workout_wall_facility_id", link.getQueryParameter("facilityId")))
            } else viewModel.postScannedCode(code)
        }

        // Every result posted through the view model, including code 16 from the workout wall
        // branch, is set here before the activity finishes.
        viewModel.getActivityResult().observe(this) {
            it?.let {
                setResult(it.first, it.second)
                finish()
            }
        }

        viewModel.getBluetoothEnabled().observe(this) {
            it?.let {
                if (it) ViewUtils.show(binding.bluetooth)
                else ViewUtils.hide(binding.bluetooth)
            }
        }

        binding.bluetooth.setOnClickListener {
            // With Bluetooth off, the system enable dialog starts under request 129; otherwise the
            // button asks PermissionRequester for permissions.
            if (!BluetoothUtils.isBluetoothEnabled(this)) {
                startActivityForResult(Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), 129)
            } else {
                PermissionRequester.requestPermissions(this)
            }
        }

        binding.flash.setOnClickListener {
            // Only the icon changes here, and it is picked from the camera fragment's current
            // isFlashOn state.
            if (cameraFragment.isFlashOn()) {
                binding.flash.setImageResource(R.drawable.ic_flash_on_new)
            } else {
                binding.flash.setImageResource(R.drawable.ic_flash_off_new)
            }
        }

        binding.close.setOnClickListener {
            onBackPressed()
        }
        binding.scanManually.setOnClickListener {
            // Manual tracking also returns result 15, the same code used for a scanned equipment
            // number, so callers tell the two apart by their extras.
            setResult(15, Intent().putExtra("result_track_manually", true))
            finish()
        }

        binding.info.setOnClickListener {
            val builder = AlertDialog.Builder(this)
            val viewInflated: View = LayoutInflater.from(this).inflate(R.layout.fragment_dialog_equipment_help, null, false)
            builder.setView(viewInflated)
            val dialog = builder.create()
            dialog.show()
            viewInflated.findViewById<ImageView>(R.id.fragment_dialog_help_equipement_close).setOnClickListener { dialog.dismiss() }
        }

        if (viewModel.scanMode != ScanViewModel.ScanMode.ALL && viewModel.scanMode != ScanViewModel.ScanMode.TRAINING) {
            ViewUtils.hide(binding.scanImg)
            ViewUtils.hide(binding.scanTextUp)
            ViewUtils.hide(binding.scanTextMiddle)
        }

        if (viewModel.canTrackManually) ViewUtils.show(binding.scanManually)
        else ViewUtils.hide(binding.scanManually)

        // The NFC and overlay fragments are added without a container, while the camera fragment
        // fills scan_qr_container. Each fragment is tagged with its class's simple name.
        supportFragmentManager.beginTransaction()
            .add(scannerFragment, scannerFragment.javaClass.simpleName)
            .add(overlayFragment, overlayFragment.javaClass.simpleName)
            .replace(R.id.scan_qr_container, cameraFragment, cameraFragment.javaClass.simpleName)
            .commit()



        // A tag that launched the activity, as passed on by startForNfc, is handed to the scanner
        // fragment before scanning starts.
        scannerFragment.handleNdefIntent(intent)
        startScanning()
    }

    override fun isThemeEnabled(): Boolean {
        return false
    }

    override fun onNewIntent(intent: Intent?) {
        // New intents go to the scanner fragment first. The base implementation gets only a null
        // intent or one for which handleNdefIntent returns false.
        when (intent) {
            null -> super.onNewIntent(intent)
            else -> if (!scannerFragment.handleNdefIntent(intent))
                super.onNewIntent(intent)
        }
    }

    private fun startScanning() {
        scanning = true
        scannerFragment.startNfcListening()
        overlayFragment.showOverlay()
        cameraFragment.startCamera()
    }

    private fun stopScanning() {
        scanning = false
        scannerFragment.stopNfcListening()
        overlayFragment.hideOverlay()
        cameraFragment.stopCamera()
    }


    /**
     * Every builder goes through buildIntent, which sets the action and stores the mode as its
     * ordinal. Activity and fragment launches both use request code 80.
     */
    companion object Launcher {

        fun buildIntent(context: Context, canTrackManually: Boolean, mode: ScanViewModel.ScanMode): Intent {
            return Intent(context, ScanActivity::class.java).apply {
                action = "scanActivity"
                putExtra("args_can_track_manually", canTrackManually)
                putExtra("args_scan_mode", mode.ordinal)
            }
        }

        fun buildQuickActionIntent(context: Context, canTrackManually: Boolean, mode: ScanViewModel.ScanMode): Intent {
            val qaIntent = buildIntent(context, canTrackManually, mode)
            qaIntent.putExtra("args_from_quick_action", true)
            return qaIntent
        }

        fun start(activity: Activity, canTrackManually: Boolean, mode: ScanViewModel.ScanMode) {
            startForNfc(activity, canTrackManually, mode, null)
        }

        fun startFromFragment(fragment: Fragment, canTrackManually: Boolean, mode: ScanViewModel.ScanMode) {
            val intent = buildIntent(fragment.requireContext(), canTrackManually, mode)
            fragment.startActivityForResult(intent, 80)
        }

        fun startForNfc(activity: Activity, canTrackManually: Boolean, mode: ScanViewModel.ScanMode, nfcIntent: Intent?) {
            val intent = buildIntent(activity, canTrackManually, mode)
            nfcIntent?.let {
                // With an NFC intent, the action becomes ACTION_NDEF_DISCOVERED and all of that
                // intent's extras are copied in, so the tag data reaches handleNdefIntent in
                // onCreate.
                intent.action = NfcAdapter.ACTION_NDEF_DISCOVERED
                intent.putExtras(it)
            }
            activity.startActivityForResult(intent, 80)
        }
    }
}
