/*
 * Boolean callback that refreshes the activity's event, ignoring the value it receives.
 */
package com.solnotor.mywellness.v2.features.classes.details

class RefreshCallback(private val activity: CalendarEventActivity) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        activity.refreshEvent()
    }
}
