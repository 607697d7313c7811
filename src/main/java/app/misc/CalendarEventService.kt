/*
 * Gives the app one entry point for class-calendar work: listing events, looking up event, staff,
 * chain and activity details, booking, unbooking, waiting-list removal, rating, check-in and
 * logging performed activities. The init block registers the facility, calendar and workout
 * clients by base address, and the private getters later fetch those instances and apply the
 * account name. Suspend methods call Retrofit-style clients, while the blocking methods use client
 * factories inherited from BaseApiClient. Every public method turns a thrown exception into
 * ApiResult.error after logging it under the "CatchApiResponse" tag. The booking-style calls use
 * the facility API when the facility is remote or the exrp flag is set, and the calendar API
 * otherwise.
 */
package app.misc

import android.content.Context
import android.util.Log
import app.calendar.CalendarClient
import app.data.R
import app.facility.FacilityClient
import app.facility3.toCalendarEvent
import app.facility3.toDetails
import resource.ApiResult
import app.network.api.BaseApiClient
import app.network.api.addScheme
import app.network.api.attachCurlLogger
import app.network.api.mapApiResponseFromBaseResponse
import app.network.api.toApiResponse
import app.network.api.toApiResponseFromBody
import app.network.api.toApiResponseFromRetrofit
import app.util.format
import app.util.isRemoteFacility
import app.util.toDate
import app.util.toPartitionDate
import com.solnotor.mywellness.sdk.android.apis.client.calendar.model.ClassDetails
import com.solnotor.mywellness.sdk.android.apis.client.calendar.model.ClassParticipant
import com.solnotor.mywellness.sdk.android.apis.client.calendar.model.UserTask
import com.solnotor.mywellness.sdk.android.apis.client.core.model.SearchEventInput
import com.solnotor.mywellness.sdk.android.apis.client.core.model.SearchEventResponseItem
import com.solnotor.mywellness.sdk.android.apis.client.core.model.UnbookInput
import com.solnotor.mywellness.sdk.android.apis.client.workout.model.FtpRequired
import com.solnotor.mywellness.sdk.android.apis.model.BaseResponse
import com.solnotor.mywellness.sdk.android.apis.model.exrp.calendar.BookInput
import com.solnotor.mywellness.sdk.android.apis.model.other.Error
import com.solnotor.mywellness.sdk.android.common.model.BodyMeasures
import com.solnotor.mywellness.sdk.android.core.model.BookEventResultTypes
import com.solnotor.mywellness.sdk.android.core.model.CalendarEvent
import com.solnotor.mywellness.sdk.android.core.model.CalendarEventDetails
import com.solnotor.mywellness.sdk.android.core.model.CalendarEventType
import com.solnotor.mywellness.sdk.android.core.model.CheckInEventResultTypes
import com.solnotor.mywellness.sdk.android.core.model.Facility2
import com.solnotor.mywellness.sdk.android.core.model.ItemDetailsResult
import com.solnotor.mywellness.sdk.android.core.model.StaffDetails
import com.solnotor.mywellness.sdk.android.core.model.UserEvent
import com.solnotor.mywellness.sdk.android.core.service.calendarevent.input.CheckInInput
import com.solnotor.mywellness.sdk.android.core.service.calendarevent.input.EventDetailsInput
import com.solnotor.mywellness.sdk.android.core.service.calendarevent.input.ItemDetailsInput
import com.solnotor.mywellness.sdk.android.core.service.calendarevent.input.RateEventInput
import com.solnotor.mywellness.sdk.android.core.service.chain.input.ChainInput
import com.solnotor.mywellness.sdk.android.core.service.staff.input.StaffInput
import com.solnotor.mywellness.sdk.android.core.service.user.input.UserEventsInput
import com.solnotor.mywellness.sdk.android.training.model.ActivitySearchResult
import com.solnotor.mywellness.sdk.android.training.model.EventData
import com.solnotor.mywellness.sdk.android.training.model.PhysicalActivity
import com.solnotor.mywellness.sdk.android.training.service.performedphysicalactivity.input.DeletePerformedActivityInput
import com.solnotor.mywellness.sdk.android.training.service.physicalactivity.input.PhysicalActivityInput
import com.solnotor.mywellness.sdk.android.training.service.user.input.CreateEventInput
import workout.client.WorkoutClient
import java.util.Date

