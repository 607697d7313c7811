/*
 * Shows one day's calendar events for a facility, or for a saved filter, in a swipe-to-refresh
 * list, and handles booking and joining from each row. Loading runs as a chain: optionally refresh
 * the selected facility, load the booked-facility list, load the filter if there is one, then
 * query events into one shared observer. That observer renders the rows and then watches the
 * meetings of online events, redrawing the list when they arrive. Booking and joining may pass
 * through a permission check. If an upsell is needed, that check parks the event and button in
 * fields until the alsalor bottom sheet returns a cancel or next-step result. Swipe refresh, the
 * retry button, results from launched activities and a LocalChangesManager action all restart the
 * loading.
 */
package com.solnotor.mywellness.v2.features.classes.timetable

import app.calendar.alerts.CalendarEventNotifier
import app.calendar.alerts.showBookingRestrictedFlashbar
import analytics.Analytics
import android.Manifest
import android.app.AlarmManager
import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityOptionsCompat
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import autoclear.autoCleared
import booking.BookingActionsHandler
import com.mikepenz.fastadapter.commons.adapters.FastItemAdapter
import app.binding.FragmentCalendarEventsBinding
import com.solnotor.mywellness.mare.R
import com.solnotor.mywellness.sdk.android.apis.client.meet.model.Meeting
import com.solnotor.mywellness.sdk.android.apis.client.pay.model.EntityType
import com.solnotor.mywellness.sdk.android.apis.client.pay.model.PermissionInfo
import com.solnotor.mywellness.v2.data.calendar.local.model.CalendarEvent
import com.solnotor.mywellness.v2.data.calendar.local.model.CalendarEventFilter
import com.solnotor.mywellness.v2.data.facility.local.model.FacilityPublicProfile
import com.solnotor.mywellness.v2.features.classes.details.CalendarEventActivity
import com.solnotor.mywellness.v2.features.classes.details.pass.CalendarEventPassActivity
import com.solnotor.mywellness.v2.features.classes.details.roomlayout.CalendarEventRoomLayoutActivity
import com.solnotor.mywellness.v2.features.classes.details.rules.CalendarEventBookingRulesActivity
import com.solnotor.mywellness.v2.features.classes.shared.view.CalendarEventView
import com.solnotor.mywellness.v2.features.shared.flashbar.Flashbar
import com.solnotor.mywellness.v2.features.alsalor.ProductPurchasableDialogFragment
import com.solnotor.mywellness.v2.features.alsalor.AlsalorCheckBottomSheetDialogFragment
import com.solnotor.mywellness.v2.utils.ExactAlarmScheduler
import com.solnotor.sdk.theme.widget.SolnotorButton
import errors.errorMessage
import extensions.orFalse
import utils.ToastUtils.showToast
import model.FacilityInfo
import items.CalendarEventItem
import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit
import kotlinx.parcelize.Parcelize
import app.network.api.combineResourceMap
import app.network.api.getData
import alsalor.getHttpException
import alsalor.getUpsellingInfo
import app.network.api.isSuccess
import app.network.api.observeOnce
import app.localchanges.LocalChangesManager
import app.launcher.openMeeting
import app.payment.helpers.PaymentHelper
import calendar.CalendarEventRepository
import resource.Resource
import resource.ResultCallback
import analytics.AnalyticsTracker
import alsalor.isUpsellRequired
import utils.DateUtils2
import utils.DialogUtils
import utils.Logger
import views.hide
import views.show
import calendar.viewmodel.CalendarEventViewModel

/**
 * Passes itself as the listener for every CalendarEventItem it builds, so row clicks for booking,
 * joining, cancelling, passes and details come back through the CalendarEventListener overrides
 * below; it also handles swipe refresh.
 */
class CalendarEventsFragment : Fragment(), SwipeRefreshLayout.OnRefreshListener, CalendarEventView.CalendarEventListener {

    /**
     * Parcelable so it can travel inside the alsalor sheet's argument and result bundles.
     */
    @Parcelize
    data class MeetingInfoBundle(
        val meetingId: String,
        val meetingName: String,
        val userId: String,
        val duration: Long,
        val eventId: String,
        val partitionDate: Int
    ) : Parcelable

    /**
     * Used only as the log tag for the event count in eventsObserver.
     */
    private val TAG = CalendarEventsFragment::class.java.simpleName

