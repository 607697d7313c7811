/*
 * Wraps the calendar and service booking calls behind a single class that returns ApiResult
 * values. Two styles exist. The blocking methods build a fresh ServiceClient, StaffClient or
 * FacilityClient per call from the OAuthProvider instance and the inherited account, then wrap the
 * response data. Any exception is logged and turned into ApiResult.error. The suspend methods go
 * through the shared CalendarClient's api, built from the request models, and convert the Retrofit
 * result with the toApiResponse… extensions. The init block must configure that client before the
 * first suspend call.
 */
package data.services2

import android.content.Context
import android.util.Log
import resource.ApiResult
import app.calendar.CalendarClient
import api.client2.FacilityClient
import api.client2.ServiceClient
import api.client2.StaffClient
import com.solnotor.mywellness.sdk.android.apis.client.calendar.model.BookServiceResult
import com.solnotor.mywellness.sdk.android.apis.client.calendar.model.ParticipantsResponse
import com.solnotor.mywellness.sdk.android.apis.client.calendar.model.ServiceBookInput
import com.solnotor.mywellness.sdk.android.apis.client.calendar.model.ServiceUnbookInput
import com.solnotor.mywellness.sdk.android.apis.client.calendar.model.UnBookServiceResult
import com.solnotor.mywellness.sdk.android.core.model.AvailableStaff
import com.solnotor.mywellness.sdk.android.core.model.FacilityService
import com.solnotor.mywellness.sdk.android.core.model.ServiceDetail
import com.solnotor.mywellness.sdk.android.core.model.ServiceStaff
import com.solnotor.mywellness.sdk.android.core.model.SlotBookResult
import com.solnotor.mywellness.sdk.android.core.model.SlotUnbookResult
import com.solnotor.mywellness.sdk.android.core.model.StaffDetail
import com.solnotor.mywellness.sdk.android.core.service.facility.input.FacilityServicesInput
import com.solnotor.mywellness.sdk.android.core.service.service.input.ServiceDetailsInput
import com.solnotor.mywellness.sdk.android.core.service.service.input.ServiceStaffsInput
import com.solnotor.mywellness.sdk.android.core.service.service.input.SlotBookInput
import com.solnotor.mywellness.sdk.android.core.service.service.input.SlotUnbookInput
import com.solnotor.mywellness.sdk.android.core.service.service.input.StaffAvailabilityInput
import com.solnotor.mywellness.sdk.android.core.service.staff.input.StaffDetailsInput
import app.network.api.OAuthProvider
import app.network.api.BaseApiClient
import app.network.api.addScheme
import app.network.api.toApiResponse
import app.network.api.toApiResponseFromBody
import app.network.api.toApiResponseFromRetrofit
import res.R
import utils.DateUtils2
import java.util.Date

class ServiceService(context: Context,clientConfig: BaseApiClient.ClientConfig) : BaseApiClient(context,clientConfig) {

    /**
     * This is read on each access rather than stored. If getInstance returns null, the !! throws
     * when a suspend method runs.
     */
    private val client: CalendarClient get() = CalendarClient.getInstance()!!.withAccountName()

    init {
        // The base address comes from a string resource, and addScheme is applied to it before the
        // CalendarClient is created and handed to the base class.
        configureClient(
            CalendarClient.create(
                context.getString(R.string.calendar_service_address).addScheme()
            )
        )
    }

    fun getServiceDetails(
        facilityId: String,
        serviceId: String
    ): ApiResult<ServiceDetail> {
        try {
            // The service id goes into the client constructor, while the facility id travels in
            // the input object.
            val response = ServiceClient(
                context,
                OAuthProvider.getInstance(),
                null,
                serviceId,
                account
            ).getDetails(ServiceDetailsInput().facilityId(facilityId))
            // Only the response's data is kept, so a response without data gives a success
            // carrying null.
            return ApiResult.success(response.data)
        } catch (ex: Exception) {
            Log.e("CatchApiResponse", ex.message.toString(), ex)
            return ApiResult.error(ex)
        }
    }

    fun getStaff(
        staffId: String
    ): ApiResult<StaffDetail> {
        try {
            // The staff is picked by the id passed to the constructor, so the input object is sent
            // empty.
            val response = StaffClient(
                context,
                OAuthProvider.getInstance(),
                null,
                staffId,
                account
            ).getStaffDetails(StaffDetailsInput())
            return ApiResult.success(response.data)
        } catch (ex: Exception) {
            Log.e("CatchApiResponse", ex.message.toString(), ex)
            return ApiResult.error(ex)
        }
    }

    fun getServiceStaff(
        facilityId: String,
        serviceId: String
    ): ApiResult<List<ServiceStaff>> {
        try {
            val response = ServiceClient(
                context,
                OAuthProvider.getInstance(),
                null,
                serviceId,
                account
            ).getStaffs(ServiceStaffsInput().facilityId(facilityId))

            // The staff list is taken from inside data. If data is missing, success is built with
            // null instead of an empty list.
            return ApiResult.success(response.data?.staffs)
        } catch (ex: Exception) {
            Log.e("CatchApiResponse", ex.message.toString(), ex)
            return ApiResult.error(ex)
        }
    }

