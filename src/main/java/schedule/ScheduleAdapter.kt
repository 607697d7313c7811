/*
 * Shows schedule items as calendar event views in a RecyclerView and passes the shared listener to
 * each bound view. The adapter keeps and mutates the list it was given. replaceItems swaps the
 * whole contents and updateEvent patches one event in place, and both then redraw every row.
 */
package schedule

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.solnotor.mywellness.mare.R
import com.solnotor.mywellness.v2.data.calendar.local.model.CalendarEvent
import com.solnotor.mywellness.v2.features.classes.shared.view.CalendarEventView
import model.ClassItem as ScheduleItem

open class ScheduleAdapter(values: MutableList<ScheduleItem>,
                           private val listener: CalendarEventView.CalendarEventListener) :
        RecyclerView.Adapter<ScheduleAdapter.EventViewHolder>() {

    /**
     * This is not a copy, so clear and addAll in replaceItems also change the caller's list.
     */
    private val items: MutableList<ScheduleItem> = values


    override fun onBindViewHolder(holder: EventViewHolder, position: Int) {
        val item = items[position]
        holder.eventView.bind2(item.calendarEvent, false, listener, false)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EventViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_schedule_class, parent, false)
        return EventViewHolder(view)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    fun updateEvent(event: CalendarEvent) {
        // Matches by event id and updates only the first matching item; an unknown id changes
        // nothing and triggers no redraw.
        items.find { it.calendarEvent.id == event.id }?.let {
            it.calendarEvent = event
            notifyDataSetChanged() //find better way to update change
        }
    }


    inner class EventViewHolder(mView: View) : RecyclerView.ViewHolder(mView) {
        val eventView: CalendarEventView = mView.findViewById(R.id.viewCalendarEvent)
    }

    fun replaceItems(classes: List<ScheduleItem>) {
        items.clear()
        items.addAll(classes)
        notifyDataSetChanged()
    }
}