    /**
     * Flow tags sent to the alsalor sheet and compared when its next-step result comes back.
     */
    private val EVENT_KEY_BOOK = "alsalor_check_flow_book"
    /**
     * Must differ from EVENT_KEY_BOOK, since the next-step listener picks its branch by comparing
     * the returned ARG_FLOW string with these two values.
     */
    private val EVENT_KEY_JOIN = "alsalor_check_flow_join"

    /**
     * Scoped to the activity, so every fragment of this class in the same activity shares one
     * CalendarEventViewModel; lazy, so requireActivity is only called once the fragment is
     * attached.
     */
    private val viewModel by lazy { ViewModelProvider(requireActivity()).get(CalendarEventViewModel::class.java) }
    /**
     * Combined meeting LiveData from the last observeMeetings call, kept so its observers can be
     * removed before a new combination is built.
     */
    private var eventsLiveData: LiveData<Resource<Map<Int, Any>>>? = null
    /**
     * Set by loadFilteredEvents and stays null when filterId is blank or the lookup fails;
     * isSingleFacilityFilter reads it, and fetchEvents falls back to it when a later lookup fails
     * without data.
     */
    private var filter: CalendarEventFilter? = null
    /**
     * Day being shown, read from the date argument; while it is null, fetchEvents returns without
     * loading anything.
     */
    private var date: Date? = null
    /**
     * Filled asynchronously from onViewCreated; until it arrives, onActionClicked books directly
     * without the permission and upsell check.
     */
    private var facilityProfile: FacilityPublicProfile? = null
    /**
     * A blank filterId makes fetchEvents query events for this facility instead of running the
     * filter query.
     */
    private var facilityId: String = String()
    private var filterId: String = String()

    /**
     * Booking attempt waiting on the alsalor sheet, set in handlePermissionResult and cleared by
     * both sheet result listeners; only one attempt is held, so opening the sheet again replaces
     * it.
     */
    private var pendingEvent: CalendarEvent? = null
    private var pendingButton: SolnotorButton? = null

    /**
     * Facility list from getFacilitiesList, passed to CalendarEventItem so rows can show which
     * facility an event is booked for; after an error it is empty.
     */
    private var bookedEvents = listOf<FacilityInfo>()

    /**
     * Recreated in every onViewCreated and always read with safe calls, so updates that arrive
     * while it is null are dropped.
     */
    private var fastItemAdapter: FastItemAdapter<CalendarEventItem>? by autoCleared()
    /**
     * Meeting objects keyed by id, refilled by observeMeetings and handed to createList so online
     * event rows can show meeting data.
     */
    private val meetingsById: HashMap<String, Meeting> = hashMapOf()

    /**
     * Handler saved by bookEvent when calendar permissions are requested, so
     * onRequestPermissionsResult can pass it the outcome.
     */
    private var actionResult: BookingActionsHandler? by autoCleared()

    /**
     * Shared by both event queries in fetchEvents, and also called directly when the filter cannot
     * be resolved.
     */
    private val eventsObserver = object : ResultCallback<List<CalendarEvent>>() {

        override fun onLoading() {
            binding?.swipeRefresh?.hide()
            binding?.layoutEmptyState?.hide()
            binding?.progress?.show()
        }

        // Cached data that arrives together with an error is still rendered as a success; only an
        // error with no data shows the dialog, whose OK button leaves the screen through back
        // navigation.
        override fun onError(data: List<CalendarEvent>?, message: String) {
            if (data != null) {
                onSuccess(data)
            } else {
                DialogUtils.showDialog(requireActivity(),
                        getString(R.string.common_error),
                        if (message.isNotBlank()) message else getString(R.string.common_generic_error),
                        getString(R.string.common_ok),
                        {
                            activity?.onBackPressed()
                        })
            }
        }

        // Meetings are observed only for a non-empty list; observeMeetings then redraws the same
        // events once meeting data arrives.
        override fun onSuccess(data: List<CalendarEvent>) {
            Log.d(TAG, "events: ${data.size}")
            binding?.swipeRefresh?.show()
            binding?.progress?.hide()
            showEvents(data)
            if (data.isNotEmpty())
                observeMeetings(data)
        }
    }

