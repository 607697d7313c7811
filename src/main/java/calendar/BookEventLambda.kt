/*
 * Books one calendar event inside a LiveData builder block and maps the service reply to an
 * EventResult. It emits loading first, then calls calendarService.book and stops with an error
 * resource on an ApiError. A successful body pairs a status string with an optional Error. An
 * Error is mapped by its type to a no-privilege, no-permission or generic error result. Statuses
 * that mean a place was taken or queued reload the affected events into calendarStorage. The
 * stored copy of the event is then read back, so the final result carries refreshed state.
 */
package calendar

import androidx.lifecycle.LiveDataScope
import com.solnotor.mywellness.sdk.android.apis.model.other.Error
import com.solnotor.mywellness.v2.data.calendar.local.model.CalendarEvent
import app.facility3.SearchEventMapper
import resource.ApiError
import resource.ApiSuccess as ApiSuccessResponse
import resource.Resource

internal class BookEventLambda(
    private val event: CalendarEvent,
    private val repository: CalendarEventRepository,
    private val facilityId: String?,
    private val bookingStatus: Boolean
) : suspend (LiveDataScope<Resource<CalendarEventRepository.EventResult>>) -> Unit {
    override suspend operator fun invoke(emitter: LiveDataScope<Resource<CalendarEventRepository.EventResult>>) {
        emitter.emit(Resource.loading())
        val calendarEventsService = repository.calendarService
        // A missing reference id or facility id is sent as an empty string.
        val itemBookResponse = calendarEventsService.book(
            event.itemId(),
            event.dateKey(),
            event.referenceId() ?: "",
            facilityId ?: "",
            bookingStatus
        )

        // Only this transport-level failure produces Resource.error. Every later failure emits
        // Resource.success with an error-like result, so callers must check the result type, not
        // just the status.
        if (itemBookResponse is ApiError) {
            emitter.emit(
                Resource.error(
                    itemBookResponse.message,
                    CalendarEventRepository.EventResult.ErrorResult(event)
                )
            )
            return
        }

        // Any result that is not an ApiError is taken to be a success carrying a status string and
        // an optional Error.
        val bookResult = (itemBookResponse as ApiSuccessResponse<Pair<String, Error?>>).body
        val bookError = bookResult.second
        if (bookError != null) {
            // A no-privilege result needs both the exception type and non-blank privilegeInfo. For
            // example, type "x.NoPrivilegeForParticipationException" with blank privilegeInfo
            // fails this check and the permission check. It then ends as an ErrorResult carrying
            // errorMessage, or an empty string.
            if ((bookError.type ?: "").contains("NoPrivilegeForParticipationException") &&
                !event.privilegeInfo().isBlank()
            ) {
                emitter.emit(
                    Resource.success(
                        CalendarEventRepository.EventResult.NoPrivilegeResult(event)
                    )
                )
                return
            }
            if ((bookError.type ?: "").contains("NoPermissionsForUserException")) {
                emitter.emit(
                    Resource.success(
                        CalendarEventRepository.EventResult.NoPermissionResult(event)
                    )
                )
                return
            }
            emitter.emit(
                Resource.success(
                    CalendarEventRepository.EventResult.ErrorResult(event, bookError.errorMessage ?: "")
                )
            )
            return
        }

        val status = bookResult.first
        // The four listed statuses fall through to the reload below. "PlaceNotAvailable" returns a
        // PendingResult without touching storage, and any unlisted status returns a plain
        // ErrorResult.
        when (status) {
            "UserAddedToWaitingList",
            "ToMuchParticipants",
            "TooMuchParticipants",
            "Booked" -> Unit
            "PlaceNotAvailable" -> {
                emitter.emit(
                    Resource.success(
                        CalendarEventRepository.EventResult.PendingResult(event)
                    )
                )
                return
            }
            else -> {
                emitter.emit(
                    Resource.success(
                        CalendarEventRepository.EventResult.ErrorResult(event)
                    )
                )
                return
            }
        }

        // Reload the affected events; on failure the local event is stored as it is
        val eventsList: List<CalendarEvent> =
            if (status != "Booked") {
                // For waiting-list and too-many-participants statuses, only this one item is
                // re-fetched by item id and date key. A null mapping yields an empty list.
                val itemDetailsResponse =
                    calendarEventsService.getItemDetails(event.itemId(), event.dateKey())
                if (itemDetailsResponse is ApiSuccessResponse) {
                    listOfNotNull(
                        SearchEventMapper.map(
                            itemDetailsResponse.body.itemDetails,
                            event.calendarId()
                        )
                    )
                } else {
                    listOf(event)
                }
            } else {
                // After a successful booking, every event of this event's type on its date is
                // searched, and items that map to null are dropped.
                val searchResponse = calendarEventsService.searchEvents(event.dateKey(), null, false, SearchEventMapper.toSearchTypes(arrayOf(event.type)))
                if (searchResponse is ApiSuccessResponse) {
                    searchResponse.body.mapNotNull {
                        SearchEventMapper.map(SearchEventMapper.toEventItem(it), event.calendarId())
                    }
                } else {
                    listOf(event)
                }
            }

        // The saved list is written first so that the lookup by id sees it. If the id is not
        // found, the event as it was before booking is used.
        repository.calendarStorage.setCalendarEvents(eventsList)
        val updatedEvent =
            repository.calendarStorage.getCalendarEvent(event.id()) ?: event

        when (status) {
            "UserAddedToWaitingList" -> {
                emitter.emit(
                    Resource.success(
                        CalendarEventRepository.EventResult.WaitingListResult(
                            updatedEvent
                        )
                    )
                )
            }
            "ToMuchParticipants",
            "TooMuchParticipants" -> {
                emitter.emit(
                    Resource.success(
                        CalendarEventRepository.EventResult.OtherResult(updatedEvent)
                    )
                )
            }
            "Booked" -> {
                // BookedResult is one of the two results that make BookAndCheckInEmitter call
                // checkIn. BookedNoCheckInResult is forwarded there unchanged.
                if (updatedEvent.canCheckIn()) {
                    emitter.emit(
                        Resource.success(
                            CalendarEventRepository.EventResult.BookedResult(
                                updatedEvent
                            )
                        )
                    )
                    return
                }
                emitter.emit(
                    Resource.success(
                        CalendarEventRepository.EventResult.BookedNoCheckInResult(updatedEvent)
                    )
                )
            }
        }
    }
}
