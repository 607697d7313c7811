/*
 * Shows a calendar event's pass. The event is named by facility id, event id and partition date in
 * the intent extras, fetched through CalendarEventViewModel and bound into the layout, after which
 * the pass image is requested from the registry-created CalendarEventInterface. A header image in
 * the extras is loaded at once while the enter transition is postponed; otherwise the event's own
 * background image is loaded when the event arrives. Missing extras or a failed event load finish
 * the screen with failure.
 */
package com.solnotor.mywellness.v2.features.classes.details.pass

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Toast
import androidx.core.view.ViewCompat
import androidx.lifecycle.ViewModelProvider
import com.solnotor.mywellness.mare.R
import com.solnotor.mywellness.v2.data.calendar.local.model.CalendarEvent
import com.solnotor.mywellness.v2.features.classes.shared.data.CalendarEventInterface
import com.solnotor.mywellness.v2.utils.LuminanceImageTarget
import java.io.File
import java.util.Locale
import app.binding.CalendarEventPassBinding
import app.launcher.CoreActivity
import app.reflection.registry.InterfaceRegistry
import display.DisplayUtils
import calendar.viewmodel.CalendarEventViewModel
import resource.ResultCallback
import ui.extensions2.ImageLoader
import utils.DateUtils2
import utils.ViewUtils

class CalendarEventPassActivity : CoreActivity() {

    companion object {
        /**
         * Builds the launch intent from an already loaded event; the extra keys must match those
         * read in onCreate.
         */
        fun intentFor(context: Context, event: CalendarEvent): Intent {
            return createIntent(
                context,
                event.facilityId,
                event.eventId,
                event.partitionDate,
                event.image
            )
        }

        /**
         * An empty id or a zero partitionDate makes onCreate finish with failure, while a blank
         * image only skips the early header load.
         */
        fun createIntent(
            context: Context,
            facilityId: String,
            eventId: String,
            partitionDate: Int,
            image: String,
        ): Intent {
            return Intent(context, CalendarEventPassActivity::class.java)
                .putExtra("facilityId", facilityId)
                .putExtra("eventId", eventId)
                .putExtra("partitionDate", partitionDate)
                .putExtra("image", image)
        }
    }

    private lateinit var binding: CalendarEventPassBinding
    private lateinit var viewModel: CalendarEventViewModel
    /**
     * Stays null if onCreate exits early; bindEvent then skips the pass request.
     */
    private var eventInterface: CalendarEventInterface? = null
    /**
     * Assigned in onCreate before any image load or event observer starts, so bindEvent can always
     * reuse it.
     */
    private lateinit var imageCallback: LuminanceImageTarget
    /**
     * True once the extras' header image is loading; bindEvent then leaves the background alone so
     * the same view is not loaded twice.
     */
    private var transitionPending: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = CalendarEventPassBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupToolbarWithColor(binding.toolbar, true, true, true)

