/*
 * Shows a class's room layout as a seat grid and lets the user pick a station and book it. Intent
 * extras name the facility, event and partition date. loadEventDetails fetches the facility
 * profile and the event. loadEventData then fetches the layout and the participant list in
 * parallel, and updateParticipantsLayout builds the grid only once both are present. Seat taps and
 * auto-selection go through setSelectedPlace, which writes the station id into the shared event
 * and decides whether the action button is enabled. Booking first checks the exact-alarm and
 * payment permissions, then requestBooking submits the booking, and a successful result reloads
 * the layout.
 */
package com.solnotor.mywellness.v2.features.classes.details.roomlayout

import app.calendar.alerts.CalendarEventNotifier
import app.calendar.alerts.showBookingRestrictedFlashbar
import analytics.Analytics
import android.app.AlarmManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.format.DateFormat
import android.view.MenuItem
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.launcher.CoreActivity
import booking.BookingActionsHandler
import calendar.CalendarEventRepository
import com.solnotor.mywellness.mare.R
import com.solnotor.mywellness.sdk.android.apis.client.calendar.model.ClassParticipant
import com.solnotor.mywellness.sdk.android.apis.client.pay.model.EntityType
import com.solnotor.mywellness.sdk.android.apis.client.pay.model.PermissionInfo
import com.solnotor.mywellness.sdk.android.core.model.DisplayRoomLayout
import com.solnotor.mywellness.v2.data.calendar.local.model.CalendarEvent
import com.solnotor.mywellness.v2.data.calendar.local.model.CalendarEvent.BookingAction as CalendarAction
import com.solnotor.mywellness.v2.data.facility.local.model.FacilityPublicProfile
import com.solnotor.mywellness.v2.data.user.local.model.UserProfile
import com.solnotor.mywellness.v2.features.classes.details.rules.CalendarEventBookingRulesActivity
import com.solnotor.mywellness.v2.features.classes.shared.view.CalendarEventActionView
import com.solnotor.mywellness.v2.features.shared.flashbar.Flashbar
import com.solnotor.mywellness.v2.features.shared.widget.layoutmanager.FixedGridLayoutManager
import com.solnotor.mywellness.v2.features.alsalor.ProductPurchasableDialogFragment
import com.solnotor.mywellness.v2.features.alsalor.AlsalorCheckBottomSheetDialogFragment
import com.solnotor.mywellness.v2.utils.ExactAlarmScheduler
import com.solnotor.sdk.theme.widget.SolnotorButton
import app.binding.ActivityCalendarEventRoomLayoutBinding
import colors.ColorUtils
import errors.errorMessage
import model.StaffItemModel as InstructorInfo
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import minimap.MinimapHelper
import resource.ResultCallback
import app.payment.helpers.PaymentHelper
import alsalor.isUpsellRequired
import resource.Resource
import app.network.api.getData
import alsalor.getHttpException
import alsalor.getUpsellingInfo
import app.network.api.isSuccess
import app.network.api.observeOnce
import seating.RoomLayoutAdapter
import android.text.style.ImageSpan
import analytics.AnalyticsTracker
import utils.DateUtils2
import utils.DialogUtils
import views.hide
import views.show
import ui.extensions2.BooleanUtils
import ui.extensions2.ErrorDialogs
import ui.extensions2.ThemeUtils
import calendar.viewmodel.CalendarEventViewModel

/**
 * Acts as the adapter's place listener, so seat taps arrive in onPlaceSelected, and keeps the
 * loaded event, layout and participants in fields that several async callbacks read and replace.
 */
class CalendarEventRoomLayoutActivity : CoreActivity(), RoomLayoutAdapter.PlaceListener {

