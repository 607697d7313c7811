/*
 * Manages one Bluetooth LE GATT connection to a fitness machine and passes its events on to the
 * caller. connect builds a GattCallback around two listener objects: one reports connection
 * changes to the caller's three-slot callback, the other hands characteristic results to
 * registered callbacks. Logging and every caller-facing callback are launched on a Main-dispatcher
 * scope. Callbacks share a copy-on-write list, and one-time entries are removed once they match.
 * Queued cached characteristics go out one at a time: a new send starts only while lastData is
 * null, and a matching notification clears it.
 */
package fitness.client

import android.annotation.SuppressLint
import android.bluetooth.BluetoothDevice
import android.content.Context
import android.os.Build
import app.body.measurement.BodyMeasurement
import btle.CharacteristicData
import btle.CharacteristicEvent
import btle.GattService
import cache.CachedCharacteristic
import com.solnotor.sdk.fitnessmachineservice.model.status.OpCodeStatus
import com.solnotor.sdk.fitnessmachineservice.model.user.UserData
import descriptor.ExtendedCharacteristic
import gatt.GattCallback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import fitness.client.CharacteristicListener
import fitness.client.ConnectionListener
import status.StatusCharacteristic
import utils.MeasurementConfig
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList

class FitnessMachineClient {

    /**
     * Coroutines started here run on the main thread, so callbacks reach callers there whatever
     * thread the GATT events arrive on.
     */
    private val scope = CoroutineScope(Dispatchers.Main)

    private val logger = ClientLogger()

    /**
     * Iteration works on a snapshot, so callbacks added or removed during a dispatch do not
     * disturb a pass already under way.
     */
    private val listeners = CopyOnWriteArrayList<CharacteristicCallback<*>>()
    private val dataQueue = CopyOnWriteArrayList<CachedCharacteristic>()

    /**
     * Set from connect until onDisconnected runs. While it is set, a new connect is refused.
     */
    private var gattClient: GattCallback? = null

    /**
     * Each call fills exactly one slot: Unit in the first slot means connected, Unit in the second
     * means disconnected, and a list in the third carries the discovered services.
     */
    private var connectCallback: ((Unit?, Unit?, List<GattService>?) -> Unit)? = null

    private var connectJob: Job? = null

    @SuppressLint("MissingPermission")
    fun connect(
        context: Context,
        device: BluetoothDevice,
        callback: (connected: Unit?, disconnected: Unit?, services: List<GattService>?) -> Unit
    ): BluetoothDevice {
        // Throws IllegalArgumentException until onDisconnected has cleared gattClient. Calling
        // disconnect alone does not clear it.
        require(gattClient == null) { "An Active connection is established" }
        scope.launch {
            logger.log("Request connect to: " + device.address)
        }
        connectCallback = callback
        val gattCallback = GattCallback(connectionListener, characteristicListener)
        gattClient = gattCallback
        // API 23 and later get the overload with a transport argument, which forces LE.
        // autoConnect false makes a direct connection attempt.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            device.connectGatt(context, false, gattCallback, BluetoothDevice.TRANSPORT_LE)
        } else {
            device.connectGatt(context, false, gattCallback)
        }

