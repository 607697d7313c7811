/*
 * Builds and reads booking deep links. buildBookingUrl puts a booking's ids, start time and live
 * flag into query parameters under the /service/booking path. parseBookingUri turns such a Uri
 * back into a ServiceBookingInfo, so the parameter names must match between the two methods.
 */
package app.booking

import android.net.Uri
import java.util.Date

object BookingLinks {

    fun buildBookingUrl(
        clientVersionName: String,
        facilityId: String,
        serviceId: String,
        staffId: String,
        date: Date,
        oldDate: Date?,
        oldCalendarEventId: String?,
        isLive: Boolean
    ): String {
        // clientVersionName becomes the host. Dates are sent as epoch milliseconds, so a date of
        // 1000 ms gives date=1000.
        val builder = Uri.parse("https://$clientVersionName/service/booking")
            .buildUpon()
            .appendQueryParameter("serviceId", serviceId)
            .appendQueryParameter("facilityId", facilityId)
            .appendQueryParameter("staffId", staffId)
            .appendQueryParameter("date", "${date.time}")
            .appendQueryParameter("isLive", "$isLive")

        // The reschedule fields are added only when present, so parsing reads their absence as
        // null.
        oldDate?.let { builder.appendQueryParameter("oldDate", "${it.time}") }
        oldCalendarEventId?.let { builder.appendQueryParameter("oldCalendarEventId", it) }

        return builder.build().toString()
    }

    fun parseBookingUri(uri: Uri): ServiceBookingInfo? {
        val pathSegments = uri.pathSegments
        val service = pathSegments?.let { if (it.isNotEmpty()) it[0] else "" } ?: ""
        val booking = pathSegments?.let { if (it.size >= 2) it[1] else "" } ?: ""

        // Only the first two path segments are checked, and the host is ignored. Missing ids
        // become empty strings, and a missing or non-numeric date becomes epoch zero.
        return if ("service" == service && "booking" == booking) {
            ServiceBookingInfo(
                facilityId = uri.getQueryParameter("facilityId") ?: "",
                serviceId = uri.getQueryParameter("serviceId") ?: "",
                staffId = uri.getQueryParameter("staffId") ?: "",
                date = Date(uri.getQueryParameter("date")?.toLongOrNull() ?: 0L),
                isLive = uri.getBooleanQueryParameter("isLive", false),
                oldDate = uri.getQueryParameter("oldDate")?.toLongOrNull()?.let { Date(it) },
                oldCalendarEventId = uri.getQueryParameter("oldCalendarEventId")
            )
        } else null
    }

    data class ServiceBookingInfo(
        val facilityId: String,
        val serviceId: String,
        val staffId: String,
        val date: Date,
        val oldDate: Date?,
        val oldCalendarEventId: String?,
        val isLive: Boolean
    )
}
