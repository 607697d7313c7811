/*
 * Serves the calendar screens from a local event store and a remote calendar service. Most calls
 * return a LiveData built on the IO dispatcher. It emits loading first, then one success or error
 * whose payload is usually an EventResult telling the caller what happened to the event. Actions
 * such as unbooking, checking in or marking as done call the service, fetch the event again, and
 * write the refreshed copy to storage before reporting it. If that refresh fails, the event as
 * given is reported. performAction picks one of these actions from the event's booking action and
 * forwards the chosen LiveData. The list and detail fetches are handed to separate sync and fetch
 * classes.
 */
package calendar

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import resource.ApiError
import resource.ApiSuccess as ApiSuccessResponse
import resource.Resource
import app.data.base.BaseRepository
import com.solnotor.mywellness.sdk.android.apis.client.calendar.model.ClassParticipant
import com.solnotor.mywellness.sdk.android.apis.client.calendar.model.UserTask
import com.solnotor.mywellness.sdk.android.common.model.BodyMeasures
import com.solnotor.mywellness.sdk.android.apis.client.workout.model.common.MeasurementUnitTypes
import com.solnotor.mywellness.sdk.android.apis.client.workout.model.common.PhysicalPropertyTypes
import com.solnotor.mywellness.sdk.android.core.model.CalendarEventType
import com.solnotor.mywellness.sdk.android.core.model.CheckInEventResultTypes
import com.solnotor.mywellness.sdk.android.core.model.DisplayRoomLayout
import com.solnotor.mywellness.sdk.android.training.model.PhysicalActivity as PhysicalActivityInfo
import com.solnotor.mywellness.v2.data.calendar.local.CalendarEventStorage
import com.solnotor.mywellness.v2.data.calendar.local.model.CalendarEvent
import com.solnotor.mywellness.v2.data.calendar.local.model.CalendarEventFilter
import com.solnotor.mywellness.v2.data.calendar.local.model.FeaturedClass
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.facility3.SearchEventMapper
import app.network.api.toResource as mapApiResult
import mapping.mapResource
import mapping.toResource
import mapping.toSingleResult
import model.ClassItem
import model.BookedEventsData as DailySchedule
import model.FacilityItemModel
import model.StaffItemModel
import app.misc.CalendarEventService
import app.data.result.DataResult
import utils.CollectionUtils
import utils.DateFormatUtils
import utils.DateUtils2
import java.util.Calendar
import java.util.Date


import androidx.lifecycle.MutableLiveData



/**
 * The storage and service are held by BaseRepository and read through it by every method here.
 */
