/*
 * Lists the sources a tracked activity can come from; TrackedActivityBuilder.source takes one.
 */
package com.solnotor.mywellness.sdk.android.training.model

enum class CaloriesTrackerSourceTypes {
    _Undefined,
    GoogleFit,
    SHealth
}
