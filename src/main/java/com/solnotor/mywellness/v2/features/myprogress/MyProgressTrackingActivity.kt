/*
 * Shows one switch for the user's FTP setting, reads it from the profile and saves it back through
 * RepositoryViewModel. onCreate observes a forced profile fetch. populateProfile then sets the
 * switch and hides the loading view. A toggle made by the user writes the flipped flag into that
 * same profile object and observes updateProfile through SaveCallback. On success SaveCallback
 * sets RESULT_OK and shows a toast. On failure it shows an alert and puts the switch back. The
 * loading view is shown while the profile loads and while each save runs, and hidden when each one
 * finishes.
 */
package com.solnotor.mywellness.v2.features.myprogress

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.CompoundButton
import android.widget.LinearLayout
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import app.binding.ActivityMyProgressTrackingBinding
import app.viewmodel.RepositoryViewModel
import com.solnotor.mywellness.mare.R
import com.solnotor.mywellness.v2.data.user.local.model.UserProfile
import resource.ResultCallback
import ui.activity2.ThemedActivity
import ui.extensions2.tintSwitch
import utils.DialogUtils
import utils.ViewUtils

class MyProgressTrackingActivity : ThemedActivity() {

    private lateinit var binding: ActivityMyProgressTrackingBinding

    /**
     * Built on first access, so it must not be read before the activity exists. ViewModelProvider
     * hands back the same instance after a configuration change.
     */
    private val viewModel: RepositoryViewModel by lazy {
        ViewModelProvider(this).get(RepositoryViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityMyProgressTrackingBinding.inflate(layoutInflater)
        val view: LinearLayout = binding.root
        setContentView(view)

        applyStatusBarColor(getSolnotorTheme().statusBarColor)

        binding.toolbar.title = resources.getString(R.string.menu_smartFTP)
        setupToolbarWithDefaults(toolbar = binding.toolbar, showBackArrow = true)

        // load profile
        viewModel.getUserProfile(context = this, forceFetch = true).observe(this, object : ResultCallback<UserProfile>() {
            override fun onSuccess(data: UserProfile) {
                populateProfile(data)
            }

            override fun onLoading() {
                showLoading()
            }

            // Profile data that arrives together with an error is still shown. The error message
            // appears only when no data came back at all.
            override fun onError(data: UserProfile?, message: String) {
                if (data != null) {
                    populateProfile(data)
                } else {
                    showErrorMessage()
                }
            }
        })
    }

    private fun hideLoading() {
        ViewUtils.hide(binding.loadingView)
    }

    private fun showLoading() {
        ViewUtils.show(binding.loadingView)
    }

    /**
     * Fill Data with profile information
     */
    private fun populateProfile(profile: UserProfile) {
        // The switch property is nullable in the binding. If it is absent, only the loading view
        // is hidden.
        binding.outdoorMyprogressFtpSwitch?.apply {
            tintSwitch()
            // The switch shows the enabled state, so it is the inverse of the stored flag:
            // isFtpDisabled() true gives an unchecked switch.
            isChecked = !profile.isFtpDisabled()
            setOnCheckedChangeListener { button, isChecked ->
                // only react to changes made by the user
                if (!button.isPressed) return@setOnCheckedChangeListener

                // This changes the same profile instance that was passed in, before the save
                // result is known.
                profile.setFtpDisabled(!isChecked)
                // Each toggle starts its own observation with a new SaveCallback that holds this
                // button, so a failure can undo that exact change.
                viewModel.updateProfile(this@MyProgressTrackingActivity, profile).observe(this@MyProgressTrackingActivity, SaveCallback(this@MyProgressTrackingActivity, button))
            }
        }
        hideLoading()
    }

    /**
     * Maps one save result onto the activity's UI. It holds the activity and the toggled button
     * for as long as the observation lives.
     */
    class SaveCallback(private val activity: MyProgressTrackingActivity, private val button: CompoundButton) : ResultCallback<Boolean>() {
        fun onSaved(data: Boolean) {
            activity.setResult(Activity.RESULT_OK)
            Toast.makeText(activity, R.string.common_saved, Toast.LENGTH_SHORT).show()
            activity.hideLoading()
        }

        override fun onLoading() {
            activity.showLoading()
        }

        override fun onError(data: Boolean?, message: String) {
            // A blank message falls back to the generic error text, so the dialog body is never
            // empty.
            DialogUtils.showAlert(
                activity,
                activity.getString(R.string.common_error),
                message.ifEmpty { activity.getString(R.string.common_error) },
                activity.getString(R.string.common_ok)
            )
            activity.hideLoading()
            // revert the switch since the change was not saved
            button.isChecked = !button.isChecked
        }

        override fun onSuccess(data: Boolean) {
            onSaved(data)
        }
    }

    companion object {
        /**
         * Builds an explicit intent with no extras; the screen needs no arguments.
         */
        fun createIntent(context: Context): Intent {
            return Intent(context, MyProgressTrackingActivity::class.java)
        }
    }
}