    /**
     * Both join paths end here: the direct join and the alsalor next-step result, which carries
     * only the parcelled bundle and not the event itself.
     */
    private fun openMeeting(bundle: MeetingInfoBundle, startNow: Boolean) {
        this.requireActivity().openMeeting(bundle.meetingId, bundle.meetingName, bundle.userId, bundle.duration,
                bundle.eventId, bundle.partitionDate, startNow)
    }

    private var binding: FragmentCalendarEventsBinding? by autoCleared()

    /**
     * Every later UI access goes through this binding with safe calls, so callbacks after the view
     * is gone do nothing.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? = FragmentCalendarEventsBinding.inflate(inflater, container, false).let {
        binding = it
        binding?.root
    }

    /**
     * Relays the calendar permission result to the handler saved in onPermissionRequired; when
     * none is saved, only super sees it.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        actionResult?.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    /**
     * Each refresh action posted to LocalChangesManager reloads events without forcing;
     * registering here and unregistering in onStop limit this to the started state.
     */
    override fun onStart() {
        super.onStart()
        LocalChangesManager.registerForActionsArray(CalendarEventsFragment::class.java, "ActionEventRefresh")
                .observe(requireActivity(), Observer { fetchEvents(false) })
    }

    override fun onStop() {
        super.onStop()
        LocalChangesManager.unregisterForActionsArray(CalendarEventsFragment::class.java, "ActionEventRefresh")
    }

    /**
     * Order matters: the adapter must exist before the list uses it, and the arguments must be
     * read before the facility profile and booking state are requested, because the chain needs
     * facilityId, filterId and date.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        fastItemAdapter = FastItemAdapter()

        binding?.swipeRefresh?.setOnRefreshListener(this)
        binding?.list?.apply {
            layoutManager = LinearLayoutManager(activity)
            adapter = fastItemAdapter
            setHasFixedSize(true)

            // Adds, removes, moves and changes all animate over 500 ms.
            itemAnimator?.run {
                addDuration = 500
                removeDuration = 500
                moveDuration = 500
                changeDuration = 500
            }
        }

        // Without arguments, date stays null and both ids stay empty, so the chain runs but no
        // events are fetched.
        arguments?.let {
            date = if (it.containsKey("date")) Date(it.getLong("date")) else null
            facilityId = it.getString("facilityId", "")
            filterId = it.getString("filterId", "")
        }

        // Only success is handled; on failure facilityProfile stays null and bookings skip the
        // permission check.
        viewModel.getFacilityProfile(requireContext(), facilityId)
                .observe(viewLifecycleOwner, object : ResultCallback<FacilityPublicProfile>() {
                    override fun onSuccess(data: FacilityPublicProfile) {
                        facilityProfile = data
                    }
                })

        // Starts the non-forced chain: booked facilities, then the optional filter, then the
        // events for the date.
        loadBookingState(false)

        // Cancelling the alsalor sheet drops the pending attempt and stops its button spinner.
        childFragmentManager.setFragmentResultListener("AlsalorCheckBottomSheetDialogFragment::result_cancel", viewLifecycleOwner) { _, _ ->
            pendingEvent = null
            pendingButton?.stopLoading()
            pendingButton = null
        }

        // Resumes the flow the alsalor sheet was opened for. The flow name and meeting info come
        // from the bundle passed in handlePermissionResult, so the keys must match ARG_FLOW and
        // ARG_BUNDLE_KEY.
        childFragmentManager.setFragmentResultListener("AlsalorCheckBottomSheetDialogFragment::result_action_key_next_step", viewLifecycleOwner) { _, bundle ->
            val meeting = bundle.getParcelable<MeetingInfoBundle>(ARG_BUNDLE_KEY)
            if (meeting == null) {
                Logger.error(this, "Something went wrong, no meeting info bundle retrieved")
                return@setFragmentResultListener
            }
            val flowName = bundle.getString(ARG_FLOW)
            if (flowName != null) {
                when (flowName) {
                    EVENT_KEY_JOIN -> {
                        openMeeting(meeting, false)
                    }

                    EVENT_KEY_BOOK -> {
                        // The returned bundle must name the same event as the locally held one, so
                        // an outdated sheet result cannot book a different event; on a mismatch
                        // the spinner is stopped instead.
                        if (meeting.eventId == pendingEvent?.eventId) {
                            pendingEvent?.let { bookEvent(it, pendingButton) }
                        } else {
                            Logger.error(this, "Something went wrong, the returned event info is not the one maintained locally")
                            pendingButton?.stopLoading()
                        }
                        pendingEvent = null
                        pendingButton = null
                    }
                }
            }
        }
    }

    /**
     * A forced load first requests the selected facility's details and continues whatever the
     * outcome, since errors are turned into an empty FacilityInfo; a non-forced load goes straight
     * to the booked facilities. The force flag reaches the event query unchanged.
     */
    private fun loadBookingState(force: Boolean) {
        if (force) {
            viewModel.getFacilityDetails(requireContext(), AnalyticsTracker.SELECTED_FACILITY_ID).observe(viewLifecycleOwner, object : ResultCallback<FacilityInfo>() {
                override fun onError(data: FacilityInfo?, message: String) = onSuccess(data ?: FacilityInfo())

                override fun onSuccess(data: FacilityInfo) {
                    loadBookedEvents(force)
                }
            })
        } else {
            loadBookedEvents(false)
        }
    }

