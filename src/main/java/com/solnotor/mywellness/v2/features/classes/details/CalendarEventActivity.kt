/*
 * Shows one class, loaded from the facility id, event id and partition date in its intent.
 * onCreate reads those extras and finishes when any of them is missing. It can start loading the
 * header picture early, behind a postponed enter transition, and then loadEvent observes the view
 * model: success binds the page, and an error finishes it. The action control reports taps to
 * actionListener, which either opens another screen or runs load or act. act observes payment info
 * through a BookingActionsHandler and then rebinds or reloads the page. A calendar permission
 * request parks that handler in permissionHandler until the result arrives.
 */
package com.solnotor.mywellness.v2.features.classes.details

import android.content.Context
import android.content.Intent
import android.Manifest
import androidx.core.app.ActivityCompat
import app.calendar.alerts.CalendarEventNotifier
import app.launcher.openMeetingEvent
import booking.BookingActionsHandler
import calendar.CalendarEventRepository
import com.solnotor.mywellness.v2.features.classes.details.participants.CalendarEventParticipantsActivity
import com.solnotor.mywellness.v2.features.classes.details.pass.CalendarEventPassActivity
import com.solnotor.mywellness.v2.features.classes.details.rules.CalendarEventBookingRulesActivity
import com.solnotor.mywellness.v2.features.classes.rating.ClassRatingActivity
import com.solnotor.mywellness.v2.features.classes.shared.view.CalendarEventActionView
import com.solnotor.sdk.theme.widget.SolnotorButton
import android.graphics.Color
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.binding.CalendarEventBinding
import com.solnotor.mywellness.mare.R
import app.launcher.CoreActivity
import calendar.viewmodel.CalendarEventViewModel
import com.solnotor.mywellness.v2.data.calendar.local.model.CalendarEvent
import display.DisplayUtils
import resource.ResultCallback
import ui.extensions2.ImageLoader
import utils.DateUtils2
import utils.ViewUtils

/**
 * A class's page: its picture, name, date and times, room, instructor, description, instructions and
 * participants (a tap lists them), for the
 * facility, event and partition date it is opened with, and its action control: book, cancel, join
 * or leave the waiting list, join online, show the pass, and rate a class that is over when the
 * page is opened to rate.
 */
class CalendarEventActivity : CoreActivity() {

    /**
     * onCreate reads these keys back; an empty id or a partition date of 0 counts as missing.
     */
    companion object {
        private const val KEY_FACILITY_ID = "facilityId"
        private const val KEY_EVENT_ID = "eventId"
        private const val KEY_PARTITION_DATE = "partitionDate"
        private const val KEY_IMAGE = "image"
        private const val KEY_ENABLE_RATE_ACTION = "enableRateAction"

        fun createIntent(
            context: Context,
            facilityId: String,
            eventId: String,
            partitionDate: Int,
            image: String = "",
            enableRateAction: Boolean = false
        ): Intent = Intent(context, CalendarEventActivity::class.java)
            .putExtra(KEY_FACILITY_ID, facilityId)
            .putExtra(KEY_EVENT_ID, eventId)
            .putExtra(KEY_PARTITION_DATE, partitionDate)
            .putExtra(KEY_IMAGE, image)
            .putExtra(KEY_ENABLE_RATE_ACTION, enableRateAction)

        /**
         * Opens the page for an event already in hand, reusing its picture so the header can load
         * before the event reloads.
         */
        fun createIntent(context: Context, event: CalendarEvent, enableRateAction: Boolean = false): Intent =
            createIntent(context, event.facilityId, event.eventId, event.partitionDate, event.image, enableRateAction)

        /**
         * Always opens the page with rating turned off.
         */
        fun createIntentForEvent(context: Context, event: CalendarEvent): Intent = createIntent(context, event)
    }

    /** Tints the toolbar's text for the header picture: white over a dark one, black over a light one. */
    class AppBarTint(private val toolbar: Toolbar) {
        /**
         * True sets a white title and false a black one; the value is kept only so it can be read
         * back.
         */
        var isLightMode: Boolean = false
            set(value) {
                field = value
                toolbar.setTitleTextColor(if (value) Color.WHITE else Color.BLACK)
            }
    }

    private lateinit var binding: CalendarEventBinding
    private lateinit var viewModel: CalendarEventViewModel
    lateinit var colorAppBarLayout: AppBarTint
    var eventMenuItem: MenuItem? = null

