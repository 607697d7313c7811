package feedback

import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.viewmodel.RepositoryViewModel
import info.AppInfo
import analytics.AnalyticsTracker
import com.solnotor.mywellness.mare.R
import com.solnotor.mywellness.sdk.android.core.model.FeedbackTypes
import com.solnotor.mywellness.v2.data.user.local.model.UserFeedbackTopic
import resource.Resource

class FeedbackViewModel : RepositoryViewModel() {
    /**
     * Represents a user rating to be used in a feedback report.
     */
    data class UserRatingData(
        val workout: Int,
        val results: Int,
        val classBooking: Int,
        val outdoor: Int
    ) {
        /**
         * These keys must match the ones read in fromIntent, or the values fall back to 0.
         */
        fun writeToIntent(intent: Intent): Intent {
            intent.putExtra("workout", workout)
            intent.putExtra("results", results)
            intent.putExtra("classBooking", classBooking)
            intent.putExtra("outdoor", outdoor)
            return intent
        }

        companion object {
            /**
             * Missing extras read as 0, so a present intent always yields a rating; null comes
             * only from a null intent.
             */
            fun fromIntent(intent: Intent?): UserRatingData? {
                return if (intent != null)
                    UserRatingData(
                        intent.getIntExtra("workout", 0),
                        intent.getIntExtra("results", 0),
                        intent.getIntExtra("classBooking", 0),
                        intent.getIntExtra("outdoor", 0)
                    ) else null
            }
        }
    }

    private val userRatingData = MutableLiveData<UserRatingData>()

    /**
     * Gets the user rating object that may have been edited by the user.
     *
     * @return The user rating object or null if no one has been set.
     */
    fun getUserRating(): UserRatingData? {
        // Null until setUserRating has been called.
        return userRatingData.value
    }

    fun markSent(){
        // Like setUserRating, this must be called on the main thread.
        feedbackSent.value = true
    }

    private val feedbackSent = MutableLiveData<Boolean>()

    /**
     * Gets a [Boolean] value that represents the state of the feedback being already sent or not.
     *
     * @return The [LiveData] object to use to monitor that state.
     */
    fun getFeedbackSent(): LiveData<Boolean> {
        return feedbackSent
    }

    /**
     * Gets the user rating as [LiveData].
     *
     * @return The [LiveData] object to use to monitor the user rating.
     */
    val userRatingLiveData: LiveData<UserRatingData>
        get() = userRatingData

    /**
     * Sends a user feedback request.
     *
     * @return The [LiveData] object to use to monitor that state.
     */
    fun sendFeedback(
        context: Context,
        notes: String,
        topic: UserFeedbackTopic,
        ratingData: UserRatingData?
    ): LiveData<Resource<Boolean>> {
        // With no rating data all four values stay null and are passed on as null.
        val workout = ratingData?.workout
        val results = ratingData?.results
        val classBooking = ratingData?.classBooking
        val outdoor = ratingData?.outdoor

        var location = notes
        // The text sent is the notes, then a blank line, then app, MyWellness, device and selected
        // facility details in one line.
        location += "\n\nOS: Android - App: " + AppInfo.getVersionName(context) + " (" +
                AppInfo.getVersionCode(context) + ") - MyWellness: " +
                context.getString(R.string.mywellness_version) + " - Device: " + Build.MODEL +
                ", " + Build.MANUFACTURER + ", " + Build.PRODUCT +
                " - Facility: " + AnalyticsTracker.SELECTED_FACILITY_NAME

        // The facility id comes from the tracker's currently selected facility, which also names
        // the facility in the text above.
        return getRepository(context).sendUserFeedback(
            AnalyticsTracker.SELECTED_FACILITY_ID, location, topic, workout,
            results, classBooking, outdoor, FeedbackTypes.App
        )
    }

    /**
     * Sets a user rating.
     *
     * @param userRating The [UserRatingData] object to set.
     */
    fun setUserRating(userRating: UserRatingData) {
        // setValue must run on the main thread, as LiveData requires.
        userRatingData.value = userRating
    }
}
