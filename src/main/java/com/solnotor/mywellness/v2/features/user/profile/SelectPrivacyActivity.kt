/*
 * Lets the user switch the profile between public and private and saves the change right away.
 * onCreate uses isThirdPartyPolicy to pick the privacy URL and the top text. It then loads the
 * profile through RepositoryViewModel. bindProfile sets the switch from that profile and attaches
 * a listener that writes any new privacy value back with updateProfile. While a load or save runs,
 * showLoading hides the content, and showContent brings it back once the result arrives. The
 * toolbar's up button goes through onBackPressed, so both do nothing while the loading view is
 * visible.
 */
package com.solnotor.mywellness.v2.features.user.profile

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import app.activity.BaseActivity
import app.binding.SelectPrivacyBinding
import app.viewmodel.RepositoryViewModel
import com.solnotor.mywellness.mare.R
import com.solnotor.mywellness.v2.data.user.local.model.UserProfile
import resource.ResultCallback
import ui.extensions2.openUrl
import ui.extensions2.tintSwitch as tintSwitchDefaults
import views.hide
import util.isThirdPartyPolicy
import views.show
import util.showAlert

class SelectPrivacyActivity : BaseActivity() {

    /**
     * Created on first use, which is the profile request in onCreate.
     */
    private val viewModel by lazy {
        ViewModelProvider(this).get(RepositoryViewModel::class.java)
    }

    private lateinit var binding: SelectPrivacyBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SelectPrivacyBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setupToolbarWithColor(binding.toolbar.toolbar, true, true, true)

        // A third-party policy swaps in a different privacy URL, and both the bottom text and its
        // click handler use it.
        var privacy: String = getString(R.string.login_signup_policy_url_privacy)
        if (isThirdPartyPolicy(this)) {
            privacy = getString(R.string.third_party_privacy_url)
            binding.profilePreferencesTop.setText(R.string.profile_preferences_top_description_privateProfile)
        } else {
            binding.profilePreferencesTop.setText(R.string.profile_preferences_top_description_default)
        }
        //-- Configure texts
        binding.profilePreferencesBottom.text =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // Android N and later take the FROM_HTML_MODE_LEGACY flag, while older versions
                // only have the one-argument form.
                Html.fromHtml(
                    getString(R.string.profile_preferences_bottom_description, privacy),
                    Html.FROM_HTML_MODE_LEGACY
                )
            } else {
                Html.fromHtml(
                    getString(R.string.profile_preferences_bottom_description, privacy)
                )
            }
        // The whole text view opens the URL, not just a link inside the HTML.
        binding.profilePreferencesBottom.setOnClickListener {
            openUrl(privacy)
        }

        viewModel.getUserProfile(this)
            .observe(this, object : ResultCallback<UserProfile>() {
                override fun onLoading() {
                    showLoading()
                }

                override fun onError(data: UserProfile?, message: String) {
                    // A failure that still carries a profile is bound as usual; only a null
                    // profile hides the loading view and shows the error state.
                    if (data != null) {
                        onSuccess(data)
                    } else {
                        binding.loadingView.hide()
                        showErrorState()
                    }
                }

                override fun onSuccess(data: UserProfile) {
                    bindProfile(data)
                }
            })
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                // Going through onBackPressed keeps the up button blocked during loading as well.
                onBackPressed()
                return true
            }
            else -> {
                return super.onOptionsItemSelected(item)
            }
        }
    }

    override fun showLoading() {
        // Showing the loading view also blocks back navigation until it is hidden again.
        binding.content.hide()
        binding.loadingView.show()
    }

    private fun showContent() {
        binding.content.show()
        binding.loadingView.hide()
    }

    private fun bindProfile(userProfile: UserProfile) {
        // The switch may be absent from the binding, in which case only the content is shown.
        binding.switchVisibility?.apply {
            tintSwitchDefaults()

            // Set before the listener is attached, so the initial state never triggers a save.
            isChecked = UserProfile.Privacy.PUBLIC == userProfile.privacy

            // -- Save the value state when toggled
            setOnCheckedChangeListener { buttonView, isChecked ->
                if (!buttonView.isPressed) {
                    // Only changes made while the switch is pressed save, so programmatic changes
                    // such as the revert on error stop here without a request.
                    return@setOnCheckedChangeListener
                }

                //-- Set the profile privacy and save it
                userProfile.privacy = if (isChecked) {
                    UserProfile.Privacy.PUBLIC
                } else {
                    UserProfile.Privacy.PRIVATE
                }

                // Each toggle starts its own update request, observed for this activity's
                // lifecycle.
                viewModel.updateProfile(this@SelectPrivacyActivity, userProfile)
                    .observe(this@SelectPrivacyActivity,
                        object : ResultCallback<Boolean>() {
                            override fun onLoading() {
                                showLoading()
                            }

                            override fun onError(data: Boolean?, message: String) {
                                // Uses the message from the failure when there is one, and
                                // otherwise the generic error text.
                                this@SelectPrivacyActivity.showAlert(
                                    title = getString(R.string.common_error),
                                    message = if (message.isNotEmpty()) message else getString(R.string.common_error),
                                    okText = getString(R.string.common_ok)
                                )

                                //-- Restore the value to the previous state
                                showContent()
                                // Flips the switch back to its state before the touch; when the
                                // switch is not being pressed, the guard above keeps this from
                                // saving again.
                                buttonView.isChecked = !buttonView.isChecked
                            }

                            override fun onSuccess(data: Boolean) {
                                // RESULT_OK carries no data and only tells the caller that a save
                                // succeeded.
                                setResult(RESULT_OK)
                                Toast.makeText(
                                    this@SelectPrivacyActivity,
                                    R.string.common_saved, Toast.LENGTH_SHORT
                                ).show()

                                showContent()
                            }
                        }
                    )
            }
        }

        showContent()
    }

    override fun onBackPressed() {
        // -- Check if it's in a valid state
        if (binding.loadingView.visibility == View.VISIBLE) {
            return
        }

        super.onBackPressed()
    }

    companion object {
        fun createIntent(context: Context): Intent {
            return Intent(context, SelectPrivacyActivity::class.java)
        }
    }
}
