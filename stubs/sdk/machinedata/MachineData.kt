// Stand-in for the fitness machine SDK's machine data models: cross trainer data, the machine's
// date and time, and its status flags, as the characteristics' parsers fill them.
package machinedata

import gatt.CharacteristicData
import java.util.Date

/** Speed in km/h, distance in m. */
data class CrossTrainerData(
    var speed: Double = 0.0,
    var level: Double = 0.0,
    var averageSpeed: Double = 0.0,
    var totalDistance: Double = 0.0,
    var statusFlag: Boolean = false
) : CharacteristicData

data class DateTimeData(
    val date: Date,
    val dayOfWeek: Int,
    val hasDate: Boolean,
    val hasTime: Boolean,
    val hasDayOfWeek: Boolean
) : CharacteristicData

/** The first five flag bits of the machine's status, in order. */
data class StatusFlags(val el: Boolean, val ll: Boolean, val shl: Boolean, val bit3: Boolean, val bit4: Boolean) : CharacteristicData