    /**
     * An error still continues with any data that came back, or with an empty list, so the event
     * load always goes ahead.
     */
    private fun loadBookedEvents(force: Boolean) {
        viewModel.getFacilitiesList(requireContext()).observe(viewLifecycleOwner, object : ResultCallback<List<FacilityInfo>>() {
            override fun onError(data: List<FacilityInfo>?, message: String) = onSuccess(data ?: arrayListOf())

            override fun onSuccess(data: List<FacilityInfo>) {
                bookedEvents = data
                loadFilteredEvents(force)
            }
        })
    }

    /**
     * A failed filter lookup still fetches events and keeps whatever filter was held before; only
     * this path shows the progress spinner while the filter loads.
     */
    private fun loadFilteredEvents(force: Boolean) {
        if (filterId.isNotBlank()) {
            viewModel.getFilterById(requireContext(), filterId).observe(viewLifecycleOwner, object : ResultCallback<CalendarEventFilter>() {

                override fun onLoading() {
                    binding?.swipeRefresh?.hide()
                    binding?.progress?.show()
                }

                override fun onError(data: CalendarEventFilter?, message: String) {
                    fetchEvents(force)
                }

                override fun onSuccess(data: CalendarEventFilter) {
                    filter = data
                    fetchEvents(force)
                }
            })
        } else {
            fetchEvents(force)
        }
    }

    /**
     * Looks the filter up again and loads its events for the date, or loads events for facilityId
     * when there is no filter; both paths report to eventsObserver.
     */
    private fun fetchEvents(force: Boolean) {
        date?.let { date ->
            if (filterId.isNotBlank()) {
                viewModel.getFilterById(requireContext(), filterId).observe(viewLifecycleOwner, object : ResultCallback<CalendarEventFilter>() {
                    override fun onError(data: CalendarEventFilter?, message: String) {
                        // Falls back to the filter already held from loadFilteredEvents; only when
                        // neither exists does the progress stop and the error dialog appear.
                        val known = data ?: filter
                        if (known != null) {
                            onSuccess(known)
                        } else {
                            binding?.progress?.hide()
                            eventsObserver.onError(null, message)
                        }
                    }

                    override fun onSuccess(data: CalendarEventFilter) {
                        viewModel.getEventsByFilter(requireContext(), data, date, force).observe(viewLifecycleOwner, eventsObserver)
                    }
                })
            } else {
                viewModel.getEventsForDate(requireContext(), facilityId, date, force).observe(viewLifecycleOwner, eventsObserver)
            }
        }
    }

