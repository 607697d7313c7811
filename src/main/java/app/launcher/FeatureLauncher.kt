/*
 * Activity extensions that open screens living in dynamic feature modules. Each one reads a module
 * name from string resources and packs its arguments into a Bundle under fixed string keys. It
 * then hands the module, a fully qualified class name and the extras to DynamicFeatureDialog,
 * whose show installs the module if needed and starts the activity. Class names and keys are plain
 * strings, so nothing checks them against the target activities at compile time.
 */
package app.launcher

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import app.booking.BookingLinks
import com.solnotor.mywellness.mare.R
import com.solnotor.mywellness.v2.data.calendar.local.model.CalendarEvent
import vod.VodLinks
import java.util.Date
import java.util.concurrent.TimeUnit

/**
 * Shares its target class with openBiometricMeasure but sends only the biometric id and name, with
 * no measure keys.
 */
fun Activity.openBiometric(id: String, name: String) {
    val module = getString(R.string.module_myprogress)
    val bundle = Bundle().apply {
        putString("extra_biometric_id", id)
        putString("extra_biometric_name", name)
    }
    DynamicFeatureDialog(
        this,
        module,
        "com.solnotor.mywellness.myprogress.features.measures.biometric.BiometricActivity",
        extras = bundle,
    ).show()
}

/**
 * Same target class as openBiometric, reusing the extra_biometric_id key, plus the measure ids and
 * a boolean under extra_force_retrieve_biometric.
 */
fun Activity.openBiometricMeasure(
    measurementDescriptorId: String,
    biometricDescriptorId: String,
    measurementId: String,
    forceRetrieve: Boolean,
) {
    val module = getString(R.string.module_myprogress)
    val bundle = Bundle().apply {
        putString("extra_biometric_id", biometricDescriptorId)
        putString("extra_measure_id", measurementId)
        putString("extra_measure_descriptor_id", measurementDescriptorId)
        putBoolean("extra_force_retrieve_biometric", forceRetrieve)
    }
    DynamicFeatureDialog(
        this,
        module,
        "com.solnotor.mywellness.myprogress.features.measures.biometric.BiometricActivity",
        extras = bundle,
    ).show()
}

/**
 * The date travels as epoch milliseconds from Date.time, so the receiver must read it as a Long.
 * intentFlags, when given, are added to the launch intent.
 */
fun Activity.openExerciseResult(id: String, date: Date, intentFlags: Int? = null) {
    val module = getString(R.string.module_results)
    val bundle = Bundle().apply {
        putString("id", id)
        putLong("date", date.time)
    }
    DynamicFeatureDialog(
        this,
        module,
        "com.solnotor.mywellness.results.features.activity.classes.ExerciseResultActivity",
        extras = bundle,
        intentFlags = intentFlags,
    ).show()
}

/**
 * No extras are passed, so the dialog falls back to Bundle.EMPTY.
 */
fun Activity.openMeasurements() {
    val module = getString(R.string.module_myprogress)
    DynamicFeatureDialog(
        this,
        module,
        "com.solnotor.mywellness.myprogress.features.measures.measurements.MeasurementsActivity",
    ).show()
}

fun Activity.openMeasures() {
    val module = getString(R.string.module_myprogress)
    DynamicFeatureDialog(
        this,
        module,
        "com.solnotor.mywellness.myprogress.features.MeasuresActivity",
    ).show()
}

/**
 * Converts the event duration, treated as minutes, to milliseconds before delegating: a 45-minute
 * event is sent as 2,700,000.
 */
fun Activity.openMeetingEvent(event: CalendarEvent, isFree: Boolean) {
    openMeeting(
        event.meetId,
        event.name,
        event.staffId,
        TimeUnit.MILLISECONDS.convert(event.duration, TimeUnit.MINUTES),
        event.eventId,
        event.partitionDate,
        isFree,
    )
}

/**
 * duration is stored as a Long in the unit the caller gives; openMeetingEvent passes milliseconds.
 * The two meeting keys are upper case while the rest are camel case, so receivers must use these
 * exact spellings.
 */
fun Activity.openMeeting(
    meetId: String,
    meetName: String,
    staffId: String,
    duration: Long,
    eventId: String,
    partitionDate: Int,
    isFree: Boolean,
) {
    val module = getString(R.string.module_meet)
    val bundle = Bundle().apply {
        putString("MEETING_ID", meetId)
        putString("MEETING_NAME", meetName)
        putString("staffId", staffId)
        putLong("duration", duration)
        putString("eventId", eventId)
        putInt("partitionDate", partitionDate)
        putBoolean("isFree", isFree)
    }
    DynamicFeatureDialog(
        this,
        module,
        "com.solnotor.mywellness.meet.features.InMeetingActivity",
        extras = bundle,
    ).show()
}

/**
 * Opens the outdoor module's entry screen with no extras.
 */
