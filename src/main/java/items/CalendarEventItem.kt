package items

import android.view.View
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.items.AbstractItem
import com.solnotor.mywellness.mare.R
import com.solnotor.mywellness.sdk.android.apis.client.meet.model.Meeting
import com.solnotor.mywellness.v2.data.calendar.local.model.CalendarEvent
import com.solnotor.mywellness.v2.features.classes.shared.view.CalendarEventView
import model.FacilityInfo

/**
 * A class in the timetable's day list: the class row with its action button (the facility the
 * member has been to and the class's meeting kept beside it); one class is one item, so the same
 * class stays in its place when updated.
 */
class CalendarEventItem(
    val event: CalendarEvent,
    val facility: FacilityInfo?,
    val isSingleFacility: Boolean,
    val meeting: Meeting?,
    private val listener: CalendarEventView.CalendarEventListener
) : AbstractItem<CalendarEventItem, CalendarEventItem.ViewHolder>() {

    init {
        withIdentifier(event.id.hashCode().toLong())
    }

    override fun getType(): Int = R.id.viewCalendarEvent

    override fun getLayoutRes(): Int = R.layout.item_schedule_class

    override fun getViewHolder(view: View): ViewHolder = ViewHolder(view)

    class ViewHolder(view: View) : FastAdapter.ViewHolder<CalendarEventItem>(view) {
        private val eventView: CalendarEventView = view.findViewById(R.id.viewCalendarEvent)

        override fun bindView(item: CalendarEventItem, payloads: List<Any>) {
            eventView.bind2(item.event, false, item.listener)
        }

        override fun unbindView(item: CalendarEventItem) {
            eventView.reset()
        }
    }

    companion object {
        /** The facility of [facilityId] among those the member has been to, if any. */
        fun bookedFor(facilityId: String, facilities: List<FacilityInfo>): FacilityInfo? =
            facilities.firstOrNull { it.facilityId == facilityId }

        fun create(
            event: CalendarEvent,
            facility: FacilityInfo?,
            isSingleFacility: Boolean,
            meeting: Meeting? = null,
            listener: CalendarEventView.CalendarEventListener
        ) = CalendarEventItem(event, facility, isSingleFacility, meeting, listener)

        fun createList(
            events: List<CalendarEvent>,
            facilities: List<FacilityInfo>,
            isSingleFacility: Boolean,
            meetingsById: Map<String, Meeting>,
            listener: CalendarEventView.CalendarEventListener
        ): List<CalendarEventItem> = events.map {
            create(it, bookedFor(it.facilityId, facilities), isSingleFacility, meetingsById[it.meetingId], listener)
        }
    }
}