    /** True while a header picture is being loaded. */
    var imageRequested: Boolean = false

    /**
     * These are replaced from the intent in onCreate, and the page finishes if any of them keeps
     * its empty or zero value.
     */
    private var facilityId = ""
    private var eventId = ""
    private var partitionDate = 0
    private var enableRateAction = false
    /**
     * Holds a handler only between requestPermissions and onRequestPermissionsResult.
     */
    private var permissionHandler: BookingActionsHandler? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = CalendarEventBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupToolbarWithColor(binding.toolbar, true, true, true)
        // The class's name is shown in the page body, so the toolbar title stays empty.
        supportActionBar?.setTitle("")
        colorAppBarLayout = AppBarTint(binding.toolbar)
        viewModel = ViewModelProvider(this)[CalendarEventViewModel::class.java]

        facilityId = intent.getStringExtra(KEY_FACILITY_ID).orEmpty()
        eventId = intent.getStringExtra(KEY_EVENT_ID).orEmpty()
        partitionDate = intent.getIntExtra(KEY_PARTITION_DATE, 0)
        enableRateAction = intent.getBooleanExtra(KEY_ENABLE_RATE_ACTION, false)
        // Without the event's ids nothing can be loaded.
        if (facilityId.isEmpty() || eventId.isEmpty() || partitionDate == 0) {
            finishWithFailure(true)
            return
        }
        val image = intent.getStringExtra(KEY_IMAGE).orEmpty()
        if (image.isNotBlank()) {
            // The enter transition is postponed while the picture passed in the intent loads, so
            // the header can show before the event itself arrives.
            supportPostponeEnterTransition()
            loadEventImageFor(image)
        }
        // The first load is not forced; refreshEvent passes true instead.
        loadEvent(false)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /** Loads the event again from the backend. */
    fun refreshEvent() = loadEvent(true)

    fun loadEventImageFor(url: String) {
        // This flag is set before loading so that bindEvent does not start a second load of the
        // picture.
        imageRequested = true
        // The picture is requested at the full screen size.
        ImageLoader.loadImage(
            binding.eventImage,
            url,
            DisplayUtils.getScreenWidth(this),
            DisplayUtils.getScreenHeight(this),
            callback = EventImageCallback(this, url, binding.eventImage)
        )
    }

    private fun loadEvent(force: Boolean) {
        // An error finishes the page, even when it comes from a refresh of a page already shown.
        viewModel.getCalendarEvent(this, facilityId, eventId, partitionDate, force)
            .observe(this, object : ResultCallback<CalendarEvent>() {
                override fun onLoading() {
                    ViewUtils.show(binding.loadingView)
                }

                override fun onSuccess(data: CalendarEvent) {
                    ViewUtils.hide(binding.loadingView)
                    bindEvent(data)
                }

                override fun onError(data: CalendarEvent?, message: String) {
                    finishWithFailure(true)
                }
            })
    }

    private fun bindEvent(event: CalendarEvent) {
        // The event's own picture is used only when the intent brought none.
        if (!imageRequested && event.image.isNotBlank()) loadEventImageFor(event.image)
        binding.eventName.text = event.name
        // Shows the weekday name, a comma, the short month name and a two-digit day.
        binding.eventDate.text = DateUtils2.formatDate(event.startDate, "EEEE',' MMM dd")
        val timeFormat = android.text.format.DateFormat.getTimeFormat(this)
        // The time format follows the device's 12 or 24 hour setting and shows the start and end
        // joined by a bullet.
        binding.eventStartEndHour.text = timeFormat.format(event.startDate) + " • " + timeFormat.format(event.endDate)
        // The facility name and its bullet separator appear only when the event has a facility.
        val facilityName = event.facility?.let { "${it.name} • " } ?: ""
        binding.eventFacilityRoom.text = facilityName + event.room
        if (event.isStaffHidden) ViewUtils.hide(binding.eventStaffName) else binding.eventStaffName.text = event.staffName
        binding.eventDescription.text = event.description
        binding.eventInstructions.text = event.instructions
        // The control is bound before its listener is set, and both are set again on every bind.
        binding.eventActionButton.bind(event, isInteractive = true)
        // Who joined the class, listed (and booked from) on their own screen.
        binding.eventActionParticipants.text = getString(R.string.eventdetail_participants, event.participantCount)
        binding.eventActionParticipants.setOnClickListener {
            startActivity(CalendarEventParticipantsActivity.createIntent(this, event.facilityId, event.eventId, event.partitionDate))
        }
        binding.eventActionButton.setButtonClickListener(actionListener)
    }

