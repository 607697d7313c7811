// Stand-in for the app's REST backend, the parts the phone's devices feed: the facility entrances
// whose QR codes the app checks (open for a member of the entrance's facility, refused with a
// message and picture otherwise; every check is kept as it was received), the measurements a body
// composition scale fills (their biometrics, and each user's saved measures), and the user's
// height the scale needs, and the devices (a heart rate monitor) linked to each account; the
// facilities' equipment: its tags (the NFC handshake's data), its list and joining a facility by the QR code
// on one of its machines. Kept per BackendState and seeded from devices-seed.json.
package backend

import com.squareup.moshi.Moshi
import okhttp3.mockwebserver.MockResponse
import java.util.WeakHashMap

class DeviceRoutes(private val state: () -> BackendState) {

    private val json = Moshi.Builder().build().adapter(Any::class.java)

    val routes: Map<String, (BackendDispatcher.Call) -> MockResponse> = mapOf(
        "POST /v2/enduser/access/CheckQrCode" to ::checkQrCode,
        "GET /v2/enduser/equipment/Tags" to ::equipmentTags,
        "GET /v2/enduser/equipment/List" to ::equipmentList,
        "POST /v2/enduser/qrcode/Join" to ::joinByQrCode,
        "GET /v2/enduser/biometrics/Measurement" to ::measurement,
        "POST /v2/enduser/biometrics/SaveMeasures" to ::saveMeasures,
        "POST /v2/enduser/user/Height" to ::height,
        "GET /v2/enduser/user/Devices" to ::devices,
        "POST /v2/enduser/user/LinkDevice" to ::linkDevice,
        "POST /v2/enduser/user/UnlinkDevice" to ::unlinkDevice
    )

    /** A machine of a facility: its equipment code, the QR code on it and the tags it is listed under. */
    class Equipment(val code: Int, val qrCode: String, val serial: String, val name: String, val facilityId: String, val tags: List<String>)

    /** A facility entrance and the QR code posted at it. */
    class Entrance(val qrCode: String, val facilityId: String, val name: String)

    /** One access check as received, with its outcome (AccessAllowed, AccessDenied, Unknown). */
    class Check(val userId: String, val qrCode: String?, val deviceId: String?, val facilityIds: List<String>, val result: String)

    /** A user's saved measure: the measurement it fills and each biometric's value and unit. */
    class SavedMeasure(val userId: String, val measureDescriptorId: String, val date: Any?, val mwcDeviceCode: Number?, val values: List<Map<String, Any?>>)

    /** The device data of one BackendState (reset with it). */
    class DeviceState(
        val entrances: List<Entrance>,
        val measurements: List<Map<String, Any?>>,
        val equipment: List<Equipment> = emptyList(),
        val checks: MutableList<Check> = mutableListOf(),
        val measures: MutableList<SavedMeasure> = mutableListOf(),
        /** Each user's linked devices (by user id): the device type and its serial number. */
        val linked: MutableMap<String, MutableList<LinkedDevice>> = mutableMapOf()
    )

    /** A device linked to an account: its type (HeartRateMonitor) and serial number (a monitor's Bluetooth address). */
    class LinkedDevice(val type: String, val serialNumber: String)

    /** A measurement (its id is the measure descriptor id) with the biometrics it measures. */
    private fun measurement(call: BackendDispatcher.Call): MockResponse {
        call.user()
        val id = call.query("measureDescriptorId")
        val measurement = of(state()).measurements.firstOrNull { it["id"] == id }
            ?: return respond(404, mapOf("statusCode" to 404, "message" to "Unknown measurement"))
        return respond(200, measurement)
    }

