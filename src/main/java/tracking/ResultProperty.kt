package tracking

import com.solnotor.mywellness.sdk.android.apis.client.workout.model.common.MeasurementUnitTypes
import com.solnotor.mywellness.sdk.android.apis.client.workout.model.common.PhysicalPropertyTypes
import com.squareup.moshi.Json

/**
 * One measured property of a logged result (its duration, calories, moves ...): its name and unit
 * as shown, and its value in the property's base unit.
 */
class ResultProperty(
    @Json(name = "name") val name: String = "",
    @Json(name = "unitOfMeasure") val unitOfMeasure: String = "",
    @Json(name = "value") val value: Double = 0.0,
    @Json(name = "measureType") val measureType: PhysicalPropertyTypes? = null,
    @Json(name = "baseUnitOfMeasure") val baseUnitOfMeasure: MeasurementUnitTypes? = null
) {
    fun name() = name
    fun unitOfMeasure() = unitOfMeasure
    fun value() = value
    fun measureType() = measureType
    fun baseUnitOfMeasure() = baseUnitOfMeasure
}
