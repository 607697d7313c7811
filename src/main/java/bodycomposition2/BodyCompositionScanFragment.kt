/*
 * Scans over Bluetooth LE for a body composition scale and connects to the equipment that the
 * scanner reports. It sends the height, age and gender from the fragment arguments, starts a
 * measurement and passes the latest reading to onMeasurement once no newer reading has arrived for
 * three seconds. A scan starts from onViewCreated, from a granted permission result, or from
 * onResume after an interrupted scan or connection. onPause stops the scan and records whether to
 * restart it. onStop and onDestroyView disconnect the client. Missing permissions are requested
 * one at a time through permissionLauncher, and each granted result runs the whole check again.
 */
package bodycomposition2

import android.Manifest
import android.annotation.SuppressLint
import android.bluetooth.BluetoothDevice
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import blescanner.EquipmentScannerImpl
import blescanner.ScanSettings
import app.binding.FragmentBodyCompositionScanBinding
import com.solnotor.mywellness.mare.R
import com.solnotor.mywellness.sdk.android.common.model.GenderTypes
import com.solnotor.sdk.btlescanner.model.ScanError
import com.solnotor.sdk.fitnessmachineservice.model.user.UserData
import autoclear.autoCleared
import bodycomposition.BodyCompositionProvider
import fitness.client.FitnessMachineClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.body.measurement.BodyMeasurement
import scanner.Beacon
import scanner.EquipmentScanCallback
import scanner.EquipmentScanner
import utils.BluetoothUtils
import utils.LocationUtils
import utils.MeasurementConfig
import utils.PermissionUtils
import kotlin.time.Duration.Companion.seconds

class BodyCompositionScanFragment : Fragment() {

