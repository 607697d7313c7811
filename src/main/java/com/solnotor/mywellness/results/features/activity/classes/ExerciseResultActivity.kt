/*
 * Shows a single tracked exercise or class result, identified by the id and date extras that
 * createIntent puts on the intent. onCreate loads the user profile and the tracking record
 * together. On success it stores the record in exerciseResult, then bindResult fills the title,
 * image, date and physical property rows in the user's measurement system, and showRatingButton
 * decides whether a class can still be rated. Rating goes through onRatingClick and
 * ClassRatingCallback, and the rating sheet reports back through fragment result listeners
 * registered in onCreate. The delete and share menu actions both read exerciseResult, so they only
 * act once loading has succeeded.
 */
package com.solnotor.mywellness.results.features.activity.classes

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import analytics.Analytics
import base.AppBarColorHelper
import app.launcher.CoreActivity
import calendar.viewmodel.CalendarEventViewModel
import colors.ColorUtils
import com.solnotor.mywellness.mare.R
import com.solnotor.mywellness.mare.results.R as ResultsR
import com.solnotor.mywellness.results.features.activity.shared.widget.PhysicalPropertyItemView
import com.solnotor.mywellness.sdk.android.apis.client.account.model.MeasurementSystemTypes
import com.solnotor.mywellness.sdk.android.core.widget.RoundButton
import com.solnotor.mywellness.sdk.android.training.model.ActivityCategoryTypes
import com.solnotor.mywellness.sdk.android.apis.client.workout.model.common.PhysicalPropertyTypes
import com.solnotor.mywellness.v2.data.calendar.local.model.CalendarEvent
import com.solnotor.mywellness.v2.data.user.local.model.UserProfile
import com.solnotor.mywellness.v2.features.rating.model.ClassRatingActionInfo
import com.solnotor.mywellness.v2.features.rating.model.InfoBundle
import com.solnotor.mywellness.v2.features.shared.flashbar.Flashbar
import analytics.AnalyticsTracker
import app.results.binding.ExerciseResultBinding
import ui.extensions2.ImageLoader
import ui.extensions2.SearchMenuHelper
import ui.extensions2.ThemeUtils
import formatting.DateFormatter
import app.network.api.zipResources
import app.localchanges.LocalChangesManager
import rating.dialog.RatingBottomSheetDialogFragment
import resource.ResultCallback
import app.share.ShareActivityBottomSheet
import tracking.ExerciseResult
import utils.DateUtils2
import utils.DialogUtils
import utils.ViewUtils
import app.viewmodel.RepositoryViewModel
import java.util.Date

class ExerciseResultActivity : CoreActivity() {

    companion object {
        /**
         * The date travels as epoch milliseconds under "date" and is rebuilt into a Date in
         * onCreate; both keys must match what onCreate reads.
         */
        fun createIntent(context: Context, id: String, date: Date): Intent {
            return Intent(context, ExerciseResultActivity::class.java)
                .putExtra("id", id)
                .putExtra("date", date.time)
        }
    }

    /**
     * Created lazily on first access and scoped to this activity; it supplies the profile, the
     * tracking record, the calendar event status and deletion.
     */
    private val classViewModel: RepositoryViewModel by lazy {
        ViewModelProvider(this).get(
            RepositoryViewModel::class.java
        )
    }
    /**
     * Used only to fetch the full calendar event just before the rating sheet opens.
     */
    private val ratingViewModel: CalendarEventViewModel by lazy {
        ViewModelProvider(this).get(
            CalendarEventViewModel::class.java
        )
    }

    /**
     * Stays null until the combined load succeeds; before that, delete does nothing and share
     * shows an error.
     */
    private var exerciseResult: ExerciseResult? = null

    private lateinit var binding: ExerciseResultBinding

    /**
     * Assigned in onCreate and read again in onCreateOptionsMenu, which relies on it already being
     * set.
     */
    private lateinit var colorAppBarLayout: AppBarColorHelper

    /**
     * Kept so bindResult can reveal the menu items once data is bound; while it is null,
     * bindResult skips that step.
     */
    private var menu: Menu? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ExerciseResultBinding.inflate(
            layoutInflater
        )
        setContentView(binding.root)

