/*
 * Serves calendar, facility, filter, meeting, payment, user and biometric data to the UI. Each
 * call gets its repository or API from a BaseViewModel helper, using the Context the caller passes
 * in, so no repository is stored here. Most methods just return what the repository returns. The
 * featured-class lookup and the event actions (book, leave waiting list, unbook, unmark) work
 * differently: they first wait for a facility lookup to leave LOADING, then switch to the action's
 * LiveData inside a MediatorLiveData that starts out loading. The permission, smart-FTP and
 * measure checks run suspend calls in liveData builders on the IO dispatcher.
 */
package calendar.viewmodel

import analytics.AnalyticsTracker
import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.map
import app.network.api.toResource
import app.network.api.getDataOrNull
import base.BaseViewModel
import calendar.CalendarEventRepository
import calendar.getCalendarDays
import model.FacilityItemModel
import com.solnotor.mywellness.sdk.android.apis.client.calendar.model.ClassParticipant
import com.solnotor.mywellness.sdk.android.apis.client.core.model.Facility
import com.solnotor.mywellness.sdk.android.apis.client.pay.model.EntityType
import com.solnotor.mywellness.sdk.android.apis.client.pay.model.PermissionInfo
import com.solnotor.mywellness.sdk.android.arch.core.Status
import com.solnotor.mywellness.sdk.android.biometrics.model.BiometricData
import com.solnotor.mywellness.sdk.android.biometrics.model.BiometricTypes
import com.solnotor.mywellness.v2.data.calendar.local.model.CalendarEvent
import com.solnotor.mywellness.v2.data.calendar.local.model.CalendarEventFilter
import com.solnotor.mywellness.v2.data.calendar.local.model.FeaturedClass as PhysicalActivityEvent
import com.solnotor.mywellness.v2.data.facility.local.model.FacilityPublicProfile
import com.solnotor.mywellness.v2.data.user.local.model.UserProfile
import model.FacilityInfo
import kotlinx.coroutines.Dispatchers
import mapper.ExecutionModeMapper
import resource.Resource
import resource.ApiResult
import resource.ApiError
import app.api.ErrorResource
import com.solnotor.mywellness.sdk.android.apis.model.ErrorResponse
import resultutils.getData
import app.network.api.getErrorMessage
import resultutils.isError
import java.util.Date

/**
 * Holds no repository fields. A call made with a different Context resolves its repositories
 * through that Context.
 */
class CalendarEventViewModel : BaseViewModel() {
    /**
     * Nothing in this class writes this flag. Callers get the same mutable instance from
     * getProgressFlag and both set and observe it there.
     */
    private val progressFlag = MutableLiveData<Boolean>()

    fun getProgressFlag(): MutableLiveData<Boolean> {
        return progressFlag
    }

    /**
     * Calls the getCalendarDays extension from the calendar package rather than a repository
     * member. The past and future day counts go through unchanged.
     */
    fun getEventsInRange(
        context: Context,
        facilityId: Array<String>,
        eventViewPastEventsInDays: Int,
        eventViewFutureEventsInDays: Int
    ) = getCalendarRepository(context).getCalendarDays(
        facilityId,
        eventViewPastEventsInDays,
        eventViewFutureEventsInDays
    )

    /**
     * force defaults to false, so a plain call lets the repository decide whether to fetch.
     * Passing true goes through as forceFetch.
     */
    fun getCalendarEvent(
        context: Context,
        facilityId: String,
        eventId: String,
        partitionDate: Int,
        force: Boolean = false
    ) = getCalendarRepository(context).getCalendarEvent(
        facilityId, 
        eventId, 
        partitionDate, 
        forceFetch = force
    )

    /**
     * Unlike getCalendarEvent, force has no default here, so every caller must choose whether to
     * fetch for this single date.
     */
    fun getEventsForDate(
        context: Context,
        facilityId: String,
        date: Date,
        force: Boolean
    ) = getCalendarRepository(context).getCalendarEvents(
        facilityId,
        date,
        forceFetch = force
    )

