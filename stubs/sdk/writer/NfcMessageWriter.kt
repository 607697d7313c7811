// Stand-in for the equipment maker's NFC SDK: writes the welcome handshake (user data, equipment
// codes and tags) to the machine's NFC tag. There is no tag to write to in this build: write
// does nothing.
package writer

import android.content.Context
import android.nfc.NdefMessage
import android.nfc.tech.Ndef
import measurement.MeasurementBuilder
import measurement.NfcWelcomeCallback
import org.json.JSONObject

class NfcMessageWriter(
    context: Context?,
    ndef: Ndef,
    builder: MeasurementBuilder,
    callback: NfcWelcomeCallback,
    name: String,
    equipmentCodes: List<String>,
    tags: JSONObject
) {
    fun write(message: NdefMessage) {}
}
