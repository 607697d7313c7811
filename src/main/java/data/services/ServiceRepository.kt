/*
 * Reads and updates facility services, their staff and availability through ServiceService,
 * keeping results in ServiceCache. Most reads build an anonymous NetworkBoundResource: loadFromDb
 * reads ServiceCache, and shouldFetch asks for the network when the cached value is null, empty or
 * stale. createCall then calls ServiceService, and saveCallResult maps the SDK models and writes
 * them back to the cache. asLiveData or asResource exposes the result to callers. The no-cache
 * availability read and the booking, slot and participant calls skip the cache and wrap
 * ServiceService results with toResource or resourceOf.
 */
package data.services

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import app.cache2.ServiceCache
import app.entities.ServiceEntity
import app.entities.ServiceSummaryEntity
import app.mappers.AvailabilityMapper
import app.mappers.ServiceMapper
import app.mappers.ServiceSummaryMapper
import app.network.api.resourceOf
import app.network.api.toResource
import resource.ApiResult
import resource.NetworkBoundResource
import resource.Resource
import utils.DateUtils2 as DateUtils
import com.solnotor.mywellness.sdk.android.apis.client.calendar.model.BookServiceResult
import com.solnotor.mywellness.sdk.android.apis.client.calendar.model.ParticipantsResponse
import com.solnotor.mywellness.sdk.android.apis.client.calendar.model.UnBookServiceResult
import com.solnotor.mywellness.sdk.android.core.model.FacilityService
import com.solnotor.mywellness.sdk.android.core.model.ServiceDetail
import com.solnotor.mywellness.sdk.android.core.model.ServiceStaff
import com.solnotor.mywellness.sdk.android.core.model.SlotAvailability
import com.solnotor.mywellness.sdk.android.core.model.SlotCheckResult
import com.solnotor.mywellness.sdk.android.core.model.Staff
import com.solnotor.mywellness.sdk.android.core.model.StaffAvailability
import data.services2.ServiceService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.Date
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * Holds no state of its own besides service; every cached value is reached through ServiceCache,
 * so all instances share the same cache.
 */
class ServiceRepository(private val service: ServiceService) {

    /**
     * The network call fetches every service of the facility regardless of serviceFilterIds; the
     * filter only applies when reading back from the cache.
     */
    fun getServicesByFilter(facilityId:String, serviceFilterIds: Array<String>, forceFetch: Boolean) : LiveData<Resource<List<ServiceSummaryEntity>>> {
        return object : NetworkBoundResource<List<ServiceSummaryEntity>, List<FacilityService>>(forceFetch){
            override suspend fun createCall(): ApiResult<List<FacilityService>>
            {
                return service.getFacilities(facilityId)
            }

            override suspend fun loadFromDb(): List<ServiceSummaryEntity>? {
                // keeps the order given by serviceFilterIds
                val serviceMap = serviceFilterIds.withIndex().associate { (index, id) -> id to index }
                // With serviceFilterIds [b, a] the map is b to 0 and a to 1, so cached services a,
                // b come out as b, a; an id missing from the map yields null, which compareValues
                // puts first, and a repeated id keeps its last index.
                return ServiceCache.getServices(facilityId, serviceFilterIds).sortedWith(Comparator { m, n ->  compareValues(serviceMap[m.id], serviceMap[n.id]) })
            }

            override suspend fun saveCallResult(item: List<FacilityService>) {
                val services = ArrayList<ServiceSummaryEntity>()
                for (s in item) {
                    val service = ServiceSummaryMapper.fromFacilityService(s, facilityId)
                    services.add(service)
                }
                ServiceCache.putServices(services)

            }

            /**
             * Only the first entry's staleness is checked, so a fresh leading entry skips the
             * fetch for the whole list; an empty list always refetches.
             */
            override suspend fun shouldFetch(data: List<ServiceSummaryEntity>?): Boolean = data == null || data.isEmpty() || data[0].isStale()

        }.asLiveData()
    }

