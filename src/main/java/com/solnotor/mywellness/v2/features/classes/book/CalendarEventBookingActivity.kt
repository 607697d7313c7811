/*
 * Shows one calendar event and lets the user book it. onCreate checks the facility id, event id
 * and partition date from the intent, then loads the event through CalendarEventViewModel and
 * fills the screen in bindEvent. The book button asks the view model for payment info and routes
 * the outcome through a BookingActionsHandler subclass, which may report a booking, a cancellation
 * or a need for calendar permissions. When permissions are requested, the handler is kept in
 * actionsHandler so the permission result can be passed to it before the screen finishes. The
 * calendar event module from InterfaceRegistry can add a content fragment and decide the footer's
 * visibility.
 */
package com.solnotor.mywellness.v2.features.classes.book

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.format.DateFormat
import android.view.MenuItem
import androidx.core.app.ActivityCompat
import androidx.lifecycle.ViewModelProvider
import app.binding.CalendarEventBookingBinding
import app.calendar.alerts.CalendarEventNotifier
import app.launcher.CoreActivity
import app.reflection.registry.InterfaceRegistry
import booking.BookingActionsHandler
import calendar.CalendarEventRepository
import calendar.viewmodel.CalendarEventViewModel
import com.solnotor.mywellness.mare.R
import com.solnotor.mywellness.sdk.android.core.widget.RoundButton
import com.solnotor.mywellness.v2.data.calendar.local.model.CalendarEvent
import com.solnotor.mywellness.v2.features.classes.shared.data.CalendarEventInterface
import ui.extensions.loadResourceWithTransformsExtension as loadResourceWithTransforms
import ui.extensions2.loadUrl
import ui.extensions.loadUrlExtension as loadUrlWithFallback
import ui.extensions2.ThemeUtils
import resource.ResultCallback
import utils.DateUtils2
import utils.ViewUtils

@Suppress(
    "NAME_SHADOWING", "LocalVariableName", "FunctionName", "RedundantSuppression",
    "NonAsciiCharacters", "EnumEntryName", "ObjectPropertyName", "UnusedPrivateProperty",
    "ConstPropertyName", "SpellCheckingInspection", "DeprecatedCallableAddReplaceWith",
    "SpellCheckingInspection", "HttpUrlsUsage", "UNCHECKED_CAST",
)
class CalendarEventBookingActivity : CoreActivity() {

    private lateinit var binding: CalendarEventBookingBinding
    private val viewModel by lazy { ViewModelProvider(this).get(CalendarEventViewModel::class.java) }
    private var calendarEventInterface: CalendarEventInterface? = null

    /**
     * Non-null only after a booking has asked for calendar permissions. Its presence both delays
     * finishing in onSuccess and enables finishing in onRequestPermissionsResult.
     */
    private var actionsHandler: BookingActionsHandler? = null

    /**
     * Makes the booking footer visible; it is called from bindEvent and whenever the view model's
     * progress flag turns true.
     */
    private fun hideConfirmFooter() {
        ViewUtils.show(binding.calendarBookingFooter)
    }

