// Stand-in for the fitness machine SDK's training data model, as the training data parser fills
// it.
package jv

import gatt.CharacteristicData

data class MachineData(
    var inclination: Double = 0.0,
    var resistance: Double = 0.0,
    var power: Int = 0,
    var crankRevolutions: Double = 0.0,
    var crankRpm: Double = 0.0,
    var strokeRate: Double = 0.0,
    var strokesCount: Double = 0.0,
    var speed: Double = 0.0,
    var averageSpeed: Double = 0.0,
    var totalEnergy: Int = 0,
    var energyPerHour: Int = 0,
    var energySpent: Int = 0,
    var heartRate: Int = 0,
    var metMinutes: Double = 0.0,
    var elapsedTimeSec: Int = 0,
    var remainingTimeSec: Int = 0,
    var forceOnBeltNewton: Int = 0,
    var beltSpeedRpm: Int = 0
) : CharacteristicData