    /**
     * Builds launch intents whose extra keys must match the ones onCreate reads back.
     */
    companion object Launcher {
        /**
         * The instructor picture and name are passed through so the grid can show the instructor
         * without another request. Blank values make the screen fetch the staff profile instead.
         */
        fun buildIntent(
            context: Context,
            facilityId: String,
            eventId: String,
            partitionDate: Int,
            instructorPictureUrl: String,
            instructorName: String
        ): Intent =
            Intent(context, CalendarEventRoomLayoutActivity::class.java).apply {
                putExtra("facilityId", facilityId)
                putExtra("eventId", eventId)
                putExtra("partitionDate", partitionDate)
                putExtra("image", instructorPictureUrl)
                putExtra("instructor", instructorName)
            }

        /**
         * Convenience overload that takes the ids from an event. Its empty instructor defaults
         * make loadEventDetails call loadRoomInfo.
         */
        fun createIntent(
            context: Context,
            event: CalendarEvent,
            instructorPictureUrl: String = "",
            instructorName: String = ""
        ): Intent {
            val facilityId = event.facilityId
            val eventId = event.eventId
            val partitionDate = event.partitionDate
            return buildIntent(
                context,
                facilityId,
                eventId,
                partitionDate,
                instructorPictureUrl,
                instructorName
            )
        }
    }

    /**
     * Inflated in onCreate. Every other method assumes it is already set.
     */
    private lateinit var binding: ActivityCalendarEventRoomLayoutBinding
    private lateinit var viewModel: CalendarEventViewModel
    /**
     * Replaced by each successful event load or booking result. The null checks in the update
     * methods make them no-ops until the first load.
     */
    private var event: CalendarEvent? = null
    /**
     * Layout and participants are cleared together in loadEventData. The grid is rebuilt only when
     * both are non-null again.
     */
    private var roomLayout: DisplayRoomLayout? = null
    private var participants: List<ClassParticipant>? = null
    /**
     * Reassigned on every grid rebuild. setSelectedPlace reads it, so it must have been set by
     * updateParticipantsLayout before any selection happens.
     */
    private lateinit var adapter: RoomLayoutAdapter
    /**
     * Non-null selection is what enables the action button for statuses other than Cancelled,
     * Waitlisted and Limited.
     */
    private var selectedPlace: RoomLayoutAdapter.Place? = null
    /**
     * Stays null until its request succeeds. Until then, action clicks skip the reminder and
     * permission check and go straight to requestBooking.
     */
    private var facilityProfile: FacilityPublicProfile? = null
    /**
     * Keeps the booking handler that asked for calendar permissions so onRequestPermissionsResult
     * can hand the grant result back to it.
     */
    private var actionResult: BookingActionsHandler? = null
    /**
     * An empty string means "not known yet" and triggers loadRoomInfo once the event's staff id is
     * available.
     */
    private var instructorImage = ""
    private var instructorName = ""

    /**
     * Shows the loader and starts two independent observations. The facility profile only fills a
     * field, while the event drives the rest of the loading chain.
     */
    private fun loadEventDetails(facilityId: String, eventId: String, partitionDate: Int) {
        binding.pageLoading.show()
        binding.recyclerView.hide()
        viewModel.getFacilityProfile(this, facilityId)
            .observe(this, object : ResultCallback<FacilityPublicProfile>() {
                override fun onSuccess(data: FacilityPublicProfile) {
                    facilityProfile = data
                }
            })
        viewModel.getCalendarEvent(
            this, facilityId, eventId, partitionDate
        ).observe(this, object : ResultCallback<CalendarEvent>() {
            override fun onError(data: CalendarEvent?, message: String) {
                showErrorState()
            }

            // The texts and button are refreshed right away, before the grid exists, so the status
            // line appears while the layout is still loading.
            override fun onSuccess(data: CalendarEvent) {
                event = data
                updateSpotsText(data.bookingStatus())
                updateActionButton()
                // The staff profile is fetched only if the intent did not supply both instructor
                // fields. It arrives asynchronously and triggers its own grid rebuild.
                if (instructorImage.isEmpty() || instructorName.isEmpty()) {
                    loadRoomInfo(data.staffId)
                }
                loadEventData(eventId, partitionDate)
            }
        })
    }

