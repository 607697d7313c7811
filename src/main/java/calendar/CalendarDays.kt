/*
 * Builds, off the main thread, a list of calendar days around today, each with the number of
 * booked events summed over several facilities. getCalendarDays returns a LiveData that is set to
 * loading at once and hands the work to the disk executor. buildCalendarDays then walks the days
 * one by one, asks the repository for each facility's stored booking count, and posts a single
 * success holding the whole list.
 */
package calendar

import android.util.Log

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.solnotor.mywellness.v2.data.calendar.local.model.CalendarEvent

import java.util.ArrayList
import java.util.Calendar
import java.util.Date

import model.CalendarDay

import common.AppExecutors
import resource.Resource

import util.addDays
import app.util.toInt as toDayKey
import util.toFormattedString

fun CalendarEventRepository.getCalendarDays(
    facilityId: Array<String>,
    eventViewPastEventsInDays: Int = 3, eventViewFutureEventsInDays: Int = 14,
    eventTypes: Array<CalendarEvent.EventType> = arrayOf(CalendarEvent.EventType.Class)
): LiveData<Resource<List<CalendarDay>>> {
    return MutableLiveData<Resource<List<CalendarDay>>>().apply {
        this.postValue(Resource.loading())
        AppExecutors.Instance.diskIO().execute {
            // The LiveData itself is passed in so the background work can post the finished list
            // into the same object the caller already observes.
            buildCalendarDays(eventViewPastEventsInDays, eventViewFutureEventsInDays, facilityId, this, this@getCalendarDays, eventTypes)
        }
    }
}

private fun buildCalendarDays(
    eventViewPastEventsInDays: Int,
    eventViewFutureEventsInDays: Int,
    facilityId: Array<String>,
    result: MutableLiveData<Resource<List<CalendarDay>>>,
    repository: CalendarEventRepository,
    eventTypes: Array<CalendarEvent.EventType>,
) {
    val days: MutableList<CalendarDay> = ArrayList()
    val calendar = Calendar.getInstance()
    // Only the date moves back; the time of day stays the current one, so each day keeps it as
    // well.
    calendar.add(
        Calendar.DATE,
        -eventViewPastEventsInDays
    ) //Move back by the number of past days to show
    val startDay = calendar.time
    val totalsDays = eventViewPastEventsInDays + eventViewFutureEventsInDays
    Log.i(
        "getCalendarDays",
        "startDate: " + startDay.toFormattedString() + ", totalsDays " + totalsDays
    )
    // A negative total, such as -2 past days and 1 future day, skips the loop, and an empty list
    // is still posted as success.
    if (totalsDays >= 0) {
        // The range is inclusive, so the defaults of 3 and 14 give 18 days: three days ago, today,
        // and 14 days ahead.
        for (i in 0..totalsDays) {
            // Each pass starts from a fresh copy of startDay, so the offset i counts from the
            // start day and not from the previous pass's date.
            val currentDay = startDay.clone() as Date
            currentDay.addDays(i)
            Log.d("getCalendarDays", currentDay.toFormattedString())
            // Counts are added as Long over every facility; an empty facility array gives 0 for
            // each day.
            val totalEvents = facilityId.fold(0L){acc, id ->
                acc + repository.getBookedEventCount(id, currentDay.toDayKey(), eventTypes)
            }
            val calendarDay = CalendarDay(currentDay, totalEvents.toInt())
            days.add(calendarDay)

        }
    }
    result.postValue(Resource.success(days))
}
