package hrdevice

import com.solnotor.mywellness.sdk.android.common.model.DeviceTypes

/** A device linked to the user's account: its serial number and what kind of device it is. */
class LinkedDevice(val serialNumber: String? = null, val device: Descriptor? = null) {

    class Descriptor(val type: DeviceTypes? = null)
}
