package base

import android.content.Context
import androidx.lifecycle.ViewModel
import app.facility2.FacilityService
import app.misc.CalendarEventService
import app.misc.NoOpDelegate
import calendar.CalendarEventRepository
import calendar.CalendarFilterRepository
import com.solnotor.mywellness.v2.data.calendar.local.CalendarEventStorage
import com.solnotor.mywellness.v2.data.calendar.local.FiltersStorage
import com.solnotor.mywellness.v2.data.facility.local.FacilityStorage
import com.solnotor.mywellness.v2.utils.SdkVersionConfig
import facility.FacilityRepository

/**
 * Shared base of the feature view models. Each repository is built on first use from the
 * application context, cached in its field and dropped in onCleared.
 */
abstract class BaseViewModel : ViewModel() {

    private var facilityRepository: FacilityRepository? = null
    private var calendarFilterRepository: CalendarFilterRepository? = null
    private var calendarRepository: CalendarEventRepository? = null

    protected fun getFacilityRepository(context: Context): FacilityRepository {
        return facilityRepository ?: synchronized(this) {
            val appContext = context.applicationContext
            FacilityRepository(FacilityService(appContext, SdkVersionConfig), FacilityStorage(appContext))
                .also { facilityRepository = it }
        }
    }

    protected fun getCalendarFilterRepository(context: Context): CalendarFilterRepository {
        return calendarFilterRepository ?: synchronized(this) {
            CalendarFilterRepository(FiltersStorage(context.applicationContext), NoOpDelegate())
                .also { calendarFilterRepository = it }
        }
    }

    protected fun getCalendarRepository(context: Context): CalendarEventRepository {
        return calendarRepository ?: synchronized(this) {
            val appContext = context.applicationContext
            CalendarEventRepository(CalendarEventStorage(appContext), CalendarEventService(appContext, SdkVersionConfig))
                .also { calendarRepository = it }
        }
    }

    override fun onCleared() {
        super.onCleared()
        facilityRepository = null
        calendarFilterRepository = null
        calendarRepository = null
    }
}
