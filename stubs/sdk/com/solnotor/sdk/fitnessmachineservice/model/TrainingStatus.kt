// Stand-in for the fitness machine SDK's training status: the Bluetooth FTMS Training Status
// values, each at the position of its code (0x00 to 0x0F).
package com.solnotor.sdk.fitnessmachineservice.model

import gatt.CharacteristicData

enum class TrainingStatus : CharacteristicData {
    OTHER, IDLE, WARMING_UP, LOW_INTENSITY_INTERVAL, HIGH_INTENSITY_INTERVAL, RECOVERY_INTERVAL, ISOMETRIC,
    HEART_RATE_CONTROL, FITNESS_TEST, SPEED_BELOW_CONTROL_REGION, SPEED_ABOVE_CONTROL_REGION, COOL_DOWN,
    WATT_CONTROL, MANUAL_MODE, PRE_WORKOUT, POST_WORKOUT
}
