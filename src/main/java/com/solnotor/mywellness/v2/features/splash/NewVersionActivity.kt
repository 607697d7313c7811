/*
 * Shows a full-screen, themed notice about a new app version with a single button that either
 * closes the screen or opens the store page, depending on the update type in the launching intent.
 * Callers build the intent with newIntent, which stores the package name and update type under the
 * same keys that onCreate reads back. Back presses are swallowed, so the button decides what
 * happens next.
 */
package com.solnotor.mywellness.v2.features.splash

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.activity.BaseActivity
import app.binding.NewVersionBinding
import utils.DialogUtils
import com.solnotor.mywellness.mare.R
import com.solnotor.mywellness.sdk.android.core.widget.RoundButton
import ui.extensions2.ThemeUtils

class NewVersionActivity : BaseActivity() {
    private lateinit var binding: NewVersionBinding

    override fun onBackPressed() {
        // do nothing
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTranslucentStatusBar()
        binding = NewVersionBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val backgroundColor = ThemeUtils.getBackgroundColor(this)
        binding.content.setBackgroundColor(backgroundColor)
        setStatusBarColor2(backgroundColor)

        // A missing extra gives 0, so the button only closes the screen.
        val type = intent.getIntExtra("updateType", 0)
        // This local is not in scope in its own initializer, so the fallback is the activity's own
        // package name.
        val packageName = intent.getStringExtra("packageName") ?: packageName

        // apply colors
        val textColor = ThemeUtils.getTextColor(this)
        val buttonColor = ThemeUtils.getButtonColor(this)
        binding.description.setTextColor(textColor)
        binding.icon.setColorFilter(textColor)
        // The colours are inverted: the text colour fills the button and the button colour is used
        // for its label, and the two swap while the button is pressed.
        binding.closeButton.setCustomizations(RoundButton.builder()
                .backgroundColor(textColor)
                .borderColor(textColor)
                .textColor(buttonColor)
                .pressedBackgroundColor(buttonColor)
                .pressedBorderColor(buttonColor)
                .pressedTextColor(textColor)
                .text(getString(R.string.common_ok))
        )
        binding.closeButton.setOnClickListener {
            // type 0 only closes the screen
            if (type == 0) {
                finish()
            } else {
                // Any non-zero type, for example 1, opens the store for packageName without
                // finishing this activity.
                DialogUtils.openAppStore(this, packageName)
            }
        }
    }

    companion object {
        /**
         * The extra keys must stay identical to the ones read in onCreate, or the screen falls
         * back to type 0 and its own package.
         */
        fun newIntent(context: Context, packageName: String, updateType: Int) =
                Intent(context, NewVersionActivity::class.java)
                        .putExtra("packageName", packageName)
                        .putExtra("updateType", updateType)
    }
}