    /**
     * Requests payment info for the event and reacts to the booking outcome; if calendar read and
     * write permissions are needed, they are requested with code 453 and the handler is kept for
     * the result.
     */
    private fun bookEvent(event: CalendarEvent, button: SolnotorButton?) {
        viewModel.getPaymentInfo(requireActivity(), event, null).observe(viewLifecycleOwner, object : BookingActionsHandler(requireActivity() as AppCompatActivity) {
            override fun onPermissionRequired(actionResult: BookingActionsHandler) {
                if (!isAdded) return
                button?.stopLoading()
                this@CalendarEventsFragment.actionResult = actionResult
                requestPermissions(arrayOf(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR), 453)
            }

            override fun onSuccess(actionResult: CalendarEventRepository.EventResult) {
                super.onSuccess(actionResult)
                button?.stopLoading()
                Log.d("CalendarEvent", "event " + actionResult.event.name)
                // Rebuilds the row with the fresh event and replaces the matching adapter item in
                // place; when getPosition finds no match (-1), the whole list is reloaded instead.
                val facilityBooked = CalendarEventItem.bookedFor(actionResult.event.facilityId, bookedEvents)
                val model = CalendarEventItem.create(actionResult.event, facilityBooked, isSingleFacilityFilter(), listener = this@CalendarEventsFragment)
                val index = fastItemAdapter?.getPosition(model) ?: -1
                if (index >= 0) {
                    fastItemAdapter?.set(index, model)
                } else {
                    fetchEvents(false)
                }
            }

            // Every booked event gets a reminder scheduled through CalendarEventNotifier.
            override fun onEventBooked(event: CalendarEvent) {
                CalendarEventNotifier.scheduleReminder(requireActivity(), event)
            }

            override fun onActionCancelled() {
            }

        })
    }

    /**
     * Forces the whole chain and empties the list at once; the swipe spinner is turned off right
     * away because eventsObserver shows its own progress view.
     */
    override fun onRefresh() {
        loadBookingState(true)
        fastItemAdapter?.clear()
        if (binding?.swipeRefresh?.isRefreshing == true) {
            binding?.swipeRefresh?.isRefreshing = false
        }
    }

