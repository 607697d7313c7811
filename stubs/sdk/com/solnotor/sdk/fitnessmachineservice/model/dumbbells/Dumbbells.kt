// Stand-in for the smart dumbbells SDK's protocol models: control point commands (the request
// opcodes and the response opcode ACK), the dumbbells' states, the calibration outcomes and the
// movement types, each with the byte the dumbbells use for it (this stand-in's own numbering).
package com.solnotor.sdk.fitnessmachineservice.model.dumbbells

import gatt.CharacteristicData

enum class DumbbellsCommandType { READ, WRITE }

enum class DumbbellsCommand(val value: Int, val type: DumbbellsCommandType) {
    STATE_READ(0x01, DumbbellsCommandType.READ),
    STATE_WRITE(0x02, DumbbellsCommandType.WRITE),
    VERSION_READ(0x03, DumbbellsCommandType.READ),
    ACK(0x80, DumbbellsCommandType.READ)
}

enum class DumbbellsErrorCode { OK, KO }

/** The state the status characteristic reports. */
enum class DumbbellsStatus(val byte: Byte) : CharacteristicData { IDLE(0x00), WORKOUT(0x01), CALIBRATION(0x02) }

enum class MovementType(val value: Byte) { UNKNOWN(0x00), CURL(0x01), PRESS(0x02), RAISE(0x03) }

/** What a control point response carries after its header. */
interface DumbbellsControlPointData {

    enum class DumbbellsStatus(val byte: Byte) { IDLE(0x00), WORKOUT(0x01), CALIBRATION(0x02) }

    enum class Outcome(val byte: Byte) { OK(0x00), GENERIC_ERROR(0x01), OUT_OF_RANGE(0x02) }

    data class StateRead(val status: DumbbellsStatus, val calibrationStatus: DumbbellsCalibrationStatus) : DumbbellsControlPointData {
        enum class DumbbellsCalibrationStatus { CALIB_OK, CALIB_KO }
    }
}