    /** What the action control's taps do, by the state it shows. */
    private val actionListener = object : CalendarEventActionView.CalendarEventActionListener {
        override fun onShowPassClicked(event: CalendarEvent, view: SolnotorButton?) =
            startActivity(CalendarEventPassActivity.intentFor(this@CalendarEventActivity, event))

        override fun onClosedBookingClicked(event: CalendarEvent, view: SolnotorButton?) =
            startActivity(CalendarEventBookingRulesActivity.createIntent(this@CalendarEventActivity))

        override fun onCancelRequested(event: CalendarEvent, view: SolnotorButton?, callback: (Boolean) -> Unit) =
            CalendarEventNotifier.showUnbookConfirmation(this@CalendarEventActivity, event, callback)

        override fun onJoinClicked(event: CalendarEvent, view: SolnotorButton?) = openMeetingEvent(event, false)

        override fun onBookOrRemindClicked(event: CalendarEvent, view: SolnotorButton?, status: CalendarEvent.BookingAction) = load(event)

        override fun onActionClicked(event: CalendarEvent, view: SolnotorButton?, status: CalendarEvent.BookingAction) {
            // The class counts as over only when its state is Penalized or Completed. It is rated
            // only when it is over and the page was opened with enableRateAction; every other tap
            // runs the class's action.
            val over = status is CalendarEvent.BookingAction.Penalized || status is CalendarEvent.BookingAction.Completed
            if (enableRateAction && over) rate(event) else load(event)
        }
    }

    /** The class's own action for its state (book, cancel, waiting list, mark done), then the page again. */
    /** The class's action: its video call when it is online and paid for, else its own action ([eventLoadSuspend]). */
    private fun load(event: CalendarEvent) {
        // This runs on the IO dispatcher in lifecycleScope, so it is cancelled when the activity
        // is destroyed.
        lifecycleScope.launch(Dispatchers.IO) { eventLoadSuspend(this@CalendarEventActivity, event) }
    }

    fun getViewModelFor(): CalendarEventViewModel = viewModel

    /**
     * This is the public entry to act, for code outside this page.
     */
    fun performEventActionFor(event: CalendarEvent) = act(event)

    /** Joins the class's video call (the meeting module); [etiquetteReaded]: the member has read the call's etiquette ([EventUpdateCallback]). */
    fun startVideoCallFor(event: CalendarEvent, etiquetteReaded: Boolean) = openMeetingEvent(event, false)

    private fun act(event: CalendarEvent) {
        viewModel.getPaymentInfo(this, event, null).observe(this, object : BookingActionsHandler(this) {
            override fun onSuccess(data: CalendarEventRepository.EventResult) {
                // super runs first so the handler's own result handling happens before the page
                // updates.
                super.onSuccess(data)
                // A check-in's event is the one stored after it: the class details tell no check-in.
                if (data is CalendarEventRepository.EventResult.CheckedInResult) bindEvent(data.event) else refreshEvent()
            }

            // Booking a class also schedules its reminder.
            override fun onEventBooked(event: CalendarEvent) = CalendarEventNotifier.scheduleReminder(this@CalendarEventActivity, event)

            override fun onActionCancelled() = refreshEvent()

            override fun onPermissionRequired(actionResult: BookingActionsHandler) {
                // The handler is kept so that the permission result can be forwarded to it; read
                // and write calendar access are both asked for.
                permissionHandler = actionResult
                ActivityCompat.requestPermissions(this@CalendarEventActivity, arrayOf(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR), 453)
            }
        })
    }

    /**
     * The rating screen gets the three ids under the same key names that createIntent uses.
     */
    private fun rate(event: CalendarEvent) = startActivity(
        Intent(this, ClassRatingActivity::class.java)
            .putExtra("facilityId", event.facilityId).putExtra("eventId", event.eventId).putExtra("partitionDate", event.partitionDate)
    )

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The result is forwarded once and the handler is then dropped, whatever the request code
        // was.
        permissionHandler?.onRequestPermissionsResult(requestCode, permissions, grantResults)
        permissionHandler = null
    }
}
