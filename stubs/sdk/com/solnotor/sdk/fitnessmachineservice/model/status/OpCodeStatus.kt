// Stand-in for the fitness machine SDK's control point result codes (Bluetooth FTMS result codes
// 0x01 to 0x05).
package com.solnotor.sdk.fitnessmachineservice.model.status

enum class OpCodeStatus {
    SUCCESS, NOT_SUPPORTED, INVALID_PARAMETER, FAILED, CONTROL_NOT_PERMITTED, UNKNOWN;

    companion object {
        /** The status of that name; UNKNOWN for any other text. */
        fun fromString(name: String?): OpCodeStatus = values().firstOrNull { it.name == name } ?: UNKNOWN
    }
}
