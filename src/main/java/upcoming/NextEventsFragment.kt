/*
 * Subclasses supply events(). loadData observes it, reports the result through onDataLoaded and
 * fills one ScheduleAdapter with the events sorted by start date. Every CalendarEventListener
 * callback, whatever button raised it, only opens the event's detail screen, so no booking,
 * cancelling or joining happens in this class.
 */
package upcoming

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.NextEventBinding
import app.mymovement.BaseMyMovementFragment
import com.solnotor.sdk.theme.widget.SolnotorButton
import com.solnotor.mywellness.v2.data.calendar.local.model.CalendarEvent
import com.solnotor.mywellness.v2.features.classes.details.CalendarEventActivity
import com.solnotor.mywellness.v2.features.classes.shared.view.CalendarEventView
import model.ClassItem
import resource.Resource
import resource.ResultCallback
import schedule.ScheduleAdapter

/**
 * An upcoming section's list of the user's booked events (its classes or its services), soonest
 * first; a tap on one, or on its button, opens the event, where it can be changed.
 */
abstract class NextEventsFragment : BaseMyMovementFragment<List<CalendarEvent>>(), CalendarEventView.CalendarEventListener {

    /**
     * The adapter is created with the fragment, not with its view, so it keeps its items when the
     * view is re-created and is attached again in onCreateView.
     */
    private val adapter = ScheduleAdapter(mutableListOf(), this)

    /** The section's events. */
    protected abstract fun events(forceFetch: Boolean): LiveData<Resource<List<CalendarEvent>>>?

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = NextEventBinding.inflate(inflater, container, false)
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter
        return binding.root
    }

    override fun loadData(forceFetch: Boolean) {
        // A null LiveData (no movement interface) leaves the list as it is. Only onSuccess is
        // overridden here, so an error does not replace the items already shown.
        events(forceFetch)?.observe(viewLifecycleOwner, object : ResultCallback<List<CalendarEvent>>() {
            override fun onSuccess(data: List<CalendarEvent>) {
                onDataLoaded(data)
                // Each event becomes a ClassItem carrying the event's id. For example, events
                // starting at 10:00 and 08:00 are listed with 08:00 first.
                adapter.replaceItems(data.sortedBy { it.startDate }.map { event -> ClassItem().apply { id = event.id; calendarEvent = event } })
            }
        })
    }

    override fun onEventClicked(view: CalendarEventView, calendarEvent: CalendarEvent) = open(calendarEvent)

    override fun onShowPassClicked(event: CalendarEvent, view: SolnotorButton?) = open(event)

    override fun onClosedBookingClicked(event: CalendarEvent, view: SolnotorButton?) = open(event)

    /**
     * The callback is not called here; the tap only opens the event.
     */
    override fun onCancelRequested(event: CalendarEvent, view: SolnotorButton?, callback: (Boolean) -> Unit) = open(event)

    override fun onJoinClicked(event: CalendarEvent, view: SolnotorButton?) = open(event)

    override fun onBookOrRemindClicked(event: CalendarEvent, view: SolnotorButton?, status: CalendarEvent.BookingAction) = open(event)

    override fun onActionClicked(event: CalendarEvent, view: SolnotorButton?, status: CalendarEvent.BookingAction) = open(event)

    private fun open(event: CalendarEvent) {
        startActivity(CalendarEventActivity.createIntent(requireContext(), event))
    }
}