    /**
     * Events for several facilities between the two dates; the order and inclusiveness of the
     * dates are left to the repository.
     */
    fun getEventsBetweenDates(
        context: Context,
        facilityIds: Array<String>,
        dateStart: Date,
        dateEnd: Date,
        force: Boolean
    ) = getCalendarRepository(context).getCalendarEventsForFacilities(
        facilityIds,
        dateStart,
        dateEnd,
        forceFetch = force
    )

    /**
     * The saved filter decides which events come back for the given date; force again maps to
     * forceFetch.
     */
    fun getEventsByFilter(
        context: Context,
        calendarEventFilter: CalendarEventFilter,
        date: Date,
        force: Boolean
    ) = getCalendarRepository(context).getCalendarEventsByFilter(
        calendarEventFilter,
        date,
        forceFetch = force
    )

    /**
     * Returns the repository's public info for the physical activity whose id is passed in as
     * eventTypeId.
     */
    fun getEventType(context: Context, eventTypeId: String) =
        getCalendarRepository(context).getPhysicalActivityPublicInfo(eventTypeId)

    /**
     * Returns the repository's display room layout for this event and partition date.
     */
    fun getEventOccurrence(context: Context, eventId: String, partitionDate: Int) =
        getCalendarRepository(context).getDisplayRoomLayout(eventId, partitionDate)

    fun getChainFacilities(context: Context, chainId: String) =
        getCalendarRepository(context).getChainFacilities(chainId)

    /**
     * Same facility lookup that getPhysicalActivityEvent uses as its gate, but with a
     * caller-chosen id.
     */
    fun getFacilityProfile(context: Context, facilityId: String) =
        getFacilityRepository(context).getFacility(facilityId)

    /**
     * Uses AnalyticsTracker.SELECTED_FACILITY_ID for both the facility lookup and the
     * featured-class lookup. The facility result only gates when the second request starts; its
     * data is never read.
     */
    fun getPhysicalActivityEvent(
        context: Context,
        physicalActivityId: String
    ): LiveData<Resource<PhysicalActivityEvent>> {
        val liveData = MediatorLiveData<Resource<PhysicalActivityEvent>>()
        // Observers see loading at once, before either repository emits.
        liveData.value = Resource.loading()
        val facilityLiveData =
            getFacilityRepository(context).getFacility(
                AnalyticsTracker.SELECTED_FACILITY_ID
            )
        liveData.addSource(facilityLiveData) { facilityResource: Resource<FacilityPublicProfile>? ->
            if (facilityResource != null) {
                // Null resources and LOADING emissions are skipped. Any other status, including an
                // error, moves on to the featured-class request.
                if (facilityResource.status == Status.LOADING) return@addSource
                // Dropping the facility source ensures later facility emissions cannot start a
                // second featured-class request.
                liveData.removeSource(facilityLiveData)
                val featuredLiveData = getCalendarRepository(context).getFeaturedClass(
                    AnalyticsTracker.SELECTED_FACILITY_ID,
                    physicalActivityId
                )
                // Every featured-class emission, including its own loading and error states, is
                // passed straight to observers.
                liveData.addSource(featuredLiveData) { liveData.setValue(it) }
            }
        }
        return liveData
    }

    fun getFilterById(context: Context, filterId: String) =
        getCalendarFilterRepository(context).getFilter2(filterId)

    fun getFiltersForFacility(
        context: Context,
        facilityIdForDefaultFilter: String,
        defaultName: String
    ) =
        getCalendarFilterRepository(context).getFilters2(
            facilityIdForDefaultFilter,
            defaultName
        )

    fun getDefaultFilter(
        context: Context,
        facilityIdForDefaultFilter: String,
        defaultName: String
    ) =
        getCalendarFilterRepository(context).getLastAppliedFilter2(
            facilityIdForDefaultFilter,
            defaultName
        )

    fun getMeeting(context: Context, meetId: String) =
        getMeetRepository(context).getMeeting(meetId)

    suspend fun getMeetingSuspend(context: Context, meetId: String) =
        getMeetRepository(context).getMeetingSuspend(meetId)