        binding.toolbar.setBackgroundColor(Color.TRANSPARENT)
        supportActionBar?.setTitle("")
        // FLAG_LAYOUT_NO_LIMITS lets content draw under the status bar, so the listener below
        // pushes the transparent toolbar down by the top inset.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
        )
        resetStatusBarColor()
        ViewCompat.setOnApplyWindowInsetsListener(binding.toolbar) { view, windowInsets ->
            val layoutParam = view.layoutParams as ViewGroup.MarginLayoutParams
            layoutParam.topMargin = windowInsets.systemWindowInsetTop
            // Consuming the insets stops them from being applied again further down the hierarchy.
            windowInsets.consumeSystemWindowInsets()
        }

        // With no extras at all, the elvis branch at the end of this block finishes with failure.
        intent.extras?.let { data ->
            val facilityId = data.getString("facilityId", "")
            val eventId = data.getString("eventId", "")
            val partitionDate = data.getInt("partitionDate", 0)
            val headerImage = data.getString("image", "")

            // Example: an absent partitionDate reads as 0 and ends the screen before any image,
            // interface or view model work starts.
            if (facilityId.isEmpty() || eventId.isEmpty() || partitionDate == 0) {
                finishWithFailure(true)
                return
            }

            // Created before the header check so bindEvent has it even when no header image was
            // passed.
            imageCallback = PassImageCallback(this, binding.imageBackground)
            if (headerImage.isNotBlank()) {
                transitionPending = true
                // The enter transition is held until the header image loads; transitionPending
                // records that this load is under way.
                supportPostponeEnterTransition()
                ImageLoader.loadImage(
                    binding.imageBackground,
                    headerImage,
                    DisplayUtils.getScreenWidth(this),
                    DisplayUtils.getScreenHeight(this),
                    callback = imageCallback
                )
            }

            // Must exist before the event arrives, since bindEvent uses it for the pass request;
            // its factory is released in onDestroy.
            eventInterface = InterfaceRegistry.factory.createCalendarEventInterface(this)
            viewModel = ViewModelProvider(this).get(CalendarEventViewModel::class.java)
            // The observer follows this activity's lifecycle: any error finishes the screen, and
            // each successful result runs bindEvent again.
            viewModel.getCalendarEvent(
                this,
                facilityId,
                eventId,
                partitionDate
            ).observe(this, object : ResultCallback<CalendarEvent>() {
                override fun onError(value: CalendarEvent?, message: String) {
                    finishWithFailure(true)
                }

                override fun onSuccess(data: CalendarEvent) {
                    bindEvent(data)
                }
            })

        } ?: finishWithFailure(true)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs even when onCreate exited before creating the interface.
        InterfaceRegistry.factory.release()
    }

    private fun bindEvent(event: CalendarEvent) {
        // Skipped when the extras' header image is already loading; otherwise a blank background
        // shows the placeholder.
        if (!transitionPending) {
            if (event.backgroundImage.isBlank()) {
                ImageLoader.loadResourceImage(
                    binding.imageBackground,
                    R.drawable.place_holder_card_image
                )
            } else {
                ImageLoader.loadImage(
                    binding.imageBackground,
                    event.backgroundImage,
                    DisplayUtils.getScreenWidth(this),
                    DisplayUtils.getScreenHeight(this),
                    callback = imageCallback
                )
            }
        }

        binding.eventName.text = event.title

        // Example: facility "Gym" and room "A" give "Gym • A"; without a facility item only the
        // room shows.
        val facilityName = event.facilityItem?.let { "${it.name} • " } ?: ""
        binding.eventFacilityRoom.text = (facilityName + event.room)

        // Weekday, comma, short month and two-digit day, upper-cased in the device locale.
        binding.eventDate.text = DateUtils2
            .formatDate(event.startDate, "EEEE',' MMM dd")
            .uppercase(Locale.getDefault())

        // Follows the device's 12- or 24-hour setting for start, end and check-in times.
        val timeFormat = android.text.format.DateFormat.getTimeFormat(this)
        binding.eventStartEndHour.text = timeFormat.format(event.startDate) +
                " • " + timeFormat.format(event.endDate)

        val checkinText = getString(R.string.check_in_confirmed)
        // Without a check-in date only the confirmation text shows, with no trailing space.
        val time = event.checkinDate?.let { " ${timeFormat.format(it)}" } ?: ""
        binding.eventCheckinDate.text = checkinText + time

        // A blank station, such as whitespace only, becomes an empty string.
        binding.eventStation.text = event.station.ifBlank { "" }

        eventInterface?.getCalendarEventPass(event)
            ?.observe(
                this,
                object : ResultCallback<String>() {
                    override fun onLoading() {
                        ViewUtils.show(binding.eventPassLoading)
                    }

                    // On error both the spinner and the pass image are hidden, so only the toast
                    // signals the failure.
                    override fun onError(value: String?, message: String) {
                        ViewUtils.hide(binding.eventPassLoading)
                        ViewUtils.hide(binding.eventPassImage)
                        Toast.makeText(
                            this@CalendarEventPassActivity,
                            R.string.common_error,
                            Toast.LENGTH_SHORT
                        ).show()
                    }

                    override fun onSuccess(data: String) {
                        ViewUtils.hide(binding.eventPassLoading)
                        if (data.isNotBlank()) {
                            // A value starting with "http" loads as a URL and anything else as a
                            // local file path; a blank value leaves the pass image empty with the
                            // spinner hidden.
                            if (data.startsWith("http")) {
                                ImageLoader.loadUrl(binding.eventPassImage, data)
                            } else {
                                val imageUri = Uri.fromFile(File(data))
                                ImageLoader.loadUri(binding.eventPassImage, imageUri)
                            }
                        }
                    }
                }
            )
    }

}
