/*
 * Connects a scan fragment to NFC tags and to NFC service events: while listening is switched on
 * and the fragment is resumed, it sends matching tag discoveries to ScanActivity through
 * foreground dispatch and registers two local broadcast receivers. Equipment data is loaded when
 * the fragment attaches and is cached in a field. When handleNdefIntent receives a discovered NDEF
 * intent, the tag work runs on a background executor. There it combines the cached equipment, the
 * user profile and a welcome message into a message written back to the tag. Outcomes are reported
 * to ScanViewModel as a tracking state or an equipment number.
 */
package app.nfc

import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.nfc.NdefMessage
import android.nfc.NfcAdapter
import android.nfc.NfcManager
import android.nfc.Tag
import android.nfc.tech.MifareClassic
import android.nfc.tech.MifareUltralight
import android.nfc.tech.Ndef
import android.nfc.tech.NdefFormatable
import android.nfc.tech.NfcA
import android.nfc.tech.NfcB
import android.nfc.tech.NfcF
import android.nfc.tech.NfcV
import android.os.Build
import android.os.Parcelable
import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.solnotor.mywellness.sdk.android.common.model.GenderTypes
import com.solnotor.mywellness.sdk.android.apis.client.account.model.MeasurementSystemTypes
import com.solnotor.mywellness.sdk.android.unity.nfc.service.enums.NfcEquipmentType
import com.solnotor.mywellness.sdk.android.unity.nfc.service.enums.NfcMeasurementSystem
import com.solnotor.mywellness.v2.data.user.local.model.UserProfile
import com.solnotor.mywellness.v2.features.scan.ScanActivity
import com.solnotor.mywellness.v2.features.scan.ScanViewModel
import common.AppExecutors
import resource.Resource
import resource.ResultCallback
import equipment.EquipmentData
import utils.Logger
import measurement.MeasurementBuilder
import measurement.NfcWelcomeCallback
import org.json.JSONObject
import utils.NfcUtils
import writer.NfcMessageWriter

class NfcScanFragment : ScanBaseFragment() {

    /**
     * Set by startNfcListening and cleared by stopNfcListening; enableNfcDispatch does nothing
     * while it is false, so onResume only re-enables dispatch after listening has been started.
     */
    private var resumed = false
    /**
     * Filled asynchronously by the observer set up in onAttach; stays null until that load
     * succeeds, and startNfcCommunication reports failure while it is null.
     */
    private var equipmentData: EquipmentData? = null

    companion object {
        /**
         * Matches only NDEF discoveries whose payload is an http URI with this host; the null port
         * means any port matches.
         */
        private val ndefFilters: Array<IntentFilter> = arrayOf(
                IntentFilter(NfcAdapter.ACTION_NDEF_DISCOVERED).apply {
                    addDataScheme("http")
                    addDataAuthority("s.brand.example", null)
                }
        )

        /**
         * Each inner array is one tech entry and a tag matches when it supports every tech in some
         * entry, so a tag offering any single one of these technologies is dispatched.
         */
        private val techLists: Array<Array<String>> = arrayOf(
                arrayOf(NfcF::class.java.name),
                arrayOf(NfcA::class.java.name),
                arrayOf(NfcB::class.java.name),
                arrayOf(NfcV::class.java.name),
                arrayOf(Ndef::class.java.name),
                arrayOf(NdefFormatable::class.java.name),
                arrayOf(MifareClassic::class.java.name),
                arrayOf(MifareUltralight::class.java.name)
        )

        /**
         * Action strings of NFC service events handled by eventReceiver; registered and
         * unregistered together with the HCE receiver.
         */
        private val eventFilter: IntentFilter = IntentFilter().apply {
            addAction("com.solnotor.mywellness.sdk.android.unity.nfc.service.ERROR")
            addAction("com.solnotor.mywellness.sdk.android.unity.nfc.service.SUCCESS")
            addAction("com.solnotor.mywellness.sdk.android.unity.nfc.service.MESSAGE_READ")
            addAction("com.solnotor.mywellness.sdk.android.unity.nfc.service.MESSAGE_WRITTEN")
            addAction("com.solnotor.mywellness.sdk.android.unity.nfc.service.DATA_FROM_EQUIPMENT")
        }
    }

    private val hceReceiver = object : BroadcastReceiver() {
        // Reports the equipment code from a card-service request as a connected equipment number;
        // a missing extra yields -1, which is posted unchanged.
        override fun onReceive(context: Context, intent: Intent) {
            val model = scanViewModel()
            if (model != null) {
                val equipmentCode = intent.getIntExtra("com.solnotor.mywellness.sdk.android.unity.nfc.hce.service.CARDSERVICE_EQUIP_CODE", -1)
                model.postEquipmentNumberConnection(equipmentCode, true)
            }
        }
    }

