/*
 * Shows who is signed up for one calendar event in a three-column grid, with a booking action
 * button and status texts below it. Control runs from onCreate to loadEvent, which fetches the
 * facility profile and the event through the view model. bindEvent then either shows the "booking
 * not open" panel or goes on to loadParticipants and loadMeeting. The fields event, participants
 * and facilityProfile are filled by those callbacks and read later by updateStatusText,
 * updateActionButton and actionListener, so those only do work once bindEvent has stored an event.
 * Booking runs from actionListener through an optional checkPermission step into bookEvent, whose
 * handler rebinds the event on success.
 */
package com.solnotor.mywellness.v2.features.classes.details.participants

import app.account.AccountStore
import adapters.ActionPlanAdapter
import adapters.AdapterUtils
import app.calendar.alerts.CalendarEventNotifier
import app.calendar.alerts.showBookingRestrictedFlashbar
import analytics.Analytics
import android.app.Activity
import android.app.AlarmManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.format.DateFormat
import androidx.core.app.ActivityCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import booking.BookingActionsHandler
import resource.ResultCallback
import com.solnotor.mywellness.mare.R
import com.solnotor.mywellness.sdk.android.apis.client.calendar.model.ClassParticipant
import com.solnotor.mywellness.sdk.android.apis.client.meet.model.Meeting
import com.solnotor.mywellness.sdk.android.apis.client.pay.model.EntityType
import com.solnotor.mywellness.sdk.android.apis.client.pay.model.PermissionInfo
import com.solnotor.mywellness.v2.data.calendar.local.model.CalendarEvent
import com.solnotor.mywellness.v2.data.calendar.local.model.CalendarEvent.BookingAction
import com.solnotor.mywellness.v2.data.calendar.local.model.CalendarEvent.BookingUserStatus
import com.solnotor.mywellness.v2.data.calendar.local.model.CalendarEvent.UserStatus
import com.solnotor.mywellness.v2.data.facility.local.model.FacilityPublicProfile
import com.solnotor.mywellness.v2.features.classes.details.rules.CalendarEventBookingRulesActivity
import com.solnotor.mywellness.v2.features.classes.shared.view.CalendarEventActionView
import com.solnotor.mywellness.v2.features.shared.flashbar.Flashbar
import com.solnotor.mywellness.v2.features.alsalor.ProductPurchasableDialogFragment
import com.solnotor.mywellness.v2.features.alsalor.AlsalorCheckBottomSheetDialogFragment
import com.solnotor.mywellness.v2.utils.ExactAlarmScheduler
import com.solnotor.sdk.theme.widget.SolnotorButton
import analytics.AnalyticsTracker
import app.binding.ActivityCalendarEventParticipantsBinding
import decoration.GridSpacingItemDecoration
import errors.errorMessage
import extensions.SnackbarUtils
import ui.extensions2.ThemeUtils
import extensions.orFalse
import colors.ColorUtils
import items.ParticipantItem
import app.launcher.CoreActivity
import app.launcher.openMeeting
import alsalor.getUpsellingInfo
import app.network.api.getData
import alsalor.getHttpException
import app.network.api.isSuccess
import app.network.api.observeOnce
import app.payment.helpers.PaymentHelper
import alsalor.isUpsellRequired
import calendar.CalendarEventRepository
import resource.Resource
import android.text.style.ImageSpan
import utils.DateUtils2
import utils.DialogUtils
import utils.ViewUtils
import calendar.viewmodel.CalendarEventViewModel
import java.util.concurrent.TimeUnit

class CalendarEventParticipantsActivity : CoreActivity() {

    companion object {
        /**
         * The extra keys here must match the ones onCreate reads; an empty id or a partitionDate
         * of 0 makes the screen show its error state instead of loading.
         */
        fun createIntent(context: Context, facilityId: String, eventId: String, partitionDate: Int): Intent {
            return Intent(context, CalendarEventParticipantsActivity::class.java)
                .putExtra("facilityId", facilityId)
                .putExtra("eventId", eventId)
                .putExtra("partitionDate", partitionDate)
        }
    }

    private lateinit var binding: ActivityCalendarEventParticipantsBinding
    private lateinit var viewModel: CalendarEventViewModel

