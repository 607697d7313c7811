package com.solnotor.mywellness.sdk.android.apis.client.workout.model.common

/**
 * Read and written by name. The constants are the ones the callers of the same-named SDK type name.
 */
enum class PhysicalActivityStatusTypes {
    ToDo,
    Done,
    Added,
    DoneAsModified
}
