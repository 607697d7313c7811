/*
 * Opens the booking rules screen through its createIntent with exactly one signed-in device
 * account. After laying out the list, the test reads the title and description of each row and
 * compares them in order with the app's string resources. The Up action must be handled and must
 * finish the activity.
 */
package calendar

import android.accounts.Account
import android.accounts.AccountManager
import android.os.Looper
import android.view.MenuItem
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import backend.BackendStub
import com.solnotor.mywellness.mare.R
import com.solnotor.mywellness.v2.features.classes.details.rules.CalendarEventBookingRulesActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem

/**
 * The class booking rules, opened as the booking-restricted flashbar's "Rules" action opens
 * them (CalendarEventBookingRulesActivity.createIntent), for a signed-in member.
 */
@RunWith(RobolectricTestRunner::class)
class BookingRulesScreenTest {

    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun theRulesScreenListsBookingPenaltyAndPremiumRulesAndCloses() {
        // Start and reset give the screen the seeded backend data, whatever earlier tests changed.
        BackendStub.start()
        BackendStub.reset()
        val manager = AccountManager.get(context)
        // Removing every account first leaves exactly one signed-in member.
        manager.getAccountsByType(context.packageName).forEach { manager.removeAccountExplicitly(it) }
        manager.addAccountExplicitly(Account("maria.silva@example.org", context.packageName), null, null)

        val intent = CalendarEventBookingRulesActivity.createIntent(context)
        // setup drives the activity through create, start and resume; idling the main looper then
        // runs any work posted during those steps.
        val activity = Robolectric.buildActivity(CalendarEventBookingRulesActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        val list = activity.findViewById<RecyclerView>(R.id.recyclerRules)
        // The list only creates child rows after a measure and layout pass; without it childCount
        // is 0. The bounds are a full phone screen, large enough for all three rows.
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        val shown = (0 until list.childCount).map { i ->
            val row = list.getChildAt(i)
            row.findViewById<TextView>(R.id.textRulesTitle).text.toString() to
                row.findViewById<TextView>(R.id.textRulesDescription).text.toString()
        }
        // Order matters: booking first, then penalty, then premium, each paired with its own
        // description.
        val expected = listOf(
            R.string.class_rules_booking_title to R.string.class_rules_booking_description,
            R.string.class_penalty to R.string.class_rules_penalty_description,
            R.string.class_premium to R.string.class_rules_premium_description
        ).map { (title, description) -> context.getString(title) to context.getString(description) }
        assertEquals(expected, shown)

        // The home item stands for the toolbar's Up arrow; handling it returns true and finishes
        // the screen.
        assertTrue(activity.onOptionsItemSelected(RoboMenuItem(android.R.id.home) as MenuItem))
        assertTrue(activity.isFinishing)
    }
}
