package app.facility3

import com.solnotor.mywellness.sdk.android.core.model.CalendarEvent as EventItem
import com.solnotor.mywellness.sdk.android.core.model.CalendarEventType
import com.solnotor.mywellness.sdk.android.core.model.ItemDetails
import com.solnotor.mywellness.sdk.android.core.model.UserEvent
import com.solnotor.mywellness.v2.data.calendar.local.model.CalendarEvent
import mapper.toCalendarEvent as toStoredEvent
import mapper.toCalendarEventFromSearch
import mapper.toCalendarEventTypes

/**
 * The calendar services' items as the events the app stores (see [toCalendarEventFromSearch]).
 */
object SearchEventMapper {

    /** A searched item (or item details) of the facility [facilityId]; null when unreadable. */
    fun map(item: ItemDetails?, facilityId: String): CalendarEvent? = item?.toCalendarEventFromSearch(facilityId)

    fun fromItemDetails(
        item: ItemDetails?,
        facilityId: String,
        statusMessage: String? = null,
        booked: Boolean? = null
    ): CalendarEvent? = item?.toCalendarEventFromSearch(facilityId, statusMessage, booked)

    /** One of the user's bookings or waiting-list places. */
    fun fromBooking(item: UserEvent): CalendarEvent? = item.toStoredEvent()

    fun toCalendarEvent(item: UserEvent): CalendarEvent? = item.toStoredEvent()

    /** The user's event as the calendar item it is. */
    fun toEventItem(item: UserEvent): EventItem = item

    fun toSearchTypes(types: Array<CalendarEvent.EventType>): Array<CalendarEventType> = types.toCalendarEventTypes()
}