    /**
     * Called for the first load and again with the event returned after a successful booking, so
     * each call sets the texts, images, optional fragment and click listener anew.
     */
    private fun bindEvent(event: CalendarEvent) {
        binding.calendarName.text = event.name
        binding.calendarDate.text = DateUtils2.formatDate(event.startDate, "")
        binding.calendarTime.text = DateFormat.getTimeFormat(this).format(event.startDate)
        // A blank image URL leaves the event image as it was.
        if (!event.imageUrl.isBlank()) binding.calendarImage.loadUrl(event.imageUrl)
        if (!event.staffImageUrl.isBlank()) {
            // The staff image uses a fixed drawable resource either as the fallback for the URL
            // load or directly when no URL is given.
            binding.calendarStaffImage.loadUrlWithFallback(event.staffImageUrl, 2131232078)
        } else {
            binding.calendarStaffImage.loadResourceWithTransforms(2131232078)
        }
        binding.calendarStaffName.text = event.staffName
        // The module may supply extra content for this event; when there is no module or it
        // returns null, nothing is placed in the container.
        calendarEventInterface?.getCalendarEventBookingContentFragment(event)?.also {
            setFragment(it, R.id.calendar_other_container, false)
        }
        // Without an interface the footer is shown as well
        if (calendarEventInterface?.showConfirmButton() != false) hideConfirmFooter()
        binding.calendarBook.setOnClickListener {
            binding.calendarBook.startLoading()
            // The third argument is passed as null. The overrides below run alongside the base
            // handler, and onSuccess calls the base version first.
            viewModel.getPaymentInfo(this, event, null).observe(this, object : BookingActionsHandler(this) {
                override fun onEventBooked(event: CalendarEvent) {
                    CalendarEventNotifier.observeSmartFtpRequirement(this@CalendarEventBookingActivity, event)
                }
                override fun onActionCancelled() {
                    finishWithFailure(false)
                }
                override fun onPermissionRequired(actionResult: BookingActionsHandler) {
                    actionsHandler = actionResult
                    // 453 is the request code that onRequestPermissionsResult checks before it
                    // finishes.
                    ActivityCompat.requestPermissions(this@CalendarEventBookingActivity, arrayOf(android.Manifest.permission.READ_CALENDAR, android.Manifest.permission.WRITE_CALENDAR), 453)
                }
                override fun onSuccess(data: CalendarEventRepository.EventResult) {
                    super.onSuccess(data)
                    // An ErrorResult stops here, so the screen stays open without RESULT_OK.
                    if (data is CalendarEventRepository.EventResult.ErrorResult) return
                    bindEvent(data.event)
                    setResult(RESULT_OK)
                    // While a permission request is pending, the activity stays open until the
                    // permission result arrives.
                    if (actionsHandler == null) finish()
                }
            })
        }
        ViewUtils.show(binding.content)
        ViewUtils.hide(binding.loadingView)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = CalendarEventBookingBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupToolbarWithColor(binding.toolbar, true, true, true)
        val facilityId = intent.extras?.getString("facilityId", "") ?: ""
        val eventId = intent.extras?.getString("eventId", "") ?: ""
        val partitionDate = intent.getIntExtra("partitionDate", 0)
        // All three extras are required; for example, a missing partitionDate reads as 0 and
        // closes the screen at once through finishWithFailure(true).
        if (facilityId.isNotEmpty() && eventId.isNotEmpty() && partitionDate != 0) {
            val primaryColor = ThemeUtils.getPrimaryColor(this)
            binding.calendarBook.setCustomizations(
                RoundButton.builder()
                    .backgroundColor(primaryColor)
                    .borderColor(primaryColor)
                    .pressedBackgroundColor(primaryColor)
                    .textColor(ThemeUtils.getSecondaryColor(this))
                    .pressedTextColor(ThemeUtils.getSecondaryColor(this))
            )
            // Obtained before the event loads so that bindEvent can use it; it is released in
            // onDestroy.
            calendarEventInterface = InterfaceRegistry.factory.getCalendarEventInterface(this)
            viewModel.getCalendarEvent(this, facilityId, eventId, partitionDate).observe(this, object : ResultCallback<CalendarEvent>() {
                override fun onLoading() {
                    // The content is hidden while loading and shown again at the end of bindEvent.
                    ViewUtils.hide(binding.content)
                    ViewUtils.show(binding.loadingView)
                }
                override fun onError(data: CalendarEvent?, message: String) {
                    finishWithFailure(true)
                }
                override fun onSuccess(data: CalendarEvent) {
                    bindEvent(data)
                }
            })
            // A null or false flag leaves the footer unchanged.
            viewModel.getProgressFlag().observe(this) {
                if (it == true) hideConfirmFooter()
            }
        } else {
            finishWithFailure(true)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        InterfaceRegistry.factory.releaseCalendarEventInterface()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's up arrow simply finishes the activity.
        when (item.itemId) {
            android.R.id.home -> {
                finish()
                return true
            }
            else -> return super.onOptionsItemSelected(item)
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        actionsHandler?.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The screen closes after any result for request 453, whether it was granted or denied,
        // but only after the stored handler has received it.
        if (requestCode == 453 && actionsHandler != null) finish()
    }

    companion object {
        /**
         * Builds the launch intent with the extras that onCreate reads; partitionDate must be
         * non-zero for the screen to stay open.
         */
        fun createIntent(
            context: Context,
            facilityId: String,
            eventId: String,
            partitionDate: Int,
            station: String
        ): Intent = Intent(context, CalendarEventBookingActivity::class.java)
            .putExtra("facilityId", facilityId)
            .putExtra("eventId", eventId)
            .putExtra("partitionDate", partitionDate)
            .putExtra("station", station)
    }

}