    private val eventReceiver = object : BroadcastReceiver() {
        // Most events are only logged; SUCCESS carries the equipment number to the view model and
        // ERROR resets tracking to false.
        override fun onReceive(context: Context, intent: Intent) {
            val action = intent.action
            when (action) {
                "com.solnotor.mywellness.sdk.android.unity.nfc.service.MESSAGE_READ" -> {
                    Logger.e(this, "NfcConstants.Event.MESSAGE_READ")
                }
                "com.solnotor.mywellness.sdk.android.unity.nfc.service.MESSAGE_WRITTEN" -> {
                    Logger.e(this, "NfcConstants.Event.MESSAGE_WRITTEN")
                }
                "com.solnotor.mywellness.sdk.android.unity.nfc.service.SUCCESS" -> {
                    Logger.e(this, "NfcConstants.Event.SUCCESS")

                    // Example: equipment_code "42" with a type whose isConnected() is true posts
                    // connection 42; with false it posts plain equipment number 42; a code such as
                    // "4x" fails toIntOrNull and nothing is posted.
                    val typeString = intent.getStringExtra("equipment_type")
                    val type = NfcEquipmentType.valueOf(typeString ?: "")
                    val code = intent.getStringExtra("equipment_code")

                    if (code != null) {
                        val equipmentCode = code.toIntOrNull()

                        if (equipmentCode != null) {
                            if (type.isConnected()) {
                                val model = scanViewModel()
                                if (model != null) {
                                    model.postEquipmentNumberConnection(equipmentCode, true)
                                }
                            } else {
                                val model = scanViewModel()
                                if (model != null) {
                                    model.postEquipmentNumber(equipmentCode)
                                }
                            }
                        }
                    }
                }
                "com.solnotor.mywellness.sdk.android.unity.nfc.service.ERROR" -> {
                    Logger.e(this, "NfcConstants.Event.ERROR")

                    // Any service error marks tracking as failed so the screen leaves its waiting
                    // state.
                    val model2 = scanViewModel()
                    if (model2 != null) {
                        model2.postTrackingState(false)
                    }
                }
                "com.solnotor.mywellness.sdk.android.unity.nfc.service.DATA_FROM_EQUIPMENT" -> {
                    Logger.e(this, "NfcConstants.Event.DATA_FROM_EQUIPMENT")
                }
            }
        }
    }

    /**
     * Requires a resumed flag, an attached activity and an adapter that is present and enabled;
     * otherwise nothing is registered. Any exception during setup is caught and dropped, which
     * leaves dispatch off.
     */
    private fun enableNfcDispatch() {
        if (!resumed) {
            return
        }

        val activity: FragmentActivity? = getActivity()

        if (activity != null) {
            try {
                val nfcManager = activity.getSystemService(Context.NFC_SERVICE) as NfcManager
                val adapter = nfcManager.defaultAdapter

                if (adapter != null && adapter.isEnabled) {
                    val defaultAdapter = NfcAdapter.getDefaultAdapter(activity)
                    if (defaultAdapter != null) {
                        // From Android 12 a PendingIntent must declare its mutability, and the
                        // system must be able to add the tag extras, so the intent is made mutable
                        // there.
                        val nfcFlags = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_MUTABLE else 0
                        // SINGLE_TOP lets an already running ScanActivity receive the tag intent
                        // instead of a new instance being started.
                        val pendingIntent = PendingIntent.getActivity(activity, 0,
                                Intent(activity, ScanActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP), nfcFlags)
                        defaultAdapter.enableForegroundDispatch(activity, pendingIntent, ndefFilters, techLists)
                    }

                    // Both receivers are registered only when the adapter is enabled, and onPause
                    // unregisters them.
                    LocalBroadcastManager.getInstance(activity).registerReceiver(hceReceiver, IntentFilter("com.solnotor.mywellness.sdk.android.unity.nfc.hce.service.CARDSERVICE_REQUEST"))
                    LocalBroadcastManager.getInstance(activity).registerReceiver(eventReceiver, eventFilter)
                }
            } catch (ignore: Exception) {
            }
        }
    }

