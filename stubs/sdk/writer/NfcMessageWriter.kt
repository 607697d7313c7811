// Stand-in for the equipment maker's NFC SDK: writes the welcome handshake (user data, equipment
// codes and tags) to the machine's NFC tag. There is no tag to write to in this build; the
// machine's part is played here: a machine whose tag names one of the facility's equipment codes
// (the last part of the tag's address) takes the handshake and reports it done with its code, as
// a machine that keeps a connection to the phone; any other tag's handshake fails. Both reach the
// app as the SDK's local broadcasts.
package writer

import android.content.Context
import android.content.Intent
import android.nfc.NdefMessage
import android.nfc.tech.Ndef
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.solnotor.mywellness.sdk.android.unity.nfc.service.enums.NfcEquipmentType
import measurement.MeasurementBuilder
import measurement.NfcWelcomeCallback
import org.json.JSONObject

class NfcMessageWriter(
    private val context: Context?,
    ndef: Ndef,
    builder: MeasurementBuilder,
    callback: NfcWelcomeCallback,
    name: String,
    private val equipmentCodes: List<String>,
    tags: JSONObject
) {
    fun write(message: NdefMessage) {
        val code = message.records.firstOrNull()?.toUri()?.lastPathSegment?.takeIf { it in equipmentCodes }
        val event = Intent(if (code != null) "$EVENTS.SUCCESS" else "$EVENTS.ERROR")
        if (code != null) event.putExtra("equipment_type", NfcEquipmentType.CONNECTED.name).putExtra("equipment_code", code)
        context?.let { LocalBroadcastManager.getInstance(it).sendBroadcast(event) }
    }

    private companion object {
        const val EVENTS = "com.solnotor.mywellness.sdk.android.unity.nfc.service"
    }
}
