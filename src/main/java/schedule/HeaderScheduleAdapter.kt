/*
 * Extends the schedule adapter with sticky date headers, taking both each row's header id and its
 * header text from the event date. Header views are inflated from their own layout. Row binding
 * and list updates are inherited unchanged.
 */
package schedule

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import utils.DateUtils2
import androidx.recyclerview.widget.RecyclerView
import com.solnotor.mywellness.mare.R
import com.solnotor.mywellness.v2.features.classes.shared.view.CalendarEventView
import headers.StickyHeaderAdapter
import model.ClassItem as ScheduleItem

public class HeaderScheduleAdapter(values: MutableList<ScheduleItem>, listener: CalendarEventView.CalendarEventListener): ScheduleAdapter(values, listener), StickyHeaderAdapter<HeaderScheduleAdapter.HeaderViewHolder> {

    /**
     * This is the same list instance the parent holds as items, so changes from replaceItems and
     * updateEvent are seen here too.
     */
    private val classes: List<ScheduleItem> = values

    override fun bindHeaderViewHolder(holder: HeaderViewHolder?, position: Int) {
        holder?.headerText?.text = DateUtils2.format(classes[position].calendarEvent.date!!, "MMM dd',' EEE")
    }

    override fun onCreateHeaderViewHolder(parent: ViewGroup?): HeaderViewHolder {
        val view = LayoutInflater.from(parent?.context).inflate(R.layout.item_schedule_class_header, parent, false)
        return HeaderViewHolder(view)
    }

    override fun getHeaderId(position: Int): Long {
        // The id is the date in epoch milliseconds, so rows share a header only when their dates
        // are exactly equal; a null date throws.
        return classes[position].calendarEvent.date!!.getTime()
    }

    inner class HeaderViewHolder(mView: View) :
            RecyclerView.ViewHolder(mView) {
        val headerText: TextView = mView.findViewById(R.id.textClassHeader)
    }
}