    /**
     * Runs on the disk IO executor and ends by posting a tracking state: false on each early exit
     * or exception, true only after the writer has been called.
     */
    private fun startNfcCommunication(rawMessages: Array<Parcelable>, tag: Tag) {
        try {
            Logger.e(this, "startNfcCommunicationWithEquipment")

            val context = getContext()

            val messages = Array(rawMessages.size) { i -> rawMessages[i] as NdefMessage }

            // Exactly one NDEF message is required because it is the one passed to the writer;
            // zero or several messages count as failure.
            if (messages.size != 1) {
                val model = scanViewModel()
                if (model != null) {
                    model.postTrackingState(false)
                }
                return
            }

            // Ndef.get returns null when the tag does not support NDEF, so no write is possible.
            val ndef = Ndef.get(tag)

            if (ndef == null) {
                val model = scanViewModel()
                if (model != null) {
                    model.postTrackingState(false)
                }
                return
            }

            val profile: UserProfile? = userProfile()

            if (profile == null) {
                val model = scanViewModel()
                if (model != null) {
                    model.postTrackingState(false)
                }
                return
            }

            val equipment = equipmentData

            if (equipment == null) {
                val model = scanViewModel()
                if (model != null) {
                    model.postTrackingState(false)
                }
                return
            }

            // The welcome message is derived from the user token; when it is empty the block below
            // is skipped and execution falls through to the failure report at the end.
            val tokens = NfcUtils.getUserToken(context)

            val welcomeMessage = NfcUtils.getWelcomeMessage(context, tokens)

            if (!TextUtils.isEmpty(welcomeMessage) && userProfile() != null) {

                // Example: with no body measures the weight is 70.0f; any system other than Metric
                // is sent as US standard.
                val builder = MeasurementBuilder()
                        .setUserId(profile.userId)
                        .setHeight(profile.height)
                        .setBirthDate(profile.birthDate)
                        .setAge(profile.age)
                        .setMale(profile.gender == GenderTypes.M)
                        // 70 is used as weight when no body measures are known
                        .setWeight(if (profile.bodyMeasures == null) 70.0f else profile.bodyMeasures!!.weight!!.toFloat())
                        .setMeasurementSystem(if (profile.measurementSystem == MeasurementSystemTypes.Metric) NfcMeasurementSystem.METRIC else NfcMeasurementSystem.US_STANDARD)
                        .setWelcomeMessage(welcomeMessage)

                // Converts equipment tags to JSON, with JSONObject.wrap turning collections and
                // maps into JSON types, so {"zone": 3} becomes {"zone":3}.
                val tags = JSONObject()
                for (entry in equipment.tags.entries) {
                    tags.put(entry.key, JSONObject.wrap(entry.value))
                }

                // Codes are sent as strings, so codes 12 and 34 become ["12", "34"].
                val equipmentCodes = ArrayList<String>(equipment.codes.size)

                for (code in equipment.codes) {
                    equipmentCodes.add(code.toString())
                }

                val writer = NfcMessageWriter(context, ndef, builder, NfcWelcomeCallback(), "nfc message welcome", equipmentCodes, tags)

                // The discovered message is handed to the writer, which is built on the tag's Ndef
                // connection.
                writer.write(messages[0])

                Logger.e(this, "startNfcCommunicationWithEquipment return true")

                val model = scanViewModel()
                if (model != null) {
                    model.postTrackingState(true)
                }

                // Returning here skips the failure report below.
                return
            }
        } catch (e: Exception) {
            e.printStackTrace()

            Logger.e(this, "startNfcCommunicationWithEquipment error, " + e.message)
        }

        Logger.e(this, "startNfcCommunicationWithEquipment return false")

        val model = scanViewModel()
        if (model != null) {
            model.postTrackingState(false)
        }
    }

    /**
     * Returns true for any NDEF_DISCOVERED intent, even when the tag or messages are missing and
     * no work is started; other actions return false.
     */
    fun handleNdefIntent(intent: Intent): Boolean {
        val action = intent.action

        if (NfcAdapter.ACTION_NDEF_DISCOVERED == action) {
            val tag: Tag? = intent.getParcelableExtra(NfcAdapter.EXTRA_TAG)
            val rawMessages = intent.getParcelableArrayExtra(NfcAdapter.EXTRA_NDEF_MESSAGES)

            if (tag != null && rawMessages != null) {
                // Tracking is reset on the calling thread before the background work starts, so
                // the state posted later reflects only this tag.
                val model = scanViewModel()
                if (model != null) {
                    model.resetTrackingState()
                }

                AppExecutors.instance.diskIO().execute { startNfcCommunication(rawMessages, tag) }
            }

            return true
        }
        return false
    }

    /**
     * Sets the flag before enabling dispatch because enableNfcDispatch checks it.
     */
    fun startNfcListening() {
        resumed = true

        enableNfcDispatch()
    }

    /**
     * Only clears the flag; dispatch and receivers that are already registered stay active until
     * onPause.
     */
    fun stopNfcListening() {
        resumed = false
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        val scanViewModel = scanViewModel()

        if (scanViewModel != null) {
            // The observer is bound to the fragment's lifecycle, and only successful results
            // update equipmentData.
            val equipmentLiveData: LiveData<Resource<EquipmentData>>? = scanViewModel.loadAvailableEquipment(context)

            if (equipmentLiveData != null) {
                equipmentLiveData.observe(this, object : ResultCallback<EquipmentData>() {
                    override fun onSuccess(data: EquipmentData) {
                        equipmentData = data
                    }
                })
            }
        }
    }

    /**
     * Reverses the registration done in enableNfcDispatch; exceptions are caught, so unregistering
     * receivers that were never registered does not reach the caller.
     */
    override fun onPause() {
        super.onPause()

        val activity: FragmentActivity? = getActivity()

        if (activity != null) {
            try {
                val adapter = NfcAdapter.getDefaultAdapter(activity)
                if (adapter != null) {
                    adapter.disableForegroundDispatch(activity)
                }

                LocalBroadcastManager.getInstance(activity).unregisterReceiver(hceReceiver)
                LocalBroadcastManager.getInstance(activity).unregisterReceiver(eventReceiver)
            } catch (ignore: Exception) {
            }
        }
    }

    override fun onResume() {
        super.onResume()

        // Re-registers dispatch and receivers after each pause, as long as listening is still on.
        enableNfcDispatch()
    }
}
