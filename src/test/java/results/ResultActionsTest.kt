/*
 * Drives the result screen under Robolectric against the backend started and reset before each
 * test, signing in a seeded member and opening a result with the intent built by openResult. One
 * test waits until the rate button is visible and checks its label. The other checks that the
 * button is gone and calls the share menu item. It reads moves and calories from the sheet's
 * arguments, then taps Share and follows the chooser intent to the picture's content URI, whose
 * size it reads back through the content resolver.
 */
package results

import android.content.Intent
import android.net.Uri
import android.provider.OpenableColumns
import androidx.fragment.app.DialogFragment
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import backend.BackendState
import backend.BackendStub
import com.solnotor.mywellness.mare.R
import com.solnotor.mywellness.mare.results.R as ResultsR
import com.solnotor.mywellness.sdk.android.core.widget.RoundButton
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem
import testsupport.launch
import testsupport.signIn
import testsupport.tap
import testsupport.texts
import testsupport.waitFor
import java.time.Instant

/**
 * A result's actions: rating offered for a class result only, and the share sheet given the result's moves
 * and calories, whose Share hands the picture to the chooser through the app's FileProvider.
 */
@RunWith(RobolectricTestRunner::class)
class ResultActionsTest {

    /**
     * The Robolectric application, used to build intents, resolve strings and query the content
     * resolver.
     */
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        BackendStub.start()
        BackendStub.reset()
    }

    /** The intent the notification list and the class rating build for a result: its id and date under "id" and "date". */
    private fun openResult(id: String, date: String) = launch(
        Intent().setClassName(app, "com.solnotor.mywellness.results.features.activity.classes.ExerciseResultActivity")
            .putExtra("id", id).putExtra("date", Instant.parse(date).toEpochMilli())
    )

    @Test
    fun aClassResultOffersItsRating() {
        signIn("p.costa@example.org", "Harbour77")
        // openResult parses the seeded date string with Instant.parse and passes it as epoch
        // milliseconds under "date".
        val result = openResult("er-0101", BackendState.seedDated("2026-12-16T08:00:00Z"))

        val rate = result.findViewById<RoundButton>(ResultsR.id.buttonRate)
        // The block yields null until the button is visible, so the label is only checked once the
        // result has loaded.
        waitFor { rate.takeIf { it.visibility == View.VISIBLE } }
        assertEquals(app.getString(R.string.result_rate_class), rate.text.toString())
    }

    @Test
    fun aResultThatIsNoClassOffersNoRatingAndSharesItsMovesAndCaloriesThroughTheChooser() {
        signIn("maria.silva@example.org", "Secret123")
        // The cast gives access to supportFragmentManager, needed to find the share sheet.
        val result = openResult("er-0001", BackendState.seedDated("2026-12-14T07:30:00Z")) as AppCompatActivity
        // Waiting for the title first means GONE is checked on a loaded result, not on the
        // screen's initial state.
        waitFor { texts(result.window.decorView).takeIf { "Morning run" in it } }
        assertEquals(View.GONE, result.findViewById<View>(ResultsR.id.buttonRate).visibility)

        // Calls the handler directly with a fake item carrying the share id instead of opening the
        // menu.
        result.onOptionsItemSelected(RoboMenuItem(ResultsR.id.action_share))

        val sheet = waitFor { result.supportFragmentManager.findFragmentByTag("ShareActivityFragment") }
        // 540 moves and 610 calories are the seeded figures of er-0001.
        assertEquals(540, sheet.requireArguments().getInt("EXTRA_ACTIVITY_MOVES"))
        assertEquals(610, sheet.requireArguments().getInt("EXTRA_ACTIVITY_CALORIES"))

        // Share is found in the dialog's own window, since the sheet's views are not under the
        // activity's decor view.
        tap((sheet as DialogFragment).requireDialog().window!!.decorView, app.getString(R.string.common_share))
        val chooser = shadowOf(result).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The chooser carries the SEND intent under EXTRA_INTENT; the picture URI is one level
        // further down.
        val send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        val picture = send.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)!!
        assertEquals("content", picture.scheme)
        assertEquals("com.solnotor.mywellness.mare.fileprovider", picture.authority)
        // moveToFirst is false on an empty cursor and SIZE must exceed zero, so the provider must
        // serve a written, non-empty file.
        app.contentResolver.query(picture, null, null, null, null)!!.use { assertTrue(it.moveToFirst() && it.getLong(it.getColumnIndexOrThrow(OpenableColumns.SIZE)) > 0) }
    }
}
