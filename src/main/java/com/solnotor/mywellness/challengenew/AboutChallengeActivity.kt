/*
 * Shows a challenge's description and which participation rules apply, reading both from the
 * launching intent. The description section becomes visible only when its extra is present. The
 * rules come as a boolean array in which positions 0 to 6 each show or hide one view. If the array
 * is missing, goBackFail is called and the method returns before any rule view is changed.
 */
package com.solnotor.mywellness.challengenew

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import app.activity.BaseActivity
import com.solnotor.mywellness.mare.R
import colors.ColorUtils
import ui.extensions2.ThemeUtils

class AboutChallengeActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_about_challenge)

        setupToolbarWithColor(findViewById<Toolbar>(R.id.toolbar), true, true, true)

        // Replaces the up arrow with a close icon tinted in the theme foreground colour.
        supportActionBar?.setHomeAsUpIndicator(ColorUtils.tintDrawable(this@AboutChallengeActivity, R.drawable.ic_close, ThemeUtils.getForegroundColor(this)))
        showChallengeDetails()
    }

    fun showChallengeDetails() {
        if (intent.hasExtra("args_challenge_description")) {
            val stringDesc = intent.getStringExtra("args_challenge_description")

            findViewById<View>(R.id.descriptionTitle).visibility = View.VISIBLE
            findViewById<TextView>(R.id.challengeDescription).text = stringDesc
            findViewById<View>(R.id.challengeDescription).visibility = View.VISIBLE

        }
        // The array must hold at least seven entries, because indexes 0 to 6 are read below.
        val challengeRules = intent.getBooleanArrayExtra("args_challenge_rules")
        if (challengeRules == null) {
            goBackFail()
            return
        }

        // Each index is tied to one view. For example, [true, false, false, false, false, false,
        // true] shows only automaticInThisClub and automaticHrTraining.
        findViewById<View>(R.id.automaticInThisClub).visibility = if (challengeRules[0]) View.VISIBLE else View.GONE
        findViewById<View>(R.id.manualclubData).visibility = if (challengeRules[1]) View.VISIBLE else View.GONE
        findViewById<View>(R.id.automaticOutdoorAct).visibility = if (challengeRules[2]) View.VISIBLE else View.GONE
        findViewById<View>(R.id.includeCalories).visibility = if (challengeRules[3]) View.VISIBLE else View.GONE
        findViewById<View>(R.id.automaticInOthersClubs).visibility = if (challengeRules[4]) View.VISIBLE else View.GONE
        findViewById<View>(R.id.manualEverywhere).visibility = if (challengeRules[5]) View.VISIBLE else View.GONE
        findViewById<View>(R.id.automaticHrTraining).visibility = if (challengeRules[6]) View.VISIBLE else View.GONE
    }
}
