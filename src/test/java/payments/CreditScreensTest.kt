/*
 * Opens the credit package screen for one class pack that is granted in the stub's pay state and
 * put on hold, and checks what the screen shows. The pack is changed before the screen is
 * launched, because the screen reads it while loading. The test then cancels through the screen's
 * button and confirmation dialog. It passes only once the stub's own record turns "Canceled".
 */
package payments

import android.app.Activity
import testsupport.await
import testsupport.launch
import testsupport.signIn
import testsupport.waitFor
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.payment.helpers.PaymentHelper
import backend.BackendStub
import com.solnotor.mywellness.mare.R
import com.solnotor.mywellness.v2.features.credit.UserCreditActivity
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * The credit package screen, started as the payment notification starts it (the purchase
 * id), against the pay service stand-in: what it shows of a class pack, and its cancellation.
 */
@RunWith(RobolectricTestRunner::class)
class CreditScreensTest {

    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        // Started and reset before each test, so the grant below is the member's only purchase of
        // this product.
        BackendStub.start()
        BackendStub.reset()
    }

    /** A class pack on hold shows its price, its units a period, its used credits and the hold; confirming the cancellation cancels it. */
    @Test
    fun aPackOnHoldShowsItsCreditsAndCanBeCancelled() {
        signIn("maria.silva@example.org", "Secret123")
        val maria = BackendStub.state.userByEmail("maria.silva@example.org")!!
        // apply changes the granted record in place: 7 units left and an "Onhold" status.
        val pack = BackendStub.state.pay.grant(maria, CLASS_PACK).apply { unitsLeft = 7; status = "Onhold" }

        // UserCreditActivity is opened by purchase id, as from the payment notification.
        val screen = launch(UserCreditActivity.getIntent(app, pack.id))
        val name = screen.findViewById<TextView>(R.id.productName)
        // The product name appearing marks the end of loading; the other fields are read only
        // after it.
        waitFor { name.text.takeIf { it == "10 class pack" } }

        // The expected price goes through PaymentHelper.formatAmountString, so the check follows
        // the app's own formatting of "9900" in EUR.
        assertEquals(PaymentHelper.formatAmountString("9900", "EUR"), screen.findViewById<TextView>(R.id.productPrice).text.toString())
        assertEquals("10 units/month", screen.findViewById<TextView>(R.id.productRecurring).text.toString())
        // Used credits are total minus left: 10 − 7 = 3.
        assertEquals("3", screen.findViewById<TextView>(R.id.alsalorCheckCreditUsedStepLabelView).text.toString())
        assertEquals("/ 10 " + app.getString(R.string.payments_left_classes, app.getString(R.string.common_units)),
            screen.findViewById<TextView>(R.id.alsalorCheckCreditStepTotFractionLabelView).text.toString())
        // The on-hold status shows the package_on_hold label.
        assertEquals(app.getString(R.string.package_on_hold), screen.findViewById<TextView>(R.id.issueLabelView).text.toString())
        val cancel = screen.findViewById<TextView>(R.id.btnActionSubmitView)
        assertEquals(View.VISIBLE, cancel.visibility)
        assertEquals(app.getString(R.string.payments_package_cancellation), cancel.text.toString())

        // The click opens a confirmation dialog; idling lets it show before getLatestDialog reads
        // it.
        cancel.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        // The stub record is polled until the confirmed cancellation reaches it.
        waitFor { pack.status.takeIf { it == "Canceled" } }
    }

    private companion object {
        /**
         * Product id seeded in the stub's pay state as the class pack.
         */
        const val CLASS_PACK = "9a7d0000-0001-4000-c000-000000000001"
    }
}