    fun getFacilities(
        facilityId: String
    ): ApiResult<List<FacilityService>> {
        try {
            // The id given here is the facility whose services are listed, so it goes to
            // FacilityClient and not ServiceClient.
            val response = FacilityClient(
                context,
                OAuthProvider.getInstance(),
                null,
                facilityId,
                account
            ).getServices(FacilityServicesInput())
            // The same null rule applies: a missing data body yields success(null).
            return ApiResult.success(response.data?.services)
        } catch (ex: Exception) {
            Log.e("CatchApiResponse", ex.message.toString(), ex)
            return ApiResult.error(ex)
        }
    }



    fun getSlotAvailability(
        facilityId: String,
        serviceId: String,
        staffId: String,
        partitionDate: Int,
        hour: Int,
        minutes: Int
    ): ApiResult<SlotUnbookResult> {
        try {
            val response = ServiceClient(
                context,
                OAuthProvider.getInstance(),
                null,
                serviceId,
                account
            ).unBook(SlotUnbookInput().facilityId(facilityId).staffId(staffId).partitionDate(partitionDate).hour(hour).minutes(minutes).userId(accountId))
            return response.toApiResponse()

        } catch (ex: Exception) {
            Log.e("CatchApiResponse", ex.message.toString(), ex)
            return ApiResult.error(ex)
        }
    }

    suspend fun unbookService(
        serviceId: String,
        partitionDate: Int?
    ): ApiResult<UnBookServiceResult> {

        val serviceUnbookInput = ServiceUnbookInput(
            partitionDate = partitionDate,
            serviceId = serviceId
        )

        // No try/catch surrounds this, unlike the blocking methods, so anything the api call
        // itself throws reaches the caller. The body-based conversion gets the context.
        return client.api.unbookService(serviceUnbookInput).toApiResponseFromBody(context = context)

    }

    fun checkSlot(
        facilityId: String,
        serviceId: String,
        staffId: String,
        partitionDate: Int,
        hour: Int,
        minutes: Int
    ): ApiResult<SlotBookResult> {
        try {
            val response = ServiceClient(
                context,
                OAuthProvider.getInstance(),
                null,
                serviceId,
                account
            ).book(SlotBookInput().facilityId(facilityId).staffId(staffId).partitionDate(partitionDate).hour(hour).minutes(minutes).userId(accountId))
            return response.toApiResponse()

        } catch (ex: Exception) {
            Log.e("CatchApiResponse", ex.message.toString(), ex)
            return ApiResult.error(ex)
        }
    }

    suspend fun bookService(
        serviceId: String,
        staffId: String,
        partitionDate: Int?,
        startHour: Int?,
        startMinutes: Int?,
        isLiveEvent: Boolean?,
        facilityId: String?,
        paymentId: String?
    ): ApiResult<BookServiceResult> {

        // Nullable fields are passed through unchanged. isLiveEvent fills the model's isLive
        // field.
        val serviceBookInput = ServiceBookInput(
            serviceId = serviceId,
            staffId = staffId,
            partitionDate = partitionDate,
            startHour = startHour,
            startMinutes = startMinutes,
            isLive = isLiveEvent,
            facilityId = facilityId,
            paymentId = paymentId
        )

        // This uses the body conversion, the same as unbookService, and the caller handles
        // anything thrown.
        return client.api.bookService(serviceBookInput).toApiResponseFromBody(context = context)

    }

    /**
     * The date is sent as a yyyy-MM-dd string, plus two numeric fields read from the same Date
     * through DateUtils2.getField. This conversion is the Retrofit variant, unlike the body-based
     * one used for booking.
     */
    suspend fun getParticipants(facilityId:String,serviceId: String, staffId: String, date: Date): ApiResult<ParticipantsResponse> =
        client.api.getServiceParticipants(
            facilityId,
            serviceId,
            staffId,
            DateUtils2.format(date,"yyyy-MM-dd"),
            DateUtils2.getField(date,11),
            DateUtils2.getField(date,12)
        ).toApiResponseFromRetrofit(context = context)

    fun getAvailableStaffs(
        facilityId: String,
        serviceId: String,
        partitionDate: Int,
        isLive: Boolean? = null,
        onlyThisStaffs: List<String> = ArrayList()
    ) : ApiResult<List<AvailableStaff>> {

        try {
                // isLive may be null and onlyThisStaffs defaults to an empty list. Both are
                // forwarded as given to the availability input, along with the partition date and
                // facility.
                val response = ServiceClient(
                    context,
                    OAuthProvider.getInstance(),
                    null,
                    serviceId,
                    account
                ).getAvailability(
                    StaffAvailabilityInput().facilityId(facilityId).partitionDate(partitionDate)
                        .staffIds(onlyThisStaffs).live(isLive)
                )

                // The list comes from data.staffs, and a missing data body gives success(null).
                return ApiResult.success(response.data?.staffs)
        } catch (ex: Exception) {
            Log.e("CatchApiResponse", ex.message.toString(), ex)
            return ApiResult.error(ex)
        }
    }

}