    /**
     * Reloads the grid data for an occurrence. eventResult is passed after a booking so that
     * autoSelectStation can tell whether a rebook happened.
     */
    private fun loadEventData(
        eventId: String,
        partitionDate: Int,
        eventResult: CalendarEventRepository.EventResult? = null
    ) {
        binding.pageLoading.show()
        binding.recyclerView.hide()
        // Clearing both fields first stops updateParticipantsLayout from combining a fresh
        // response with stale data from the other request.
        this.participants = null
        this.roomLayout = null
        // The two requests race. Each success handler calls updateParticipantsLayout, and only the
        // later one finds both fields set and builds the grid.
        viewModel.getEventOccurrence(
            this, eventId, partitionDate
        ).observe(this, object : ResultCallback<DisplayRoomLayout>() {
            override fun onError(data: DisplayRoomLayout?, message: String) {
                showErrorState()
            }

            override fun onSuccess(data: DisplayRoomLayout) {
                roomLayout = data
                updateParticipantsLayout(eventResult)
            }
        })
        // Only success is handled here. A failed participants request leaves participants null, so
        // the grid is not built from this path.
        viewModel.getEventParticipants(
            this, eventId, partitionDate
        ).observe(this, object : ResultCallback<List<ClassParticipant>>() {
            override fun onSuccess(data: List<ClassParticipant>) {
                participants = data
                updateParticipantsLayout(eventResult)
            }
        })
    }

    /**
     * Synchronized on the activity because it is entered from several observer callbacks as well
     * as from loadRoomInfo.
     */
    @Synchronized
    private fun updateParticipantsLayout(eventResult: CalendarEventRepository.EventResult? = null) {
        val room = roomLayout
        val participants = this.participants
        // Does nothing until both the participants and the room layout are loaded. The nested
        // checks are the join point of the two requests in loadEventData.
        if (participants != null) {
            if (room != null) {
                val event = this.event
                val isBooked = event?.bookingStatus() is CalendarAction.Booked
                // Each call creates a new adapter with the current booked flag and instructor
                // data. Any earlier seat highlight lives only in the old adapter until
                // autoSelectStation runs again.
                val adapter = RoomLayoutAdapter(this, room, isBooked, this)
                this.adapter = adapter
                adapter.setup(room, participants)
                adapter.setInstructorImage(this.instructorImage)
                adapter.setInstructorName(this.instructorName)
                // The user id lets the adapter recognise the user's own seat. Station
                // auto-selection waits for it, so it always runs against the new adapter.
                viewModel.getUserProfile2(this).observe(
                    this,
                    object : ResultCallback<UserProfile>() {
                        // An error that still carries cached profile data is treated as success.
                        // With no data, neither the user id nor auto-selection is applied.
                        override fun onError(data: UserProfile?, message: String) {
                            data?.let { onSuccess(it) }
                        }

                        public override fun onSuccess(data: UserProfile) {
                            this@CalendarEventRoomLayoutActivity.adapter.setUserId(
                                data.userId
                            )
                            autoSelectStation(eventResult)
                        }
                    }
                )
                val layoutManager = FixedGridLayoutManager()
                layoutManager.setColumnCount(adapter.columns)
                // Uses the action colour or the accent colour, following the same global flag that
                // onCreate uses for the screen background.
                val color = ContextCompat.getColor(
                    this,
                    if (AnalyticsTracker.useActionColour) R.color.action_colour else R.color.accent_colour
                )
                // An alpha of 51 out of 255 makes the minimap background about 20% opaque.
                binding.recyclerMap.setMapBackgroundColor(
                    androidx.core.graphics.ColorUtils.setAlphaComponent(color, 51)
                )
                binding.recyclerMap.setIndicatorColor(AnalyticsTracker.indicatorColor)
                binding.recyclerView.layoutManager = layoutManager
                binding.recyclerView.adapter = adapter
                // Links the minimap to the grid so it can follow the grid's scrolling. It is
                // attached again on every rebuild because the layout manager and adapter are new.
                MinimapHelper.attach(binding.recyclerView, binding.recyclerMap)
                binding.pageLoading.hide()
                binding.recyclerView.show()
                updateSpotsText(event?.bookingStatus())
                updateActionButton()
            }
        }
    }

