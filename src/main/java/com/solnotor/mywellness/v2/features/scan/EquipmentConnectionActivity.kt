/*
 * Shows the result of scanning a piece of equipment: its name, background and instructions, then a
 * connected or not-connected status with a single button that closes the screen. onCreate picks
 * the data source from an intent built by createLoginIntent or createOtherIntent. Login data is
 * shown directly. The other path loads scan results from ScanViewModel and matches them by attr
 * id, falling back to kiosk mode. When waiting is requested, the not-connected view stays until a
 * local LOGIN_DONE broadcast or a timeout, after which the connected view is restored and
 * EquipmentConnectionService is asked to connect; the button hands a result code back to the
 * caller.
 */
package com.solnotor.mywellness.v2.features.scan

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.Handler
import androidx.lifecycle.ViewModelProvider
import app.activity.BaseActivity
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import resource.ResultCallback
import com.solnotor.mywellness.mare.R
import com.solnotor.mywellness.scan.contents.SkillmillContentsActivity
import com.solnotor.mywellness.sdk.android.core.model.EquipmentLogin
import app.binding.ActivityEquipmentConnectionBinding
import ui.extensions2.ImageLoader
import equipment.EquipmentSummary as EquipmentScanResult
import utils.ViewUtils

class EquipmentConnectionActivity : BaseActivity() {

    private lateinit var binding: ActivityEquipmentConnectionBinding

    private val handler = Handler()

