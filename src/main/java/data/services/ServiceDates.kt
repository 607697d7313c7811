/*
 * Builds the next 30 days, from today, on the disk IO executor and delivers them as a Resource
 * through LiveData.
 */
package data.services

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.entities.UpcomingDate
import common.AppExecutors
import resource.Resource
import utils.DateUtils2 as DateUtils
import java.util.Calendar
import java.util.Date

fun ServiceRepository.loadUpcomingDates(): LiveData<Resource<List<UpcomingDate>>> {
    val data = MutableLiveData<Resource<List<UpcomingDate>>>()
    // Loading is set at once on the calling thread; the worker thread later uses postValue, since
    // setValue is only allowed on the main thread.
    data.value = Resource.loading()
    AppExecutors.diskIO().execute { postDates(data) }
    return data
}

private fun postDates(data: MutableLiveData<Resource<List<UpcomingDate>>>) {
    val dates = mutableListOf<UpcomingDate>()
    var today = Calendar.getInstance().time

    // one entry per day for the next 30 days, starting today
    for (i in 0 until 30)
    {
        val current = today.clone() as Date
        DateUtils.addDays(current, i)
        dates.add(UpcomingDate(current, 0))
    }
    data.postValue(Resource.success(dates))
}