    /**
     * Restores the seat selection after a grid rebuild. It only auto-picks a station when the user
     * is already booked.
     */
    private fun autoSelectStation(eventResult: CalendarEventRepository.EventResult?) {
        val event = this.event
        // With no place stored on the event, the selection is cleared first. A booked user may
        // still get a seat picked below.
        if (event?.placeId == null) {
            setSelectedPlace(null)
        }
        if (event?.bookingStatus() is CalendarAction.Booked) {
            // The seat scan runs on the IO dispatcher, reading the participants and layout fields
            // as they are at that moment. The selection itself is applied back on the main thread.
            lifecycleScope.launch(Dispatchers.IO) {
                val participants = this@CalendarEventRoomLayoutActivity.participants
                // Stations that participants already hold. For example, participants on stations A
                // and B leave only the other station items as candidates.
                val occupied = participants?.map { it.station } ?: emptyList()
                val room = this@CalendarEventRoomLayoutActivity.roomLayout
                val items = room?.items
                if (items != null) {
                    // Station matching here uses the root locale, while onPlaceSelected lowercases
                    // with the default locale.
                    val freeSeats = items.filter { it.type.lowercase(Locale.ROOT) == "station" }
                        .filter { !occupied.contains(it.id) }
                    // The first unoccupied station in layout order is used. If none are free, the
                    // selection is left as it was.
                    freeSeats.firstOrNull()?.let { force ->
                        withContext(Dispatchers.Main) {
                            var place: RoomLayoutAdapter.Place? = null
                            // After a rebook result the place stays null, so the selection is
                            // cleared instead of jumping to the first free station. Otherwise the
                            // adapter cell is looked up by the station's grid coordinates.
                            if (eventResult == null || eventResult !is CalendarEventRepository.EventResult.RebookedResult) {
                                place = adapter.findPlace(force.x.toInt(), force.y.toInt())
                            }
                            setSelectedPlace(place)
                            updateActionButton()
                        }
                    }
                }
            }
        }
    }

    /**
     * Fetches the instructor's photo and name from the staff profile. Only success is handled.
     */
    private fun loadRoomInfo(staffId: String) {
        viewModel.getStaffProfile(
            this, staffId
        ).observe(this, object : ResultCallback<InstructorInfo>() {
            public override fun onSuccess(data: InstructorInfo) {
                instructorImage = data.photoUrl
                instructorName = data.name
                // The rebuild picks up the new name and image, and does nothing if the layout or
                // participants have not arrived yet.
                updateParticipantsLayout()
            }
        })
    }