class CalendarEventRepository(
    storage: CalendarEventStorage,
    service: CalendarEventService
) : BaseRepository<CalendarEventStorage, CalendarEventService>(storage, service) {

    /** The storage and service, for the fetches and actions that run on the repository's behalf. */
    internal val calendarStorage: CalendarEventStorage get() = storage
    internal val calendarService: CalendarEventService get() = service

    /**
     * Keeps the events that start after the moment given by [calStart]
     */
    private fun filterUpcomingEvents(calendarEvents: List<CalendarEvent>, calStart: Calendar): MutableList<CalendarEvent> {
        // A day written as yyyyMMdd becomes an eight-digit number whose order matches calendar
        // order, so it can be compared directly with event.partitionDate.
        val today = DateFormatUtils.format(calStart.time, "yyyyMMdd").toInt()
        val chosenHour = calStart.get(Calendar.HOUR_OF_DAY)
        val chosenMinute = calStart.get(Calendar.MINUTE)
        val listCalendarEvents = mutableListOf<CalendarEvent>()
        calendarEvents.forEach { event ->
            if (event.partitionDate == today) {
                // On the chosen day the hour comes from startDate and the minute from startMinute.
                // With the time at 10:30, an event at 10:30 is dropped, while one at 10:31 or at
                // 11:00 is kept.
                val startHour = DateUtils2.getField(event.startDate, Calendar.HOUR_OF_DAY)
                if (startHour > chosenHour) {
                    listCalendarEvents.add(event)
                } else if (startHour == chosenHour && event.startMinute > chosenMinute) {
                    listCalendarEvents.add(event)
                }
            } else if (event.partitionDate > today) {
                // Events on later days are kept whatever their time, and events on earlier days
                // are dropped. The input order is preserved.
                listCalendarEvents.add(event)
            }
        }
        return listCalendarEvents
    }

    /**
     * Both the local read and any remote refresh happen inside CalendarEventsSync; forceFetch is
     * passed to it unchanged.
     */
    fun getCalendarEventsForFacilities(
        facilityIds: Array<String>, dateStart: Date, dateEnd: Date, forceFetch: Boolean = false,
        eventTypes: Array<CalendarEvent.EventType> = arrayOf(CalendarEvent.EventType.Class)
    ): LiveData<Resource<List<CalendarEvent>>> =
        CalendarEventsSync(
            forceFetch,
            this,
            facilityIds,
            dateStart,
            dateEnd,
            eventTypes
        ).asLiveData()

    fun getPhysicalActivityPublicInfo(eventTypeId: String): LiveData<Resource<PhysicalActivityInfo>> =
        liveData(context = Dispatchers.IO) {
            emit(Resource.loading())
            // Only ApiError and ApiSuccessResponse emit a second value; any other response leaves
            // the LiveData at loading.
            val res = service.getPhysicalActivity(eventTypeId)
            if (res is ApiError) {
                emit(Resource.error(res.errorMessage, null))
            } else if (res is ApiSuccessResponse) {
                emit(Resource.success(res.body))
            }
        }

    /**
     * All of the reminder work, including what is emitted, is done by SetReminderLambda with this
     * repository.
     */
    fun setReminder(event: CalendarEvent): LiveData<Resource<EventResult>> =
        liveData(context = Dispatchers.IO, block = SetReminderLambda(event, this))



    // perform remove from waiting list
    fun removeFromWaitingList(
        event: CalendarEvent,
        isBookable: Boolean
    ): LiveData<Resource<EventResult>> =
        liveData(context = Dispatchers.IO) {
            emit(Resource.loading())
            val resEvent =
                service.removeFromWaitingList(event.eventId, event.partitionDate, isBookable)
            // A service failure carries the original event inside ErrorResult, so the caller can
            // still tell which event failed.
            if (resEvent is ApiError) {
                emit(
                    Resource.error(
                        resEvent.errorMessage,
                        EventResult.ErrorResult(
                            event
                        )
                    )
                )
                return@liveData
            }
            val result = (resEvent as ApiSuccessResponse).body
            // Only the bodies "Removed" and "UnBooked" count as leaving the list. Any other body
            // is still emitted as a success, but it wraps ErrorResult.
            when (result) {
                "Removed", "UnBooked" -> {
                    // The event is fetched again so that the stored copy reflects its new state.
                    // If that fetch fails, the removal is still reported with the event as it was
                    // passed in.
                    val calendarResponse =
                        service.getCalendarEvent(event.eventId, event.partitionDate)
                    if (calendarResponse is ApiError) {
                        emit(Resource.success(EventResult.RemovedResult(event)))
                        return@liveData
                    }
                    val calendar = (calendarResponse as ApiSuccessResponse).body
                    val calendarItem = calendar.itemDetails
                    val updatedEvent = SearchEventMapper.fromItemDetails(
                        calendarItem,
                        event.facilityId,
                        calendar.statusMessage,
                        calendar.booked == true
                    )
                    // The mapper may return null; in that case nothing is stored and the event as
                    // passed in is reported.
                    if (updatedEvent != null) {
                        storage.setCalendarEvents(
                            listOf(
                                updatedEvent
                            )
                        )
                        emit(Resource.success(EventResult.RemovedResult(updatedEvent)))
                        return@liveData
                    }
                    emit(Resource.success(EventResult.RemovedResult(event)))
                }
                else -> {
                    emit(Resource.success(EventResult.ErrorResult(event)))
                }
            }
        }

    /**
     * Only the local copy is deleted; the service is not called.
     */
    fun deleteLocalCalendarEvent(event: CalendarEvent): LiveData<Resource<CalendarEvent>> =
        liveData(context = Dispatchers.IO) {
            emit(Resource.loading())
            storage.deleteCalendarEvent(event)
            emit(Resource.success(event))
        }

    /**
     * UNBOOK event from the calendar
     */
    fun unbook(
        event: CalendarEvent,
        isBookable: Boolean
    ): LiveData<Resource<EventResult>> =
        liveData(context = Dispatchers.IO) {
            emit(Resource.loading())
            val resEvent =
                service.unBook(event.eventId, event.partitionDate, isBookable)
            when {
                resEvent is ApiError -> {
                    emit(
                        Resource.error(
                            resEvent.errorMessage,
                            EventResult.ErrorResult(event)
                        )
                    )
                }
                else -> {
                    // Here only "UnBooked" counts as success, unlike removeFromWaitingList, which
                    // also accepts "Removed".
                    if ((resEvent as ApiSuccessResponse).body != "UnBooked") {
                        emit(Resource.success(EventResult.ErrorResult(event)))
                        return@liveData
                    }
                    val calendarResponse =
                        service.getCalendarEvent(event.eventId, event.partitionDate)
                    if (calendarResponse is ApiError) {
                        emit(Resource.success(EventResult.UnbookedResult(event)))
                        return@liveData
                    }
                    val calendar = (calendarResponse as ApiSuccessResponse).body
                    val calendarItem = calendar.itemDetails
                    val updatedEvent = SearchEventMapper.fromItemDetails(
                        calendarItem,
                        event.facilityId,
                        calendar.statusMessage,
                        calendar.booked == true
                    )
                    if (updatedEvent != null) {
                        storage.setCalendarEvents(
                            listOf(
                                updatedEvent
                            )
                        )
                        // The refreshed event's isBookable decides between UnbookedResult and
                        // CancelledResult. The fallback below applies the same rule to the event
                        // as passed in.
                        if (updatedEvent.isBookable) {
                            emit(Resource.success(EventResult.UnbookedResult(updatedEvent)))
                        } else {
                            emit(Resource.success(EventResult.CancelledResult(updatedEvent)))
                        }
                        return@liveData
                    }

                    if (event.isBookable) {
                        emit(Resource.success(EventResult.UnbookedResult(event)))
                    } else {
                        emit(Resource.success(EventResult.CancelledResult(event)))
                    }
                }
            }
        }

    /**
     * The booking work, including what is emitted, is done by PerformActionCoroutine; exrp is
     * forwarded unchanged.
     */
    fun book(
        event: CalendarEvent,
        userInFacility: Boolean,
        paymentId: String?,
        exrp: Boolean
    ): LiveData<Resource<EventResult>> =
        liveData(
            context = Dispatchers.IO,
            block = PerformActionCoroutine(
                event,
                userInFacility,
                this,
                paymentId,
                exrp
            )
        )

    /**
     * Book and check-in the specified activity
     */
    internal fun bookAndCheckIn(
        activity: CalendarEvent,
        isBookable: Boolean
    ): LiveData<Resource<EventResult>> =
        liveData(context = Dispatchers.IO) {
            emit(Resource.loading())
            // The liveData scope is passed to the lambda so that it can emit into this same
            // LiveData after switching to the main thread.
            withContext(
                Dispatchers.Main,
                BookAndCheckInLambda(this@CalendarEventRepository, activity, isBookable, this@liveData)
            )
        }

    /**
     * CHECKIN the specified activity
     */
    internal fun checkIn(activity: CalendarEvent): LiveData<Resource<EventResult>> =
        liveData(context = Dispatchers.IO) {
            emit(Resource.loading())
            val resEvent = service.checkIn(activity.eventId, activity.partitionDate)
            if (resEvent is ApiError) {
                emit(
                    Resource.error(
                        resEvent.errorMessage,
                        EventResult.ErrorResult(
                            activity
                        )
                    )
                )
                return@liveData
            }
            val result = (resEvent as ApiSuccessResponse).body
            when (result) {
                CheckInEventResultTypes.CheckedIn -> {
                    // After a successful check-in, the class events for that partition day are
                    // searched again and stored. If the search fails, only the activity as given
                    // is stored.
                    val eventsResponse = service.searchEvents(
                        activity.partitionDate,
                        null,
                        false,
                        arrayOf(CalendarEventType.Class)
                    )
                    val events = if (eventsResponse is ApiSuccessResponse) {
                        eventsResponse.body.mapNotNull { ev -> SearchEventMapper.fromBooking(ev) }
                    } else {
                        listOf(activity)
                    }
                    storage.setCalendarEvents(events)
                    // The stored copy is read back by id so the result reflects what storage now
                    // holds, with the activity as a fallback.
                    val event = storage.getCalendarEvent(activity.id) ?: activity
                    emit(Resource.success(EventResult.CheckedInResult(event)))
                }
                CheckInEventResultTypes.CheckInNotAvailable -> {
                    // Both "not available" and "closed" are reported as successes with an empty
                    // message, so the caller tells them apart only by the EventResult subclass.
                    emit(Resource.success(EventResult.CheckInNotAvailableResult(activity, "")))
                }
                CheckInEventResultTypes.CheckInClosed -> {
                    emit(Resource.success(EventResult.CheckInClosedResult(activity, "")))
                }
                else -> {
                    // Any other check-in result becomes an error with an empty message.
                    emit(
                        Resource.error(
                            "",
                            EventResult.ErrorResult(
                                activity
                            )
                        )
                    )
                }
            }
        }

    /**
     * MARK AS DONE the specified activity
     */
    fun markAsDone(event: CalendarEvent): LiveData<Resource<EventResult>> =
        liveData(context = Dispatchers.IO) {
            emit(Resource.loading())
            val bodyMeasure = BodyMeasures()
            bodyMeasure.physicalProperty = PhysicalPropertyTypes.Duration
            bodyMeasure.measureUnit = MeasurementUnitTypes.Sec
            // The duration is taken as minutes and sent in seconds, so 45 becomes 2700.0.
            bodyMeasure.value = event.duration * 60.0

            // The extra map links the new performed activity to this calendar event and its
            // partition date; unmark sends the same pair.
            val resEvent = service.createEvent(event.facilityId,
                event.category,
                event.physicalActivityId,
                event.startDate,
                bodyMeasure,
                mapOf(
                    "mwc_calendareventid" to event.eventId,
                    "mwc_calendarpartitiondate" to event.partitionDate.toString()
                ))
            if (resEvent is ApiError) {
                emit(Resource.error(resEvent.errorMessage, EventResult.ErrorResult(event)))
                return@liveData
            }
            val result = (resEvent as ApiSuccessResponse).body.success
            // Matching on true runs the first branch only when the body's success flag is true.
            when (true) {
                result -> {
                    val calendarResponse =
                        service.getCalendarEvent(event.eventId, event.partitionDate)
                    // A safe cast is used here, so any response that is not a success yields null
                    // and goes to the fallback instead of throwing.
                    val calendar = (calendarResponse as? ApiSuccessResponse)?.body
                    val calendarItem = calendar?.itemDetails
                    if (calendar != null && calendarItem != null) {
                        val updatedEvent = SearchEventMapper.fromItemDetails(
                            calendarItem,
                            event.facilityId,
                            calendar.statusMessage,
                            calendar.booked == true
                        )
                        if (updatedEvent != null) {
                            // addOrUpdateCalendarEvent is used here; the actions above call
                            // setCalendarEvents.
                            storage.addOrUpdateCalendarEvent(
                                updatedEvent
                            )
                            val newEvent = storage.getCalendarEvent(event.id) ?: updatedEvent
                            emit(Resource.success(EventResult.MarkedDoneResult(newEvent)))
                            return@liveData
                        }
                    }

                    emit(Resource.success(EventResult.MarkedDoneResult(event)))
                }
                else -> {
                    emit(Resource.error("", EventResult.ErrorResult(event)))
                }
            }
        }

    /**
     * MARK AS UNDONE the specified activity
     */
    fun unmark(activity: CalendarEvent): LiveData<Resource<EventResult>> =
        liveData(context = Dispatchers.IO) {
            emit(Resource.loading())
            // The performed activity is removed by the event's performedActivityId, not by its
            // calendar id.
            val resEvent = service.deletePerformedActivity(activity.performedActivityId, mapOf(
                "mwc_calendareventid" to activity.eventId,
                "mwc_calendarpartitiondate" to activity.partitionDate.toString()))
            if (resEvent is ApiError) {
                emit(Resource.error(resEvent.errorMessage, EventResult.ErrorResult(activity)))
                return@liveData
            }
            val result = (resEvent as ApiSuccessResponse).body
            // A body of false is reported as an error with an empty message, even though the call
            // itself succeeded.
            when (result) {
                true -> {
                    val calendarResponse =
                        service.getCalendarEvent(activity.eventId, activity.partitionDate)
                    val calendar = (calendarResponse as? ApiSuccessResponse)?.body
                    val calendarItem = calendar?.itemDetails
                    if (calendar != null && calendarItem != null) {
                        val event = SearchEventMapper.fromItemDetails(
                            calendarItem,
                            activity.facilityId,
                            calendar.statusMessage,
                            calendar.booked == true
                        )
                        if (event != null) {
                            storage.addOrUpdateCalendarEvent(
                                event
                            )
                            val newEvent = storage.getCalendarEvent(activity.id) ?: event
                            emit(Resource.success(EventResult.UnmarkedResult(newEvent)))
                            return@liveData
                        }
                    }

                    emit(Resource.success(EventResult.UnmarkedResult(activity)))
                }
                else -> {
                    emit(Resource.error("", EventResult.ErrorResult(activity)))
                }
            }
        }

    /**
     * Set the rating for the given event
     */
    fun saveRating(
        eventId: String, opinion: Int,
        comfort: Int, temperature: Int, comment: String
    ): LiveData<Resource<Boolean>> =
        liveData(context = Dispatchers.IO) {
            emit(Resource.loading())
            val res = service.rateEvent(eventId, opinion, comfort, temperature, comment)
            if (res is ApiError) {
                emit(Resource.error(res.errorMessage, false))
            } else if (res is ApiSuccessResponse) {
                emit(Resource.success(res.body))
            }
        }

    suspend fun saveRatingSuspend(
        eventId: String, opinion: Int,
        comfort: Int, temperature: Int, notes: String
    ): DataResult<Boolean> =
        withContext(Dispatchers.IO) {
            // The same rating call as saveRating, converted to a DataResult instead of being
            // emitted.
            toResource(service.rateEvent(eventId, opinion, comfort, temperature, notes))
        }

    /**
     * Set current facilities
     */
    fun setFacilities(
        facilities: List<FacilityItemModel>,
        eventTypes: Array<CalendarEvent.EventType> = arrayOf(CalendarEvent.EventType.Class)
    ) {
        // The write runs in a new scope that nothing keeps, so this returns before the facilities
        // are stored and the caller cannot wait for or cancel it.
        CoroutineScope(Dispatchers.IO).launch {
            storage.addOrUpdateFacilities(
                facilities,
                eventTypes
            )
        }
    }


    /**
     * Get my tasks
     */
    fun getMyTasks(facilityId: String): LiveData<Resource<List<UserTask>>> {
        // No loading value is emitted; the only value is the mapped result.
        return liveData(context = Dispatchers.IO) {
            val tasksRes = service.getMyTasks(facilityId)
            emit(mapApiResult(tasksRes, UserTasksExtractor))
        }
    }

    suspend fun isSmartFtpClass(eventId: String, facilityId: String): DataResult<Boolean> {
        // No dispatcher switch is made here, so the call runs in the caller's coroutine context.
        return mapResource(service.isSmartFtpClass(eventId, facilityId), FtpRequiredMapper)
    }

    /**
     * Get the number of booked events of the given types for the facility and day
     */
    fun getBookedEventCount(
        facilityId: String,
        partitionDate: Int,
        eventTypes: Array<CalendarEvent.EventType>
    ): Long = storage.getNumberCalendarEventBooked(facilityId, partitionDate, eventTypes)

    fun getParticipants(eventId: String, partitionKey: Int): LiveData<Resource<List<ClassParticipant>>> {
        return liveData(context = Dispatchers.IO) {
            emit(Resource.loading())
            val res = service.getParticipants(eventId, partitionKey)
            if (res is ApiError) {
                emit(Resource.error(res.errorMessage, null))
            } else if (res is ApiSuccessResponse) {
                emit(Resource.success(res.body))
            }
        }
    }

    fun bookWithPayment(event: CalendarEvent, paymentId: String?, exrp: Boolean): LiveData<Resource<EventResult>> =
        liveData(context = Dispatchers.IO, block = BookEventLambda(event, this, paymentId, exrp))

    fun getDisplayRoomLayout(eventId: String, partitionKey: Int): LiveData<Resource<DisplayRoomLayout>> {
        return liveData(context = Dispatchers.IO) {
            emit(Resource.loading())
            val res = service.getEventDetails(eventId, partitionKey)
            // An error response, a missing body or a null layout all give an error with an empty
            // message, and the service's message is dropped.
            val rv: DisplayRoomLayout? = (res as? ApiSuccessResponse)?.body?.layout
            if (rv != null) {
                emit(Resource.success(rv))
            } else {
                emit(Resource.error("", null))
            }
        }
    }

    /**
     * fetch single calendar event
     */
    suspend fun fetchCalendarEvent(
        facilityId: String, eventId: String,
        partitionDate: Int, isService: Boolean = false, forceFetch: Boolean
    ): DataResult<CalendarEvent> =
        CalendarEventDetailSync(
            forceFetch,
            this,
            facilityId,
            eventId,
            partitionDate,
            isService
        ).asResult()

    /**
     * get the single calendar event
     */
    fun getCalendarEvent(
        facilityId: String, eventId: String,
        partitionDate: Int, isService: Boolean = false, forceFetch: Boolean
    ): LiveData<Resource<CalendarEvent>> =
        liveData(context = Dispatchers.IO) {
            emit(Resource.loading())
            // The detail sync's DataResult is converted into a single Resource after the loading
            // value.
            emit(
                toSingleResult(
                    fetchCalendarEvent(
                        facilityId,
                        eventId,
                        partitionDate,
                        isService,
                        forceFetch
                    )
                )
            )
        }

    fun getChainFacilities(
        chainId: String, forceFetch: Boolean = false,
        eventTypes: Array<CalendarEvent.EventType> = arrayOf(CalendarEvent.EventType.Class)
    ): LiveData<Resource<List<FacilityItemModel>>> =
        FacilitiesFetch(
            forceFetch,
            this,
            chainId,
            eventTypes
        ).asLiveData()

    /**
     * forceFetch is passed after eventTypes here, unlike the order of this method's own
     * parameters.
     */
    fun getCalendarEvents(
        facilityId: String,
        date: Date,
        forceFetch: Boolean = false,
        eventTypes: Array<CalendarEvent.EventType> = arrayOf(CalendarEvent.EventType.Class)
    ): LiveData<Resource<List<CalendarEvent>>> =
        CalendarEventsResource(this, facilityId, date, eventTypes, forceFetch).asLiveData()

    fun getDailyEventSchedule(
        date: Date, waitingListEvents: Boolean = false, forceFetch: Boolean = false,
        eventTypes: Array<CalendarEvent.EventType> = arrayOf(CalendarEvent.EventType.Class)
    ): LiveData<Resource<DailySchedule>> =
        BookedEventsSync(
            forceFetch,
            this,
            date,
            waitingListEvents,
            eventTypes
        ).asLiveData()

    fun getStaffAvailability(
        staffId: String, forceFetch: Boolean = false
    ): LiveData<Resource<StaffItemModel>> =
        StaffSync(forceFetch, this, staffId).asLiveData()

    fun getCalendarEventsByFilter(
        filter: CalendarEventFilter, date: Date, forceFetch: Boolean = false,
        eventTypes: Array<CalendarEvent.EventType> = arrayOf(CalendarEvent.EventType.Class)
    ): LiveData<Resource<List<CalendarEvent>>> =
        FilteredEventsFetch(
            forceFetch,
            this,
            filter,
            date,
            eventTypes
        ).asLiveData()

    fun getFeaturedClass(
        facilityId: String,
        physicalActivityId: String
    ): LiveData<Resource<FeaturedClass>> = liveData(context = Dispatchers.IO) {
        emit(Resource.loading())

        // The window runs from now to 15 days later, both taken from the same Calendar instance.
        val calStart = Calendar.getInstance()
        val start = calStart.time
        calStart.add(Calendar.DAY_OF_MONTH, 15)
        val end = calStart.time
        // The stored events are read first so they remain the answer when the remote search fails.
        var list = storage.getCalendarEvents(facilityId, start, end, arrayOf(CalendarEvent.EventType.Class))
        // The stored events are only those the app kept (the bookings, the days seen), so the
        // schedule is searched; if the remote search fails, the local list is used as it is.
        run {
            val calendarEventsSearch = service.getCalendarEvents(facilityId, start, end, null)
            if (calendarEventsSearch is ApiSuccessResponse) {
                // Search items that the mapper cannot turn into an event are dropped.
                list = calendarEventsSearch.body
                    .mapNotNull { item -> SearchEventMapper.fromItemDetails(item, facilityId) }
            }
        }

        val listFeatureClasses = list.filter { c -> c.physicalActivityId == physicalActivityId }

        if (CollectionUtils.isNotEmpty(listFeatureClasses)) {
            // The first match supplies the name, the category and the starting figures. Upcoming
            // matches can only raise duration, capacity and rating. For example, a 45-minute first
            // match with a later 60-minute one gives 60.
            val featuredClass = FeaturedClass()
            featuredClass.name = listFeatureClasses[0].name
            featuredClass.category = listFeatureClasses[0].category
            featuredClass.duration = listFeatureClasses[0].duration
            featuredClass.capacity = listFeatureClasses[0].capacity
            featuredClass.rating = listFeatureClasses[0].rating
            featuredClass.ids.add(listFeatureClasses[0].classId)
            // Only events later than now become items, so matches earlier today add nothing beyond
            // the first match's fields.
            val upcomingClasses = filterUpcomingEvents(listFeatureClasses, Calendar.getInstance())
            if (CollectionUtils.isNotEmpty(upcomingClasses)) {
                for (calendarEvent in upcomingClasses) {
                    if (featuredClass.duration < calendarEvent.duration) {
                        featuredClass.duration = calendarEvent.duration
                    }
                    if (featuredClass.capacity < calendarEvent.capacity) {
                        featuredClass.capacity = calendarEvent.capacity
                    }
                    if (featuredClass.rating < calendarEvent.rating) {
                        featuredClass.rating = calendarEvent.rating
                    }
                    featuredClass.ids.add(calendarEvent.classId)
                    featuredClass.items.add(ClassItem().apply {
                        this.id = calendarEvent.id
                        this.event = calendarEvent
                    })
                }
            }
            // Success is emitted even when no upcoming class remains, leaving items empty.
            emit(Resource.success(featuredClass))
        } else {
            emit(Resource.error("We finished the fuel", null))
        }
    }

    /**
     * Each result keeps the event it concerns, either the refreshed copy or the one passed in, so
     * observers can update their view from it.
     */
    sealed class EventResult(val event: CalendarEvent) {
        class PendingResult(event: CalendarEvent) : EventResult(event)
        class UnbookedResult(event: CalendarEvent) : EventResult(event)
        class BookedResult(event: CalendarEvent) : EventResult(event)
        class RemovedResult(event: CalendarEvent) : EventResult(event)
        class WaitingListResult(event: CalendarEvent) : EventResult(event)
        class RebookedResult(event: CalendarEvent) : EventResult(event)
        class ReleasedResult(event: CalendarEvent) : EventResult(event)
        class ExpiredResult(event: CalendarEvent) : EventResult(event)
        class RatedResult(event: CalendarEvent) : EventResult(event)
        class FailedResult(event: CalendarEvent) : EventResult(event)
        class WaitlistedResult(event: CalendarEvent) : EventResult(event)
        class SkippedResult(event: CalendarEvent) : EventResult(event)
        class ErrorResult(event: CalendarEvent, val errorMessage: String = "") : EventResult(event)
        /** Booked, in a class without check-in. */
        class BookedNoCheckInResult(event: CalendarEvent) : EventResult(event)
        /** Refused: the member's membership does not include the class (see [CalendarEvent.privilegeInfo]). */
        class NoPrivilegeResult(event: CalendarEvent) : EventResult(event)
        /** Refused: the member may not book classes. */
        class NoPermissionResult(event: CalendarEvent) : EventResult(event)
        class MarkedDoneResult(event: CalendarEvent) : EventResult(event)
        class UnmarkedResult(event: CalendarEvent) : EventResult(event)
        class OtherResult(event: CalendarEvent) : EventResult(event)
        class CancelledResult(event: CalendarEvent) : EventResult(event)
        class CheckedInResult(event: CalendarEvent) : EventResult(event)
        class CheckInClosedResult(event: CalendarEvent, val errorMessage: String) :
            EventResult(event)
        class CheckInNotAvailableResult(event: CalendarEvent, val errorMessage: String) :
            EventResult(event)
    }


    /**
     * An event that can no longer be booked leaves the stored events.
     */
    private fun unavailable(event: CalendarEvent): LiveData<Resource<EventResult>> =
        liveData(context = Dispatchers.IO) {
            // Only the stored copy is deleted, and the outcome is reported as a cancellation.
            emit(Resource.loading())
            storage.deleteCalendarEvent(event)
            emit(Resource.success(EventResult.CancelledResult(event)))
        }

    fun performAction(
        calendarEvent: CalendarEvent,
        isDone: Boolean,
        facilityId: String,
        attemptsOnBooking: Boolean
    ): LiveData<Resource<EventResult>> = liveData {
        // No context is given, so this block runs on the liveData builder's default main-thread
        // dispatcher. That lets the ready-made results below set value directly.
        emit(Resource.loading())
        val bookingAction = calendarEvent.getBookingAction(isDone, false)
        // Every branch yields a LiveData, and emitSource forwards its values; fixed outcomes are
        // wrapped in a MutableLiveData that already holds its value.
        val result = when(bookingAction){
            is CalendarEvent.BookingAction.Blocked -> {
                MutableLiveData<Resource<EventResult>>().apply {
                    this.value = Resource.success(EventResult.RatedResult(calendarEvent))
                }
            }
            is CalendarEvent.BookingAction.Expired -> {
                MutableLiveData<Resource<EventResult>>().apply {
                    this.value = Resource.success(EventResult.FailedResult(calendarEvent))
                }
            }
            is CalendarEvent.BookingAction.Booked,
            is CalendarEvent.BookingAction.Waitlisted -> {
                // Booked and Waitlisted take the same path as Bookable; attemptsOnBooking is
                // passed as exrp.
                bookWithPayment(calendarEvent, null, attemptsOnBooking)
            }
            is CalendarEvent.BookingAction.Bookable -> {
                bookWithPayment(calendarEvent, null, attemptsOnBooking)
            }
            is CalendarEvent.BookingAction.Attended -> {
                // For Attended, attemptsOnBooking is passed to unbook as isBookable.
                unbook(calendarEvent, attemptsOnBooking)
            }
            is CalendarEvent.BookingAction.Limited -> {
                // With a limit of 5, a count of 3 books again and a count of 5 removes the user
                // from the waiting list; with no limit, the user is always removed.
                val limit = calendarEvent.getWaitingListLimit()

                if (limit != null) {
                    val currentUserPosition = calendarEvent.getWaitingListCount()
                    if (currentUserPosition < limit) {
                        bookWithPayment(calendarEvent, null, attemptsOnBooking)
                    } else {
                        removeFromWaitingList(calendarEvent, attemptsOnBooking)
                    }
                }else{
                    removeFromWaitingList(calendarEvent, attemptsOnBooking)
                }
            }
            is CalendarEvent.BookingAction.Penalized -> {
                // A user in penalty gets a RatedResult with no service call; otherwise the event
                // is marked as done.
                if(calendarEvent.getBookingUserStatus() == CalendarEvent.BookingUserStatus.InPenalty){
                    MutableLiveData<Resource<EventResult>>().apply {
                        this.value = Resource.success(EventResult.RatedResult(calendarEvent))
                    }
                }else {
                    markAsDone(calendarEvent)
                }
            }
            is CalendarEvent.BookingAction.Cancelled -> {
                setReminder(calendarEvent)
            }
            is CalendarEvent.BookingAction.Unbookable,
            is CalendarEvent.BookingAction.Unavailable -> {
                // Both actions delete the stored copy and report CancelledResult.
                unavailable(calendarEvent)
            }
            is CalendarEvent.BookingAction.Confirmed -> {
                // Only a confirmed action that still needs payment goes through booking; otherwise
                // the user is checked in.
                if (bookingAction.needsPayment()) {
                    bookWithPayment(calendarEvent, null, attemptsOnBooking)
                } else {
                    checkIn(calendarEvent)
                }
            }
            else -> {
                // Any other action is reported as an error result
                MutableLiveData<Resource<EventResult>>().apply {
                    // The error result is wrapped in a success, so observers see it only through
                    // its EventResult type.
                    this.value = Resource.success(EventResult.ErrorResult(calendarEvent))
                }
            }
        }
        // After the loading value already emitted, the returned LiveData follows the chosen
        // source, including that source's own loading value if it has one.
        emitSource(result)
    }
}
