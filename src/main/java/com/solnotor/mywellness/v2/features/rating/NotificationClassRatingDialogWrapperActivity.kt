/*
 * Launched from a notification, this activity cancels the given notification ids, shows a rating
 * bottom sheet over a transparent window, then navigates and finishes when the sheet reports a
 * result. `onCreate` fills `infoBundle` and the id list from the intent extras before anything
 * reads them. After a short delay the panel opens, and both fragment result keys send control to
 * `redirectToActivity` followed by `finish`.
 */
package com.solnotor.mywellness.v2.features.rating

import analytics.Analytics
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import androidx.lifecycle.liveData
import app.launcher.CoreActivity
import app.launcher.openExerciseResult
import com.solnotor.mywellness.v2.features.home.HomeActivity
import com.solnotor.mywellness.v2.features.rating.model.InfoBundle
import java.util.Date
import kotlinx.coroutines.delay
import logging.logError
import rating.dialog.RatingBottomSheetDialogFragment

class NotificationClassRatingDialogWrapperActivity : CoreActivity() {

    private lateinit var infoBundle: InfoBundle
    private lateinit var notificationToHideIdList: List<Int>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // transparent window background
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        // take data from intent bundle
        infoBundle = intent.extras!!.getParcelable<InfoBundle>(EXTRA_INFO_BUNDLE)!!
        // A missing id array becomes an empty list, so no notification is cancelled.
        notificationToHideIdList = intent.extras!!.getIntArray(EXTRA_NOTIFICATION_TO_HIDE_IDS)?.toList() ?: emptyList()

        // dismiss the given notifications
        val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationToHideIdList.forEach {
            notificationManager.cancel(it)
        }

        // opens rating panel
        openRatingPanel()

        // register result listeners
        registerResultListeners()
    }


    // region OPEN PANEL

    private fun openRatingPanel() {
        // The block emits once after 400 ms, and because the observer is bound to this activity,
        // the panel opens only while the activity is at least started.
        liveData {
            delay(400)
            emit(Unit)
        }.observe(this) {
            // The tag check stops a second sheet from being shown when a fragment with that tag
            // already exists, for example one restored after the activity is recreated.
            if (supportFragmentManager.findFragmentByTag("RatingBottomSheetDialogFragment") != null) return@observe
            Analytics.Tracker.getInstance().trackEvent("classRatingOpenPush")

            RatingBottomSheetDialogFragment.newInstance(infoBundle)
                .show(supportFragmentManager, "RatingBottomSheetDialogFragment")
        }

    }

    // endregion


    // region HANDLE RESULTS

    private fun registerResultListeners() {
        // Both the continue and the cancel keys run the same redirect and then finish this wrapper
        // activity.
        supportFragmentManager.setFragmentResultListener(
            "RatingBottomSheetDialogFragment.result_action_key_continue",
            this
        ) { _, _ ->
            redirectToActivity()
            finish()
        }

        supportFragmentManager.setFragmentResultListener(
            "RatingBottomSheetDialogFragment.result_action_key_cancel",
            this
        ) { _, _ ->
            redirectToActivity()
            finish()
        }
    }

    // performs actions depending on the activity start type
    private fun redirectToActivity() {
        // Only this action type leads to navigation; for any other type, the listeners just finish
        // the activity.
        if (infoBundle.ratingActionInfo.type == "class_rating_action_info") {
            val performedActivityId = infoBundle.propagationBundle?.getString("physicalActivityId")
            // A null or blank id falls back to the home screen's "Results" section.
            if (performedActivityId == null || performedActivityId.isBlank()) {
                logError("${NotificationClassRatingDialogWrapperActivity::class.java.simpleName} - no PERFORMED_ACTIVITY_ID found, redirection not performed")
                navigateToActivities()
            } else {
                // A null bundle or a missing key both give 0, so for example an absent startDate
                // leads to the fallback.
                val startDate = infoBundle.propagationBundle?.getLong("startDate", 0) ?: 0
                if (startDate <= 0) {
                    logError("${NotificationClassRatingDialogWrapperActivity::class.java.simpleName} - no START_DATE found, redirection not performed")
                    navigateToActivities()
                } else {
                    // The stored long is passed to `Date` as epoch milliseconds.
                    openExerciseResult(performedActivityId, Date(startDate))
                }
            }
        }
    }

    private fun navigateToActivities() {
        HomeActivity.start(this, "Results")
    }

    // endregion


    companion object {

        /**
         * The vararg ids are stored as an int array extra; calling with no ids stores an empty
         * array.
         */
        fun createIntent(context: Context, infoBundle: InfoBundle, vararg notificationToHideIds: Int): Intent {
            return Intent(context, NotificationClassRatingDialogWrapperActivity::class.java)
                .putExtra(EXTRA_INFO_BUNDLE, infoBundle)
                .putExtra(EXTRA_NOTIFICATION_TO_HIDE_IDS, notificationToHideIds)
        }

        private const val EXTRA_INFO_BUNDLE = "extra_info_bundle"
        private const val EXTRA_NOTIFICATION_TO_HIDE_IDS = "extra_notification_to_hide_ids"
    }

}
