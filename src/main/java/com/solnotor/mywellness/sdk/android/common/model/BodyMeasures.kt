package com.solnotor.mywellness.sdk.android.common.model

import com.solnotor.mywellness.sdk.android.apis.client.workout.model.common.MeasurementUnitTypes
import com.solnotor.mywellness.sdk.android.apis.client.workout.model.common.PhysicalPropertyTypes

/**
 * One measured property sent with a performed activity or a profile update.
 */
class BodyMeasures {
    var physicalProperty: PhysicalPropertyTypes? = null
    var measureUnit: MeasurementUnitTypes? = null
    var value: Double? = null
}
