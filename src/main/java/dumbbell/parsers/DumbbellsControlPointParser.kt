/*
 * Decodes a dumbbell control-point response into a ControlPointResult, kept for the parsed
 * property. parse checks that byte 0 is an acknowledgement, reads the echoed request command at
 * byte 2 and the error flag at byte 3, then decodes bytes from offset 4 according to whether the
 * request is a read or a write. Each reader falls back to a default when a byte is unknown or past
 * the end of the value, so a short frame still produces a result.
 */
package dumbbell.parsers

import android.bluetooth.BluetoothGattCharacteristic
import com.solnotor.sdk.fitnessmachineservice.model.dumbbells.DumbbellsCommand
import com.solnotor.sdk.fitnessmachineservice.model.dumbbells.DumbbellsCommandType
import com.solnotor.sdk.fitnessmachineservice.model.dumbbells.DumbbellsControlPointData
import com.solnotor.sdk.fitnessmachineservice.model.dumbbells.DumbbellsErrorCode
import model.CalibrationPayload
import model.ControlPointResult
import model.RawPayload
import parsing.CharacteristicParser

internal class DumbbellsControlPointParser(characteristic: BluetoothGattCharacteristic) : CharacteristicParser<ControlPointResult>(characteristic) {

    /**
     * Null until a full acknowledgement is parsed, and reset to null at the start of each
     * non-empty parse.
     */
    private var lastResult: ControlPointResult? = null

    override val parsed: ControlPointResult?
        get() = lastResult

    private fun parseDumbbellsStatus(offset: Int): DumbbellsControlPointData.DumbbellsStatus {
        // getIntValue returns null past the end of the value, read here as 0; a byte matching no
        // status becomes IDLE.
        val dumbbellStatusByte =
                characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, offset) ?: 0
        return DumbbellsControlPointData.DumbbellsStatus.values().firstOrNull { item -> item.byte == dumbbellStatusByte.toByte() }
                ?: DumbbellsControlPointData.DumbbellsStatus.IDLE
    }

    private fun parseCommand(offset: Int): DumbbellsCommand {
        val commandByte =
                characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, offset) ?: 0
        // An unmatched byte maps to ACK, so an unknown request code at byte 2 is treated as ACK
        // and ACK's type picks the branch in parse.
        return DumbbellsCommand.values().firstOrNull { item -> item.value == commandByte }
                ?: DumbbellsCommand.ACK
    }

    private fun parseErrorCode(offset: Int): DumbbellsErrorCode {
        val errorCode =
                characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, offset) ?: 0
        // Only 0 is OK; a missing byte also reads as 0, so a frame ending at byte 2 reports OK.
        return if (errorCode == 0) DumbbellsErrorCode.OK else DumbbellsErrorCode.KO
    }

    private fun parseCalibrationStatus(offset: Int): DumbbellsControlPointData.StateRead.DumbbellsCalibrationStatus {
        val statusNum =
                characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, offset) ?: 0
        return if (statusNum.toByte() == 0.toByte())
            DumbbellsControlPointData.StateRead.DumbbellsCalibrationStatus.CALIB_OK
        else DumbbellsControlPointData.StateRead.DumbbellsCalibrationStatus.CALIB_KO
    }

    private fun parseRawPayload(dataOffset: Int): RawPayload {
        val inValue = characteristic.value
        // The start is clamped to the size, so with offset 4 a frame of 4 bytes or fewer yields an
        // empty payload instead of throwing.
        val outValue = inValue.copyOfRange(minOf(dataOffset, inValue.size), inValue.size)
        return RawPayload(outValue)
    }

    override fun parse(): Boolean {
        if (characteristic.value.isEmpty())
            // An empty value leaves the previous result in place, since the reset below happens
            // only after this check.
            return false

        lastResult = null

        val dataPayloadOffset = 4

        // ACK response
        val parsedAck = parseCommand(offset = 0)
        // Non-acknowledgement frames count as handled but leave lastResult null.
        if (parsedAck != DumbbellsCommand.ACK) return true

        val parsedRequest = parseCommand(offset = 2)
        val parsedError = parseErrorCode(offset = 3)

        val payload = when (parsedRequest.type) {
            DumbbellsCommandType.READ -> {
                when (parsedRequest) {
                    DumbbellsCommand.STATE_READ -> {
                        val dumbbellsStatus =
                                parseDumbbellsStatus(dataPayloadOffset + 0 /* Status offset */)
                        val calibrationStatus =
                                parseCalibrationStatus(dataPayloadOffset + 1 /* Calibration offset */)
                        DumbbellsControlPointData.StateRead(
                                dumbbellsStatus,
                                calibrationStatus
                        )
                    }
                    else                         -> {
                        // Other reads keep bytes 4 onward undecoded; for example, a 7-byte frame
                        // gives a 3-byte payload.
                        parseRawPayload(dataPayloadOffset)
                    }
                }
            }
            DumbbellsCommandType.WRITE                          -> {
                val dumbbellsStatus =
                        parseDumbbellsStatus(dataPayloadOffset + 0 /* Status offset */)
                // In calibration, byte 5 holds a value and byte 6 an outcome; the value stays null
                // when the frame has fewer than 6 bytes.
                if (dumbbellsStatus == DumbbellsControlPointData.DumbbellsStatus.CALIBRATION) {
                    val readValue =
                            characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, dataPayloadOffset + 1)
                    val readOutcome =
                            characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, dataPayloadOffset + 2)

                    // A missing byte 6 or an unknown code gives GENERIC_ERROR, and the third
                    // argument is true for every outcome except OK.
                    val outcome = DumbbellsControlPointData.Outcome.values()
                            .firstOrNull { readOutcome != null && it.byte.toInt() == readOutcome }
                            ?: DumbbellsControlPointData.Outcome.GENERIC_ERROR

                    CalibrationPayload(
                            readValue,
                            outcome,
                            outcome != DumbbellsControlPointData.Outcome.OK
                    )
                } else {
                    // Non-calibration writes skip the status byte, so the raw payload starts at
                    // byte 5.
                    parseRawPayload(dataPayloadOffset + 1)
                }
            }
        }

        lastResult = ControlPointResult(
                parsedAck,
                parsedRequest,
                parsedError,
                payload
        )

        return true
    }
}
