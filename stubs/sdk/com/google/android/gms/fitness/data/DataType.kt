// Stand-in for Google Fit (play-services-fitness, served only by Google's Maven repository). The
// device has no Google Fit: reads fail, and no account is ever signed in to grant access.
package com.google.android.gms.fitness.data

class DataType private constructor(val name: String, val fields: List<Field>) {
    companion object {
        @JvmField
        val TYPE_STEP_COUNT_DELTA = DataType("com.google.step_count.delta", listOf(Field.FIELD_STEPS))

        @JvmField
        val AGGREGATE_STEP_COUNT_DELTA = DataType("com.google.step_count.delta", listOf(Field.FIELD_STEPS))
    }
}