    /**
     * Replaces every row on each call, so it can run again after meetings arrive without
     * duplicating items.
     */
    private fun showEvents(events: List<CalendarEvent>) {
        fastItemAdapter?.apply {
            clear()
            add(CalendarEventItem.createList(events, bookedEvents, isSingleFacilityFilter(), meetingsById, this@CalendarEventsFragment))
            notifyDataSetChanged()
        }

        // An empty day shows the empty state, whose retry button forces a refresh.
        if (events.isEmpty()) {
            binding?.layoutEmptyState?.show()
            binding?.buttonRetry?.setOnClickListener { onEmptyViewClick(it) }
        } else {
            // For today's schedule, scroll to the first event starting in the current hour
            if (DateUtils2.isToday(events.first().startDate)) {
                val calendar = Calendar.getInstance()
                val currentHour = calendar.get(Calendar.HOUR_OF_DAY)
                // Example: at 14:20 the first event whose start hour is 14 is scrolled to the top;
                // with events only at 13:00 and 15:00, nothing matches and the list keeps its
                // position.
                val position = events.indexOfFirst { DateUtils2.getField(it.startDate, Calendar.HOUR_OF_DAY) == currentHour }
                if (position >= 0) {
                    (binding?.list?.layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(position, 0)
                }
            }
        }
    }

    // True when the filter has no facility list, or a single one containing the selected facility
    private fun isSingleFacilityFilter(): Boolean {
        val facilityIds = filter?.facilityIds
        // Example: ids [A, B] return false here; [A] returns true only if A is the selected
        // facility; an empty list returns false; no filter or no list returns true.
        if ((facilityIds?.size ?: 0) > 1) {
            return false
        }
        return facilityIds?.contains(AnalyticsTracker.SELECTED_FACILITY_ID) ?: true
    }

    /**
     * Ignores the clicked view; the retry button simply forces a refresh.
     */
    private fun onEmptyViewClick(view: View) {
        onRefresh()
    }

    /**
     * Reached after a 403 from the permission check; passes the event's execution mode, product id
     * and a link built for the event to the purchase dialog.
     */
    private fun showProductPurchasable(event: CalendarEvent) {
        ProductPurchasableDialogFragment.newInstance("filter_none", ProductPurchasableDialogFragment.InfoBundle(
                event.executionMode, event.productId, EntityType.Class, CalendarEventNotifier.buildEventUrl(requireActivity(), event), null
        )).show(requireActivity().supportFragmentManager, "ProductPurchasableDialogFragment")
    }

    /**
     * Opens the room layout screen instead of booking directly; activityLauncher refreshes the
     * list when that screen returns.
     */
    override fun onBookOrRemindClicked(event: CalendarEvent, button: SolnotorButton?, eventStatus: CalendarEvent.BookingAction) {
        activityLauncher.launch(CalendarEventRoomLayoutActivity.createIntent(requireContext(), event))
    }

    /**
     * Outside the devext environment, joining first checks permission, and the flag the callback
     * receives becomes openMeeting's startNow; in devext the meeting opens straight away with
     * startNow true.
     */
    private fun joinMeeting(event: CalendarEvent, buttonView: SolnotorButton?) {
        Analytics.Tracker.instance().trackEvent("calendarEventJoinMeeting")
        buttonView?.startLoading()
        if (getString(R.string.environment) != "devext") {
            viewModel.getPermissionInfo(requireActivity(), event).observeOnce(this) {
                buttonView?.stopLoading()
                handlePermissionResult(event, it, getString(R.string.confirm_starting), EVENT_KEY_JOIN, buttonView) {
                    openMeeting(event.toMeetingInfo(), it)
                }
            }
        } else {
            openMeeting(event.toMeetingInfo(), true)
        }
    }

    /**
     * On success, an allowed result calls the callback at once. A refusal that needs an upsell
     * parks the attempt and opens the alsalor sheet with the flow tag and the event's meeting
     * info, so the next-step listener can resume. A refusal without an upsell still calls the
     * callback. In both cases the callback receives true. On failure the button stops loading.
     */
    private fun handlePermissionResult(event: CalendarEvent, permissionResult: Resource<PermissionInfo>, btnNextLabel: String, flow: String, button: SolnotorButton?, callback: (allowed: Boolean) -> Unit) {
        if (permissionResult.isSuccess()) {
            val skipAlsalorCheck = permissionResult.getData()?.isAllowed().orFalse()
            if (skipAlsalorCheck) {
                callback(true)
            } else {
                if (permissionResult.getData()?.isUpsellRequired().orFalse()) {
                    pendingEvent = event
                    pendingButton = button
                    // A missing purchase id or credit count falls back to an empty string or zero.
                    val purchaseId = permissionResult.getUpsellingInfo().purchaseId ?: ""
                    val creditLeft = permissionResult.getUpsellingInfo().creditLeft ?: 0
                    AlsalorCheckBottomSheetDialogFragment.newInstance(
                            AlsalorCheckBottomSheetDialogFragment.BundleInfo(
                                    purchaseId,
                                    creditLeft,
                                    btnNextLabel),
                            bundleOf(
                                    ARG_FLOW to flow,
                                    ARG_BUNDLE_KEY to event.toMeetingInfo()
                            )
                    ).show(childFragmentManager, "AlsalorCheckBottomSheetDialogFragment")
                } else {
                    callback(true)
                }
            }
        } else {
            // A 403 response opens the product purchase dialog, any other error is shown as a toast
            if (permissionResult.getHttpException()?.code() == 403) {
                button?.stopLoading()
                showProductPurchasable(event)
            } else {
                button?.stopLoading()
                showToast(requireActivity(), PaymentHelper.getErrorMessage(requireContext(), permissionResult.errorMessage()))
            }
        }
    }

    override fun onJoinClicked(event: CalendarEvent, button: SolnotorButton?) {
        joinMeeting(event, button)
    }

    /**
     * Requests one meeting per online event and combines them; each success clears and refills
     * meetingsById, then redraws the same event list passed in.
     */
    private fun observeMeetings(it: List<CalendarEvent>) {
        // Removed first, so only the newest combination can redraw the list.
        eventsLiveData?.removeObservers(viewLifecycleOwner)
        val onlineEvents = it.filter { it.isMeeting }
        if (onlineEvents.isNotEmpty()) {
            val cachedLivedata = onlineEvents.map {
                viewModel.getMeeting(requireActivity(), it.meetingId)
            }
            eventsLiveData = combineResourceMap(*cachedLivedata.toTypedArray())
            eventsLiveData?.observe(viewLifecycleOwner, object : ResultCallback<Map<Int, Any>>() {
                override fun onSuccess(data: Map<Int, Any>) {
                    meetingsById.clear()
                    data.values.forEach(fun(item: Any) {
                        item as Meeting
                        meetingsById[item.getId()] = item
                    })
                    showEvents(it)
                }
            })
        }
    }

    /**
     * Checks exact alarm scheduling first: when it is not allowed and a settings intent is given,
     * that screen opens and this tap ends, so the user must tap again. Without an AlarmManager
     * nothing happens.
     */
    override fun onActionClicked(event: CalendarEvent, button: SolnotorButton?, eventStatus: CalendarEvent.BookingAction) {
        val am = context?.getSystemService(Context.ALARM_SERVICE) as? AlarmManager
        if (am != null) {
            val (canStart, intent) = ExactAlarmScheduler.canScheduleExactAlarm(am)
            if (!canStart && intent != null) {
                Analytics.Tracker.instance().trackEvent("OpenSystemSettingsForAlarmPermission")
                startActivity(intent)
                return
            }
            button?.setTrackingLabel(event.name)
            button?.startLoading()
            // The permission and upsell check runs only when the facility profile is loaded and
            // CalendarEventNotifier allows a booking reminder for this action; otherwise booking
            // starts right away.
            val shouldCheckAlternative = facilityProfile?.let { CalendarEventNotifier.canReceiveBookingReminder(eventStatus, it) } ?: false
            if (shouldCheckAlternative) {
                viewModel.getPermissionInfo(requireActivity(), event).observeOnce(viewLifecycleOwner) {
                    val descr = this.getString(R.string.service_confirm_booking)
                    handlePermissionResult(event, it, descr, EVENT_KEY_BOOK, button) {
                        bookEvent(event, button)
                    }
                }
            } else {
                bookEvent(event, button)
            }
        }
    }

    override fun onShowPassClicked(event: CalendarEvent, button: SolnotorButton?) {
        startActivity(CalendarEventPassActivity.intentFor(requireContext(), event))
    }

    /**
     * The confirmation reports the user's choice to the row through callback.
     */
    override fun onCancelRequested(event: CalendarEvent, button: SolnotorButton?, callback: (Boolean) -> Unit) {
        CalendarEventNotifier.showUnbookConfirmation(requireActivity(), event, callback)
    }

    /**
     * Shows a restricted-booking flashbar for the event's booking action; its action tracks the
     * tap and opens the booking rules screen.
     */
    override fun onClosedBookingClicked(event: CalendarEvent, buttonView: SolnotorButton?) {
        Flashbar.Builder(requireActivity()).showBookingRestrictedFlashbar(event.bookingAction(), object : Flashbar.ActionListener {
            override fun onAction(flashbar: Flashbar) {
                Analytics.Tracker.instance().trackEvent("classRules")
                val intent = CalendarEventBookingRulesActivity.createIntent(activity!!)
                startActivity(intent)
            }
        })
    }

    /**
     * Uses the row's class image as the shared element, with an empty transition name when none is
     * set; the return refresh comes from activityLauncher.
     */
    override fun onEventClicked(view: CalendarEventView, calendarEvent: CalendarEvent) {
        val intent = CalendarEventActivity.createIntentForEvent(requireContext(), calendarEvent)
        val img = view.findViewById<ImageView>(R.id.class_image)
        activityLauncher.launch(intent, ActivityOptionsCompat.makeSceneTransitionAnimation(requireActivity(),
                img, ViewCompat.getTransitionName(img) ?: ""))
    }

    /**
     * Registered in a property initializer, so it exists before the fragment starts, as the result
     * API requires; every result, whatever its code, forces a full refresh.
     */
    private val activityLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        onRefresh()
        fastItemAdapter?.notifyDataSetChanged()
    }

    companion object {
        /**
         * Stores the date as epoch milliseconds under the same keys onViewCreated reads.
         */
        fun newInstance(facilityId: String, filterId: String, date: Date): CalendarEventsFragment {
            val bundle = Bundle().apply {
                putLong("date", date.time)
                putString("facilityId", facilityId)
                putString("filterId", filterId)
            }
            return CalendarEventsFragment().apply {
                arguments = bundle
            }
        }
    }
}

/**
 * Treats the event duration as minutes and converts it to milliseconds, so 45 becomes 2,700,000.
 */
private fun CalendarEvent.toMeetingInfo() = CalendarEventsFragment.MeetingInfoBundle(meetingId, meetingName, userId,
        TimeUnit.MILLISECONDS.convert(duration, TimeUnit.MINUTES), eventId, partitionDate)

/**
 * Bundle keys shared between the alsalor sheet request and its result listener.
 */
const val ARG_FLOW = "alsalor_check_result_flow"
const val ARG_BUNDLE_KEY = "alsalor_check_result_bundle_key"