        return device
    }

    fun disconnect() {
        scope.launch {
            logger.log("Request disconnect")
        }
        // Does nothing when no connection is held.
        gattClient?.disconnect()
    }

    fun sendUserData(userData: UserData) {
        // Dropped silently when there is no connection.
        gattClient?.sendUserData(userData)
    }

    private val connectionListener = object : ConnectionListener {
        override fun onConnected() {
            scope.launch { logger.log("Connected") }
            scope.launch { connectCallback?.invoke(Unit, null, null) }
        }

        override fun onDisconnected() {
            scope.launch { logger.log("Disconnected") }
            connectJob?.cancel()
            // Closing and clearing the client is what lets a later connect pass its require check.
            gattClient?.close()
            gattClient = null
            scope.launch { connectCallback?.invoke(null, Unit, null) }
        }

        override fun onServicesConfigured(services: List<GattService>) {
            scope.launch {
                logger.logServices(services)
            }
            scope.launch { connectCallback?.invoke(null, null, services) }
        }
    }

    private val characteristicListener = object : CharacteristicListener {
        override fun onWriteSuccessful(characteristic: CharacteristicEvent<CharacteristicData>) {
            scope.launch { logger.log("Write successful $characteristic") }
            // Write results skip UuidCallback entries. Those entries still receive read results,
            // failures and notifications.
            notifyListeners(
                characteristic,
                characteristic.value,
                true,
                listeners.filterNot { it is UuidCallback }
            )
        }

        override fun onReadSuccessful(characteristic: CharacteristicEvent<CharacteristicData>) {
            scope.launch { logger.log("Read successful $characteristic") }
            notifyListeners(characteristic, characteristic.value, true, listeners)
        }

        override fun onWriteFailed(characteristic: CharacteristicEvent<CharacteristicData>) {
            scope.launch { logger.log("Write failed $characteristic") }
            notifyListeners(characteristic, characteristic.value, false, listeners)
        }

        override fun onNotify(characteristic: CharacteristicEvent<CharacteristicData>) {
            // A StatusCharacteristic's status is re-parsed from its string form through
            // OpCodeStatus.fromString. A CachedCharacteristic is rebuilt with its own mutable copy
            // of the values list.
            val value = when (val value = characteristic.value) {
                is StatusCharacteristic -> {
                    val status = value.status
                    val opCodeStatus = OpCodeStatus.fromString(status?.toString())
                    value.copy(status = opCodeStatus)
                }

                is CachedCharacteristic -> CachedCharacteristic(
                    value.uuid,
                    value.flags,
                    value.values.toMutableList()
                )

                else -> characteristic.value
            }

            // Only UuidCallback entries receive notifications. Each one's matches check in
            // notifyListeners then picks those that apply to this event.
            val matchingCallbacks =
                listeners.filterIsInstance<UuidCallback<*>>()
            scope.launch {
                logger.logNotification(characteristic.characteristic.uuid, value)
            }

            notifyListeners(characteristic, value, true, matchingCallbacks)
            // A notification from an ExtendedCharacteristic whose descriptor UUID equals the
            // in-flight item's UUID releases the queue for the next send.
            if (characteristic is ExtendedCharacteristic && characteristic.descriptor.uuid == lastData?.uuid) {
                lastData = null
                sendFirstQueued()
            }
        }

        override fun onReadFailed(characteristic: CharacteristicEvent<CharacteristicData>) {
            scope.launch { logger.log("Read failed $characteristic") }
            notifyListeners(characteristic, characteristic.value, false, listeners)
        }

        // Runs the matching callbacks and drops the one-time ones afterwards
        @Suppress("UNCHECKED_CAST")
        private fun notifyListeners(
            characteristic: CharacteristicEvent<CharacteristicData>,
            value: CharacteristicData,
            success: Boolean, callback:
            List<CharacteristicCallback<*>>
        ) {
            // The callback runs later on Main, but a one-time entry is removed from listeners at
            // once, so later events no longer find it.
            callback.filter { it.matches(characteristic) }.forEach {
                scope.launch {
                    (it.callback as (CharacteristicData?, Boolean) -> Unit).invoke(value, success)
                }
                if (it.isOneTime) {
                    listeners.remove(it)
                }
            }
        }
    }

    private fun <T : CharacteristicData> addListener(listener: CharacteristicCallback<T>) {
        listeners.add(listener)
    }

    /**
     * The queued item currently sent and awaiting its notification. While it is non-null,
     * sendFirstQueued sends nothing.
     */
    private var lastData: CachedCharacteristic? = null

    fun <T : CharacteristicData> subscribe(
        characteristic: UUID,
        notify: Boolean = false,
        callback: (T, Boolean) -> Unit
    ) {
        // The notify flag only reaches the subscription log here. The callback is registered as a
        // UuidCallback either way.
        logger.logSubscription(notify, characteristic)
        addListener(UuidCallback(characteristic, callback))
    }

    /** Each reading of the scale [config] names, as the scale's parser computed it for the user sent. */
    fun startMeasurement(config: MeasurementConfig, callback: (BodyMeasurement, Boolean) -> Unit) =
        subscribe(config.characteristicUuid, true, callback)

    private fun sendFirstQueued() {
        if (lastData != null) {
            //not all messages processed
            return
        }
        // With an empty queue, lastData stays null and nothing is sent. Otherwise the head item
        // becomes lastData and goes to the GATT client, if one exists.
        lastData = dataQueue.firstOrNull()?.also {
            gattClient?.sendCharacteristic(it)
        }
    }
}
