package session

import analytics.AnalyticsTracker
import android.accounts.Account
import android.accounts.AccountManager
import android.app.Application
import android.os.Looper
import androidx.lifecycle.Observer
import org.robolectric.RuntimeEnvironment
import com.solnotor.mywellness.v2.features.shared.IsLoggedLiveData
import com.solnotor.mywellness.v2.features.shared.IsLoggedLiveData.IsLoggedResult
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The rules the screens rest on: BaseActivity shows the login-failed dialog when IsLoggedLiveData
 * says NotLogged, which a logout (the account removed) must bring about; a logout that forgets the
 * facility leaves no facility selected.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SessionRulesTest {

    private val app: Application = RuntimeEnvironment.getApplication()

    @Test
    fun removingTheAccountTurnsIsLoggedToNotLogged() {
        val account = Account("member@example.org", app.packageName)
        AccountManager.get(app).addAccountExplicitly(account, "secret", null)
        val seen = mutableListOf<IsLoggedResult>()
        val live = IsLoggedLiveData(app)
        val observer = Observer<IsLoggedResult> { seen.add(it) }
        live.observeForever(observer)
        assertEquals(listOf(IsLoggedResult.Logged), seen)

        SessionManager.instance.logout(app)
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf(IsLoggedResult.Logged, IsLoggedResult.NotLogged), seen)
        live.removeObserver(observer)
    }

    @Test
    fun anAccountOfAnotherAppDoesNotCountAsLoggedIn() {
        AccountManager.get(app).addAccountExplicitly(Account("someone", "com.example.other"), null, null)
        val live = IsLoggedLiveData(app)
        var last: IsLoggedResult? = null
        live.observeForever { last = it }
        assertEquals(IsLoggedResult.NotLogged, last)
    }

    @Test
    fun clearingTheSessionWithTheFacilityForgetsTheSelection() {
        AnalyticsTracker.setFacility("Gym", "facility-1")
        AnalyticsTracker.facilityChainId = "chain-1"
        SessionManager.clearData(app, false)
        assertEquals("facility-1", AnalyticsTracker.SELECTED_FACILITY_ID)

        SessionManager.clear(app, true)

        assertEquals(false, AnalyticsTracker.hasSelectedFacility())
        assertEquals(false, AnalyticsTracker.hasSelectedChain())
    }
}