    private var event: CalendarEvent? = null
    private var participants: List<ClassParticipant>? = null
    /**
     * Created once with the activity and set as the grid's adapter; loadParticipants replaces its
     * items rather than creating a new adapter.
     */
    private val participantsAdapter = ActionPlanAdapter<ParticipantItem>()
    private var facilityProfile: FacilityPublicProfile? = null
    /**
     * Stays null until a booking handler asks for calendar permissions, so
     * onRequestPermissionsResult has nothing to forward before then.
     */
    private var permissionHandler: BookingActionsHandler? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCalendarEventParticipantsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupToolbarWithColor(binding.toolbar, true, true, true)
        // The spacing decoration gets the same column count, 3, as the grid layout manager's span
        // count, plus an 8dp spacing.
        binding.recyclerView.apply {
            layoutManager = GridLayoutManager(this@CalendarEventParticipantsActivity, 3)
            addItemDecoration(
                GridSpacingItemDecoration(3, resources.getDimensionPixelOffset(R.dimen.element_spacing_8dp))
            )
            adapter = participantsAdapter
            setHasFixedSize(true)
        }
        // When this flag is false, the booking panels get the main colour as background and their
        // texts get the accent colour.
        if (!AnalyticsTracker.useDefaultTheme) {
            binding.bookingLayout.setBackgroundResource(R.color.main_colour)
            binding.eventAction.setBackgroundResource(R.color.main_colour)
            val textColor = DialogUtils.getColor(this, R.color.accent_colour)
            binding.bookingNotOpenTitle.setTextColor(textColor)
            binding.bookingNotOpenMessage.setTextColor(textColor)
            binding.participantEmpty.setTextColor(textColor)
            binding.missedBookingSlot.setTextColor(textColor)
            binding.eventActionParticipants.setTextColor(textColor)
            binding.eventActionExtra.setTextColor(textColor)
        }
        binding.eventActionButton.onPrimaryColorBackground = true
        binding.eventActionButton.showExtraInfo = false

        // Missing extras fall back to "" and 0 so the check below catches them; an intent built
        // without partitionDate yields 0 and shows the error state without any request.
        val facilityId = intent.extras?.getString("facilityId", "") ?: ""
        val eventId = intent.extras?.getString("eventId", "") ?: ""
        val partitionDate = intent.getIntExtra("partitionDate", 0)
        if (facilityId.isEmpty() || eventId.isEmpty() || partitionDate == 0) {
            showErrorState()
            return
        }
        loadEvent(facilityId, eventId, partitionDate)

