package payments

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.LiveData
import app.account.AccountStore
import app.login.LoginService
import backend.BackendStub
import com.solnotor.mywellness.mare.R
import com.solnotor.mywellness.sdk.android.arch.core.Status
import com.solnotor.mywellness.sdk.android.login.core.LoginRepository
import com.solnotor.mywellness.v2.features.credit.UserCreditActivity
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import resource.Resource

/**
 * The credit package screen (I6), started as the payment notification starts it (the purchase
 * id), against the pay service stand-in: what it shows of a class pack, and its cancellation.
 */
@RunWith(RobolectricTestRunner::class)
class CreditScreensTest {

    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        BackendStub.start()
        BackendStub.reset()
    }

    /** I6: a class pack on hold shows its used credits and the hold; confirming the cancellation cancels it. */
    @Test
    fun aPackOnHoldShowsItsCreditsAndCanBeCancelled() {
        signIn("maria.silva@example.org", "Secret123")
        val maria = BackendStub.state.userByEmail("maria.silva@example.org")!!
        val pack = BackendStub.state.pay.grant(maria, CLASS_PACK).apply { unitsLeft = 7; status = "Onhold" }

        val screen = launch(UserCreditActivity.getIntent(app, pack.id))
        val name = screen.findViewById<TextView>(R.id.productName)
        waitFor { name.text.takeIf { it == "10 class pack" } }

        assertEquals("3", screen.findViewById<TextView>(R.id.alsalorCheckCreditUsedStepLabelView).text.toString())
        assertEquals("/ 10 " + app.getString(R.string.payments_left_classes, app.getString(R.string.common_units)),
            screen.findViewById<TextView>(R.id.alsalorCheckCreditStepTotFractionLabelView).text.toString())
        assertEquals(app.getString(R.string.package_on_hold), screen.findViewById<TextView>(R.id.issueLabelView).text.toString())
        val cancel = screen.findViewById<TextView>(R.id.btnActionSubmitView)
        assertEquals(View.VISIBLE, cancel.visibility)
        assertEquals(app.getString(R.string.payments_package_cancellation), cancel.text.toString())

        cancel.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        waitFor { pack.status.takeIf { it == "Canceled" } }
    }

    private fun signIn(email: String, password: String): String {
        val login = LoginRepository(app, AccountStore(app), LoginService(app)).login(email, password, false)
        assertEquals(Status.SUCCESS, await(login).status)
        return AccountStore(app).getUserId()!!
    }

    private fun <T> await(data: LiveData<Resource<T>>): Resource<T> {
        var last: Resource<T>? = null
        data.observeForever { last = it }
        return waitFor { last?.takeIf { it.status != Status.LOADING } }
    }

    private fun launch(intent: Intent): Activity {
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        return Robolectric.buildActivity(type, intent).setup().visible().get()
    }

    private fun <T> waitFor(value: () -> T?): T {
        val deadline = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            value()?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("nothing within 10 s")
    }

    private companion object {
        const val CLASS_PACK = "9a7d0000-0001-4000-c000-000000000001"
    }
}
