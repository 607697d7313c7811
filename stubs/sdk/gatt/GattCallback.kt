// Stand-in for the fitness machine SDK's GATT client: on connection it discovers the machine's
// services, subscribes to every characteristic that notifies, writes the user's data to the User
// Data Service, then reports the machine configured; each notification goes through the parser of
// its characteristic and reaches the listener as parsed data. GATT requests run one at a time.
package gatt

import android.annotation.SuppressLint
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothProfile
import app.ble.characteristics.BatteryLevelCharacteristic
import app.ble.characteristics.CrossTrainerDataCharacteristic
import app.ble.characteristics.DateTimeCharacteristic
import app.ble.characteristics.IndoorBikeDataCharacteristic
import app.ble.characteristics.RawDataParser
import app.ble.characteristics.TrainingStatusCharacteristic
import app.ble.characteristics.UnknownData
import bluetooth.BodyCompositionService
import body.scale.BodyCompositionReader
import btle.CharacteristicEvent
import cache.CachedCharacteristic
import com.solnotor.sdk.fitnessmachineservice.model.user.UserData
import fitness.client.CharacteristicListener
import fitness.client.ConnectionListener
import java.util.UUID

/**
 * Runs the GATT writes through one queue: busy marks the request in flight, each write callback
 * clears it and starts the next, and a request that fails to start is skipped at once. At
 * discovery the subscriptions are queued first, then any user data already given, so sendUserData
 * before discovery only stores it; sendCharacteristic drops a value whose characteristic is not
 * among the known services. Parsers are made at a characteristic's first notification and kept per
 * UUID, the scale's reader taking the stored user data. A disconnect empties the queue and resets
 * the flags, so onServicesConfigured fires again after the next discovery, but keeps the parsers;
 * close drops the connection object.
 */