    /**
     * Registered only between onResume and onPause, so broadcasts sent while the screen is paused
     * are not received; the timeout still runs because the handler is cleared only in onDestroy.
     */
    private val disconnectReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent?) {
            when (intent?.action ?: return) {
                EquipmentConnectionService.ACTION_DISCONNECT -> {
                    setResult(RESULT_EQUIPMENT_DISCONNECT)
                    finish()
                }
                "com.solnotor.mywellness.workout.LOGIN_DONE_ON_EQUIPMENT" -> {
                    // Cancelling the pending timeout keeps showConnectionStatus from running a
                    // second time when the login arrives first.
                    handler.removeCallbacks(timeoutTask)
                    connected = true
                    showConnectionStatus()
                }
            }
        }
    }

    /**
     * Fallback for a login broadcast that never arrives: after the delay the screen switches to
     * connected exactly as the broadcast would.
     */
    private val timeoutTask: Runnable = Runnable {
        connected = true
        showConnectionStatus()
    }

    /**
     * Reveals the button container, 10000 ms later for non-kiosk screens or at once for kiosks,
     * and hides its caption for kiosk or Skillmill screens.
     */
    private val hideTrackResultTask: Runnable = Runnable {
        ViewUtils.show(binding.trackResultContainer)
        if (isKiosk || isSkillmill) {
            ViewUtils.hide(binding.trackResultCaption)
        }
    }

    /**
     * When waiting, the not-connected status is shown until the LOGIN_DONE broadcast or the
     * 10000 ms timeout, whichever comes first.
     */
    private fun showOrWaitForConnection(equipmentId: String) {
        // The connected title and message set by showConnectedEquipment are saved before
        // showConnectionStatus replaces them with the not-connected texts, so they can be restored
        // once connected.
        if (waitForConnection) {
            connectedTitle = binding.titleEquipment.text
            connectedMessage = binding.message.text
            showConnectionStatus(equipmentId)
            handler.postDelayed(timeoutTask, 10000)
        } else {
            showConnectionStatus(equipmentId)
        }
    }

    private fun showConnectedEquipment(equipmentId: String, name: String, image: String?) {
        val title = String.format(getString(R.string.qrcode_equipment_connected), name)
        binding.titleEquipment.text = title

        // Null, empty and whitespace-only strings all count as no image, which selects the default
        // background and hides the overlay.
        if (image.isNullOrBlank()) {
            ViewUtils.hide(binding.backgroundOverlay)
            binding.background.setImageResource(R.drawable.pic_equipmentqrcode_bg)
        } else {
            ImageLoader.load(binding.background, image)
        }
        if (isSkillmill) {
            binding.skillmillVideo.setOnClickListener {
                SkillmillContentsActivity.start(this, true)
            }
            ViewUtils.show(binding.skillmillVideo)
        }

        // Kiosk is checked before Skillmill, so a screen with both flags set gets the kiosk
        // message.
        binding.message.setText(when {
            isKiosk -> R.string.qrcode_kiosk_connected_message
            isSkillmill -> R.string.qrcode_skillmill_instructions
            else -> R.string.qrcode_equipment_instructions
        })

        showOrWaitForConnection(equipmentId)
    }

    /**
     * First called with the real id from showOrWaitForConnection, then with the default empty id
     * from the timeout or login broadcast. By then connected is true, so the empty id never
     * reaches a result. Each call replaces the button listener and reposts the container task.
     */
    private fun showConnectionStatus(equipmentId: String = "") {
        // Not kiosk, and connected or not waiting: ends the service connection and returns
        // RESULT_EQUIPMENT_DISCONNECT. Not kiosk and still waiting: returns
        // RESULT_EQUIPMENT_DISCONNECT_CANCEL with the equipment id. Kiosks set no result before
        // finishing.
        binding.trackResultButton.setOnClickListener {
            if (!isKiosk) {
                if (connected || !waitForConnection) {
                    EquipmentConnectionService.sendDisconnect(this)
                    setResult(RESULT_EQUIPMENT_DISCONNECT)
                } else {
                    val data = Intent().putExtra(SCAN_RESULT_EQUIPMENT_ID, equipmentId)
                    setResult(RESULT_EQUIPMENT_DISCONNECT_CANCEL, data)
                }
            }
            finish()
        }
        if (!connected && waitForConnection) {
            binding.trackResultButton.setText(R.string.qr_code_track_your_result)
            binding.icon.setImageResource(R.drawable.ic_equipment_not_connected)
            binding.titleEquipment.setText(R.string.qrcode_equipment_notconnected)
            binding.message.setText(if (!isKiosk) R.string.qrcode_equipment_notconnected_instructions else R.string.qrcode_equipment_notconnected)
        } else {
            // A machine's connection is kept alive (the service's notification) until Continue
            // ends it; a kiosk's Continue ends none, so none is kept for it.
            if (!isKiosk) EquipmentConnectionService.sendConnect(this)
            binding.trackResultButton.setText(R.string.common_continue)
            binding.icon.setImageResource(R.drawable.ic_equipment_connected)
            // Restores the texts saved before the wait; without a wait they were never replaced.
            if (waitForConnection) {
                binding.titleEquipment.text = connectedTitle
                binding.message.text = connectedMessage
            }
            // Kiosks have no equipment name, so the same connected format is filled with the kiosk
            // label instead.
            if (isKiosk) {
                val titleFormat: String = getString(R.string.qrcode_equipment_connected)
                val kioskLabel: String = getString(R.string.qr_code_equipment_kiosk)
                binding.titleEquipment.text = String.format(titleFormat, kioskLabel)
            }
        }
        if (isKiosk) {
            // Just show and keep visible
            hideTrackResultTask.run()
        } else {
            handler.postDelayed(hideTrackResultTask, 10000)
        }
        hideLoading()
        ViewUtils.show(binding.pageContent)
    }

    /**
     * Set in onCreate and in the scan-result callbacks. connected turns true on the login
     * broadcast or the timeout, while isKiosk and isSkillmill choose the texts and the button
     * behaviour.
     */
    private var waitForConnection = false
    private var connectedTitle: CharSequence = ""
    private var connectedMessage: CharSequence = ""
    private var connected = false
    private var isKiosk = false
    private var isSkillmill = false

    private val viewModel by lazy { ViewModelProvider(this).get(ScanViewModel::class.java) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityEquipmentConnectionBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The extra is an index into ScanMode.values(), so it must be a valid ordinal: a missing
        // extra selects the first mode and an out-of-range value throws.
        viewModel.scanMode = ScanViewModel.ScanMode.values()[intent.getIntExtra(ARGS_SCAN_MODE, 0)]
        waitForConnection = intent.getBooleanExtra(ARGS_WAIT_FOR_CONNECTION, false)
        val attr_id = intent.getIntExtra(ARGS_ATTR_ID, 0)
        // Skillmill mode is set only for attr id 994 outside the CLASSES and WORKOUT_WALL scan
        // modes; in every other case it stays false.
        when {
            attr_id == 994 && viewModel.scanMode != ScanViewModel.ScanMode.CLASSES && viewModel.scanMode != ScanViewModel.ScanMode.WORKOUT_WALL -> isSkillmill = true
        }

        if (intent.getBooleanExtra(ARGS_OTHER_ATTR_ID, false)) {
            viewModel.loadScanResults(this).observe(this, object : ResultCallback<List<EquipmentScanResult>>() {
                override fun onLoading() {
                    ViewUtils.hide(binding.pageContent)
                    showLoading()
                }

                // An error that still carries data is rendered as a success. Without data, no
                // result matches: the equipment is treated as a kiosk.
                override fun onError(data: List<EquipmentScanResult>?, message: String) {
                    data?.let { list ->
                        onSuccess(list)
                    } ?: onSuccess(emptyList())
                }

                override fun onSuccess(data: List<EquipmentScanResult>) {
                    // The first result whose attrId equals the scanned attr id wins. An empty
                    // list, or one without that id, goes to the kiosk branch with an empty
                    // equipment id.
                    data.firstOrNull { it.attrId == attr_id }?.let { foundResult ->
                        showConnectedEquipment(foundResult.equipmentId, foundResult.name, foundResult.image)
                    } ?: run {
                        // We didn't find a matching result. Treat it as a kiosk
                        isKiosk = true
                        showOrWaitForConnection("")
                    }
                }

            })
        } else if (intent.getBooleanExtra(ARGS_LOGIN, false)) {
            // Kiosk must be set before showConnectedEquipment, which reads it to pick the message
            // text.
            isKiosk = intent.getBooleanExtra(ARGS_IS_KIOK, false)
            showConnectedEquipment(
                intent.getStringExtra(ARGS_EQUIPMENT_ID) ?: "",
                intent.getStringExtra(ARGS_EQUIPMENT_NAME) ?: "",
                intent.getStringExtra(ARGS_EQUIPMENT_IMAGE)
            )
        } else {
            // Reached when the intent has neither the other nor the login flag, so there is no
            // equipment to show.
            showGenericError()
        }
    }

    override fun onPause() {
        super.onPause()
        LocalBroadcastManager.getInstance(this).unregisterReceiver(disconnectReceiver)
    }

    override fun onResume() {
        super.onResume()
        // One receiver handles both the service's disconnect action and the login-done action.
        LocalBroadcastManager.getInstance(this)
            .registerReceiver(disconnectReceiver, IntentFilter(EquipmentConnectionService.ACTION_DISCONNECT).apply {
                addAction("com.solnotor.mywellness.workout.LOGIN_DONE_ON_EQUIPMENT")
            })
    }

    override fun onDestroy() {
        // Drops the pending timeout and container tasks so they cannot touch the views after the
        // activity is destroyed.
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    companion object {
        /**
         * Result codes handed back to the caller through setResult.
         */
        const val RESULT_EQUIPMENT_DISCONNECT = 14
        const val RESULT_EQUIPMENT_DISCONNECT_CANCEL = 15

        const val SCAN_RESULT_EQUIPMENT_ID = "result_equipment_id"

        private const val ARGS_SCAN_MODE = "args_scan_mode"
        private const val ARGS_OTHER_ATTR_ID = "other"
        private const val ARGS_LOGIN = "login"
        private const val ARGS_ATTR_ID = "attr"
        private const val ARGS_EQUIPMENT_NAME = "name"
        private const val ARGS_IS_KIOK = "isKiosk"
        private const val ARGS_EQUIPMENT_IMAGE = "image"
        private const val ARGS_EQUIPMENT_ID = "id"
        private const val ARGS_WAIT_FOR_CONNECTION = "args_wait_for_connection"

        fun createLoginIntent(context: Context, login: EquipmentLogin, waitForConnection: Boolean, scanMode: Int): Intent {
            return Intent(context, EquipmentConnectionActivity::class.java).apply {
                putExtra(ARGS_LOGIN, true)
                // equipmentCode must be a numeric string, because toInt throws otherwise; the
                // value becomes the attr id that onCreate compares against 994.
                putExtra(ARGS_ATTR_ID, login.equipmentCode.toInt())
                putExtra(ARGS_EQUIPMENT_NAME, login.name)
                putExtra(ARGS_IS_KIOK, login.isKiosk)
                putExtra(ARGS_EQUIPMENT_IMAGE, login.image)
                putExtra(ARGS_EQUIPMENT_ID, login.id)
                putExtra(ARGS_WAIT_FOR_CONNECTION, waitForConnection)
                putExtra(ARGS_SCAN_MODE, scanMode)
            }
        }

        /**
         * Used when only an attr id is known; onCreate then loads scan results to find the
         * matching equipment.
         */
        fun createOtherIntent(context: Context, attrId: Int, waitForConnection: Boolean, scanMode: Int): Intent {
            return Intent(context, EquipmentConnectionActivity::class.java).apply {
                putExtra(ARGS_OTHER_ATTR_ID, true)
                putExtra(ARGS_ATTR_ID, attrId)
                putExtra(ARGS_WAIT_FOR_CONNECTION, waitForConnection)
                putExtra(ARGS_SCAN_MODE, scanMode)
            }
        }
    }
}
