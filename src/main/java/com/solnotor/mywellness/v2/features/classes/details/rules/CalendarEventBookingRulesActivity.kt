/*
 * Shows the class booking rules in a list with a themed toolbar, filling the list from a
 * BookingRulesAdapter made with no arguments. The toolbar's home button closes the screen, and
 * createIntent builds a plain intent with no extras because onCreate reads none.
 */
package com.solnotor.mywellness.v2.features.classes.details.rules

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import app.booking.rules.BookingRulesAdapter
import app.launcher.CoreActivity
import com.solnotor.mywellness.mare.R
import ui.extensions2.ThemeUtils

class CalendarEventBookingRulesActivity : CoreActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_caledar_event_booking_rules)

        // The toolbar takes its color from the current theme, and the three true flags go
        // unchanged to CoreActivity's setupToolbar.
        setupToolbar(findViewById<Toolbar>(R.id.toolbar), ThemeUtils.getThemeColor(this), true, true, true)
        val recyclerView = findViewById<RecyclerView>(R.id.recyclerRules)
        recyclerView.adapter = BookingRulesAdapter()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Handle the back button
            android.R.id.home -> {
                // Finishing returns to the previous screen, and returning true marks the up press
                // as handled so the superclass does not act on it as well.
                finish()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    companion object {
        fun createIntent(context: Context): Intent {
            return Intent(context, CalendarEventBookingRulesActivity::class.java)
        }
    }
}