    /**
     * Participants for one occurrence, identified by event id plus partition date.
     */
    fun getEventParticipants(context: Context, eventId: String, partitionDate: Int): LiveData<Resource<List<ClassParticipant>>> {
        return getCalendarRepository(context).getParticipants(eventId, partitionDate)
    }

    /** The purchase [paymentId] that paid for a class, or null (none, or not found). */
    suspend fun findEventOrNull(context: Context, paymentId: String) =
        paymentId.takeIf { it.isNotBlank() }?.let { getPaymentApi(context).getPurchase(it).getDataOrNull() }

    /**
     * Makes one permission request. Purchase info is also checked when permission is denied. A
     * single result is emitted and then mapped to a Resource below.
     */
    fun getPermissionInfo(
        context: Context,
        event: CalendarEvent
    ): LiveData<Resource<PermissionInfo>> = liveData(Dispatchers.IO) {
        getPaymentApi(context).let {
            // The event's executionType is turned into the mode the pay API expects before the
            // request is sent.
            val executionMode = ExecutionModeMapper.map(event.executionType)
            val permissionTypeResponse =
                it.getPermissionInfo(
                    executionMode,
                    event.physicalActivityId,
                    event.eventId,
                    EntityType.Class,
                    event.startDate
                )

            // An error response emits nothing in this branch; it falls through to the final emit
            // and reaches the mapping below unchanged.
            if (permissionTypeResponse.isError) {
                //do nothing
            } else {

                // Only an explicit true counts as allowed. Null data or a null allowed flag goes
                // down the denied path.
                if (permissionTypeResponse.getData()?.allowed == true) {
                    this@liveData.emit(permissionTypeResponse)
                    return@liveData
                } else {
                    // permission denied

                    if (permissionTypeResponse.getData()?.purchaseInfo != null) {

                        // get purcahse id
                        val purchaseId =
                            permissionTypeResponse.getData()?.purchaseId
                                ?: return@liveData this@liveData.emit(
                                    ApiResult.error(
                                        RuntimeException("no purchase id provided for physicalActivityId: $event.eventTypeId")
                                    )
                                )

                        // This second request runs only when permission is denied and purchaseInfo
                        // is present. A successful purchase result is used only to decide between
                        // emitting an error and emitting the permission response.
                        val purchaseResponse =
                            getPaymentApi(context).getPurchase(purchaseId)
                        // When the purchase lookup fails, its error message replaces the
                        // permission response as the emitted result.
                        if (purchaseResponse.isError) {
                            return@liveData this@liveData.emit(
                                ApiResult.error(
                                    RuntimeException(
                                        purchaseResponse.getErrorMessage()
                                    )
                                )
                            )
                        }

                    }
                }
            }
            // Reached in three cases: an error response, a denial without purchaseInfo, and a
            // denial whose purchase lookup succeeded. In each case the original permission
            // response is emitted, not the purchase.
            this@liveData.emit(permissionTypeResponse)
        }
    }.map { result ->
        // The pay service's error body says why (its errorType, which errors.errorMessage reads).
        val body = (result as? ApiError)?.errors as? ErrorResponse
        // An ApiError whose errors are an ErrorResponse becomes an ErrorResource carrying that
        // body's message, the body and the throwable. Every other result goes through toResource.
        @Suppress("UNCHECKED_CAST")
        if (body != null) ErrorResource(body.message, body, (result as ApiError).throwable) as Resource<PermissionInfo> else result.toResource()
    }

    /**
     * forceFetch is always true, so this never relies only on cached facility user data.
     */
    fun getFacilityDetails(context: Context, facilityId: String): LiveData<Resource<FacilityInfo>> {
        return getFacilityRepository(context).getFacilityUserData(facilityId, forceFetch = true)
    }

    /**
     * Despite its name, this returns the selected facility's public profile from the facility
     * repository.
     */
    fun getUserProfile(context: Context) =
        getFacilityRepository(context).getSelectedFacilityPublicProfile()

    /**
     * Returns the staff member's availability from the calendar repository.
     */
    fun getStaffProfile(context: Context, staffId: String) =
        getCalendarRepository(context).getStaffAvailability(staffId)

    /**
     * The user's facilities come from the user repository, not the facility repository.
     */
    fun getFacilityItems(context: Context) =
        getUserRepository(context).getUserFacilities()

