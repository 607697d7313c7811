/*
 * Shows a finished class so the user can rate its instructor and the class, sends the vote, then
 * leaves for the class result or the home screen. onCreate reads the facility, event and partition
 * date from the launching intent, then loads the calendar event through the shared view model and
 * binds it. A push launch also opens a rating sheet. After a vote, skipRating asks for the event's
 * payment result unless the user already has Completed status, and openResultOrHome picks the
 * destination from the fromPush flag that onCreate sets before any callback runs.
 */
package com.solnotor.mywellness.v2.features.classes.rating

import android.app.Activity.RESULT_OK
import android.app.NotificationManager
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.core.app.TaskStackBuilder
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.solnotor.mywellness.mare.R
import com.solnotor.mywellness.v2.data.calendar.local.model.CalendarEvent
import com.solnotor.mywellness.v2.features.home.HomeActivity
import com.solnotor.mywellness.v2.features.rating.model.ClassRatingActionInfo
import com.solnotor.mywellness.v2.features.rating.model.InfoBundle
import app.binding.ActivityClassRatingBinding
import app.launcher.CoreActivity
import calendar.viewmodel.CalendarEventViewModel
import analytics.Analytics
import calendar.CalendarEventRepository.EventResult
import kotlinx.coroutines.delay
import rating.dialog.RatingBottomSheetDialogFragment
import livedata.DataLoadingSubscriber
import model.StaffItemModel as StaffProfile
import ui.extensions2.loadUrl
import ui.extensions.loadUrlExtension as loadUrlWithFallback
import ui.extensions2.ThemeUtils
import utils.DateUtils2
import utils.ViewUtils
import com.solnotor.mywellness.sdk.android.core.widget.RoundButton

class ClassRatingActivity : CoreActivity() {

    private lateinit var binding: ActivityClassRatingBinding

    /**
     * ViewModelProvider(this) scopes the view model to this activity, so it survives configuration
     * changes; lazy defers the lookup until first use, after onCreate has started.
     */
    private val viewModel by lazy {
        ViewModelProvider(this).get(CalendarEventViewModel::class.java)
    }

    /**
     * These four fields are filled once from the intent in onCreate; an empty string or zero means
     * the extra was absent.
     */
    private var facilityId = ""
    private var eventId = ""
    private var partitionDate = 0
    private var fromPush = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityClassRatingBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setupToolbarWithColor(binding.toolbar, true, true, true)

        facilityId = intent.extras?.getString("facilityId", "") ?: ""
        eventId = intent.extras?.getString("eventId", "") ?: ""
        partitionDate = intent.getIntExtra("partitionDate", 0)
        fromPush = intent.getBooleanExtra("fromPush", false)
        val skipVisible = intent.getBooleanExtra("extraSkip", false)

        // Any missing key ends the screen before the view model is touched; a partition date of 0
        // counts as missing.
        if (partitionDate == 0 || facilityId == "" || eventId == "") {
            finishWithFailure(true)
            return
        }

        val notificationManager =
            getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.cancel(668)

        // Pull-to-refresh is turned off, and the spinner serves only as a loading indicator driven
        // by isRefreshing in the subscribers below.
        binding.swipeRefresh.isEnabled = false
        setSubmitEnabled(false)

        // Each bar's listener checks only its own rating, so the button state follows the bar
        // tapped last: with trainer at 3, a class tap that reports 0 disables Send.
        binding.ratingTrainer.onStarClicked = {
            setSubmitEnabled(binding.ratingTrainer.rating != 0)
        }
        binding.ratingClass.onStarClicked = {
            setSubmitEnabled(binding.ratingClass.rating != 0)
        }

        ViewUtils.setVisible(binding.textSkip, skipVisible)
        binding.textSkip.setTextColor(ThemeUtils.getPrimaryColor(this))
        binding.buttonSend.setCustomizations(
            RoundButton.builder()
                .backgroundColor(ThemeUtils.getPrimaryColor(this))
                .textColor(ThemeUtils.getSecondaryColor(this))
                .progressColor(ThemeUtils.getSecondaryColor(this))
                .borderColor(ThemeUtils.getPrimaryColor(this))
                .showStroke(true)
                .rippleColor(ThemeUtils.getPrimaryColor(this))
                .animationProgressStyle(RoundButton.AnimationProgressStyle.DOTS)
        )