/**
 * Inherits the account id, config and the create*Client factories from BaseApiClient, so every
 * request is made for the account that base class holds.
 */
class CalendarEventService(
    context: Context,
    config: BaseApiClient.ClientConfig
) : BaseApiClient(context, config) {

    /**
     * The getters below call getInstance() with !!, so they rely on these getOrCreate calls having
     * registered an instance for each client first.
     */
    init {
        // Each address comes from a string resource, and addScheme adds the URL scheme before the
        // client is created or reused for that base URL.
        configureClient(FacilityClient.getOrCreate(addScheme(context.getString(R.string.exerp_service_address))))
        configureClient(CalendarClient.getOrCreate(addScheme(context.getString(R.string.calendar_service_address))))
        configureClient(WorkoutClient.getOrCreate(addScheme(context.getString(R.string.workout_service_address))))
    }

    /**
     * Runs on every access, so withAccountName is applied to the shared instance each time a
     * facility request is made.
     */
    private val facilityClient: FacilityClient
        get() = withAccountName(FacilityClient.getInstance()!!)
    private val workoutClient: WorkoutClient
        get() = withAccountName(WorkoutClient.getInstance()!!)

    /**
     * In debug builds, every access to this getter also passes the client to attachCurlLogger
     * before the request runs.
     */
    private val calendarClient: CalendarClient
        get() = withAccountName(CalendarClient.getInstance()!!).also {
            if (getConfig().isDebug) attachCurlLogger(it)
        }

    /**
     * Asks for Class-type events only, and the date range is sent as partition dates computed from
     * startDate and endDate; a null eventTypeId leaves the type filter unset.
     */
    suspend fun getCalendarEvents(
        facilityId: String,
        startDate: Date,
        endDate: Date,
        eventTypeId: String? = null
    ): ApiResult<List<CalendarEvent>> {
        return try {
            val response = calendarClient.rawApi.searchEvents(
                SearchEventInput(
                    type = CalendarEventType.Class.toString(),
                    facilityId = facilityId,
                    eventTypeId = eventTypeId,
                    fromPartitionDate = toPartitionDate(startDate),
                    toPartitionDate = toPartitionDate(endDate),
                )
            )
            // A missing body or data gives success with an empty list, not an error.
            ApiResult.success(response.body()?.data?.map { toCalendarEvent(it) }.orEmpty())
        } catch (e: Exception) {
            Log.e("CatchApiResponse", e.message.toString(), e)
            ApiResult.error(e)
        }
    }

    /**
     * Sends one search per facility, one after another, and pairs each facility id with its events
     * in the order of facilityIds. An empty array gives success with an empty list, and a
     * duplicated id gives a duplicated pair. An exception in any request drops the results already
     * gathered and returns a single error.
     */
    suspend fun getCalendarEventsForFacilities(
        facilityIds: Array<String>,
        startDate: Date,
        endDate: Date,
        eventTypeId: String?
    ): ApiResult<List<Pair<String, List<CalendarEvent>>>> {
        return try {
            val responses = mutableListOf<Pair<String, List<CalendarEvent>>>()

            for (facilityId in facilityIds) {
                val response = calendarClient.rawApi.searchEvents(
                    SearchEventInput(
                        type = CalendarEventType.Class.toString(),
                        facilityId = facilityId,
                        eventTypeId = eventTypeId,
                        fromPartitionDate = toPartitionDate(startDate),
                        toPartitionDate = toPartitionDate(endDate),
                    )
                )
                // A facility whose response has no body or data still gets a pair, holding an
                // empty list, so the output always has one entry per input id.
                responses.add(
                    Pair(
                        facilityId,
                        response.body()?.data?.map { toCalendarEvent(it) } ?: emptyList()
                    )
                )
            }

            ApiResult.success(responses)
        } catch (e: Exception) {
            Log.e("CatchApiResponse", e.message.toString(), e)
            ApiResult.error(e)
        }
    }

    /**
     * Blocking call through the gym client for the current account; a null limit is passed through
     * unchanged, and the event-type array is copied into a list for the input.
     */
    fun searchEvents(
        partitionDate: Int,
        limit: Int?,
        waitingListEvents: Boolean,
        eventTypes: Array<CalendarEventType>
    ): ApiResult<List<UserEvent>> {
        return try {
            val gymClient = createGymClient(accountId)
            val input = UserEventsInput()
            input.setPartitionDate(partitionDate)
            input.setLimit(limit)
            input.setWaitingListEvents(waitingListEvents)
            input.setEventTypes(eventTypes.toList())
            val response = gymClient.getEvents(input)
            // A response without data gives success with an empty list, not an error.
            val events = response.data?.events.orEmpty()
            ApiResult.success(events)
        } catch (e: Exception) {
            Log.e("CatchApiResponse", e.message.toString(), e)
            ApiResult.error(e)
        }
    }

    /**
     * The calendar-event client is addressed by eventId, with null as its first argument, and the
     * partition date picks the occurrence of the event.
     */
    fun getEventDetails(eventId: String, partitionDate: Int): ApiResult<CalendarEventDetails> {
        return try {
            val response = createCalendarEventClient(
                null,
                eventId,
            ).getDetails(EventDetailsInput().setPartitionDate(partitionDate))
            // toApiResponse converts the SDK response into success or error; exceptions thrown
            // while building or sending the request are handled by the catch below.
            toApiResponse(response)
        } catch (e: Exception) {
            Log.e("CatchApiResponse", e.message.toString(), e)
            ApiResult.error(e)
        }
    }

    /**
     * Reads the facilities of a chain through a client created for chainId, using an input with no
     * fields set.
     */
    fun getChainDetails(chainId: String): ApiResult<List<Facility2>> {
        return try {
            val response = createChainClient(chainId)
                .getChain(ChainInput())
            // A response with no data gives success with an empty list.
            ApiResult.success(response.data?.data.orEmpty())
        } catch (e: Exception) {
            Log.e("CatchApiResponse", e.message.toString(), e)
            ApiResult.error(e)
        }
    }

    /**
     * The int partition date is turned into a Date and then into a yyyy-MM-dd string, which is the
     * format the my-classes endpoint receives.
     */
    suspend fun getMyClasses(partitionDate: Int): ApiResult<List<SearchEventResponseItem>> {
        val date = toDate(partitionDate).format("yyyy-MM-dd")
        return try {
            val response = calendarClient.api.getMyClasses(date)
            // A null body counts as success with an empty list.
            ApiResult.success(response.body() ?: emptyList())
        } catch (e: Exception) {
            Log.e("CatchApiResponse", e.message.toString(), e)
            ApiResult.error(e)
        }
    }

    /**
     * Keeps the BaseResponse wrapper in the result, so callers read the task list and any errors
     * from it themselves.
     */
    suspend fun getMyTasks(facilityId: String): ApiResult<BaseResponse<List<UserTask>>> {
        return try {
            val response = calendarClient.api.getMyTasks(facilityId)
            response.toApiResponseFromRetrofit()
        } catch (e: Exception) {
            Log.e("CatchApiResponse", e.message.toString(), e)
            ApiResult.error(e)
        }
    }

    /**
     * The endpoint takes the partition date as text, so the int is converted with toString, for
     * example 20240115 becomes "20240115".
     */
    suspend fun getParticipants(eventId: String, partitionDate: Int): ApiResult<List<ClassParticipant>> {
        return try {
            val response = calendarClient.api.getClassParticipants(
                eventId = eventId,
                partitionDate = partitionDate.toString()
            )
            response.toApiResponseFromRetrofit()
        } catch (e: Exception) {
            Log.e("CatchApiResponse", e.message.toString(), e)
            ApiResult.error(e)
        }
    }

    /**
     * The activity client is created for eventTypeId, so the physical activity returned is the one
     * linked to that event type.
     */
    fun getPhysicalActivity(eventTypeId: String): ApiResult<PhysicalActivity> {
        return try {
            val response = createActivityClient(eventTypeId)
                .getPhysicalActivity(PhysicalActivityInput())
            toApiResponse(response)
        } catch (e: Exception) {
            Log.e("CatchApiResponse", e.message.toString(), e)
            ApiResult.error(e)
        }
    }

    /**
     * Blocking lookup of one staff member, through a client created for staffId.
     */
    fun getStaff(staffId: String): ApiResult<StaffDetails> {
        return try {
            val response = createStaffClient(staffId).getStaff(StaffInput())
            toApiResponse(response)
        } catch (e: Exception) {
            Log.e("CatchApiResponse", e.message.toString(), e)
            ApiResult.error(e)
        }
    }

    /**
     * Asks the workout service whether this event type at this facility needs an FTP value, and
     * converts the Retrofit response directly.
     */
    suspend fun isSmartFtpClass(eventTypeId: String, facilityId: String): ApiResult<FtpRequired> {
        return try {
            workoutClient.commonRequest.isFtpRequired(eventTypeId, facilityId).toApiResponseFromRetrofit()
        } catch (e: Exception) {
            Log.e("CatchApiResponse", e.message.toString(), e)
            ApiResult.error(e)
        }
    }

    /**
     * Remote facilities and exrp events go to the facility API's waiting-list endpoint. Other
     * events use the same calendar unbook call that unBook uses. Both branches send an empty
     * string when accountId is null.
     */
    suspend fun removeFromWaitingList(
        eventId: String,
        partitionDate: Int,
        exrp: Boolean
    ): ApiResult<String> {
        return try {
            // Checked on every call, so the same event can take a different endpoint if the
            // remote-facility setting changes between calls.
            val isRemote = isRemoteFacility(context)
            val response = if (isRemote || exrp) {
                val input = BookInput(
                    partitionDate = partitionDate,
                    station = "",
                    accountId = accountId ?: ""
                )
                facilityClient.api.removeFromWaitingList(
                    classId = eventId,
                    bookInput = input
                )
            } else {
                calendarClient.rawApi.unbookResult(
                    UnbookInput(
                        calendarEventId = eventId,
                        accountId = accountId ?: "",
                        partitionDate = partitionDate
                    )
                )
            }

            // Both branches return a response type that toApiResponseFromBody accepts, which lets
            // one conversion step serve either endpoint.
            response.toApiResponseFromBody(context)
        } catch (e: Exception) {
            Log.e("CatchApiResponse", e.message.toString(), e)
            ApiResult.error(e)
        }
    }

    /**
     * Builds a user event with a single BodyMeasures entry as its property list and sends it
     * through the primary client for facilityId.
     */
    fun createEvent(
        facilityId: String,
        name: String,
        eventTypeId: String,
        startDate: Date,
        property: BodyMeasures,
        extData: Map<String, String>
    ): ApiResult<ActivitySearchResult> {
        return try {
            val response = this.createPrimaryClient()
            val input = CreateEventInput()
            input.setFacilityId(facilityId)
            val data = EventData()
            data.setName(name)
            data.setEventTypeId(eventTypeId)
            data.setStartDate(startDate)
            data.setProperties(listOf(property))
            data.setExtData(extData)
            input.setData(data)
            val output = response.createEvent(input)
            toApiResponse(output)
        } catch (e: Exception) {
            Log.e("CatchApiResponse", e.message.toString(), e)
            ApiResult.error(e)
        }
    }

    /**
     * Returns whatever boolean the rate call reports; the vote map is built fresh for each call.
     */
    fun rateEvent(
        eventId: String,
        partitionDate: Int,
        voteTrainer: Int,
        voteClass: Int,
        comment: String
    ): ApiResult<Boolean> {
        return try {
            val response = createCalendarEventClient(
                null,
                eventId,
            ).rateEvent(RateEventInput()
                .setPartitionDate(partitionDate)
                .setVotes(mutableMapOf<String, Int>().apply {
                    // A vote is sent only when it is positive. For example, voteTrainer = 4 and
                    // voteClass = 0 give {"Trainer": 4}, and two zero votes give an empty map, so
                    // the comment is sent without votes.
                    if (voteTrainer > 0) put("Trainer", voteTrainer)
                    if (voteClass > 0) put("Classes", voteClass)
                })
                .setComment(comment)
            )
            toApiResponse(response)
        } catch (e: Exception) {
            Log.e("CatchApiResponse", e.message.toString(), e)
            ApiResult.error(e)
        }
    }

    /**
     * Same routing as removeFromWaitingList: remote facilities or exrp events go to the facility
     * unbook endpoint, and everything else goes to the calendar unbookResult call.
     */
    suspend fun unBook(
        eventId: String,
        partitionDate: Int,
        exrp: Boolean
    ): ApiResult<String> {
        return try {
            val isRemote = isRemoteFacility(context)
            val response = if (isRemote || exrp) {
                val input = BookInput(
                    partitionDate = partitionDate,
                    station = "",
                    accountId = accountId ?: ""
                )
                facilityClient.api.unbookEvent(
                    calendarEventId = eventId,
                    bookInput = input
                )
            } else {
                calendarClient.rawApi.unbookResult(
                    UnbookInput(
                        calendarEventId = eventId,
                        accountId = accountId ?: "",
                        partitionDate = partitionDate
                    )
                )
            }

            response.toApiResponseFromBody(context)
        } catch (e: Exception) {
            Log.e("CatchApiResponse", e.message.toString(), e)
            ApiResult.error(e)
        }
    }

    /**
     * The person client is created for performedActivityId, and extData is sent along with the
     * delete request.
     */
    fun deletePerformedActivity(
        performedActivityId: String,
        extData: Map<String, String>,
    ): ApiResult<Boolean> {
        return try {
            val client = createPersonClient(performedActivityId)
            val input = DeletePerformedActivityInput()
            input.setExtData(extData)
            val response = client.deletePerformedActivity(input)

            // When the response has no data, the result is success(false), so callers cannot tell
            // a missing answer from a refused delete.
            ApiResult.success(response.data?.deleted ?: false)
        } catch (e: Exception) {
            Log.e("CatchApiResponse", e.message.toString(), e)
            ApiResult.error(e)
        }
    }

    /**
     * Unlike the other calls, a rejected booking is not an ApiResult.error. It comes back as
     * success holding a result code and an optional Error, so callers must inspect the pair.
     */
    suspend fun book(
        eventId: String,
        partitionDate: Int,
        station: String,
        paymentId: String,
        exrp: Boolean
    ): ApiResult<Pair<String, Error?>> {
        return try {
            // A blank station is sent as null, so "" or "  " means no station at all.
            val authStation = station.ifBlank { null }
            val account = accountId ?: ""
            val isRemote = isRemoteFacility(context)
            // The facility endpoint does not take paymentId, so paymentId only reaches the server
            // when the calendar branch is taken.
            val response = if (isRemote || exrp) {
                val input = BookInput(
                    partitionDate = partitionDate,
                    station = authStation,
                    accountId = account
                )
                facilityClient.api.bookEvent(
                    calendarEventId = eventId,
                    bookInput = input
                )
            } else {
                // Calendar bookings use the core-model BookInput, which shares its simple name
                // with the imported exrp BookInput used in the facility branch, so it is written
                // fully qualified here.
                calendarClient.rawApi.bookResult(
                    com.solnotor.mywellness.sdk.android.apis.client.core.model.BookInput(
                        calendarEventId = eventId,
                        accountId = account,
                        station = authStation,
                        partitionDate = partitionDate,
                        paymentId = paymentId,
                    )
                )
            }

            // A successful response without errors carries the booking result code
            if (response.isSuccessful && response.body() != null) {
                // The body was checked for null just above; the booking only counts as successful
                // when its error list is null or empty.
                val errors = response.body()!!.errors
                if (errors.isNullOrEmpty()) {
                    // The data field is cast to a nullable String; when it is null, the text of
                    // BookEventResultTypes._Undefined is used as the code.
                    val resultCode = response.body()?.data as String?
                        ?: BookEventResultTypes._Undefined.toString()
                    return ApiResult.success(Pair(resultCode, null))
                }
            }

            // Reached on HTTP failure, on a null body, or when errors are present. For example, a
            // failed response with no body gives ("_UNDEFINED_", null), and a body with two errors
            // gives ("_UNDEFINED_", the first error).
            ApiResult.success(Pair("_UNDEFINED_", response.body()?.errors?.firstOrNull()))
        } catch (e: Exception) {
            Log.e("CatchApiResponse", e.message.toString(), e)
            ApiResult.error(e)
        }
    }

    /**
     * Checks the current account into the event occurrence given by eventId and partitionDate.
     */
    fun checkIn(eventId: String, partitionDate: Int): ApiResult<CheckInEventResultTypes> {
        return try {
            val client = createCalendarEventClient(
                null,
                eventId,
            )
            val input = CheckInInput()
            input.setPartitionDate(partitionDate)
            // accountId is passed as it is, even when null, unlike the booking calls, which
            // replace null with an empty string.
            input.setAccountId(accountId)
            val response = client.checkIn(input)
            toApiResponse(response)
        } catch (e: Exception) {
            Log.e("CatchApiResponse", e.message.toString(), e)
            ApiResult.error(e)
        }
    }

    /**
     * Rejects a zero partition date or a blank id before any request. isService picks the SDK
     * item-details call used by getItemDetails; otherwise the calendar class details are fetched
     * and mapped with ItemDetailsMapper.
     */
    suspend fun getCalendarEvent(eventId: String, partitionDate: Int, isService: Boolean = false): ApiResult<ItemDetailsResult> {
        // This check sits outside the try, so invalid input gives its own error message without a
        // log entry.
        if (partitionDate == 0 || eventId.isBlank()) {
            return ApiResult.error(Exception("PartitionDate or EventId are invalid"))
        }

        return try {
            if (isService) {
                val response = createCalendarEventClient(
                    null,
                    eventId,
                ).itemDetails(ItemDetailsInput().setPartitionDate(partitionDate))
                toApiResponse(response)
            } else {
                val response = calendarClient.api.getClassDetails(classId = eventId, partitionDate = partitionDate)
                // mapApiResponseFromBaseResponse applies the mapper to the response data, turning
                // ClassDetails into the same ItemDetailsResult type that the service branch
                // returns.
                response.mapApiResponseFromBaseResponse(mapper = ItemDetailsMapper)
            }
        } catch (e: Exception) {
            Log.e("CatchApiResponse", e.message.toString(), e)
            ApiResult.error(e)
        }
    }

    /**
     * Blocking version of the isService branch of getCalendarEvent, with the same input check done
     * before the request.
     */
    fun getItemDetails(eventId: String, partitionDate: Int): ApiResult<ItemDetailsResult> {
        if (partitionDate == 0 || eventId.isBlank()) {
            return ApiResult.error(Exception("PartitionDate or EventId are invalid"))
        }

        return try {
            val response = createCalendarEventClient(
                null,
                eventId,
            ).itemDetails(ItemDetailsInput().setPartitionDate(partitionDate))
            toApiResponse(response)
        } catch (e: Exception) {
            Log.e("CatchApiResponse", e.message.toString(), e)
            ApiResult.error(e)
        }
    }

    /**
     * Used only by getCalendarEvent, it turns calendar ClassDetails into ItemDetailsResult. A null
     * isBookable becomes false, a null facilityId becomes an empty string, and the details come
     * from toDetails.
     */
    private object ItemDetailsMapper : (ClassDetails) -> ItemDetailsResult {
        override fun invoke(details: ClassDetails): ItemDetailsResult {
            return ItemDetailsResult()
                .setDetails(toDetails(details))
                .setBookable(details.isBookable ?: false)
                .setFacilityId(details.facilityId.orEmpty())
        }
    }
}