    fun getUserProfile2(context: Context): LiveData<Resource<UserProfile>> {
        return getUserRepository(context).getUserProfile()
    }

    // True only for smart FTP classes when neither biometric has been recorded yet
    fun isSmartFtpRequired(context: Context, event: CalendarEvent) = liveData(Dispatchers.IO) {
        // A null result, such as from a failed lookup, counts the same as false, and false is
        // emitted.
        val eventTypeInfo = getCalendarRepository(context).isSmartFtpClass(event.physicalActivityId, event.facilityId).getData()
        if (eventTypeInfo == true) {
            // Only the power-threshold and cycling-expertise biometrics are fetched. An empty list
            // means neither has been recorded.
            val measures = getMeasuresRepository(context).fetchBiometricsByTypes(
                listOf(
                    BiometricTypes.PowerThreshold,
                    BiometricTypes.CyclingTrainingExpertise
                )
            ).getData()
            // An empty list emits true and a non-empty one emits false. Null data, for example
            // after a failed fetch, also emits false, so the check does not require smart FTP.
            this@liveData.emit(measures?.isEmpty() ?: false)
        } else this@liveData.emit(false)
    }

    /**
     * Despite its name, this calls the repository's markAsDone for the event.
     */
    fun getEventPayment(
        context: Context,
        event: CalendarEvent
    ) = getCalendarRepository(context).markAsDone(event)


    /**
     * Books the event once the event's facility lookup has finished. paymentId may be null and is
     * passed to book as is; the second argument is always false.
     */
    fun getPaymentInfo(
        context: Context,
        event: CalendarEvent,
        paymentId: String?
    ): LiveData<Resource<CalendarEventRepository.EventResult>> {
        val liveData = MediatorLiveData<Resource<CalendarEventRepository.EventResult>>()
        liveData.value = Resource.loading()
        val facilityLiveData =
            getFacilityRepository(context).getFacilityByFacilityId(event.facilityId)
        liveData.addSource(facilityLiveData) { facilityResource: Resource<Facility>? ->
            if (facilityResource != null) {
                // Waits for a non-loading facility result so that isSmartFtp reflects the fetched
                // facility, not a pending one.
                if (facilityResource.status == Status.LOADING) return@addSource
                liveData.removeSource(facilityLiveData)
                // A failed lookup or missing data gives isSmartFtp false, and the booking still
                // goes ahead.
                val isSmartFtp = facilityResource.data?.isSmartFtp ?: false
                val eventFlow = getCalendarRepository(context).book(event, false, paymentId, isSmartFtp)
                liveData.addSource(eventFlow) { liveData.setValue(it) }
            }
        }
        return liveData
    }

    /**
     * Same facility gate as getPaymentInfo, but the action is removing the event from the waiting
     * list.
     */
    fun getEventPaymentOptions(
        context: Context,
        event: CalendarEvent
    ): LiveData<Resource<CalendarEventRepository.EventResult>> {
        val liveData = MediatorLiveData<Resource<CalendarEventRepository.EventResult>>()
        liveData.value = Resource.loading()
        val facilityLiveData =
            getFacilityRepository(context).getFacilityByFacilityId(event.facilityId)
        liveData.addSource(facilityLiveData) { facilityResource: Resource<Facility>? ->
            if (facilityResource != null) {
                if (facilityResource.status == Status.LOADING) return@addSource
                liveData.removeSource(facilityLiveData)
                val isSmartFtp = facilityResource.data?.isSmartFtp ?: false
                // The waiting-list call's emissions, from loading to the final result, replace the
                // initial loading value.
                val eventFlow = getCalendarRepository(context).removeFromWaitingList(event, isSmartFtp)
                liveData.addSource(eventFlow) { liveData.setValue(it) }
            }
        }
        return liveData
    }