        // Registered only on the path that passed the extras check. checkPermission shows the
        // bottom sheet that posts a result under this key, and any such result calls bookEvent;
        // the result bundle is ignored.
        supportFragmentManager.setFragmentResultListener(
            "AlsalorCheckBottomSheetDialogFragment::result_action_key_next_step",
            this
        ) { _, _ ->
            bookEvent()
        }
    }

    /**
     * Only the loader is visible until bindEvent decides which panels to show. The view model is
     * obtained here, so the lateinit viewModel is set only when the extras were valid.
     */
    private fun loadEvent(facilityId: String, eventId: String, partitionDate: Int) {
        ViewUtils.show(binding.pageLoading)
        ViewUtils.hide(binding.eventAction)
        ViewUtils.hide(binding.bookingLayout)
        ViewUtils.hide(binding.bookingNotOpenLayout)
        viewModel = ViewModelProvider(this).get(CalendarEventViewModel::class.java)
        // Only success is handled; if the profile never arrives, facilityProfile stays null and
        // onActionClicked books directly without the permission check.
        viewModel.getFacilityProfile(this, facilityId).observe(
            this,
            object : ResultCallback<FacilityPublicProfile>() {
                override fun onResult(data: FacilityPublicProfile) {
                    this@CalendarEventParticipantsActivity.facilityProfile = data
                }
            }
        )
        viewModel.getCalendarEvent(this, facilityId, eventId, partitionDate).observe(
            this,
            object : ResultCallback<CalendarEvent>() {
                override fun onError(errorCalendarEvent: CalendarEvent?, errorMessage: String) {
                    showErrorState()
                }

                override fun onResult(data: CalendarEvent) {
                    bindEvent(data)
                }
            }
        )
    }

    /**
     * The event is stored before anything else because updateStatusText and updateActionButton
     * return early while event is null. The optional panels are hidden first so a rebind after
     * booking starts from a clean state.
     */
    private fun bindEvent(event: CalendarEvent) {
        this.event = event
        val status = event.bookingStatus()
        updateStatusText(status)
        updateActionButton(false)
        ViewUtils.hide(binding.bookingLayout)
        ViewUtils.hide(binding.bookingNotOpenLayout)
        ViewUtils.hide(binding.missedBookingSlot)

        // A Cancelled status whose user status is WaitingBookingOpens, WaitingBookingOpensPremium
        // or CannotBook shows the not-open panel and skips participants, so the loader is hidden
        // here. The premium case gets the follow-event message and the others get the upgrade
        // message. CanBook shows the missed-slot notice and still loads participants.
        if (status is BookingAction.Cancelled) {
            when (status.bookingUserStatus) {
                BookingUserStatus.WaitingBookingOpens, BookingUserStatus.WaitingBookingOpensPremium, BookingUserStatus.CannotBook -> {
                    ViewUtils.show(binding.bookingNotOpenLayout)
                    if (status.bookingUserStatus == BookingUserStatus.WaitingBookingOpensPremium) {
                        binding.bookingNotOpenMessage.setText(R.string.booking_follow_event)
                    } else {
                        binding.bookingNotOpenMessage.setText(R.string.booking_upgrade_membership)
                    }
                    ViewUtils.hide(binding.pageLoading)
                }
                BookingUserStatus.CanBook -> {
                    ViewUtils.show(binding.missedBookingSlot)
                    loadParticipants(event.facilityId, event.partitionDate)
                }
                else -> loadParticipants(event.facilityId, event.partitionDate)
            }
        } else {
            loadParticipants(event.facilityId, event.partitionDate)
        }
    }

    /**
     * Relies on bindEvent having stored the event, because of event!!. Status text and button are
     * recomputed once the list arrives, since the participant count shown in eventActionExtra
     * reads the participants field.
     */
    private fun loadParticipants(facilityId: String, partitionDate: Int) {
        viewModel.getEventParticipants(this, event!!.eventId, partitionDate).observe(
            this,
            object : ResultCallback<List<ClassParticipant>>() {
                override fun onResult(data: List<ClassParticipant>) {
                    participants = data
                    ViewUtils.show(binding.bookingLayout)
                    ViewUtils.hide(binding.pageLoading)
                    updateStatusText(event!!.bookingStatus())
                    updateActionButton(false)

                    val currentParticipants = participants
                    // Both branches end in loadMeeting, so the meeting is fetched whether or not
                    // anyone has signed up.
                    if (currentParticipants == null || currentParticipants.isEmpty()) {
                        ViewUtils.show(binding.participantEmpty)
                        ViewUtils.hide(binding.recyclerView)
                        loadMeeting()
                    } else {
                        // The items are built from the list together with the signed-in account's
                        // user id from AccountStore.
                        AdapterUtils.setItems(
                            participantsAdapter,
                            ParticipantItem.fromParticipants(
                                currentParticipants,
                                AccountStore(this@CalendarEventParticipantsActivity).getUserId()
                            )
                        )
                        ViewUtils.hide(binding.participantEmpty)
                        ViewUtils.show(binding.recyclerView)
                        loadMeeting()
                    }
                }
            }
        )
    }

    /**
     * Only meeting events fetch their meeting. The returned data is not read; a successful result
     * only rebinds the action button, passing true as the loading flag.
     */
    private fun loadMeeting() {
        val currentEvent = event
        if (currentEvent != null && currentEvent.isMeeting()) {
            viewModel.getMeeting(this, currentEvent.meetingId).observe(
                this,
                object : ResultCallback<Meeting>() {
                    override fun onResult(data: Meeting) {
                        updateActionButton(true)
                    }
                }
            )
        }
    }

    /**
     * Calendar permission results are passed to the handler stored by onPermissionRequired; if
     * none was stored, only the superclass sees them.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        permissionHandler?.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    /**
     * Returns silently when no event is loaded yet. The payment info result is observed by a
     * BookingActionsHandler subclass, which reports back through the overrides below.
     */
    fun bookEvent() {
        val currentEvent = event ?: return
        viewModel.getPaymentInfo(this, currentEvent, null).observe(
            this,
            object : BookingActionsHandler(this) {
                override fun onEventBooked(booked: CalendarEvent) {
                    // Once the handler reports the event as booked, a reminder is scheduled for
                    // that booked event.
                    CalendarEventNotifier.scheduleReminder(this@CalendarEventParticipantsActivity, booked)
                }

                override fun onActionCancelled() {
                    // When the handler cancels its flow, the click is replayed through
                    // actionListener with the status from bookingStatus(false, false) and no
                    // button.
                    actionListener.onActionClicked(
                        currentEvent,
                        null,
                        currentEvent.bookingStatus(false, false)
                    )
                }

                override fun onPermissionRequired(permissionHandler: BookingActionsHandler) {
                    this@CalendarEventParticipantsActivity.permissionHandler = permissionHandler
                    // The handler is stored before the request so the permission result under
                    // request code 453 can reach it.
                    ActivityCompat.requestPermissions(
                        this@CalendarEventParticipantsActivity,
                        arrayOf(android.Manifest.permission.READ_CALENDAR, android.Manifest.permission.WRITE_CALENDAR),
                        453
                    )
                }

                override fun onSuccess(actionResult: CalendarEventRepository.EventResult) {
                    // The superclass handling runs first. Rebinding with the returned event then
                    // reloads participants and texts, and RESULT_OK tells the calling activity
                    // that the event changed.
                    super.onSuccess(actionResult)
                    bindEvent(actionResult.event)
                    this@CalendarEventParticipantsActivity.setResult(Activity.RESULT_OK)
                }
            }
        )
    }

    /**
     * Reached from checkPermission when the permission request fails with HTTP 403. It uses
     * event!!, which holds because the click paths that lead here all carry a loaded event. The
     * info bundle holds the execution mode, event id, the Class entity type and the event URL from
     * CalendarEventNotifier.
     */
    private fun showPurchaseDialog() {
        val currentEvent = event!!
        ProductPurchasableDialogFragment.newInstance(
            "filter_none",
            ProductPurchasableDialogFragment.InfoBundle(
                currentEvent.executionMode(),
                currentEvent.eventId,
                EntityType.Class,
                CalendarEventNotifier.buildEventUrl(this, currentEvent),
                null
            )
        ).show(supportFragmentManager, "ProductPurchasableDialogFragment")
    }

    /**
     * Makes the action area visible and binds the button to the current event without extra info.
     * The click listener is set again on every bind.
     */
    @Synchronized
    private fun updateActionButton(isLoading: Boolean) {
        val currentEvent = event
        if (currentEvent == null) {
            return
        }
        ViewUtils.show(binding.eventAction)
        binding.eventActionButton.bind(currentEvent, false, isLoading)
        binding.eventActionButton.setButtonClickListener(actionListener)
    }

    /**
     * Builds two texts: eventActionParticipants gets a booking status with a trailing arrow icon,
     * and eventActionExtra gets either the booking open date or a participant count with a leading
     * people icon. When booking isn't available, statusText stays empty and
     * eventActionParticipants keeps its earlier text.
     */
    @Synchronized
    private fun updateStatusText(bookingAction: BookingAction) {
        val currentEvent = event
        if (currentEvent == null) {
            return
        }
        val color = ThemeUtils.getIconTint(this)
        val width = DialogUtils.getDimensionPixelSize(this, R.dimen.icon_size_24dp)
        val height = DialogUtils.getDimensionPixelSize(this, R.dimen.icon_size_24dp)
        var statusText = ""
        
        // For Booked, spots left win when above 0. With no spots and a waitlist of 4, the
        // waiting-count text shows "4"; a waiting count that is null or 0 falls back to the
        // spots-left text. With no waitlist, the too-many-participants text is used.
        if (currentEvent.bookingAvailable()) {
            if (bookingAction is BookingAction.Booked) {
                val spotsLeft = currentEvent.spotsLeft()
                if (spotsLeft > 0) {
                    statusText = getString(R.string.class_spots_left, spotsLeft)
                } else if (currentEvent.hasWaitlist()) {
                    val waitingCountValue = currentEvent.waitingCount() ?: 0
                    if (waitingCountValue == 0) {
                        statusText = getString(R.string.class_spots_left, spotsLeft)
                    } else {
                        statusText = getString(R.string.class_waiting_count, waitingCountValue.toString())
                    }
                } else {
                    statusText = getString(R.string.class_to_much_participants)
                }
            } else if (bookingAction is BookingAction.Waitlisted) {
                statusText = getString(R.string.class_waiting_count, bookingAction.waitingCount.toString())
            } else {
                // A null capacity counts as 0 and negatives clamp to 0: capacity 20 with 23 booked
                // gives -3, which is shown as 0 spots left.
                val available = (currentEvent.capacity() ?: 0) - currentEvent.bookedCount()
                statusText = getString(R.string.class_spots_left, if (available < 0) 0 else available)
            }
            
            // A user who is already a participant gets the booked-successfully text, replacing
            // whichever text the branches above chose.
            if (currentEvent.userStatus() == UserStatus.Participant) {
                statusText = getString(R.string.common_book_successfully)
            }
        }
        
        statusText?.let {
            if (!it.isBlank()) {
                // The trailing space is the character the arrow ImageSpan replaces: a 12-character
                // text becomes 13 characters, with the icon spanning index 12 to 13.
                val spannableBuilder = SpannableStringBuilder("$it ")
                val icon = ColorUtils.getTintedDrawable(this, R.drawable.ic_action_arrow_down, color)
                icon.setBounds(0, 0, width, height)
                spannableBuilder.setSpan(ImageSpan(icon), spannableBuilder.length - 1, spannableBuilder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                binding.eventActionParticipants.text = spannableBuilder
            }
        }
        
        // A Cancelled status shows the open date as the DateUtils2 date, " - ", then the time in
        // the device's time format; without an open date, eventActionExtra keeps its earlier text.
        // Otherwise the count is 0 until participants have loaded, as on the first call from
        // bindEvent.
        if (bookingAction is BookingAction.Cancelled) {
            val openDate = currentEvent.bookingOpenDate()
            if (openDate != null) {
                binding.eventActionExtra.text = getString(
                    R.string.class_opens_short,
                    DateUtils2.format(openDate, "") + " - " + DateFormat.getTimeFormat(this).format(openDate)
                )
            }
        } else {
            val participantCount = participants?.size ?: 0
            val participantText = if (currentEvent.bookingAvailable()) {
                getString(R.string.eventdetail_participants, participantCount)
            } else {
                getString(R.string.class_people_interested, participantCount)
            }
            
            val spannableBuilder = SpannableStringBuilder("  $participantText  ") // We add 2. First for the image and second for the blank space.
            val icon = ColorUtils.getTintedDrawable(this, R.drawable.ic_people, color)
            icon.setBounds(0, 0, width, height)
            // The icon covers index 0, the first of the two leading spaces.
            spannableBuilder.setSpan(ImageSpan(icon), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            binding.eventActionExtra.text = spannableBuilder
        }
    }

    /**
     * Created with the activity and handed to the action button on each updateActionButton call;
     * bookEvent's cancel path also calls it directly. The show-pass and book-or-remind callbacks
     * do nothing here.
     */
    private val actionListener = object : CalendarEventActionView.CalendarEventActionListener {
        override fun onShowPassClicked(event: CalendarEvent, button: SolnotorButton?) {}

        override fun onClosedBookingClicked(event: CalendarEvent, button: SolnotorButton?) {
            // The flashbar's action logs the classRules event and opens the booking rules screen.
            Flashbar.Builder(this@CalendarEventParticipantsActivity).showBookingRestrictedFlashbar(
                event.bookingStatus(),
                object : Flashbar.ActionListener {
                    override fun onAction(flashbar: Flashbar) {
                        Analytics.getInstance().logEvent("classRules")
                        startActivity(CalendarEventBookingRulesActivity.createIntent(this@CalendarEventParticipantsActivity))
                    }
                }
            )
        }

        override fun onCancelRequested(event: CalendarEvent, button: SolnotorButton?, listener: (Boolean) -> Unit) {
            // The view's callback is passed through unchanged to the unbook confirmation.
            CalendarEventNotifier.showUnbookConfirmation(this@CalendarEventParticipantsActivity, event, listener)
        }

        override fun onJoinClicked(event: CalendarEvent, button: SolnotorButton?) {
            joinMeeting(event, button)
        }

        override fun onBookOrRemindClicked(event: CalendarEvent, button: SolnotorButton?, bookingAction: BookingAction) {}

        override fun onActionClicked(event: CalendarEvent, button: SolnotorButton?, bookingAction: BookingAction) {
            // If exact alarms can't be scheduled and a settings intent is supplied, that intent is
            // opened and the click ends, so the user has to tap again afterwards. A false flag
            // with a null intent still goes on to book.
            val alarmManager = getSystemService(Context.ALARM_SERVICE) as? AlarmManager ?: return
            val canScheduleExactAlarm = ExactAlarmScheduler.canScheduleExactAlarm(alarmManager)
            if (!canScheduleExactAlarm.first && canScheduleExactAlarm.second != null) {
                Analytics.getInstance().logEvent("OpenSystemSettingsForAlarmPermission")
                startActivity(canScheduleExactAlarm.second!!)
                return
            }

            button?.startLoading()

            val facilityProfileValue = facilityProfile
            // Without a facility profile, or when no booking reminder applies, booking starts at
            // once. Otherwise the permission info is fetched once, and bookEvent runs whichever
            // Boolean the check hands to its callback.
            if (facilityProfileValue == null || !CalendarEventNotifier.canReceiveBookingReminder(bookingAction, facilityProfileValue)) {
                bookEvent()
            } else {
                viewModel.getPermissionInfo(this@CalendarEventParticipantsActivity, event).observeOnce(this@CalendarEventParticipantsActivity) { permissionResult ->
                    button?.stopLoading()
                    checkPermission(permissionResult, getString(R.string.service_confirm_booking)) {
                        bookEvent()
                    }
                }
            }
        }
    }

    /**
     * When the environment string equals "devext", the meeting starts as staff without any
     * permission request. Otherwise the staff flag comes from checkPermission: true when allowed,
     * false when neither allowed nor upsell is required.
     */
    private fun joinMeeting(event: CalendarEvent, button: SolnotorButton?) {
        Analytics.getInstance().logEvent("calendarEventJoinMeeting")
        button?.startLoading()
        if (getString(R.string.environment) == "devext") {
            startMeeting(event, true)
        } else {
            viewModel.getPermissionInfo(this, event).observeOnce(this) { permissionResult ->
                button?.stopLoading()
                checkPermission(permissionResult, getString(R.string.confirm_starting)) { staff ->
                    startMeeting(event, staff)
                }
            }
        }
    }

    /**
     * Success with allowed calls the listener with true. Success with an upsell shows the bottom
     * sheet with purchaseId (or "") and creditLeft (or 0) instead of calling the listener, and its
     * result reaches bookEvent through the listener set up in onCreate, even when the check came
     * from joinMeeting. Any other success calls the listener with false. A failure with HTTP 403
     * opens the purchase dialog; other failures show a snackbar with the PaymentHelper error text.
     */
    private fun checkPermission(responsePermission: Resource<PermissionInfo>, title: String, listener: (Boolean) -> Unit) {
        if (responsePermission.isSuccess) {
            if (responsePermission.getData()?.allowed.orFalse()) {
                listener(true)
            } else if (responsePermission.getData()?.isUpsellRequired().orFalse()) {
                val message = responsePermission.getUpsellingInfo().purchaseId ?: ""
                val code = responsePermission.getUpsellingInfo().creditLeft ?: 0
                AlsalorCheckBottomSheetDialogFragment.newInstance(
                    AlsalorCheckBottomSheetDialogFragment.BundleInfo(
                        message,
                        code,
                        title
                    )
                ).show(supportFragmentManager, "AlsalorCheckBottomSheetDialogFragment")
            } else {
                listener(false)
            }
        } else {
            val exception = responsePermission.getHttpException()
            if (exception?.code() == 403) {
                showPurchaseDialog()
            } else {
                SnackbarUtils.show(this, PaymentHelper.getErrorMessage(this, responsePermission.errorMessage()))
            }
        }
    }

    /**
     * The duration is converted from minutes to milliseconds, e.g. 45 minutes becomes 2,700,000
     * ms.
     */
    private fun startMeeting(event: CalendarEvent, staff: Boolean) {
        openMeeting(
            event.meetingId,
            event.name,
            event.venue,
            TimeUnit.MILLISECONDS.convert(event.durationMinutes.toLong(), TimeUnit.MINUTES),
            event.facilityId,
            event.partitionDate,
            staff
        )
    }
}