    /**
     * Handles the action-button callbacks. It is set on the button only while updateActionButton
     * considers the button enabled.
     */
    private val actionListener = object : CalendarEventActionView.CalendarEventActionListener {
        override fun onActionClicked(
            event: CalendarEvent,
            button: SolnotorButton?,
            eventStatus: CalendarAction
        ) {
            // Does nothing at all if the alarm service cannot be obtained.
            val alarmManager = getSystemService(
                Context.ALARM_SERVICE
            ) as? AlarmManager
            if (alarmManager != null) {
                val result = ExactAlarmScheduler
                    .canScheduleExactAlarm(
                        alarmManager
                    )
                // When exact alarms are not allowed and a settings intent was returned, the user
                // is sent to system settings and no booking starts. Otherwise the flow continues
                // even if the permission is missing.
                if (!result.first && result.second != null) {
                    Analytics.getInstance().trackEvent(
                        "OpenSystemSettingsForAlarmPermission"
                    )
                    startActivity(result.second)
                } else {
                    // The button spinner is stopped in confirmPermission when the permission check
                    // returns.
                    button?.startLoading()
                    val profile = this@CalendarEventRoomLayoutActivity.facilityProfile
                    if (profile != null) {
                        // Only when reminders apply to this status and facility does the booking
                        // go through the payment permission check, observed once. Every other case
                        // books directly.
                        if (CalendarEventNotifier.canReceiveBookingReminder(
                                eventStatus,
                                profile
                            )
                        ) {
                            viewModel.getPermissionInfo(
                                    this@CalendarEventRoomLayoutActivity,
                                    event
                                ).observeOnce(
                                this@CalendarEventRoomLayoutActivity
                            ) { result: Resource<PermissionInfo> ->
                                confirmPermission(
                                    button,
                                    this@CalendarEventRoomLayoutActivity, result
                                )
                            }
                            return
                        }
                    }
                    this@CalendarEventRoomLayoutActivity.requestBooking()
                }
            }
        }

        // Stops the spinner and passes the permission result on. The callback ignores its Boolean,
        // so both callback(true) and callback(false) from handlePermissionResult lead to
        // requestBooking.
        private fun confirmPermission(
            button: SolnotorButton?,
            activity: CalendarEventRoomLayoutActivity,
            permissionResult: Resource<PermissionInfo>
        ) {
            button?.stopLoading()
            val buttonLabel = activity.getString(R.string.service_confirm_booking)
            activity.handlePermissionResult(
                permissionResult, buttonLabel
            ) { requestBooking() }
        }

        public override fun onBookOrRemindClicked(
            event: CalendarEvent, button: SolnotorButton?, eventStatus: CalendarAction
        ) {
            onActionClicked(event, button, eventStatus)
        }

        // Explains why booking is blocked and offers a link to the class rules screen.
        public override fun onClosedBookingClicked(event: CalendarEvent, button: SolnotorButton?) {
            Flashbar.Builder(this@CalendarEventRoomLayoutActivity).showBookingRestrictedFlashbar(
                event.bookingStatus(),
                object : Flashbar.ActionListener {
                    override fun onAction(flashbar: Flashbar) {
                        Analytics.getInstance().trackEvent(
                            "classRules"
                        )
                        startActivity(
                            CalendarEventBookingRulesActivity.createIntent(
                                this@CalendarEventRoomLayoutActivity
                            )
                        )
                    }
                })
        }

        // Delegates the unbook confirmation dialog. Its answer goes straight back to the action
        // view's callback without passing through this activity.
        public override fun onCancelRequested(
            event: CalendarEvent,
            button: SolnotorButton?,
            callback: (Boolean) -> Unit
        ) {
            CalendarEventNotifier.showUnbookConfirmation(
                this@CalendarEventRoomLayoutActivity,
                event,
                callback
            )
        }

        // Joining and showing a pass have no handling on this screen.
        public override fun onJoinClicked(event: CalendarEvent, button: SolnotorButton?) {}
        public override fun onShowPassClicked(event: CalendarEvent, button: SolnotorButton?) {}
    }

