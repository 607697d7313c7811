/*
 * Runs a rating flow on a shared FeedbackViewModel. SurveyFragment is shown first.
 * TellUsMoreFragment follows once the view model publishes rating data. UserFeedbackActivity is
 * launched once it reports feedback sent. Each step is driven by a LiveData observer registered in
 * onCreate, which logs an analytics event before moving on, and any result returned under request
 * code 101 closes this screen.
 */
package com.solnotor.mywellness.v2.features.user.feedback.rating

import ui.extensions2.setCloseIcon
import analytics.Analytics as EventLogger
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import app.activity.BaseActivity
import com.solnotor.mywellness.v2.data.user.local.model.UserRating
import com.solnotor.mywellness.v2.features.user.feedback.UserFeedbackActivity
import app.binding.UserRatingActivityBinding
import feedback.FeedbackViewModel
import feedback.FeedbackViewModel.UserRatingData
import survey.SurveyFragment
import survey.TellUsMoreFragment

class UserRatingActivity : BaseActivity() {

    companion object {

        fun createIntent(context: Context): Intent {
            return Intent(context, UserRatingActivity::class.java)
        }
    }

    private val viewModel: FeedbackViewModel by lazy {
        ViewModelProvider(this).get(FeedbackViewModel::class.java)
    }

    private lateinit var binding: UserRatingActivityBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = UserRatingActivityBinding.inflate(layoutInflater).also { setContentView(it.root) }
        setupToolbarWithColor(binding.toolbar.toolbar, true, true, true)
        supportActionBar?.setCloseIcon(this)

        setFragment(SurveyFragment.newInstance())
        // Null values are ignored in handleSurveyResult, so only a non-null rating moves on to
        // TellUsMoreFragment.
        viewModel.userRatingLiveData.observe(this) { handleSurveyResult(it) }
        viewModel.getFeedbackSent().observe(this) { handleTellUsMore(it) }
    }

    /**
     * The result code is ignored, so cancelling from the feedback screen also closes this one.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Close once the feedback screen has returned
        if (requestCode == 101) {
            finish()
        }
    }

    // Back only leaves when the survey fragment is shown and allows it
    override fun onBackPressed() {
        val surveyFragment = findFragmentByClass<SurveyFragment>(SurveyFragment::class.java)
        if (surveyFragment?.canNavigateBack() == true) {
            super.onBackPressed()
        }
    }

    private fun handleSurveyResult(userRating: UserRatingData?) {
        userRating?.apply {
            EventLogger.getInstance().logEventWithProperties(
                "tappedOnSurvey",
                mapOf(
                    Pair("workout", mapRatingToScore(workout)),
                    Pair("results", mapRatingToScore(results)),
                    Pair("classBooking", mapRatingToScore(classBooking)),
                    Pair("outdoorTracking", mapRatingToScore(outdoor)),
                )
            )

            setFragment(TellUsMoreFragment.newInstance())
        }
    }

    /**
     * Puts each rating on a 0 to 2 scale: Negative gives 0, Positive gives 2, and any other value,
     * including one never set, gives 1; for example a Positive workout rating is logged as workout
     * 2.
     */
    private fun mapRatingToScore(rating: Int): Int {
        return when (rating) {
            UserRating.Negative.value -> 0
            UserRating.Positive.value -> 2
            else -> 1
        }
    }

    /**
     * Any non-null value, true or false, opens the feedback screen with the view model's current
     * rating.
     */
    private fun handleTellUsMore(feedbackSent: Boolean?) {
        feedbackSent?.let {
            EventLogger.getInstance().logEventWithProperties("tappedOnTellUsMore", emptyMap())
            // The request code 101 must match the check in onActivityResult, or this screen stays
            // open after feedback returns.
            startActivityForResult(UserFeedbackActivity.createIntent(this, viewModel.getUserRating()), 101)
        }
    }

}