        setupToolbarWithColor(binding.toolbar, true, true, true)
        // Both titles start blank, so the result title appears only after bindResult sets it.
        supportActionBar?.title = ""
        binding.collapsingToolbar.title = ""

        // Registered below as the app bar offset listener, so it reacts to scrolling and starts
        // transparent; it also tints the menu items in onCreateOptionsMenu.
        colorAppBarLayout = AppBarColorHelper(
            this,
            ThemeUtils.getColorPrimary(this),
            titleViews = listOf(binding.textTitle),
            toolbar = binding.toolbar
        )

        binding.appBar.addOnOffsetChangedListener(colorAppBarLayout)
        colorAppBarLayout.changeAppbar(isAppbarTransparent = true)
        supportActionBar?.setBackgroundDrawable(
            ColorUtils.adjustWithTheme(
                this,
                ContextCompat.getColor(this, R.color.accent_colour)
            )
        )

        // With no extras, the elvis branch shows the generic error; with a missing id, return@run
        // leaves the block early, so neither the load nor the listener registration happens.
        intent.extras?.run {
            val id = getString("id")
            val date = intent.extras?.getLong("date")
            if (id == null || date == null) {
                return@run showGenericError()
            }

            // zipResources pairs the profile and the tracking record, so the callback reports one
            // loading, error or success state for both requests, observed with this activity as
            // lifecycle owner.
            zipResources(
                classViewModel.getUserProfile(this@ExerciseResultActivity),
                classViewModel.getTrackingActivity(this@ExerciseResultActivity, id, Date(date))
            )
                .observe(this@ExerciseResultActivity, object :
                    ResultCallback<Pair<UserProfile, ExerciseResult>>() {
                    // showContent hides the result container and shows the loading view while the
                    // requests run.
                    override fun onLoading() {
                        showContent()
                    }

                    // A failure of either request replaces the screen with the generic error; the
                    // partial data and the message are ignored.
                    override fun onError(data: Pair<UserProfile, ExerciseResult>?, message: String) {
                        showGenericError()
                    }

                    // exerciseResult must be assigned first, because bindResult and
                    // showRatingButton read the field instead of taking the record as a parameter.
                    override fun onSuccess(data: Pair<UserProfile, ExerciseResult>) {
                        exerciseResult = data.second
                        bindResult(data.first.measurementSystem)
                        showRatingButton()
                    }
                })

            // The listeners are registered on every onCreate with this activity as lifecycle
            // owner, so a recreated instance still receives the rating sheet's results.
            registerResultListeners()
        } ?: showGenericError()
    }

    private fun showContent() {
        // This helper hides the container and shows the loading view; it is used while requests
        // are in flight.
        ViewUtils.hide(binding.container)
        ViewUtils.show(binding.loadingView)
    }

    override fun showLoading() {
        // Reveals the container and hides the loading view; used after binding succeeds and after
        // a failed delete.
        ViewUtils.show(binding.container)
        ViewUtils.hide(binding.loadingView)
    }

    private fun registerResultListeners() {
        // A "continue" result from the rating sheet hides the rate button so the class cannot be
        // rated again from this screen, then shows a top flashbar that can be swiped away and
        // dismisses after 2500 ms.
        supportFragmentManager.setFragmentResultListener(
            "RatingBottomSheetDialogFragment.result_action_key_continue",
            this
        ) { _, _ ->
            ViewUtils.hide(binding.buttonRate)
            Flashbar.Builder(this)
                .gravity(Flashbar.Gravity.TOP)
                .duration(2500L)
                .enableSwipeToDismiss()
                .title(R.string.feedback_sent)
                .message(R.string.feedback_thanks)
                .primaryActionTitle(R.string.common_continue)
                .icon(R.drawable.ic_check_light)
                .build()
                .show()
        }

        // The cancel result is consumed with no visible effect.
        supportFragmentManager.setFragmentResultListener(
            "RatingBottomSheetDialogFragment.result_action_key_cancel",
            this
        ) { _, _ -> }
    }

    /**
     * The button is configured only when every check passes: the activity type is Class, a start
     * date exists, details holds "mwc_calendareventid", and the status request returns false. Any
     * other case leaves the button untouched.
     */
    private fun showRatingButton() {
        exerciseResult?.run {
            if (this.activityType == ActivityCategoryTypes.Class) {
                this.startDateLocal?.let { trackingDate ->
                    val dayIndex = DateUtils2.getDayIndex(trackingDate)
                    this.details?.get("mwc_calendareventid")?.let { calendarId ->
                        classViewModel.getCalendarEventStatus(
                            this@ExerciseResultActivity,
                            dayIndex,
                            calendarId
                        ).observe(this@ExerciseResultActivity, object : ResultCallback<Boolean>() {
                            override fun onSuccess(data: Boolean) {
                                if (!data) {
                                    binding.buttonRate.apply {
                                        ViewUtils.show(this)
                                        // The button uses the theme's primary colour for its
                                        // background, border and pressed state, and the on-primary
                                        // colour for its text and progress dots.
                                        setCustomizations(
                                            RoundButton.builder()
                                                .backgroundColor(ThemeUtils.getColorPrimary(this@ExerciseResultActivity))
                                                .textColor(ThemeUtils.getColorOnPrimary(this@ExerciseResultActivity))
                                                .borderColor(ThemeUtils.getColorPrimary(this@ExerciseResultActivity))
                                                .progressColor(ThemeUtils.getColorOnPrimary(this@ExerciseResultActivity))
                                                .pressedBackgroundColor(ThemeUtils.getColorPrimary(this@ExerciseResultActivity))
                                                .animateProgress(true)
                                                .animationProgressStyle(RoundButton.AnimationProgressStyle.DOTS)
                                        )

                                        setOnClickListener {
                                            onRatingClick(calendarId, dayIndex)
                                        }
                                    }
                                }
                            }
                        })
                    }
                }
            }
        }
    }

    private fun onRatingClick(
        calendarEventId: String,
        dayIndex: Int
    ) {
        // Looks up the event for the selected facility; ClassRatingCallback then shows the loading
        // view and opens the rating sheet.
        ratingViewModel.getCalendarEvent(
            this@ExerciseResultActivity,
            AnalyticsTracker.SELECTED_FACILITY_ID,
            calendarEventId,
            dayIndex,
            false
        ).observe(this, ClassRatingCallback(this, calendarEventId, dayIndex))
    }

    private fun bindResult(unitSystem: MeasurementSystemTypes) {
        // Guards the unwrap below; without a result the screen shows the generic error instead of
        // binding.
        if (exerciseResult == null) {
            return showGenericError()
        }

        showLoading()
        val result = this.exerciseResult!!

        supportActionBar?.title = result.title
        binding.textTitle.text = result.title

        // Every inflated item is made visible, so with delete and share in the menu, both appear
        // once a result is bound.
        menu?.run {
            for (i in 0 until this.size()) {
                val item = this.getItem(i)
                item.isVisible = true
            }
        }

        // The image is requested only for a non-empty URL; otherwise the image view is left as it
        // was.
        if (!result.urlImage.isNullOrEmpty()) {
            ImageLoader.load(binding.imageClass, result.urlImage!!)
        }

        result.startDateLocal?.let {
            // Fills the date_at pattern with the formatted date and then the formatted time of the
            // start date; nothing is set when the start date is null.
            binding.date.text = String.format(
                getString(R.string.date_at),
                DateFormatter.formatDate(this, it),
                DateFormatter.formatTime(it.time)
            )
        }

        // One PhysicalPropertyItemView is appended per property, with width -1 (MATCH_PARENT) and
        // wrapped height; each row formats its value for the given unit system.
        result.physicalProperties.forEach { property ->
            val propertyView = PhysicalPropertyItemView(this)
            propertyView.bindProperty(property, unitSystem)
            binding.displayPhysicalProperty.addView(propertyView, -1, LinearLayout.LayoutParams.WRAP_CONTENT)
        }
    }

    /**
     * Keeps the menu for bindResult and lets the app bar helper tint its items.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(ResultsR.menu.activity_class_result, menu)
        this.menu = menu
        colorAppBarLayout.changeMenuColor(SearchMenuHelper.getMenuItems(menu))
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // Deletion runs only after the user confirms with yes, and only when the result has a
            // trackingId; otherwise the confirmation does nothing.
            ResultsR.id.action_delete -> {
                DialogUtils.showDialog(
                    this,
                    R.string.common_remove,
                    R.string.remove_activity,
                    R.string.common_yes, {
                        exerciseResult?.trackingId?.let {
                            classViewModel.deleteTrackedActivity(
                                this@ExerciseResultActivity,
                                it
                            ).observe(this@ExerciseResultActivity,
                                DeleteCallback(this@ExerciseResultActivity)
                            )
                        }
                    }, R.string.common_cancel
                )
                true
            }
            // The Move and Calories values come from the first property of each type and are
            // truncated to Int, so 123.9 becomes 123. A missing property or duration becomes zero;
            // with no result at all, an error is shown.
            ResultsR.id.action_share -> {
                exerciseResult?.run {
                    ShareActivityBottomSheet.newInstanceWithActivity(
                        this.name,
                        this.urlImage.orEmpty(),
                        this.title.orEmpty(),
                        physicalProperties.firstOrNull { it.measureType == PhysicalPropertyTypes.Move }?.value?.toInt() ?: 0,
                        physicalProperties.firstOrNull { it.measureType == PhysicalPropertyTypes.Calories }?.value?.toInt() ?: 0,
                        this.duration?.toDouble() ?: 0.0
                    ).show(supportFragmentManager, "ShareActivityFragment")
                } ?: showError()
                true
            }
            else -> {
                return super.onOptionsItemSelected(item)
            }
        }
    }

    /**
     * Declared as a nested, not inner, class, so it holds the activity explicitly to reach its
     * binding and fragment manager.
     */
    class ClassRatingCallback(
        private val activity: ExerciseResultActivity,
        private val calendarEventId: String,
        private val index: Int
    ) : ResultCallback<CalendarEvent>() {
        override fun onLoading() {
            ViewUtils.show(activity.binding.loadingView)
        }

        /**
         * Hides the loading view and shows the server message in an error dialog tagged
         * "dialog_error".
         */
        override fun onError(data: CalendarEvent?, message: String) {
            ViewUtils.hide(activity.binding.loadingView)
            activity.showErrorDialog(
                "dialog_error",
                activity.getString(R.string.common_error),
                message,
                activity.getString(R.string.common_ok),
                null,
                null,
                null
            )
        }

        override fun onSuccess(data: CalendarEvent) {
            ViewUtils.show(activity.binding.container)
            ViewUtils.hide(activity.binding.loadingView)

            // The sheet's source is "classRatingLiveClass" for live-streamed events and
            // "classRatingFacilityClass" otherwise; the action info carries the event id and day
            // index used to submit the rating.
            Analytics.getInstance().trackScreen("classRatingResults")
            RatingBottomSheetDialogFragment.newInstance(
                InfoBundle(
                    data.name,
                    data.staffName,
                    ClassRatingActionInfo(calendarEventId, index),
                    source = if (data.isLiveStreaming) "classRatingLiveClass" else "classRatingFacilityClass"
                )
            ).show(
                activity.supportFragmentManager,
                "RatingBottomSheetDialogFragment"
            )
        }
    }

    /**
     * Drives the screen through a delete request: loading hides the content, and the outcome
     * either closes the activity or restores the screen.
     */
    class DeleteCallback(private val activity: ExerciseResultActivity) : ResultCallback<Boolean>() {
        override fun onLoading() {
            activity.showContent()
        }

        override fun onError(data: Boolean?, message: String) {
            onDeleteFailed(data, message)
        }

        override fun onSuccess(data: Boolean) {
            onDeleteConfirmed(data)
        }

        /**
         * Shows an error and puts the result content back; the data and message are not used.
         */
        private fun onDeleteFailed(data: Boolean?, message: String) {
            activity.showError()
            activity.showLoading()
        }

        private fun onDeleteConfirmed(data: Boolean) {
            // On true, sends a local change under the results key and shows a class or exercise
            // deleted message, chosen by activity type. It then finishes with RESULT_OK so the
            // caller can react. A false response is handled like a failure.
            if (data) {
                LocalChangesManager.sendChanges(
                    "com.solnotor.mywellness.results"
                )
                val resultMessage = if (activity.exerciseResult?.activityType ==
                    ActivityCategoryTypes.Class
                ) {
                    R.string.class_deleted
                } else {
                    R.string.exercise_deleted
                }
                activity.showMessage(resultMessage)
                activity.setResult(Activity.RESULT_OK)
                activity.finish()
            } else {
                onDeleteFailed(false, "")
            }
        }
    }
}
