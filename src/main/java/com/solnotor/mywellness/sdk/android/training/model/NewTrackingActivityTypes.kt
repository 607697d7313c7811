/*
 * Has the same constants as ActivityCategoryTypes, but it is a separate type, so values of one
 * cannot be assigned to the other.
 */
package com.solnotor.mywellness.sdk.android.training.model

enum class NewTrackingActivityTypes {
    _Undefined,
    Class,
    Sport
}
