package launcher

import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.launcher.openOutdoor
import app.launcher.openResults
import backend.BackendStub
import com.solnotor.mywellness.mare.R
import com.solnotor.mywellness.results.features.ResultsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import testsupport.launch
import testsupport.signIn
import testsupport.texts
import testsupport.waitFor
import java.time.Duration

/** The feature launcher: modules built into the app open at once; another one can't be installed. */
@RunWith(RobolectricTestRunner::class)
class FeatureLauncherTest {

    @Before
    fun setUp() {
        BackendStub.start()
        BackendStub.reset()
    }

    /** Through the launcher, openResults starts the results module's dashboard without a download. */
    @Test
    fun openResultsOpensTheDashboardAtOnce() {
        signIn("maria.silva@example.org", "Secret123")
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

        host.openResults()

        val next = shadowOf(host).nextStartedActivity
        assertEquals(ResultsActivity::class.java.name, next.component!!.className)
        val dashboard = launch(next)
        waitFor { texts(dashboard.window.decorView).takeIf { "1320" in it } }
    }

    /** A module that is not in the app: the sheet says the install failed, then closes; nothing opens. */
    @Test
    fun aModuleNotInTheAppFailsAndTheSheetCloses() {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

        host.openOutdoor()

        val sheet = ShadowDialog.getLatestDialog()
        val title = sheet.findViewById<TextView>(R.id.textProgressTitle)
        waitFor { title.text.toString().takeIf { it == host.getString(R.string.install_failed) } }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertFalse(sheet.isShowing)
        assertNull(shadowOf(host).nextStartedActivity)
    }
}
