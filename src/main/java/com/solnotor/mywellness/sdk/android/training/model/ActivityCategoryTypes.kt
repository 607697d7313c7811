/*
 * Lists the categories a catalogue activity can fall into, with _Undefined first.
 */
package com.solnotor.mywellness.sdk.android.training.model

enum class ActivityCategoryTypes {
    _Undefined,
    Class,
    Sport
}
