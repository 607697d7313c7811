// Stand-in for the smart dumbbells SDK's parse results: a control point response with its payload,
// the movements counted, and the movement type in progress.
package model

import com.solnotor.sdk.fitnessmachineservice.model.dumbbells.DumbbellsCommand
import com.solnotor.sdk.fitnessmachineservice.model.dumbbells.DumbbellsControlPointData
import com.solnotor.sdk.fitnessmachineservice.model.dumbbells.DumbbellsErrorCode
import com.solnotor.sdk.fitnessmachineservice.model.dumbbells.MovementType
import parsing.ParseResult

data class ControlPointResult(
    val response: DumbbellsCommand,
    val request: DumbbellsCommand,
    val error: DumbbellsErrorCode,
    val payload: DumbbellsControlPointData
) : ParseResult

class RawPayload(val bytes: ByteArray) : DumbbellsControlPointData {
    override fun equals(other: Any?) = other is RawPayload && bytes.contentEquals(other.bytes)
    override fun hashCode() = bytes.contentHashCode()
}

data class CalibrationPayload(
    val value: Int?,
    val outcome: DumbbellsControlPointData.Outcome,
    val error: Boolean
) : DumbbellsControlPointData

data class MovementEntry(val value: Int, val type: MovementType)

/** Arm distribution: dominant, non-dominant, both. */
data class MovementResult(
    val total: Int = 0,
    val entries: List<MovementEntry> = emptyList(),
    val calories: Int = 0,
    val distribution: Triple<Int, Int, Int> = Triple(0, 0, 0)
) : ParseResult

data class MovementTypeResult(val type: MovementType) : ParseResult
