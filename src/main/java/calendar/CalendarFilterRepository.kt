package calendar

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData

import app.data.base.BaseRepository
import app.misc.NoOpDelegate

import com.solnotor.mywellness.v2.data.calendar.local.FiltersStorage
import com.solnotor.mywellness.v2.data.calendar.local.model.CalendarEventFilter

import common.AppExecutors
import resource.Resource

/**
 * Every public call returns a LiveData that starts as loading and is completed by work on an
 * executor, which posts its results to the main thread.
 */
class CalendarFilterRepository(storage: FiltersStorage, service: NoOpDelegate) : BaseRepository<FiltersStorage, NoOpDelegate>(storage, service) {

    /**
     *  Add a new filter to the storage
     */
    fun addFilter(filter: CalendarEventFilter): LiveData<Resource<Boolean>> {
        return MutableLiveData<Resource<Boolean>>().apply {
            this.value = Resource.loading()
            AppExecutors.Instance.diskIO().execute { insertFilterAsync(filter, this) }
        }
    }

    /**
     * Runs on the disk executor and reports true once insertFilter returns.
     */
    private fun insertFilterAsync(
            filter: CalendarEventFilter,
            result: MutableLiveData<Resource<Boolean>>
    ) {
        storage.insertFilter(filter)
        result.postValue(Resource.success(true))
    }

    /**
     *  Remove an existing filter from the storage
     */
    fun removeFilter2(id: String): LiveData<Resource<Boolean>> {
        return MutableLiveData<Resource<Boolean>>().apply {
            this.value = Resource.loading()
            AppExecutors.Instance.diskIO().execute { removeFilterAsync(id, this) }
        }
    }

    private fun removeFilterAsync(id: String, result: MutableLiveData<Resource<Boolean>>) {
        storage.removeFilter(id)
        result.postValue(Resource.success(true))
    }

    /**
     *  Fetch a filter from the storage
     */
    fun getFilter2(filterId: String): LiveData<Resource<CalendarEventFilter>> {
        return MutableLiveData<Resource<CalendarEventFilter>>().apply {
            this.value = Resource.loading()
            AppExecutors.Instance.diskIO().execute { loadFilter(filterId, this) }
        }
    }

    private fun loadFilter(filterId: String, result: MutableLiveData<Resource<CalendarEventFilter>>) {
        val filter = storage.getFilter(filterId)
        // A missing id gives an error carrying null data, not a success with null.
        if (filter == null) {
            result.postValue(Resource.error("Unable to find the filter", null))
        } else {
            result.postValue(Resource.success(filter))
        }
    }

    /**
     *  Fetch the set of existing filters from the storage.
     *  If no unlocked filter for the given facility is present we add a default one.
     */
    fun getFilters2(facilityIdForDefaultFilter: String, defaultName: String): LiveData<Resource<List<CalendarEventFilter>>> {
        return MutableLiveData<Resource<List<CalendarEventFilter>>>().apply {
            this.value = Resource.loading()
            AppExecutors.Instance.diskIO().execute { loadFilters(this, facilityIdForDefaultFilter, defaultName) }
        }
    }

    private fun loadFilters(
            result: MutableLiveData<Resource<List<CalendarEventFilter>>>,
            facilityIdForDefaultFilter: String,
            defaultName: String
    ) {
        val filters: MutableList<CalendarEventFilter> = ArrayList()
        // Copying into a new list lets the default filter be prepended without changing the list
        // storage returned.
        filters.addAll(storage.filters)

        //Add a default filter if an unlocked one for the facility doesn't exist
        filters.firstOrNull { it.facilityIds.contains(facilityIdForDefaultFilter) && !it.isLocked } ?: run{

                val filter = CalendarEventFilter()
                filter.setFacilityId(facilityIdForDefaultFilter)
                filter.setFacilityIds(listOf(facilityIdForDefaultFilter))
                filter.setIsLocked(false)
                filter.setName(defaultName)
                // The default is stored before it is returned, so later loads find it and do not
                // insert another.
                storage.insertFilter(filter)
                filters.add(0, filter) //The default filter will be available at the top of the list

        }

        result.postValue(Resource.success(filters))
    }

    /**
     *  Fetch the last applied filter from the storage.
     *  If it is missing or not locked, the default filter for the facility is loaded
     *  (or created) instead.
     */
    fun getLastAppliedFilter2(facilityIdForDefaultFilter: String, defaultName: String):
            LiveData<Resource<CalendarEventFilter>> {
        return MediatorLiveData<Resource<CalendarEventFilter>>().apply {
            this.value = Resource.loading()
            AppExecutors.Instance.diskIO().execute { loadLastAppliedFilter(this, facilityIdForDefaultFilter, defaultName) }
        }
    }

    private fun loadLastAppliedFilter(
            result: MediatorLiveData<Resource<CalendarEventFilter>>,
            facilityIdForDefaultFilter: String,
            defaultName: String
    ) {
        val filter = storage.lastAppliedFilter
        // Only a locked last-applied filter is returned as is. A null or unlocked one falls back
        // to the facility's default filter.
        if (filter?.isLocked == true) {
            result.postValue(Resource.success(filter))
        } else {
            // The fallback goes through the network executor, which then starts a disk read.
            AppExecutors.Instance.networkIO()
                    .execute { loadDefaultFilterFallback(result, facilityIdForDefaultFilter, defaultName) }
        }
    }

    private fun loadDefaultFilterFallback(
            result: MediatorLiveData<Resource<CalendarEventFilter>>,
            facilityIdForDefaultFilter: String,
            defaultName: String
    ) {
        // Every value of the default filter's LiveData, including its initial loading, is reposted
        // to result.
        // LiveData is set and observed on the main thread only.
        AppExecutors.Instance.mainThread().execute {
            getDefaultFilterAsync(facilityIdForDefaultFilter, defaultName).also { data ->
                result.addSource(data) { t ->
                    result.postValue(t)
                }
            }
        }
    }

    /**
     *  Fetch the default filter for the facility from the storage.
     *
     *  If no default filter exists a new one is created and stored.
     *
     *  This method return a new LiveData containing the Filter fetched or created.
     */
    private fun getDefaultFilterAsync(
            facilityIdForDefaultFilter: String,
            defaultName: String
    ): LiveData<Resource<CalendarEventFilter>> {
        return MutableLiveData<Resource<CalendarEventFilter>>().apply {
            this.value = Resource.loading()
            AppExecutors.Instance.diskIO()
                    .execute { loadDefaultFilter(facilityIdForDefaultFilter, this, defaultName) }
        }
    }

    private fun loadDefaultFilter(
            facilityIdForDefaultFilter: String, result: MutableLiveData<Resource<CalendarEventFilter>>,
            defaultName: String
    ) {
        // When no default exists, one is built the same way as in loadFilters: unlocked, for this
        // one facility, with defaultName. It is inserted before it is returned.
        var filter = storage.getDefaultFilter(facilityIdForDefaultFilter)
        if (filter == null) {
            filter = CalendarEventFilter()
            filter.setFacilityId(facilityIdForDefaultFilter)
            filter.setFacilityIds(listOf(facilityIdForDefaultFilter))

            filter.setIsLocked(false)
            filter.setName(defaultName)
            storage.insertFilter(filter)
        }
        result.postValue(Resource.success(filter))
    }

}
