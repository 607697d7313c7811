/*
 * Shows a full-screen, themed message whose title includes the application name, with one close
 * button that finishes the screen. newIntent starts it in a fresh task after clearing the existing
 * one. Back presses are ignored, so the button is the exit this code provides.
 */
package com.solnotor.mywellness.v2.features.splash

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.activity.BaseActivity
import app.binding.ActivityRootBinding
import com.solnotor.mywellness.mare.R
import com.solnotor.mywellness.sdk.android.core.widget.RoundButton
import ui.extensions2.ThemeUtils

class RootActivity : BaseActivity() {
    private lateinit var binding: ActivityRootBinding

    /**
     * Returning false opts this screen out of the base class's login observation.
     */
    override fun shouldObserveLogin(): Boolean = false

    override fun onBackPressed() {
        // do nothing
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTranslucentStatusBar()
        binding = ActivityRootBinding.inflate(layoutInflater)

        setContentView(binding.root)

        val backgroundColor = ThemeUtils.getBackgroundColor(this)
        binding.rootContainer.setBackgroundColor(backgroundColor)
        setStatusBarColor2(backgroundColor)

        val textColor = ThemeUtils.getTextColor(this)
        val buttonColor = ThemeUtils.getButtonColor(this)

        // The title resource is a format string that takes the application name as its argument.
        binding.rootTitle.text = getString(R.string.root_message_title, getString(R.string.application_name))
        binding.rootTitle.setTextColor(textColor)
        binding.rootDescription.setTextColor(textColor)
        binding.rootIcon.setColorFilter(textColor)
        // This uses the same inverted scheme as the button on the new-version screen: a
        // text-coloured fill with a label in the button colour, swapped on press.
        binding.rootClose.setCustomizations(RoundButton.builder()
                .backgroundColor(textColor)
                .borderColor(textColor)
                .textColor(buttonColor)
                .pressedBackgroundColor(buttonColor)
                .pressedBorderColor(buttonColor)
                .pressedTextColor(textColor)
                .text(getString(R.string.close))
        )
        binding.rootClose.setOnClickListener {
            // When the screen was launched through newIntent, the earlier activities were cleared,
            // so finishing it leaves nothing of the app on that task.
            finish()
        }
    }

    companion object {
        /**
         * Android honours FLAG_ACTIVITY_CLEAR_TASK only together with FLAG_ACTIVITY_NEW_TASK, so
         * both flags are set.
         */
        fun newIntent(context: Context) =
            Intent(context, RootActivity::class.java).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
    }
}
