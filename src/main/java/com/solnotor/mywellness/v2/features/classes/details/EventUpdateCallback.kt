/*
 * Boolean callback that starts the event's video call, passing the received flag straight through
 * as etiquetteReaded.
 */
package com.solnotor.mywellness.v2.features.classes.details

import com.solnotor.mywellness.v2.data.calendar.local.model.CalendarEvent

class EventUpdateCallback(
    private val activity: CalendarEventActivity,
    private val event: CalendarEvent
) : (Boolean) -> Unit {
    override fun invoke(etiquetteReaded: Boolean) {
        activity.startVideoCallFor(event, etiquetteReaded)
    }
}
