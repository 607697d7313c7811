/*
 * Kinds of tracked activity that TrackedActivityBuilder stores; besides _Undefined, only Walking
 * is defined.
 */
package com.solnotor.mywellness.sdk.android.training.model

enum class TrackedActivityType {
    _Undefined,
    Walking
}
