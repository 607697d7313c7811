/*
 * Shows the signed-in user's heart-rate device screen. On creation it combines the profile and
 * device-list loads into one observer, which fills in the name and photo and shows the monitor row
 * when a monitor has a serial number. That observer then swaps the loading view for the content. A
 * second profile observation only reloads the photo. Remove asks for confirmation and unlinks
 * through the view model, passing cloudLinked; the cloud control opens the device picker.
 */
package com.solnotor.mywellness.v2.features.training.hr

import app.livedata.zipPair
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import app.binding.ActivityUserHrDeviceBinding
import com.solnotor.mywellness.mare.R
import com.solnotor.mywellness.sdk.android.common.model.DeviceTypes
import ui.activity2.ThemedActivity
import ui.extensions2.ImageLoader
import hrdevice.HrDeviceRouter
import hrdevice.HrDeviceViewModel
import utils.DialogUtils
import app.network.api.dataOrNull
import app.network.api.errorMessage

class UserHRDeviceActivity : ThemedActivity() {
    private val viewModel: HrDeviceViewModel by viewModels()
    private lateinit var binding: ActivityUserHrDeviceBinding
    /**
     * Set to true only by the combined load observer and never reset here, so a remove tapped
     * before that load finishes passes false to unlinkDevice.
     */
    private var cloudLinked = false

    companion object {
        fun createIntent(context: Context): Intent {
            return Intent(context, UserHRDeviceActivity::class.java)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityUserHrDeviceBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupToolbarWithDefaults(findViewById<Toolbar>(R.id.toolbar), true)

        // 首次初始化，同时加载用户和设备信息
        zipPair(viewModel.loadProfile(this), viewModel.loadDevices(this)).observe(this) { data ->
            val user = data.first.dataOrNull
            // A failed device load becomes an empty list, so the screen still shows, just without
            // the monitor's row.
            val devices = data.second.dataOrNull.orEmpty()

            // A null profile, such as one from a failed load, shows the generic error and leaves
            // the loading and content visibility untouched.
            if (user != null) {
                findViewById<TextView>(R.id.hrName).text = user.name
                if (user.photoUrl.isNotBlank()) {
                    ImageLoader.load(findViewById<ImageView>(R.id.img_user), user.photoUrl)
                }

                // Takes the first device whose type is the heart-rate monitor; any further
                // monitors are ignored.
                val hr = devices.firstOrNull { it.device?.type == DeviceTypes.HeartRateMonitor }
                // True only when a heart-rate monitor is present and its serial number is
                // non-blank; a missing monitor gives false, so cloudLinked stays false and only
                // the link control (cloud) shows.
                if (hr?.serialNumber.isNullOrBlank().not()) {
                    cloudLinked = true
                    binding.item.visibility = View.VISIBLE
                }

                // Reached only once both loads have emitted through zipPair, so the content never
                // appears half-filled.
                binding.content.visibility = View.VISIBLE
                binding.loading.visibility = View.GONE
            } else {
                showErrorMessage(main = R.string.common_error)
            }
        }

        // 仅用于刷新头像使用
        viewModel.loadProfile(this).observe(this) { resource ->
            resource.dataOrNull?.photoUrl?.takeIf { it.isNotBlank() }?.let {
                ImageLoader.load(binding.imgUser, it)
            }
        }

        binding.removeHr.setOnClickListener {
            onRemoveClicked(it)
        }

        binding.cloud.setOnClickListener {
            onConnectClicked(it)
        }
    }

    private fun onRemoveClicked(view:View){
        DialogUtils.showConfirmation(
            this,
            R.string.hrmonitor_remove_title,
            R.string.hrmonitor_remove_message,
            R.string.common_ok,
            {
                // Only a result of exactly true closes the screen; false or null both toast the
                // server's message, or common_error when there is none.
                viewModel.unlinkDevice(this, cloudLinked).observe(this) { resource ->
                    if (resource.dataOrNull == true) {
                        finish()
                    } else {
                        showToast(
                            resource.errorMessage() ?: getString(R.string.common_error)
                        )
                    }
                }
            },
            R.string.common_cancel
        )
    }

    private fun onConnectClicked(view:View){
        HrDeviceRouter.openDevicePicker(this)
    }
}