    /**
     * Same pipeline as getServiceDetails, but suspends and returns a single Resource through
     * asResource instead of a LiveData stream.
     */
    suspend fun fetchServiceDetail(facilityId: String, serviceId: String, forceFetch: Boolean): Resource<ServiceSummaryEntity> {
        return object : NetworkBoundResource<ServiceSummaryEntity, ServiceDetail>(forceFetch) {
            override suspend fun createCall(): ApiResult<ServiceDetail> {
                return service.getServiceDetails(facilityId, serviceId)
            }

            override suspend fun loadFromDb(): ServiceSummaryEntity?
            {
                // The cache lookup uses serviceId alone, while the saved summary is mapped with
                // facilityId.
                return ServiceCache.getService(serviceId)
            }

            override suspend fun saveCallResult(item: ServiceDetail) {
                val service = ServiceSummaryMapper.fromDetail(item, facilityId)
                ServiceCache.putService(service)
            }

            override suspend fun shouldFetch(data: ServiceSummaryEntity?): Boolean = data == null || data.isStale()

        }.asResource()
    }


    /**
     * Returns the staff offering a service, each mapped to a ServiceEntity tagged with serviceId.
     */
    fun getServiceList(facilityId: String, serviceId: String, forceFetch: Boolean) : LiveData<Resource<List<ServiceEntity>>>
    {
        return object : NetworkBoundResource<List<ServiceEntity>, List<ServiceStaff>>(forceFetch){
            override suspend fun createCall(): ApiResult<List<ServiceStaff>>
            {
                return service.getServiceStaff(facilityId, serviceId)
            }

            override suspend fun loadFromDb(): List<ServiceEntity>? {
                return ServiceCache.getStaff(facilityId, serviceId)
            }

            override suspend fun saveCallResult(item: List<ServiceStaff>) {
                val staffList = ArrayList<ServiceEntity>()
                for (staff in item) {
                    val mapper = ServiceMapper.fromServiceStaff(staff, serviceId)
                    staffList.add(mapper)
                }
                // The whole mapped list goes to the cache keyed by facility and service, rather
                // than entry by entry.
                ServiceCache.updateServiceStaff(facilityId, serviceId, staffList)
            }

            override suspend fun shouldFetch(data: List<ServiceEntity>?): Boolean = data == null || data.isEmpty() || data[0].isStale()

        }.asLiveData()
    }

    /**
     * The network call needs only staffId, but the cached entry is found and updated under
     * facilityId and serviceId as well, so it is addressed per facility and service.
     */
    fun getStaffService(facilityId: String, serviceId: String, staffId: String, forceFetch: Boolean) : LiveData<Resource<ServiceEntity>>
    {
        return object : NetworkBoundResource<ServiceEntity, Staff>(forceFetch){
            override suspend fun createCall(): ApiResult<Staff>
            {
                return service.getStaff(staffId)
            }

            override suspend fun loadFromDb(): ServiceEntity?
            {
                return ServiceCache.findStaff(facilityId, serviceId, staffId)
            }

            override suspend fun saveCallResult(item: Staff)
            {
                val mapper = ServiceMapper.fromStaff(item, serviceId)
                ServiceCache.updateStaff(facilityId, serviceId, mapper)
            }

            override suspend fun shouldFetch(data: ServiceEntity?): Boolean = data == null || data.isStale()

        }.asLiveData()
    }

    fun getServiceDetails(facilityId: String, serviceId: String, forceFetch: Boolean): LiveData<Resource<ServiceSummaryEntity>> {

        return object : NetworkBoundResource<ServiceSummaryEntity, ServiceDetail>(forceFetch) {
            override suspend fun createCall(): ApiResult<ServiceDetail> {
                return service.getServiceDetails(facilityId, serviceId)
            }

            override suspend fun loadFromDb(): ServiceSummaryEntity? {
                return ServiceCache.getService(serviceId)
            }

            override suspend fun saveCallResult(item: ServiceDetail) {
                val summary = ServiceSummaryMapper.fromDetail(item, facilityId)
                ServiceCache.putService(summary)
            }

            override suspend fun shouldFetch(data: ServiceSummaryEntity?): Boolean = data == null || data.isStale()

        }.asLiveData()
    }

