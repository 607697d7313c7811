// Stand-in for Google Fit (play-services-fitness, served only by Google's Maven repository). The
// device has no Google Fit: reads fail, and no account is ever signed in to grant access.
package com.google.android.gms.fitness.data

import java.util.concurrent.TimeUnit

class DataPoint(
    val dataType: DataType,
    private val startMillis: Long,
    private val endMillis: Long,
    private val values: Map<Field, Value>
) {
    fun getStartTime(unit: TimeUnit): Long = unit.convert(startMillis, TimeUnit.MILLISECONDS)

    fun getEndTime(unit: TimeUnit): Long = unit.convert(endMillis, TimeUnit.MILLISECONDS)

    fun getValue(field: Field): Value = values[field] ?: Value(0)
}
