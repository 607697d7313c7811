package mapper

import com.solnotor.mywellness.sdk.android.apis.client.pay.model.ExecutionMode

/** The pay service's execution mode for a calendar event's execution type. */
object ExecutionModeMapper {

    /** A type that names no mode (an event held in the club) is [ExecutionMode.InFacility]. */
    fun map(executionType: String): ExecutionMode =
        ExecutionMode.values().firstOrNull { it.name.equals(executionType, ignoreCase = true) }
            ?: ExecutionMode.InFacility
}
