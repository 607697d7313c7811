/*
 * Scans for nearby Bluetooth LE devices that advertise the service in HEART_RATE_SERVICE and lists
 * each device once, identified by its address, as a plain text row. onCreate builds the list and
 * starts the scan at once if both scan and connect permissions are already held; otherwise it asks
 * for them, and the result callback starts the scan only when every permission was granted. Each
 * scan result is appended to the shared devices list, which the adapter reads by position. Tapping
 * a row links that device's address through the view model, and onDestroy stops the scan.
 */
package hrdevice

import android.Manifest
import android.annotation.SuppressLint
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothManager
import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanFilter
import android.bluetooth.le.ScanResult
import android.bluetooth.le.ScanSettings
import android.os.Bundle
import android.os.ParcelUuid
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.FindHrDeviceBinding
import app.network.api.errorMessage
import app.network.api.isSuccess
import com.solnotor.mywellness.mare.R
import ui.activity2.ThemedActivity
import utils.PermissionUtils

/**
 * The heart-rate monitors in range (a Bluetooth LE scan for the heart rate service); a tap on one
 * links it to the account, by its address, and closes the picker.
 */
@SuppressLint("MissingPermission")
class HrDevicePickerActivity : ThemedActivity() {
    private val viewModel: HrDeviceViewModel by viewModels()
    private lateinit var binding: FindHrDeviceBinding
    /**
     * Found devices in the order they were first seen. The adapter's positions are indexes into
     * this list, and the code here only ever appends to it.
     */
    private val devices = mutableListOf<BluetoothDevice>()

    /**
     * If either permission is refused, the spinner is hidden and no scan runs.
     */
    private val permissions = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { granted ->
        if (granted.values.all { it }) startScan() else binding.progressBar.visibility = View.GONE
    }

    private val scanCallback = object : ScanCallback() {
        override fun onScanResult(callbackType: Int, result: ScanResult) {
            // The same device is reported many times during a scan. Matching on the address keeps
            // one row per device. A new device's row goes in at the last index: for example, the
            // third device found gets position 2.
            if (devices.none { it.address == result.device.address }) {
                devices += result.device
                binding.recyclerView.adapter?.notifyItemInserted(devices.size - 1)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = FindHrDeviceBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupToolbarWithDefaults(binding.toolbar, true)
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = DeviceAdapter()
        // Scanning starts here only when both permissions are already held. Otherwise the result
        // callback above decides whether it starts.
        if (PermissionUtils.hasBluetoothScanPermission(this) && PermissionUtils.hasBluetoothConnectPermission(this)) {
            startScan()
        } else {
            permissions.launch(arrayOf(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT))
        }
    }

    override fun onDestroy() {
        // scanner() is null when Bluetooth is off or missing, and then there is nothing to stop.
        scanner()?.stopScan(scanCallback)
        super.onDestroy()
    }

    /**
     * Null when there is no Bluetooth manager or adapter, or when the adapter is switched off.
     * Callers treat null as Bluetooth being off.
     */
    private fun scanner() = (getSystemService(BLUETOOTH_SERVICE) as? BluetoothManager)?.adapter?.takeIf { it.isEnabled }?.bluetoothLeScanner

    private fun startScan() {
        // With no scanner, the spinner is hidden and the Bluetooth-off message is shown. return
        // run makes the block's Unit the function's result.
        val scanner = scanner() ?: return run {
            binding.progressBar.visibility = View.GONE
            binding.hrmonitorMessage.setText(R.string.hrmonitor_bluetooth_off)
        }
        // The service-UUID filter keeps results to devices that advertise it. The scan settings
        // stay at their defaults.
        val filter = ScanFilter.Builder().setServiceUuid(HEART_RATE_SERVICE).build()
        scanner.startScan(listOf(filter), ScanSettings.Builder().build(), scanCallback)
    }

    private fun link(device: BluetoothDevice) {
        // The picker closes only on a success whose data is true. Any other result, including a
        // success with other data, shows the error message, or the generic one when there is none.
        viewModel.linkDevice(this, device.address).observe(this) { resource ->
            if (resource.isSuccess && resource.data == true) finish()
            else showToast(resource.errorMessage() ?: getString(R.string.common_error))
        }
    }

    private inner class DeviceAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            // 16dp converted to pixels for this display. It is the padding on every side, and
            // tripled it is the minimum row height (48dp).
            val padding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16f, resources.displayMetrics).toInt()
            val row = TextView(parent.context).apply {
                minHeight = padding * 3
                setPadding(padding, padding, padding, padding)
                layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            }
            // The row holds no fields of its own, so an anonymous holder wraps the TextView.
            return object : RecyclerView.ViewHolder(row) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val device = devices[position]
            (holder.itemView as TextView).text = device.name ?: device.address
            // The listener is set again on every bind, so a recycled row links the device it now
            // shows.
            holder.itemView.setOnClickListener { link(device) }
        }

        override fun getItemCount() = devices.size
    }

    companion object {
        /**
         * The service UUID the scan filters on.
         */
        private val HEART_RATE_SERVICE = ParcelUuid.fromString("0000180d-0000-1000-8000-00805f9b34fb")
    }
}
