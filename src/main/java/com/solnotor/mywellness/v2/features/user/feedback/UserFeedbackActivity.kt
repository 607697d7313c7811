/*
 * Lets the user write free-text feedback, pick a topic from a spinner and send both through
 * FeedbackViewModel, optionally with rating data carried in the launching Intent. Edits to the
 * text and spinner selections both rerun updateSendButtonState, which enables and tints the send
 * menu item; inflating the menu runs the same check, and until then sendMenuItem is null and the
 * check does nothing. Tapping send maps the spinner label to a UserFeedbackTopic and observes the
 * view model result. The form is swapped for a loading view until the send either succeeds, which
 * finishes with RESULT_OK, or fails, which restores the form and shows an error dialog.
 */
package com.solnotor.mywellness.v2.features.user.feedback

import analytics.Analytics as EventLogger
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.AdapterView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import app.activity.BaseActivity
import com.solnotor.mywellness.mare.R
import com.solnotor.mywellness.v2.data.user.local.model.UserFeedbackTopic
import analytics.AnalyticsTracker
import app.binding.UserFeedbackBinding
import views.hide
import views.show
import feedback.FeedbackViewModel
import feedback.FeedbackViewModel.UserRatingData
import resource.ResultCallback
import colors.ColorUtils

class UserFeedbackActivity : BaseActivity() {

    companion object {

        /**
         * When userRating is null the Intent gets no rating extras, and fromIntent later yields
         * whatever it returns for an empty Intent.
         */
        fun createIntent(context: Context, userRating: UserRatingData? = null): Intent {
            return Intent(context, UserFeedbackActivity::class.java).apply {
                userRating?.writeToIntent(this)
            }
        }
    }

    private val viewModel: FeedbackViewModel by lazy {
        ViewModelProvider(this).get(FeedbackViewModel::class.java)
    }

    private lateinit var binding: UserFeedbackBinding

    private var sendMenuItem: MenuItem? = null
    /**
     * Icon tint colours, set once in onCreate; disabledColor is enabledColor passed through
     * ColorUtils.withAlpha with 0.4.
     */
    private var enabledColor = 0
    private var disabledColor = 0

    private var userRating: UserRatingData? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = UserFeedbackBinding.inflate(layoutInflater).also { setContentView(it.root) }
        setupToolbarWithColor(binding.toolbar.toolbar, true, true, true)

        // Read once here and passed unchanged to sendFeedback on every submit.
        userRating = UserRatingData.fromIntent(intent)

        // Rechecks on every edit, so deleting all the text disables sending again.
        binding.feedback.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) = Unit
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                updateSendButtonState()
            }
        })
        binding.topicSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                updateSendButtonState()
            }

            override fun onNothingSelected(parent: AdapterView<*>?) = Unit
        }

        // The facility theme tints with the facility secondary colour; any other theme uses the
        // accent colour.
        enabledColor = if (AnalyticsTracker.isFacilityTheme) {
            ContextCompat.getColor(this, R.color.color_facility_secondary)
        } else {
            ContextCompat.getColor(this, R.color.accent_colour)
        }
        disabledColor = ColorUtils.withAlpha(enabledColor, 0.4f)

        binding.loadingView.hide()
        binding.content.show()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_feedback, menu)
        sendMenuItem = menu.findItem(R.id.action_send)

        // The check runs after sendMenuItem is assigned, so an empty form shows a disabled, faded
        // icon from the start.
        return super.onCreateOptionsMenu(menu).also {
            updateSendButtonState()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.action_send -> {
                // The event is logged on every tap, even when submitFeedback then finds the form
                // invalid and sends nothing.
                EventLogger.getInstance().logEvent("tappedSendFeedback")
                submitFeedback()
                true
            }
            android.R.id.home -> {
                finish()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    // Sending needs some text and a chosen topic
    private fun updateSendButtonState() {
        // The placeholder topic is recognised only by its label matching the please_select string,
        // so a real topic sharing that text would also block sending.
        val enabled = binding.feedback.text?.isNotEmpty() == true &&
                binding.topicSpinner.selectedItem.toString() != getString(R.string.please_select)
        sendMenuItem?.let {
            it.isEnabled = enabled
            // The icon is retinted on each call, so it always matches the latest enabled state.
            it.icon = ColorUtils.tintDrawable(it.icon, if (enabled) enabledColor else disabledColor)
        }
    }

    private fun submitFeedback() {
        // Trimming means whitespace-only text passes the button check, because isNotEmpty is true,
        // but is rejected here and nothing is sent.
        val text = binding.feedback.text.toString().trim()
        if (text.isNotBlank() && binding.topicSpinner.selectedItem.toString() != getString(R.string.please_select)) {

            val selected = binding.topicSpinner.selectedItem.toString()
            // Labels are matched against string resources; any label not listed, such as a new
            // spinner entry, becomes Other.
            val selectedTopic = when {
                selected == getString(R.string.rating_workout_experience) -> UserFeedbackTopic.Workout
                selected == getString(R.string.rating_results) -> UserFeedbackTopic.Results
                selected == getString(R.string.rating_class_booking) -> UserFeedbackTopic.ClassBooking
                selected == getString(R.string.rating_outdoor_tracking) -> UserFeedbackTopic.OutdoorTracking
                else -> UserFeedbackTopic.Other
            }

            // The activity is the lifecycle owner, so the callbacks follow its lifecycle; onStart
            // hides the form while the request runs.
            viewModel.sendFeedback(this, text, selectedTopic, userRating).observe(this, object : ResultCallback<Boolean>() {
                override fun onStart() {
                    binding.loadingView.show()
                    binding.content.hide()
                }

                override fun onSuccess(data: Boolean) {
                    Toast.makeText(this@UserFeedbackActivity, R.string.feedback_success_message, Toast.LENGTH_LONG).show()
                    // UserRatingActivity launches this screen with request code 101 and closes
                    // itself on any result code, so its flow ends here as well.
                    setResult(Activity.RESULT_OK)
                    finish()
                }

                // Restoring the form keeps the typed text and topic so the user can retry; the
                // error message itself is not shown.
                override fun onError(data: Boolean?, message: String) {
                    binding.loadingView.hide()
                    binding.content.show()
                    showMessageDialog(
                        "dialog_error",
                        getString(R.string.feedback_error_message),
                        getString(R.string.common_ok),
                        null,
                        null,
                        null
                    )
                }
            })
        }
    }

}