    /**
     * Same facility gate, with unbook as the action.
     */
    fun getEventCancelInfo(
        context: Context,
        event: CalendarEvent
    ): LiveData<Resource<CalendarEventRepository.EventResult>> {
        val liveData = MediatorLiveData<Resource<CalendarEventRepository.EventResult>>()
        liveData.value = Resource.loading()
        val facilityLiveData =
            getFacilityRepository(context).getFacilityByFacilityId(event.facilityId)
        liveData.addSource(facilityLiveData) { facilityResource: Resource<Facility>? ->
            if (facilityResource != null) {
                if (facilityResource.status == Status.LOADING) return@addSource
                liveData.removeSource(facilityLiveData)
                val isSmartFtp = facilityResource.data?.isSmartFtp ?: false
                val eventFlow = getCalendarRepository(context).unbook(event, isSmartFtp)
                liveData.addSource(eventFlow) { liveData.setValue(it) }
            }
        }
        return liveData
    }

    /**
     * Both ratings, the comment, the event id and the partition date are passed to saveRating
     * unchanged.
     */
    fun voteEvent(
        context: Context,
        eventId: String,
        partitionDate: Int,
        voteTrainer: Int,
        voteClass: Int,
        comment: String
    ) = getCalendarRepository(context).saveRating(
        eventId,
        partitionDate,
        voteTrainer,
        voteClass,
        comment
    )

    /**
     * Stores the user's cycling-expertise choice as a new measure, reusing the descriptor of an
     * existing measurement.
     */
    fun saveSmartFtpSelection(context: Context, selection: Int) = liveData(Dispatchers.IO) {
        val measures = getMeasuresRepository(context).fetchMeasurements().getData()
        val measurement: BiometricData? =
            measures?.firstOrNull { it.biometrics?.any { it.type == BiometricTypes.CyclingTrainingExpertise } == true }
        measurement?.run {
            val biometric =
                biometrics?.firstOrNull { it.type.toString() == "CyclingTrainingExpertise" }!!
            val biometricDescriptor = biometric.biometricDescriptor
            // The selection is stored as a Double, timestamped now, with the found biometric's
            // unit and descriptor id and the measurement's descriptorId.
            this@liveData.emit(getMeasuresRepository(context).saveMeasure(
                Date(),
                selection.toDouble(),
                biometricDescriptor.unitOfMeasure,
                biometric.biometricDescriptorId,
                descriptorId
            ) ?: ApiResult.success(""))
        } ?: this@liveData.emit(ApiResult.success(""))

    }

    /**
     * Passes the facility list to the calendar repository; nothing is returned to the caller.
     */
    fun updateFacilities(context: Context, facilities: List<FacilityItemModel>) {
        getCalendarRepository(context).setFacilities(facilities)
    }

    /**
     * Same facility gate as the other event actions, with unmark as the action.
     */
    fun getEventPaymentStatus(
        context: Context,
        event: CalendarEvent
    ): LiveData<Resource<CalendarEventRepository.EventResult>> {
        val liveData = MediatorLiveData<Resource<CalendarEventRepository.EventResult>>()
        liveData.value = Resource.loading()
        val facilityLiveData =
            getFacilityRepository(context).getFacilityByFacilityId(event.facilityId)
        liveData.addSource(facilityLiveData) { facilityResource: Resource<Facility>? ->
            if (facilityResource != null) {
                if (facilityResource.status == Status.LOADING) return@addSource
                liveData.removeSource(facilityLiveData)
                val isSmartFtp = facilityResource.data?.isSmartFtp ?: false
                // unmark takes only the event; the facility result only controls when the call
                // starts.
                val eventFlow = getCalendarRepository(context).unmark(event)
                liveData.addSource(eventFlow) { liveData.setValue(it) }
            }
        }
        return liveData
    }

    /**
     * Saves the filter through addFilter; the result is whatever the filter repository returns.
     */
    fun saveFilter(context: Context, filter: CalendarEventFilter) =
        getCalendarFilterRepository(context).addFilter(filter)

    /**
     * Removes the filter with this id via removeFilter2.
     */
    fun deleteFilter(context: Context, id: String) =
        getCalendarFilterRepository(context).removeFilter2(id)

    /**
     * Returns every stored visit log from the facility repository.
     */
    fun getFacilitiesList(context: Context) = getFacilityRepository(context).getAllVisitLogStored()
}
