package app.facility3

import com.solnotor.mywellness.sdk.android.apis.client.calendar.model.ClassDetails
import com.solnotor.mywellness.sdk.android.apis.client.core.model.SearchEventResponseItem
import com.solnotor.mywellness.sdk.android.core.model.CalendarEvent
import com.solnotor.mywellness.sdk.android.core.model.ItemDetails

/** A searched class as the calendar's event; neither type carries fields its callers read yet. */
fun toCalendarEvent(item: SearchEventResponseItem): CalendarEvent = CalendarEvent()

/** Class details as item details; ItemDetails carries no field its callers read yet. */
fun toDetails(details: ClassDetails): ItemDetails = ItemDetails()