fun Activity.openOutdoor() {
    val module = getString(R.string.module_outdoor)
    DynamicFeatureDialog(
        this,
        module,
        "com.solnotor.mywellness.outdoor.features.OutdoorActivity",
    ).show()
}

/**
 * Uses the results module, passing only the result id under the same id key that
 * openExerciseResult uses.
 */
fun Activity.openOutdoorResult(id: String) {
    val module = getString(R.string.module_results)
    val bundle = Bundle().apply {
        putString("id", id)
    }
    DynamicFeatureDialog(
        this,
        module,
        "com.solnotor.mywellness.results.features.activity.outdoor.OutdoorResultActivity",
        extras = bundle,
    ).show()
}

fun Activity.openResults() {
    val module = getString(R.string.module_results)
    DynamicFeatureDialog(
        this,
        module,
        "com.solnotor.mywellness.results.features.ResultsActivity",
    ).show()
}

/**
 * showBooked is always sent as false from here, alongside the event's facility, id, partition date
 * and image.
 */
fun Activity.openServiceBooked(event: CalendarEvent) {
    val module = getString(R.string.module_service)
    val bundle = Bundle().apply {
        putString("facilityId", event.facilityId)
        putString("eventId", event.eventId)
        putInt("partitionDate", event.partitionDate)
        putString("image", event.image)
        putBoolean("showBooked", false)
    }
    DynamicFeatureDialog(
        this,
        module,
        "com.solnotor.mywellness.services.book.ServiceBookedActivity",
        extras = bundle,
    ).show()
}

/**
 * A null oldDate becomes 0L, so the receiver must read 0 as no previous date. oldId and paymentId
 * may be null and are stored as null strings. parentActivities are stacked beneath the booking
 * screen for back navigation.
 */
fun Activity.openServiceBooking(
    info: BookingLinks.ServiceBookingInfo,
    paymentId: String?,
    parentActivities: List<Intent>,
) {
    val module = getString(R.string.module_service)
    val bundle = Bundle().apply {
        putString("facilityId", info.facilityId)
        putString("serviceId", info.serviceId)
        putString("staffId", info.staffId)
        putLong("date", info.date.time)
        putLong("oldDate", info.oldDate?.time ?: 0L)
        putString("oldId", info.oldCalendarEventId)
        putBoolean("isLive", info.isLive)
        putString("paymentId", paymentId)
    }
    DynamicFeatureDialog(
        this,
        module,
        "com.solnotor.mywellness.services.book.ServiceBookingActivity",
        extras = bundle,
        parentActivities = parentActivities,
    ).show()
}

/**
 * Opens service details keyed only by serviceId.
 */
fun Activity.openServiceDetails(serviceId: String) {
    val module = getString(R.string.module_service)
    val bundle = Bundle().apply {
        putString("serviceId", serviceId)
    }
    DynamicFeatureDialog(
        this,
        module,
        "com.solnotor.mywellness.services.details.ServiceDetailsActivity",
        extras = bundle,
    ).show()
}

/**
 * The filter array is stored as-is under ids; an empty array is passed through unchanged.
 */
fun Activity.openServiceList(facilityId: String, serviceFiltered: Array<String>) {
    val module = getString(R.string.module_service)
    val bundle = Bundle().apply {
        putString("facilityId", facilityId)
        putStringArray("ids", serviceFiltered)
    }
    DynamicFeatureDialog(
        this,
        module,
        "com.solnotor.mywellness.services.ServiceListActivity",
        extras = bundle,
    ).show()
}

/**
 * tileTitle may be null and is stored as a null string.
 */
fun Activity.openVodContentBox(tileTitle: String?, facilityId: String) {
    val module = getString(R.string.module_vod)
    val bundle = Bundle().apply {
        putString("facilityId", facilityId)
        putString("tileTitle", tileTitle)
    }
    DynamicFeatureDialog(
        this,
        module,
        "com.solnotor.mywellness.vod.features.VodContentBoxActivity",
        extras = bundle,
    ).show()
}

/**
 * paymentId may be null. parentActivities are stacked beneath the target the same way as in
 * openServiceBooking.
 */
fun Activity.openVod(info: VodLinks.VodInfo, paymentId: String?, parentActivities: List<Intent>) {
    val module = getString(R.string.module_service)
    val bundle = Bundle().apply {
        putString("typeCategory", info.typeCategory)
        putString("trainerName", info.trainerName)
        putString("id", info.id)
        putString("paymentId", paymentId)
    }
    DynamicFeatureDialog(
        this,
        module,
        "com.solnotor.mywellness.vod.features.vod.VodActivity",
        extras = bundle,
        parentActivities = parentActivities,
    ).show()
}

/**
 * Opens the bookmarked list with no extras.
 */
fun Activity.openVodBookmarks() {
    val module = getString(R.string.module_vod)
    DynamicFeatureDialog(
        this,
        module,
        "com.solnotor.mywellness.vod.features.vod.VodBookmarkedActivity",
    ).show()
}
