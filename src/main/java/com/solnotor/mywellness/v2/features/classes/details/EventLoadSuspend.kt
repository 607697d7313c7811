/*
 * Opens an event: an online, video-enabled event whose payment id resolves through the view model
 * starts a video call, and every other case runs the activity's regular event action.
 */
package com.solnotor.mywellness.v2.features.classes.details

import com.solnotor.mywellness.v2.data.calendar.local.model.CalendarEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun eventLoadSuspend(
    activity: CalendarEventActivity,
    event: CalendarEvent
) {
    if (event.isOnline && event.isVideoEnabled) {
        val viewModel = activity.getViewModelFor()
        val eventResult = viewModel.findEventOrNull(activity, event.paymentId)
        // A null lookup is not an error; it falls through to the regular action.
        if (eventResult != null) {
            withContext(Dispatchers.Main) {
                activity.startVideoCallFor(event, false)
            }
            return
        }
    }

    withContext(Dispatchers.Main) {
        activity.performEventActionFor(event)
    }
}