    /** Keeps the values of a known measurement's biometrics; answers the new measure's id. */
    @Suppress("UNCHECKED_CAST")
    private fun saveMeasures(call: BackendDispatcher.Call): MockResponse {
        val user = call.user()
        val devices = of(state())
        val descriptorId = call.body["measureDescriptorId"] as? String
        val measurement = devices.measurements.firstOrNull { it["id"] == descriptorId }
            ?: throw BackendError(400, "measureDescriptorId", "Unknown measurement")
        val known = (measurement["biometrics"] as List<Map<String, Any?>>).map { it["biometricDescriptorId"] }
        val values = call.body["values"] as? List<Map<String, Any?>> ?: emptyList()
        values.firstOrNull { it["biometricDescriptorId"] !in known }?.let {
            throw BackendError(400, "biometricDescriptorId", "The measurement has no biometric ${it["biometricDescriptorId"]}")
        }
        devices.measures += SavedMeasure(user.id, descriptorId!!, call.body["date"], call.body["mwcDeviceCode"] as? Number, values)
        return respond(200, "measure-${devices.measures.size}")
    }

    /** Sets the user's height (the body's value, in cm). */
    private fun height(call: BackendDispatcher.Call): MockResponse {
        val user = call.user()
        val value = (call.body["value"] as? Number)?.toDouble()?.takeIf { it in 50.0..260.0 }
            ?: throw BackendError(400, "value", "A height in cm is required")
        state().userDetails.getOrPut(user.id) { mutableMapOf() }["height"] = value
        return respond(200, value.toString())
    }

    /**
     * Opens when the code names an entrance of a facility that the caller belongs to and that is
     * among the facilityIds sent; a known entrance otherwise answers 403 with the reason, an
     * unknown code 404.
     */
    private fun checkQrCode(call: BackendDispatcher.Call): MockResponse {
        val user = call.user()
        val qrCode = call.body["QRCode"] as? String
        val facilityIds = call.query("facilityIds").orEmpty().split(",").filter { it.isNotBlank() }
        val devices = of(state())
        val entrance = devices.entrances.firstOrNull { it.qrCode == qrCode }
        val facility = entrance?.let { state().facility(it.facilityId) }
        val result = when {
            entrance == null || facility == null -> "Unknown"
            facility.id in facilityIds && facility.id in user.facilityIds -> "AccessAllowed"
            else -> "AccessDenied"
        }
        devices.checks += Check(user.id, qrCode, call.body["DeviceId"] as? String, facilityIds, result)
        return when (result) {
            "AccessAllowed" -> respond(200, mapOf("result" to result, "message" to "Welcome to ${facility!!.name}: ${entrance!!.name} is open",
                "pictureUrl" to "https://pictures.invalid/access/allowed.png"))
            "AccessDenied" -> respond(403, mapOf("result" to result, "message" to "Your membership does not open ${entrance!!.name} at ${facility!!.name}",
                "pictureUrl" to "https://pictures.invalid/access/denied.png"))
            else -> respond(404, mapOf("statusCode" to 404, "message" to "Unknown access code"))
        }
    }

    /** The equipment of the caller's facilities: the codes under each tag, and all the codes. */
    private fun equipmentTags(call: BackendDispatcher.Call): MockResponse {
        val user = call.user()
        val equipment = of(state()).equipment.filter { it.facilityId in user.facilityIds }
        val groups = equipment.flatMap { e -> e.tags.map { it to e.code } }.groupBy({ it.first }, { it.second })
        return respond(200, mapOf("exerciseGroups" to groups, "exerciseList" to equipment.map { it.code }))
    }

    /** The machines of the caller's facilities: each one's serial, code (as its attribute id) and name. */
    private fun equipmentList(call: BackendDispatcher.Call): MockResponse {
        val user = call.user()
        return respond(200, of(state()).equipment.filter { it.facilityId in user.facilityIds }.map {
            mapOf("id" to it.serial, "atId" to it.code.toString(), "atXt" to it.name, "isSelectable" to true, "isAvailable" to true)
        })
    }