        // Loading failure leaves through goBackFail; success binds the views and, only for push
        // launches, opens the rating sheet on top.
        viewModel.getCalendarEvent(this, facilityId, eventId, partitionDate, true)
            .observe(this, object : DataLoadingSubscriber<CalendarEvent>() {
                override fun onLoading() {
                    binding.swipeRefresh.isRefreshing = true
                }

                override fun onError(data: CalendarEvent?, error: String) {
                    goBackFail()
                }

                override fun onDataLoaded(data: CalendarEvent) {
                    bindEvent(data)
                    if (fromPush) {
                        openRatingPanel(data)
                    }
                }
            })

        // Listeners are tied to this activity as lifecycle owner, so they are registered in
        // onCreate, before the sheet can deliver a result.
        registerSheetListeners()
    }

    private fun bindEvent(event: CalendarEvent) {
        binding.swipeRefresh.isRefreshing = false

        // A hidden instructor hides the whole section and skips the staff profile request.
        if (event.isStaffHidden) {
            ViewUtils.hide(binding.layoutInstructor)
        } else {
            viewModel.getStaffProfile(this, event.staffId)
                .observe(this, object : DataLoadingSubscriber<StaffProfile>() {
                    override fun onDataLoaded(data: StaffProfile) {
                        binding.imageInstructor.loadUrlWithFallback(
                            data.photoUrl,
                            2131232078
                        )
                        // The shown name is first and last name joined by one space.
                        binding.textInstructorName.text = data.firstName + " " + data.lastName
                    }
                })
        }

        if (event.imageUrl.isNotBlank()) {
            binding.imageClass.loadUrl(event.imageUrl)
        }
        binding.textClassName.text = event.name
        // A missing start date leaves the text empty; otherwise the pattern gives text like "05
        // Mar, 18:30".
        binding.textClassDateTime.text = event.startDate?.let {
            DateUtils2.format(it, "dd MMM, HH:mm")
        } ?: ""

        // Click handlers are attached only once the event is loaded, so skip and submit always
        // have an event to work with.
        binding.textSkip.setOnClickListener { onSkipClicked(event, it) }
        binding.buttonSend.setOnClickListener { onSubmitClicked(event, it) }
    }

    private fun onSkipClicked(event: CalendarEvent, view: View) {
        Analytics.getInstance().logEvent("tappedOnSkip")
        skipRating(event)
    }

    /**
     * Ratings and feedback are read at tap time; null feedback text becomes an empty string.
     */
    private fun onSubmitClicked(event: CalendarEvent, view: View) {
        val rateTrainer = binding.ratingTrainer.rating
        val rateClass = binding.ratingClass.rating
        val feedback = binding.editFeedback.text?.toString() ?: ""

        // The vote uses the eventId and partitionDate fields from the intent, not fields of the
        // loaded event.
        viewModel.voteEvent(this, eventId, partitionDate, rateTrainer, rateClass, feedback)
            .observe(this, object : DataLoadingSubscriber<Boolean>() {
                override fun onLoading() {
                    binding.buttonSend.startLoading()
                }

                // Stopping the button animation lets the user tap Send again after the toast.
                override fun onError(data: Boolean?, error: String) {
                    binding.buttonSend.stopLoading()
                    Toast.makeText(
                        this@ClassRatingActivity,
                        R.string.common_generic_error,
                        Toast.LENGTH_SHORT
                    ).show()
                }

                override fun onDataLoaded(data: Boolean) {
                    onParticipationResult(data, event)
                }
            })
    }

    /**
     * RESULT_OK is set on both branches, so the caller gets it even when the answer is false. True
     * goes through skipRating; false shows a toast, then navigates directly.
     */
    private fun onParticipationResult(participated: Boolean, event: CalendarEvent) {
        setResult(RESULT_OK)
        if (participated) {
            skipRating(event)
        } else {
            Toast.makeText(
                this@ClassRatingActivity,
                R.string.class_rating_not_participated,
                Toast.LENGTH_SHORT
            ).show()
            openResultOrHome(event)
        }
    }

    private fun setSubmitEnabled(enabled: Boolean) {
        binding.buttonSend.isEnabled = enabled
        // Disabled state is also shown by drawing the button at half opacity.
        binding.buttonSend.alpha = if (enabled) 1f else 0.5f
    }

    /**
     * A normal launch simply returns to the caller. A push launch builds a back stack instead:
     * home, then the exercise result, so Back from the result lands on home.
     */
    private fun openResultOrHome(event: CalendarEvent) {
        if (!fromPush) {
            finish()
            return
        }
        // An event with no result id sends the user to the home screen instead.
        if (event.resultId.isNotEmpty()) {
            val exerciseResultActivity =
                Intent()
                    .setClassName(
                        this@ClassRatingActivity,
                        "com.solnotor.mywellness.results.features.activity.classes.ExerciseResultActivity"
                    )
                    .putExtra("id", event.resultId)
                    .putExtra("date", event.startDate!!.time)
            TaskStackBuilder.create(this@ClassRatingActivity)
                .addParentStack(HomeActivity::class.java)
                .addNextIntent(Intent(this@ClassRatingActivity, HomeActivity::class.java))
                .addNextIntent(exerciseResultActivity)
                .startActivities()
        } else {
            HomeActivity.start(this@ClassRatingActivity)
        }
    }

    private fun openRatingPanel(event: CalendarEvent) {
        // This waits 700 ms while the screen is resumed, then shows the sheet on the main thread,
        // where fragment transactions must run.
        lifecycleScope.launchWhenResumed {
            delay(700)
            // The tag check stops a second sheet from stacking when the coroutine runs again, for
            // example when the event observer delivers data again.
            if (supportFragmentManager.findFragmentByTag("RatingBottomSheetDialogFragment") != null) return@launchWhenResumed
            RatingBottomSheetDialogFragment.newInstance(
                InfoBundle(
                    event.name,
                    event.description,
                    ClassRatingActionInfo(
                        eventId,
                        partitionDate
                    ),
                    source = "classRatingFacilityClass"
                )
            ).show(
                supportFragmentManager,
                "RatingBottomSheetDialogFragment"
            )
        }
    }

    // Results from the rating sheet are not acted upon here
    private fun registerSheetListeners() {
        supportFragmentManager.setFragmentResultListener(
            "RatingBottomSheetDialogFragment.result_action_key_continue",
            this
        ) { _, _ ->
        }

        supportFragmentManager.setFragmentResultListener(
            "RatingBottomSheetDialogFragment.result_action_key_cancel",
            this
        ) { _, _ ->
        }
    }

    private fun skipRating(event: CalendarEvent) {
        // Events the user has already completed skip the payment request and navigate at once.
        if (event.userStatus != CalendarEvent.UserStatus.Completed) {
            viewModel.getEventPayment(this, event)
                .observe(this, object : DataLoadingSubscriber<EventResult>() {
                    override fun onLoading() {
                        binding.swipeRefresh.isRefreshing = true
                    }

                    override fun onError(data: EventResult?, error: String) {
                        binding.swipeRefresh.isRefreshing = false
                        showGenericError()
                    }

                    // Only MarkedDoneResult navigates, using the event returned in the result. Any
                    // other result goes through onError, which stops the spinner and shows the
                    // generic error.
                    override fun onDataLoaded(data: EventResult) {
                        when (data) {
                            is EventResult.MarkedDoneResult -> {
                                openResultOrHome(data.event)
                            }
                            else -> {
                                onError(null, "")
                            }
                        }
                    }
                })
        } else {
            openResultOrHome(event)
        }
    }

    override fun onBackPressed() {
        // The back tap is logged before the default back handling closes the screen.
        Analytics.getInstance().logEvent("tappedOnBack")
        super.onBackPressed()
    }

    companion object
}