    /**
     * Runs once on Dispatchers.IO and emits a single Resource; nothing is read from or decided by
     * the cache before the call, and noCache is passed through to ServiceService unchanged.
     */
    fun getServiceAvailabilityNoCache(facilityId: String, serviceId: String, date: Date, staffId: String, noCache: Boolean?): LiveData<Resource<ServiceEntity>> {
        return liveData(context = Dispatchers.IO) {
            emit(toResource(service.getAvailableStaffs(facilityId, serviceId, DateUtils.toPartitionDate(date), noCache, arrayListOf(staffId))) {
                // The staff entry must already be in ServiceCache, since !! throws otherwise; the
                // mapped availability is stored on that cached object under the partition date,
                // and the same object is emitted.
                val s = ServiceCache.findStaff(facilityId, serviceId, staffId)!!
                s.setAvailability(DateUtils.toPartitionDate(date), AvailabilityMapper.map(this, DateUtils.toPartitionDate(date)))
                s
            })
        }
    }

    /**
     * Availability for one day: the cache is read with the Date itself, while the network call and
     * the save both use its partition date.
     */
    fun getServiceAvailabilities(facilityId: String, serviceId: String, date: Date, forceFetch: Boolean) : LiveData<Resource<List<ServiceEntity>>> {
        return object : NetworkBoundResource<List<ServiceEntity>, List<StaffAvailability>>(forceFetch) {
            override suspend fun createCall(): ApiResult<List<StaffAvailability>> {
                return service.getAvailableStaffs(facilityId, serviceId, DateUtils.toPartitionDate(date))
            }

            override suspend fun loadFromDb(): List<ServiceEntity>? {
                return ServiceCache.getStaffForDate(facilityId, serviceId, date)
            }

            override suspend fun saveCallResult(item: List<StaffAvailability>) {
                // The SDK availability list goes to the cache without a mapper, together with
                // facility, service and partition date.
                ServiceCache.updateStaffAssignments(facilityId, serviceId, item, DateUtils.toPartitionDate(date))
            }

            override suspend fun shouldFetch(data: List<ServiceEntity>?): Boolean   {
                return data == null || data.isEmpty() || data[0].isStale()
            }
        }.asLiveData()
    }

    /**
     * Booking calls go straight to ServiceService and wrap its ApiResult with resourceOf; this
     * method writes nothing to ServiceCache, so cached availability is not changed here.
     */
    suspend fun unbookService(serviceId: String, partitionDate: Int?): Resource<UnBookServiceResult>  {
        return resourceOf(service.unbookService(serviceId, partitionDate))
    }

    /**
     * All arguments are forwarded unchanged in the order ServiceService.bookService takes them.
     */
    suspend fun bookService(serviceId: String, staffId: String, partitionDate: Int?, startHour: Int?, startMinutes: Int?, isLiveEvent: Boolean?, facilityId: String, paymentId: String): Resource<BookServiceResult> {
        return resourceOf(service.bookService(serviceId, staffId, partitionDate, startHour, startMinutes, isLiveEvent, facilityId, paymentId))
    }

    /**
     * The date is split into its partition date and two calendar fields read by getCalendarField,
     * which checkSlot receives after staffId.
     */
    suspend fun getServiceSlots(facilityId: String, serviceId: String, staffId: String, date: Date): Resource<SlotCheckResult> {
        // The block of suspendCoroutine cannot suspend, so checkSlot completes on an IO
        // thread before resume hands its result back.
        return withContext(Dispatchers.IO) { suspendCoroutine { continuation ->
            continuation.resume(resourceOf(service.checkSlot(facilityId, serviceId, staffId, DateUtils.toPartitionDate(date), DateUtils.getCalendarField(date, 11), DateUtils.getCalendarField(date, 12))))
        } }
    }

    /**
     * Same shape as getServiceSlots, asking getSlotAvailability for the slot at the partition date
     * and the two calendar fields of date.
     */
    suspend fun getBooking(facilityId:String, serviceId: String, staffId: String, date: Date): Resource<SlotAvailability> {
        return withContext(Dispatchers.IO) { suspendCoroutine { continuation ->
            continuation.resume(resourceOf(service.getSlotAvailability(facilityId, serviceId, staffId, DateUtils.toPartitionDate(date), DateUtils.getCalendarField(date, 11), DateUtils.getCalendarField(date, 12))))
        } }
    }

    /**
     * Unlike the slot reads, this passes the raw Date and does not switch to Dispatchers.IO, so it
     * runs in the caller's coroutine context.
     */
    suspend fun getParticipants(facilityId:String, serviceId: String, staffId: String, date: Date): Resource<ParticipantsResponse> {
        return resourceOf(service.getParticipants(facilityId, serviceId, staffId, date))
    }
}
