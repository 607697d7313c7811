package profile

import android.app.Activity
import app.datepicker.DatePickerDialog
import app.datepicker.DatePickerDialog2
import testsupport.await
import testsupport.launch
import testsupport.signIn
import testsupport.tap
import testsupport.waitFor
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import android.widget.Spinner
import android.widget.Switch
import androidx.appcompat.widget.Toolbar
import backend.BackendStub
import com.solnotor.mywellness.mare.R
import com.solnotor.mywellness.v2.features.myprogress.MyProgressTrackingActivity
import com.solnotor.mywellness.v2.features.user.feedback.UserFeedbackActivity
import com.solnotor.mywellness.v2.features.user.feedback.rating.UserRatingActivity
import com.solnotor.mywellness.v2.features.user.profile.NewProfileActivity
import com.solnotor.mywellness.v2.features.user.profile.SelectPrivacyActivity
import feedback.FeedbackViewModel.UserRatingData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.Calendar

/**
 * The profile and settings screens, each started with the intent its caller
 * builds, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class ProfileScreensTest {

    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        BackendStub.start()
        BackendStub.reset()
    }

    /** The profile shows the user's data and language; an edited first name is saved. */
    @Test
    fun theProfileShowsTheUserAndSavesAnEditedName() {
        val user = signIn("maria.silva@example.org", "Secret123")
        // The More tab starts it for result 120 with this intent.
        val profile = launch(NewProfileActivity.createIntent(app))
        val firstName = profile.findViewById<EditText>(R.id.input_first_name)
        waitFor { profile.findViewById<EditText>(R.id.input_language).text.toString().takeIf { it.isNotEmpty() } }
        assertEquals("Maria", firstName.text.toString())
        assertEquals("Português", profile.findViewById<EditText>(R.id.input_language).text.toString())

        val menu = profile.findViewById<Toolbar>(R.id.toolbar).menu
        menu.performIdentifierAction(R.id.edit_profile, 0)
        firstName.setText("Mariana")
        // Only the telephone may stay blank: the nickname the seed lacks is filled in as well.
        profile.findViewById<EditText>(R.id.input_nickname).setText("Mari")
        menu.performIdentifierAction(R.id.save_profile, 0)

        waitFor { BackendStub.state.userById(user)!!.firstName.takeIf { it == "Mariana" } }
        waitFor { shadowOf(profile).resultCode.takeIf { it == Activity.RESULT_OK } }
    }

    /** Switching the profile to private saves the privacy choice. */
    @Test
    fun switchingOffMakesTheProfilePrivate() {
        val user = signIn("maria.silva@example.org", "Secret123")
        val privacy = launch(SelectPrivacyActivity.createIntent(app))
        val visible = waitFor { privacy.findViewById<Switch>(R.id.switch_visibility).takeIf { it.isChecked } }

        press(visible)

        waitFor { BackendStub.state.extendedProfiles[user]!!["mwc_privacy_visibility"].takeIf { it == "Private" } }
        waitFor { shadowOf(privacy).resultCode.takeIf { it == Activity.RESULT_OK } }
    }

    /** Switching progress tracking off disables the automatic FTP. */
    @Test
    fun switchingOffDisablesTheSmartFtp() {
        val user = signIn("maria.silva@example.org", "Secret123")
        val tracking = launch(MyProgressTrackingActivity.createIntent(app))
        val ftp = waitFor { tracking.findViewById<Switch>(R.id.outdoor_myprogress_ftp_switch).takeIf { it.isChecked } }

        press(ftp)

        waitFor { BackendStub.state.extendedProfiles[user]!!["mwc_disable_smart_ftp"].takeIf { it == "true" } }
    }

    /** The written feedback on a chosen topic reaches the backend with the survey's ratings. */
    @Test
    fun feedbackIsSentWithTopicAndRatings() {
        val user = signIn("maria.silva@example.org", "Secret123")
        // The rating screen starts it for result 101 with the survey's ratings.
        val feedback = launch(UserFeedbackActivity.createIntent(app, UserRatingData(3, 2, 1, 3)))
        feedback.findViewById<EditText>(R.id.feedback).setText("The booking list is hard to read")
        feedback.findViewById<Spinner>(R.id.topic).setSelection(3)
        shadowOf(Looper.getMainLooper()).idle()

        feedback.findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.action_send, 0)

        val sent = waitFor { BackendStub.state.feedback[user]?.singleOrNull() }
        assertTrue((sent["text"] as String).startsWith("The booking list is hard to read\n\nOS: Android"))
        assertEquals("ClassBooking", sent["topic"])
        assertEquals(1.0, sent["classBooking"])
        waitFor { feedback.takeIf { it.isFinishing } }
    }

    /** The survey's answers reach the written feedback the user then sends through "Tell us more". */
    @Test
    fun theSurveyRatingsGoWithTheFeedback() {
        val user = signIn("maria.silva@example.org", "Secret123")
        val rating = launch(UserRatingActivity.createIntent(app))
        val workout = rating.findViewById<ViewGroup>(R.id.rating_workout)
        workout.getChildAt(1).performClick()
        rating.findViewById<View>(R.id.button_continue).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        waitFor { rating.findViewById<TextView>(R.id.userrating_more) }
        tap(rating, app.getString(R.string.user_rating_more))

        val feedback = launch(shadowOf(rating).nextStartedActivity)
        feedback.findViewById<EditText>(R.id.feedback).setText("More classes at night")
        feedback.findViewById<Spinner>(R.id.topic).setSelection(5)
        shadowOf(Looper.getMainLooper()).idle()
        feedback.findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.action_send, 0)

        val sent = waitFor { BackendStub.state.feedback[user]?.singleOrNull() }
        assertEquals("Other", sent["topic"])
        assertEquals(1.0, sent["workout"])
        assertEquals(0.0, sent["outdoor"])
    }

    /** A date picker keeps its own field order when a picker with another order is built after it (both pickers). */
    @Test
    fun aDatePickerKeepsItsFieldOrderWhenAnotherIsBuilt() {
        val selected = Calendar.getInstance().apply { set(2020, Calendar.JANUARY, 10) }
        val first = DatePickerDialog(app, selected = selected, datePattern = "yyyy/MM/dd")
        DatePickerDialog(app, selected = selected, datePattern = "MM/dd/yyyy")
        val second = DatePickerDialog2(app, selected = selected, datePattern = "yyyy/MM/dd")
        DatePickerDialog2(app, selected = selected, datePattern = "MM/dd/yyyy")

        // The middle wheel of year/month/day is the month.
        first.onFieldChanged(2, "3")
        second.onFieldChanged(2, "3")
        for (calendar in listOf(first.calendar, second.calendar)) {
            assertEquals(listOf(2020, Calendar.MARCH, 10), listOf(Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH).map { calendar.get(it) })
        }
    }

    private fun press(switch: Switch) {
        switch.isPressed = true
        switch.performClick()
        switch.isPressed = false
        shadowOf(Looper.getMainLooper()).idle()
    }
}