    /** The caller joins the facility of the machine whose QR code was scanned; 404 for an unknown code. */
    private fun joinByQrCode(call: BackendDispatcher.Call): MockResponse {
        val user = call.user()
        val equipment = of(state()).equipment.firstOrNull { it.qrCode == call.query("qrCode") }
            ?: return respond(404, listOf(mapOf("field" to "qrCode", "errorMessage" to "Unknown QR code")))
        val facility = state().facility(equipment.facilityId)!!
        if (facility.id !in user.facilityIds) user.facilityIds += facility.id
        return respond(200, mapOf("data" to mapOf("serial" to equipment.serial, "facilityId" to facility.id, "facility" to facility.name,
            "name" to equipment.name, "equipmentId" to equipment.serial, "equipmentCode" to equipment.code)))
    }

    /** The caller's linked devices. */
    private fun devices(call: BackendDispatcher.Call): MockResponse {
        val user = call.user()
        return respond(200, of(state()).linked[user.id].orEmpty().map { mapOf("serialNumber" to it.serialNumber, "device" to mapOf("type" to it.type)) })
    }

    /** Links a device to the caller in place of the one of its type linked before. */
    private fun linkDevice(call: BackendDispatcher.Call): MockResponse {
        val user = call.user()
        val type = call.body["type"] as? String ?: throw BackendError(400, "type", "A device type is required")
        val serialNumber = (call.body["serialNumber"] as? String)?.takeIf { it.isNotBlank() }
            ?: throw BackendError(400, "serialNumber", "A serial number is required")
        val devices = of(state()).linked.getOrPut(user.id) { mutableListOf() }
        devices.removeAll { it.type == type }
        devices += LinkedDevice(type, serialNumber)
        return respond(200, true)
    }

    /** Unlinks the caller's device of the type sent; 404 when none is linked. */
    private fun unlinkDevice(call: BackendDispatcher.Call): MockResponse {
        val user = call.user()
        val type = call.body["type"] as? String
        if (of(state()).linked[user.id]?.removeAll { it.type == type } != true) throw BackendError(404, "type", "No $type is linked")
        return respond(200, true)
    }

    private fun respond(status: Int, body: Any?) = MockResponse().setResponseCode(status)
        .setHeader("Content-Type", "application/json")
        .setBody(json.toJson(body))

    companion object {
        const val SEED_RESOURCE = "/devices-seed.json"
        private val STATES = WeakHashMap<BackendState, DeviceState>()

        /** The device data of [state]. */
        fun of(state: BackendState): DeviceState = synchronized(STATES) { STATES.getOrPut(state) { fromSeed() } }

        @Suppress("UNCHECKED_CAST")
        private fun fromSeed(): DeviceState {
            val text = DeviceRoutes::class.java.getResourceAsStream(SEED_RESOURCE)?.bufferedReader()?.use { it.readText() }
                ?: throw IllegalStateException("$SEED_RESOURCE is not on the class path")
            val root = Moshi.Builder().build().adapter(Any::class.java).fromJson(text) as Map<String, Any?>
            val entrances = (root["entrances"] as List<Map<String, Any?>>? ?: emptyList())
                .map { Entrance(it["qrCode"] as String, it["facilityId"] as String, it["name"] as String) }
            val equipment = (root["equipment"] as List<Map<String, Any?>>? ?: emptyList()).map {
                Equipment((it["code"] as Number).toInt(), it["qrCode"] as String, it["serial"] as String, it["name"] as String,
                    it["facilityId"] as String, (it["tags"] as List<String>?).orEmpty())
            }
            val linked = (root["linkedDevices"] as List<Map<String, Any?>>? ?: emptyList())
                .groupBy({ it["userId"] as String }, { LinkedDevice(it["type"] as String, it["serialNumber"] as String) })
                .mapValues { it.value.toMutableList() }.toMutableMap()
            return DeviceState(entrances, root["measurements"] as List<Map<String, Any?>>? ?: emptyList(), equipment, linked = linked)
        }
    }
}
