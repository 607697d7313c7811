package utils

import bluetooth.BodyCompositionService
import java.util.UUID

/** Where a scale's readings arrive: the body composition measurement characteristic. */
class MeasurementConfig(val characteristicUuid: UUID) {
    companion object {
        fun create() = MeasurementConfig(BodyCompositionService.measurementUuid())
    }
}