    /**
     * Fills the status line and the info line. Synchronized like the other update methods because
     * several async callbacks call it.
     */
    @Synchronized
    private fun updateSpotsText(bookingStatus: CalendarAction?) {
        val event = this.event ?: return
        val eventColor = ThemeUtils.getThemeColor(this)
        val iconWidth = DialogUtils.getDimenPx(
            this, R.dimen.icon_size_24dp
        )
        val iconHeight = DialogUtils.getDimenPx(
            this, R.dimen.icon_size_24dp
        )
        var statusText = ""
        // Status text is only built when booking is available. Otherwise the previous status text
        // stays on screen, because blank text is never assigned.
        if (event.bookingAvailable) {
            if (bookingStatus is CalendarAction.Booked) {
                if (event.spotsLeft > 0) {
                    statusText = getString(
                        R.string.class_spots_left, event.spotsLeft
                    )
                } else if (event.hasWaitingList) {
                    // A missing waiting count is treated as 0. With no spots left and 0 waiting,
                    // the text becomes the spots-left message with 0.
                    val waitingCount = event.waitingCount ?: 0
                    statusText = if (waitingCount == 0) {
                        getString(R.string.class_spots_left, event.spotsLeft)
                    } else {
                        getString(
                            R.string.class_waiting_count, waitingCount.toString()
                        )
                    }
                } else {
                    statusText = getString(R.string.class_to_much_participants)
                }
            } else if (bookingStatus is CalendarAction.Waitlisted) {
                statusText = getString(
                    R.string.class_waiting_count, bookingStatus.waitingCount.toString()
                )
            } else {
                // Free spots are max minus booked, clamped at 0. For example, max 20 and booked 23
                // gives -3, which is shown as 0, and a missing max counts as 0.
                val left = (event.maxParticipants ?: 0) - event.bookedCount
                statusText = getString(
                    R.string.class_spots_left, if (left < 0) 0 else left
                )
            }
            // If the user is a participant, this overrides whatever status text was chosen above
            // with the booked-successfully message.
            if (event.userStatus === CalendarEvent.UserStatus.Participant) {
                statusText = getString(R.string.common_book_successfully)
            }
        }
        if (statusText.isNotBlank()) {
            // The trailing space is there to be replaced: the span on the last character draws the
            // tinted arrow icon in its place.
            val spannable = SpannableStringBuilder("$statusText ")
            val drawable =
                ColorUtils.getTintedDrawable(this, R.drawable.ic_action_arrow_down, eventColor)
            drawable.setBounds(0, 0, iconWidth, iconHeight)
            spannable.setSpan(
                ImageSpan(drawable), spannable.length - 1, spannable.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            binding.statusText.text = spannable
        }
        // For Cancelled, the info line shows when booking opens, as date, dash and time in the
        // device's time format. It is left unchanged if no opening time is known.
        if (bookingStatus is CalendarAction.Cancelled) {
            val opensAt = event.opensAt
            if (opensAt != null) {
                binding.infoText.text = getString(
                    R.string.class_opens_short,
                    DateUtils2.formatDate(opensAt, "") +
                            " - " + DateFormat.getTimeFormat(this).format(opensAt)
                )
            }
        } else {
            // The count is 0 until the participants request succeeds.
            val participantsCount = participants?.size ?: 0
            val infoText = if (event.bookingAvailable) {
                getString(R.string.eventdetail_participants, participantsCount
                )
            } else {
                getString(R.string.class_people_interested, participantsCount
                )
            }
            // The text is padded with two spaces on each side. The span on the first character
            // turns the leading space into the people icon.
            val spannable = SpannableStringBuilder("  $infoText  ")
            val drawable =
                ColorUtils.getTintedDrawable(this, R.drawable.ic_people, eventColor)
            drawable.setBounds(0, 0, iconWidth, iconHeight)
            spannable.setSpan(
                ImageSpan(drawable), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            binding.infoText.text = spannable
        }
    }

    /**
     * Turns a permission lookup into one of four outcomes: allowed, upsell sheet, declined, or an
     * error dialog.
     */
    private fun handlePermissionResult(
        permissionResult: Resource<PermissionInfo>,
        buttonLabel: String,
        callback: (Boolean) -> Unit
    ) {
        if (permissionResult.isSuccess()) {
            // A missing allowed flag goes through BooleanUtils.orDefault, and so does a missing
            // upsell flag below.
            if (BooleanUtils.orDefault(permissionResult.getData()?.allowed)) {
                callback(true)
            } else {
                val requiresAlsalor =
                    permissionResult.getData()?.isUpsellRequired()
                if (BooleanUtils.orDefault(requiresAlsalor)) {
                    // Missing upsell values become an empty purchase id and 0 credits. The sheet's
                    // next-step result is caught by the fragment result listener registered in
                    // onCreate, which calls requestBooking.
                    AlsalorCheckBottomSheetDialogFragment
                        .newInstance(
                            AlsalorCheckBottomSheetDialogFragment.BundleInfo(
                                purchaseId = permissionResult.getUpsellingInfo().purchaseId ?: "",
                                creditLeft = permissionResult.getUpsellingInfo().creditLeft
                                    ?: 0,
                                btnNextLabel = buttonLabel
                            )
                        )
                        .show(
                            supportFragmentManager,
                            "AlsalorCheckBottomSheetDialogFragment"
                        )
                } else {
                    callback(false)
                }
            }
        } else {
            // An HTTP 403 on the lookup opens the product purchase dialog. Any other failure shows
            // the payment error message.
            val exception = permissionResult.getHttpException()
            if (exception != null && exception.code() == 403) {
                showProductPurchasable()
            } else {
                ErrorDialogs.show(
                    this, PaymentHelper.getErrorMessage(
                        this, permissionResult.errorMessage()
                    )
                )
            }
        }
    }

    /**
     * Submits the booking through the payment info request. BookingActionsHandler drives the
     * outcome callbacks, and the overrides here add this screen's reactions.
     */
    private fun requestBooking() {
        val event = this.event ?: return
        viewModel.getPaymentInfo(
            this, event, null
        ).observe(this, object : BookingActionsHandler(this) {
            // Schedules the reminder for the event that comes back from a successful booking.
            override fun onEventBooked(event: CalendarEvent) {
                CalendarEventNotifier.scheduleReminder(
                    this@CalendarEventRoomLayoutActivity,
                    event
                )
            }

            // Starts the whole action flow again with the event's current status and no button.
            override fun onActionCancelled() {
                actionListener.onActionClicked(event, null, event.bookingStatus(false, false))
            }

            // Keeps this handler so the permission result can be forwarded back to it. Request
            // code 453 is what the handler receives in onRequestPermissionsResult.
            override fun onPermissionRequired(handler: BookingActionsHandler) {
                actionResult = handler
                ActivityCompat.requestPermissions(
                    this@CalendarEventRoomLayoutActivity, arrayOf(android.Manifest.permission.READ_CALENDAR, android.Manifest.permission.WRITE_CALENDAR), 453
                )
            }

            // The base handling runs first. The returned event then replaces the stored one, and
            // the grid reloads with the result, so autoSelectStation can tell a rebook apart.
            public override fun onSuccess(actionResult: CalendarEventRepository.EventResult) {
                super.onSuccess(actionResult)
                this@CalendarEventRoomLayoutActivity.event = actionResult.event
                loadEventData(event.eventId, event.partitionDate, actionResult)
                updateSpotsText(event.bookingStatus())
                updateActionButton()
                // Reports a change to the calling screen once a booking action has succeeded.
                setResult(RESULT_OK)
            }
        })
    }

    /**
     * Assumes an event is loaded. It is reached only from the permission flow, which starts from
     * the action button, and that button is wired only after an event exists.
     */
    private fun showProductPurchasable() {
        val event = this.event!!
        ProductPurchasableDialogFragment.newInstance(
            "filter_none",
            ProductPurchasableDialogFragment.InfoBundle(
                event.executionMode,
                event.productId, EntityType.Class,
                CalendarEventNotifier.buildEventUrl(this, event), null
            )
        ).show(
            supportFragmentManager, "ProductPurchasableDialogFragment"
        )
    }

    /**
     * Rebinds the action button to the current event and decides whether it can be clicked. A
     * disabled button is dimmed to half alpha and loses its listeners.
     */
    @Synchronized
    private fun updateActionButton() {
        val event = this.event ?: return
        binding.eventAction.show()
        binding.eventActionButton.bind(event, false, false)
        val bookingStatus = event.bookingStatus(false, false)
        // These statuses keep the button active without a seat, so they can be acted on without
        // choosing a station.
        if (bookingStatus is CalendarAction.Cancelled || bookingStatus is CalendarAction.Waitlisted || bookingStatus is CalendarAction.Limited) {
            binding.eventActionButton.setAlpha(1f)
            binding.eventActionButton.setButtonClickListener(actionListener)
        } else {
            if (selectedPlace != null) {
                binding.eventActionButton.setAlpha(1f)
                binding.eventActionButton.setButtonClickListener(actionListener)
            } else {
                binding.eventActionButton.setAlpha(0.5f)
                binding.eventActionButton.clearListeners()
            }
        }
    }

    /**
     * Applies a seat tap. Taps are ignored while the status is Cancelled, and the action button is
     * refreshed after any change.
     */
    override fun onPlaceSelected(place: RoomLayoutAdapter.Place, participant: ClassParticipant?) {
        val event = this.event ?: return
        if (event.bookingStatus(false, false) is CalendarAction.Cancelled) {
            return
        }
        // Only items typed as station can be selected. A tap on anything else clears the
        // selection.
        if ("station" == place.roomItem?.type?.lowercase(Locale.getDefault())) {
            if (place.roomItem?.available == true) {
                // The tap selects an available seat that is either empty or held by the same
                // participant the adapter reports. A seat held by someone else only clears the
                // selection if it was the one selected.
                if (place.occupant == null || place.occupant == participant) {
                    setSelectedPlace(place)
                } else {
                    if (place == selectedPlace) {
                        setSelectedPlace(null)
                    }
                }
            } else {
                setSelectedPlace(null)
            }
        } else {
            setSelectedPlace(null)
        }
        updateActionButton()
    }

    /**
     * Keeps three things in step: the field, the station id stored on the event, and the adapter's
     * highlight. Passing null clears all three.
     */
    private fun setSelectedPlace(place: RoomLayoutAdapter.Place?) {
        selectedPlace = place
        event?.setStation(place?.roomItem?.id)
        adapter.selectPlace(place)
    }

    /**
     * Reads the extras, applies the theme variant and starts loading. Without complete ids, it
     * shows the error state instead.
     */
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCalendarEventRoomLayoutBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupToolbarWithColor(
            binding.toolbar,
            true, true, true
        )
        viewModel = ViewModelProvider(this).get(
            CalendarEventViewModel::class.java
        )
        binding.recyclerView.setHasFixedSize(true)
        // Extras only replace the empty defaults when they are non-blank, so blank values still
        // lead to loadRoomInfo.
        val image = intent.getStringExtra("image")
        if (!image.isNullOrBlank()) {
            instructorImage = image
        }
        val instructorName = intent.getStringExtra("instructor")
        if (!instructorName.isNullOrBlank()) {
            this.instructorName = instructorName
        }
        // With the action colour off, the screen uses the main colour background with
        // accent-coloured text.
        if (!AnalyticsTracker.useActionColour) {
            binding.mainContainer.setBackgroundResource(R.color.main_colour)
            binding.eventAction.setBackgroundResource(R.color.main_colour)
            val colour = DialogUtils.getColor(
                this, R.color.accent_colour
            )
            binding.statusText.setTextColor(colour)
            binding.infoText.setTextColor(colour)
        }
        binding.eventActionButton.onPrimaryColorBackground = true
        binding.eventActionButton.showExtraInfo = false
        val facilityId = intent.extras?.getString("facilityId", "") ?: ""
        val eventId = intent.extras?.getString("eventId", "") ?: ""
        val partitionDate = intent.getIntExtra("partitionDate", 0)
        // Loading needs a non-empty facility id and event id and a non-zero partition date. 0 is
        // also the default when the extra is absent.
        if (facilityId.isNotEmpty() && eventId.isNotEmpty() && partitionDate != 0) {
            loadEventDetails(facilityId, eventId, partitionDate)
            // Registered for this activity's lifecycle. It calls requestBooking when the upsell
            // bottom sheet reports its next step.
            supportFragmentManager.setFragmentResultListener(
                "AlsalorCheckBottomSheetDialogFragment::result_action_key_next_step",
                this
            ) { _: String, _: Bundle -> requestBooking() }
        } else {
            showErrorState()
        }
    }

    public override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Passes every permission result to the last handler that requested calendar access. With none
     * stored, nothing further happens.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        actionResult?.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }
}