    companion object {
        /**
         * connectTo reads these keys back; the gender string must be a GenderTypes constant name,
         * otherwise GenderTypes.valueOf throws when a device is found.
         */
        fun newInstance(height: Double, age: Int, gender: String): BodyCompositionScanFragment {
            val fragment = BodyCompositionScanFragment()
            val args = Bundle().apply {
                putDouble("extraHeight", height)
                putInt("extraAge", age)
                putString("extraGender", gender)
            }
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Becomes true only when startScanIfPermitted actually called startScan; it stays false while
     * a permission request is pending, and stopScan clears it.
     */
    private var scanning = false

    /**
     * Set in onPause when a scan or connection was active, so onResume starts the scan again.
     */
    private var restartScan = false

    /**
     * Called on the main thread with the final reading, after the measurement client has already
     * been disconnected.
     */
    var onMeasurement: ((BodyMeasurement) -> Unit)? = null
    private var bodyMeasurement: BodyMeasurement? = null
    private var scanner: EquipmentScanner? = null
    private var selectedDevice: BluetoothDevice? = null
    private var measurementClient: FitnessMachineClient? = null
    private var measurementJob: Job? = null

    private var binding: FragmentBodyCompositionScanBinding? by autoCleared()

    private val scanCallback = object : EquipmentScanCallback {
        // Scan errors are only logged; the scanning flag is left as it was.
        override fun onError(scanError: ScanError) {
            Log.e("ScanFragment", "onError ${scanError.name}")
        }

        override fun onEquipmentDeviceFound(beacon: Beacon) {
            Log.d("BodyC", "onEquipmentDeviceFound, $beacon")
            // Every reported beacon leads to connectTo, which stops the scan first so that later
            // beacons do not start a second connection.
            connectTo(beacon.device)
        }

    }

    /**
     * A denied or dismissed request does nothing more, so scanning stays false until another
     * trigger runs the check.
     */
    private val permissionLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted: Boolean? ->
            if (granted == true) {
                startScanIfPermitted()
            }
        }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentBodyCompositionScanBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The scanning field outlives the view, so a view rebuilt while scanning stops the scan
        // here instead of starting it.
        if (!scanning) {
            startScanIfPermitted()
        } else {
            stopScan()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Disconnecting here matters because the client callbacks use binding and
        // viewLifecycleOwner, which are only valid while the view exists.
        releaseMeasurementClient()
    }

    /**
     * onViewCreated, a granted permission and resuming after an interrupted scan or connection
     * start the scan again.
     */
    override fun onPause() {
        super.onPause()
        // Example: pausing in the middle of a measurement (client non-null) sets restartScan;
        // onStop then releases the client, so onResume sees null and scans again. If the fragment
        // is paused but not stopped, the client is still set and no new scan starts.
        restartScan = scanning || measurementClient != null
        stopScan()
    }

    override fun onResume() {
        super.onResume()
        if (restartScan && measurementClient == null) {
            startScanIfPermitted()
        }
        // The flag is cleared on every resume, so a later resume after a pause with nothing active
        // does not start a scan.
        restartScan = false
    }

    override fun onStop() {
        super.onStop()
        releaseMeasurementClient()
    }

    // Missing permissions are requested one at a time; a granted result runs this check again.
    @SuppressLint("InlinedApi")
    private fun startScanIfPermitted() {
        // Checks location, then Bluetooth scan, then Bluetooth connect permission, and launches a
        // request for the first one that is missing.
        val canScan = if (PermissionUtils.hasLocationPermission(requireContext())) {
            if (PermissionUtils.hasBluetoothScanPermission(requireContext())) {
                if (PermissionUtils.hasBluetoothConnectPermission(requireContext())) {
                    var missingPermission = !(PermissionUtils.hasLocationPermission(requireContext()) &&
                            PermissionUtils.hasBluetoothScanPermission(requireContext()))
                    var locationOff = !LocationUtils.isLocationEnabled(requireContext())
                    var bluetoothOff = !BluetoothUtils.isBluetoothEnabled()

                    // Location services and Bluetooth must both be switched on as well; if either
                    // is off, the user sees a toast and nothing retries until the next trigger.
                    if (!missingPermission && !bluetoothOff && !locationOff) {
                        // One scanner is created lazily and reused afterwards; its callback is
                        // attached before the first startScan.
                        val scan = scanner ?: run {
                            EquipmentScannerImpl(
                                ScanSettings(),
                                BodyCompositionProvider(true),
                                2
                            )
                                .also { it.setCallback(scanCallback) }
                                .also { scanner = it }
                        }

                        scan.startScan(requireContext())
                        true
                    } else {
                        val message =
                            "onEquipmentManagerScanningError missingPermission: $missingPermission, bluetoothOff: $bluetoothOff, locationOff: $locationOff"
                        Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
                        Log.d("ScanFragment", message)

                        false
                    }

                } else {
                    permissionLauncher.launch(Manifest.permission.BLUETOOTH_CONNECT)
                    false
                }
            } else {
                permissionLauncher.launch(Manifest.permission.BLUETOOTH_SCAN)
                false
            }
        } else {
            permissionLauncher.launch(Manifest.permission.ACCESS_FINE_LOCATION)
            false
        }

        // A false result covers both a pending permission request and a service that is switched
        // off.
        scanning = canScan
    }

    fun releaseMeasurementClient() {
        // After the first call the field is null, so repeated calls from onStop, onDestroyView and
        // the measurement job do nothing.
        measurementClient?.disconnect()
        measurementClient = null
    }

    private fun stopScan() {
        // Without a context (fragment detached) neither the scanner is stopped nor the flag
        // cleared.
        context?.let {
            scanner?.stopScan(it)
            scanning = false
        }
    }

    private fun connectTo(device: BluetoothDevice) {
        Log.d("BodyC", "connectTo $device")

        stopScan()
        selectedDevice = device

        // Without the connect permission a request is launched; a granted result restarts the scan
        // rather than reconnecting to this device.
        if (PermissionUtils.hasBluetoothConnectPermission(requireContext())) {
            measurementClient = FitnessMachineClient()
            // When arguments is null these values are null; when a key is missing, Bundle returns
            // its defaults of 0.0 and 0.
            val extraHeight = arguments?.getDouble("extraHeight")
            val extraAge = arguments?.getInt("extraAge")
            // Both O and F map to FEMALE, _Undefined maps to UNSPECIFIED, and a missing gender
            // argument gives null.
            val gender = arguments?.getString("extraGender")?.let { GenderTypes.valueOf(it) }?.let {
                when (it) {
                    GenderTypes.M -> UserData.Gender.MALE
                    GenderTypes.F -> UserData.Gender.FEMALE
                    GenderTypes.O -> UserData.Gender.FEMALE
                    GenderTypes._Undefined -> UserData.Gender.UNSPECIFIED
                }
            }

            // Each non-null parameter is handled in its own branch, so a single call can report
            // more than one event.
            measurementClient?.connect(requireContext(), device) { connected, disconnected, configured ->
                if (connected != null) {
                    Log.d("BodyC", "connected")

                    measurementClient?.run {
                        // The height is truncated to an Int, so 175.9 is sent as 175.
                        sendUserData(
                            UserData(
                                height = extraHeight?.toInt(),
                                gender = gender,
                                age = extraAge,
                            )
                        )
                    }
                }

                if (configured != null) {
                    Log.d("BodyC", "configured")
                    // Once the scale is configured, the status text changes and readings start to
                    // arrive through the callback below.
                    binding?.descriptionText?.text = resources.getString(R.string.body_composition_scale_measure_in_progress)

                    measurementClient?.startMeasurement(
                        MeasurementConfig.create(),
                    ) { bodyMeasurement, isStable ->
                        Log.d("BodyC", "BodyMeasurement $bodyMeasurement")
                        // Each reading replaces the stored one, so only the most recent reading is
                        // ever delivered.
                        this.bodyMeasurement = bodyMeasurement

                        // Cancelling the pending job debounces the readings. Example: readings at
                        // 0 s, 1 s and 2.5 s are delivered once, at about 5.5 s, with the 2.5 s
                        // values.
                        measurementJob?.cancel()

                        // The job runs in the view's lifecycle scope, so destroying the view
                        // cancels it and nothing is delivered.
                        measurementJob = viewLifecycleOwner.lifecycleScope
                            .launch(Dispatchers.Main) {
                                delay(3.seconds)
                                Log.d("BodyC", "send BodyMeasurement $bodyMeasurement")
                                // The client is released before the callback, so the scale is
                                // already disconnected and a later onPause will not schedule a new
                                // scan.
                                releaseMeasurementClient()
                                // The field is assigned before every launch, so the non-null
                                // assertion holds, and it carries the latest reading rather than
                                // the one captured by this job.
                                onMeasurement?.invoke(this@BodyCompositionScanFragment.bodyMeasurement!!)
                            }
                    }
                }

                if (disconnected != null) {
                    Log.d("BodyC", "disconnected")
                }
            }
        } else {
            permissionLauncher.launch(Manifest.permission.BLUETOOTH_CONNECT)
        }
    }
}