@SuppressLint("MissingPermission")
class GattCallback(
    private val connectionListener: ConnectionListener,
    private val characteristicListener: CharacteristicListener
) : BluetoothGattCallback() {

    private var gatt: BluetoothGatt? = null
    private var discovered = false
    private var configured = false
    private var busy = false
    private var userData: UserData? = null
    private val operations = ArrayDeque<(BluetoothGatt) -> Boolean>()
    private val parsers = HashMap<UUID, BaseCharacteristic<*>>()

    override fun onConnectionStateChange(gatt: BluetoothGatt, status: Int, newState: Int) {
        when (newState) {
            BluetoothProfile.STATE_CONNECTED -> {
                this.gatt = gatt
                connectionListener.onConnected()
                gatt.discoverServices()
            }
            BluetoothProfile.STATE_DISCONNECTED -> {
                discovered = false
                configured = false
                operations.clear()
                busy = false
                connectionListener.onDisconnected()
            }
        }
    }

    override fun onServicesDiscovered(gatt: BluetoothGatt, status: Int) {
        if (status != BluetoothGatt.GATT_SUCCESS) return
        discovered = true
        gatt.services.flatMap { it.characteristics }.forEach { characteristic ->
            val notify = characteristic.properties and BluetoothGattCharacteristic.PROPERTY_NOTIFY != 0
            val indicate = characteristic.properties and BluetoothGattCharacteristic.PROPERTY_INDICATE != 0
            if (!notify && !indicate) return@forEach
            gatt.setCharacteristicNotification(characteristic, true)
            characteristic.getDescriptor(CLIENT_CONFIGURATION)?.let { descriptor ->
                val enable = if (notify) BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE else BluetoothGattDescriptor.ENABLE_INDICATION_VALUE
                operations += { it.writeDescriptor(descriptor.apply { value = enable }) }
            }
        }
        userData?.let { queueUserData(it) }
        next()
    }

    override fun onDescriptorWrite(gatt: BluetoothGatt, descriptor: BluetoothGattDescriptor, status: Int) {
        busy = false
        next()
    }

    override fun onCharacteristicWrite(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic, status: Int) {
        val event = CharacteristicEvent<CharacteristicData>(characteristic, UnknownData(characteristic.value))
        if (status == BluetoothGatt.GATT_SUCCESS) characteristicListener.onWriteSuccessful(event)
        else characteristicListener.onWriteFailed(event)
        busy = false
        next()
    }

    @Deprecated("Deprecated in Java")
    override fun onCharacteristicChanged(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic) {
        val parser = parsers.getOrPut(characteristic.uuid) { parserFor(characteristic) }
        if (!parser.parse()) return
        val data = parser.getData() as? CharacteristicData ?: return
        characteristicListener.onNotify(CharacteristicEvent(characteristic, data))
    }

    /** Kept and written to the User Data Service once the services are known; the scale's parser reads it. */
    fun sendUserData(userData: UserData) {
        this.userData = userData
        (parsers[BodyCompositionService.measurementUuid()] as? BodyCompositionReader)?.let { configure(it, userData) }
        if (discovered) {
            queueUserData(userData)
            next()
        }
    }

    fun sendCharacteristic(data: CachedCharacteristic) {
        val characteristic = find(data.uuid) ?: return
        operations += { write(it, characteristic, data.toBytes()) }
        next()
    }

    fun disconnect() {
        gatt?.disconnect()
    }

    fun close() {
        gatt?.close()
        gatt = null
    }

    private fun parserFor(characteristic: BluetoothGattCharacteristic): BaseCharacteristic<*> = when (characteristic.uuid) {
        BodyCompositionService.measurementUuid() -> BodyCompositionReader(characteristic).also { reader -> userData?.let { configure(reader, it) } }
        uuid16(0x2AD2) -> IndoorBikeDataCharacteristic(characteristic)
        uuid16(0x2ACE) -> CrossTrainerDataCharacteristic(characteristic)
        uuid16(0x2AD3) -> TrainingStatusCharacteristic(characteristic)
        uuid16(0x2A19) -> BatteryLevelCharacteristic(characteristic)
        uuid16(0x2A08) -> DateTimeCharacteristic(characteristic)
        else -> RawDataParser(characteristic)
    }

    /** The scale's parser computes the body composition for this user; gender 1 is male, 0 female. */
    private fun configure(reader: BodyCompositionReader, userData: UserData) {
        userData.age?.let { reader.setAge(it) }
        userData.height?.let { reader.setHeight(it) }
        when (userData.gender) {
            UserData.Gender.MALE -> reader.setGender(1)
            UserData.Gender.FEMALE -> reader.setGender(0)
            else -> Unit
        }
    }

    private fun queueUserData(userData: UserData) {
        userData.age?.let { age -> find(AGE)?.let { c -> operations += { write(it, c, byteArrayOf(age.toByte())) } } }
        userData.gender?.let { gender -> find(GENDER)?.let { c -> operations += { write(it, c, byteArrayOf(gender.code.toByte())) } } }
        userData.height?.let { height ->
            find(HEIGHT)?.let { c -> operations += { write(it, c, byteArrayOf(height.toByte(), (height shr 8).toByte())) } }
        }
    }

    private fun find(uuid: UUID): BluetoothGattCharacteristic? =
        gatt?.services?.firstNotNullOfOrNull { it.getCharacteristic(uuid) }

    private fun write(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic, bytes: ByteArray): Boolean {
        characteristic.value = bytes
        return gatt.writeCharacteristic(characteristic)
    }

    /** Starts the next queued request; once none is left after discovery, the machine is configured. */
    private fun next() {
        val gatt = gatt ?: return
        if (busy) return
        val operation = operations.removeFirstOrNull()
        if (operation == null) {
            if (discovered && !configured) {
                configured = true
                connectionListener.onServicesConfigured(gatt.services)
            }
            return
        }
        busy = true
        if (!operation(gatt)) {
            busy = false
            next()
        }
    }

    companion object {
        private val CLIENT_CONFIGURATION = uuid16(0x2902)

        /** The User Data Service's age (years, uint8), gender and height (cm, uint16) characteristics. */
        val AGE: UUID = uuid16(0x2A80)
        val GENDER: UUID = uuid16(0x2A8C)
        val HEIGHT: UUID = uuid16(0x2A8E)

        fun uuid16(value: Int): UUID = UUID.fromString(String.format("0000%04x-0000-1000-8000-00805f9b34fb", value))
    }
}
