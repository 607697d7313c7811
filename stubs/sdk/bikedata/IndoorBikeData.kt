// Stand-in for the fitness machine SDK's indoor bike data model (Bluetooth FTMS Indoor Bike Data),
// as its characteristic's parser fills it: speeds in km/h, cadence in rpm, distance in m, power
// in W, energy in kcal, times in s.
package bikedata

import gatt.CharacteristicData

data class IndoorBikeData(
    var instantaneousSpeed: Double = 0.0,
    var averageSpeed: Double = 0.0,
    var instantaneousCadence: Double = 0.0,
    var averageCadence: Double = 0.0,
    var totalDistance: Int = 0,
    var resistanceLevel: Int = 0,
    var instantaneousPower: Int = 0,
    var averagePower: Int = 0,
    var totalEnergy: Int = 0,
    var energyPerHour: Int = 0,
    var energyPerMinute: Int = 0,
    var heartRate: Int = 0,
    var metabolicEquivalent: Double = 0.0,
    var elapsedTime: Int = 0,
    var remainingTime: Int = 0
) : CharacteristicData
