/*
 * Wraps a CalendarApi by delegation, so every raw endpoint stays callable, and adds bookResult,
 * searchEvents and unbookResult. Each of these calls its raw endpoint and turns the HTTP status
 * into a BaseResponse. A 2xx body is decoded with Moshi into result, and a 400 error body is
 * decoded into errors; both come back as Response.success. Any other status is passed on as
 * Response.error with the untouched error body. Date helpers reformat the search dates before the
 * call.
 */
package calendar2

import android.annotation.SuppressLint
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.solnotor.mywellness.sdk.android.apis.client.core.model.BookInput
import com.solnotor.mywellness.sdk.android.apis.client.core.model.GenericResultStringResponse
import com.solnotor.mywellness.sdk.android.apis.client.core.model.SearchEventInput
import com.solnotor.mywellness.sdk.android.apis.client.core.model.SearchEventResponseItem
import com.solnotor.mywellness.sdk.android.apis.client.core.model.UnbookInput
import com.solnotor.mywellness.sdk.android.apis.model.BaseResponse
import com.solnotor.mywellness.sdk.android.apis.model.other.Error
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import okhttp3.ResponseBody
import retrofit2.Response
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class CalendarClass(
    private val seed: CalendarApi
) : CalendarApi by seed {

    /**
     * Fixes parsing and formatting to one locale, whatever the device's default is.
     */
    private val locale = Locale.ENGLISH

    /**
     * A pattern that SimpleDateFormat rejects yields null instead of throwing.
     */
    private fun Date.formatDate(format: String) =
        runCatching { SimpleDateFormat(format, locale).format(this) }.getOrNull()

    // Any failure while reading the error body yields an empty list
    private fun Response<ResponseBody>.parseErrors(): List<Error>? {
        return runCatching {
            val adapter = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
                .adapter<List<Error>>(
                    Types.newParameterizedType(List::class.java, Error::class.java)
                ).nullSafe()
            // string() reads the error stream to its end, so the body can be read only once. The
            // adapter expects a JSON array of Error objects at the root.
            adapter.fromJson(errorBody()?.string())
        }.getOrDefault(emptyList())
    }

    /**
     * Reads body() once and returns only its result field. Decode failures throw here, which is
     * why both callers wrap this in runCatching and fall back to a null result.
     */
    private fun Response<ResponseBody>.parseStringResponse(): String? {
        val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
        val adapter = moshi.adapter(GenericResultStringResponse::class.java).nullSafe()
        val response = adapter.fromJson(body()?.string())

        return response?.result
    }

    @SuppressLint("SimpleDateFormat")
    private fun Int.toDate(): Date? {
        return toString().toDate()
    }

    @SuppressLint("SimpleDateFormat")
    private fun String.toDate(): Date? {
        // Returns null when the text doesn't parse under yyyyMMdd, so the caller's ?. chain drops
        // that date filter.
        return runCatching { SimpleDateFormat("yyyyMMdd", locale).parse(this) }.getOrNull()
    }

    suspend fun bookResult(input: BookInput): Response<BaseResponse<String>> {
        val result = book(input)

        // A 400 becomes a successful Response that carries errors, so callers must check errors as
        // well as isSuccessful. Only other non-2xx codes reach Response.error.
        when (result.code()) {
            in 200..299 -> {
                return Response.success(
                    BaseResponse(
                        result = runCatching { result.parseStringResponse() }.getOrNull(),
                    )
                )
            }
            400 -> {
                val errorList = result.parseErrors()
                return Response.success(
                    BaseResponse<String>(
                        errors = errorList
                    )
                )
            }
            else -> {
                // Keeps the original status code and the error body, which is not read here, for
                // the caller.
                return Response.error(result.code(), result.errorBody())
            }
        }
    }

    suspend fun searchEvents(input: SearchEventInput): Response<BaseResponse<List<SearchEventResponseItem>>> {
        // Each yyyyMMdd date input is parsed by toDate and re-emitted by formatDate as yyyy-MM-dd.
        // If either step fails, the value becomes null and Retrofit omits that query parameter.
        val response = search(
            loadParticipants = input.loadParticipants,
            eventTypes = input.eventTypes,
            staffId = input.staffId,
            roleId = input.roleId,
            roomId = input.roomId,
            liveEvent = input.liveEvent,
            showParticipantDetails = input.showParticipantDetails,
            showAlsoEventsWithSyncErrors = input.showAlsoEventsWithSyncErrors,
            facilityId = input.facilityId,
            eventTypeId = input.eventTypeId,
            fromDate = input.fromDate?.toDate()?.formatDate("yyyy-MM-dd"),
            toDate = input.toDate?.toDate()?.formatDate("yyyy-MM-dd"),
            from = input.from,
            to = input.to,
        )

        when (response.code()) {
            in 200..299 -> {
                val adapter = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
                    .adapter<List<SearchEventResponseItem>>(
                        Types.newParameterizedType(List::class.java, SearchEventResponseItem::class.java)
                    ).nullSafe()
                // A missing body leaves result null. A body that isn't a JSON array of events
                // makes fromJson throw, and nothing in this method catches it.
                val result = response.body()?.string()?.let { adapter.fromJson(it) }
                return Response.success(
                    BaseResponse(
                        result = result,
                    )
                )
            }
            400 -> {
                // Same 400 handling as bookResult: the error body is decoded into errors and
                // wrapped as a success.
                val errorList = response.parseErrors()
                return Response.success(
                    BaseResponse<List<SearchEventResponseItem>>(
                        errors = errorList
                    )
                )
            }
            else -> {
                return Response.error(response.code(), response.errorBody())
            }
        }
    }

    suspend fun unbookResult(input: UnbookInput): Response<BaseResponse<String>> {
        val response = unbook(
            input
        )

        // Uses the same status mapping as bookResult, including a runCatching around
        // parseStringResponse, so an unreadable 2xx body gives a null result.
        when (response.code()) {
            in 200..299 -> {
                return Response.success(
                    BaseResponse(
                        result = runCatching { response.parseStringResponse() }.getOrNull(),
                    )
                )
            }
            400 -> {
                val errorList = response.parseErrors()
                return Response.success(
                    BaseResponse<String>(
                        errors = errorList
                    )
                )
            }
            else -> {
                return Response.error(response.code(), response.errorBody())
            }
        }
    }
}
