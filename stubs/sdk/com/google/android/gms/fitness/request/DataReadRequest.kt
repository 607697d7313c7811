// Stand-in for Google Fit (play-services-fitness, served only by Google's Maven repository). The
// device has no Google Fit: reads fail, and no account is ever signed in to grant access.
package com.google.android.gms.fitness.request

import com.google.android.gms.fitness.data.DataType
import java.util.concurrent.TimeUnit

class DataReadRequest private constructor(
    val aggregates: Map<DataType, DataType>,
    val bucketMillis: Long,
    val startMillis: Long,
    val endMillis: Long
) {
    class Builder {
        private val aggregates = LinkedHashMap<DataType, DataType>()
        private var bucketMillis = 0L
        private var startMillis = 0L
        private var endMillis = 0L

        fun aggregate(input: DataType, output: DataType): Builder = apply { aggregates[input] = output }

        fun bucketByTime(duration: Int, unit: TimeUnit): Builder = apply { bucketMillis = unit.toMillis(duration.toLong()) }

        fun setTimeRange(start: Long, end: Long, unit: TimeUnit): Builder = apply {
            startMillis = unit.toMillis(start)
            endMillis = unit.toMillis(end)
        }

        fun build(): DataReadRequest = DataReadRequest(aggregates, bucketMillis, startMillis, endMillis)
    }
}
