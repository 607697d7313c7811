package payments

import analytics.AnalyticsTracker
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.reflection.registry.InterfaceRegistry
import backend.BackendStub
import com.solnotor.mywellness.mare.R
import com.solnotor.mywellness.v2.data.facility.local.FacilityStorage
import com.solnotor.mywellness.v2.data.facility.local.model.FacilityPublicProfile
import com.solnotor.mywellness.v2.features.alsalor.ProductPurchasableDialogFragment
import com.solnotor.mywellness.v2.features.payments.PaymentResultActivity
import com.solnotor.mywellness.v2.features.payments.ProductActivity
import com.solnotor.mywellness.v2.features.splash.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testsupport.launch
import testsupport.signIn
import testsupport.texts
import testsupport.waitFor

/**
 * Buying a subscription from the home's facility area, whose membership tile is the
 * subscriptions tile, against the pay service stand-in: the tile opens the products, a tap on one
 * opens it, "Buy now" opens the provider's hosted checkout, which takes no payment: nothing is
 * bought until the test itself pays the checkout; the provider's return to the app then shows the
 * payment result and the member holds the subscription.
 */
@RunWith(RobolectricTestRunner::class)
class ProductPurchaseTest {

    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        BackendStub.start()
        BackendStub.reset()
        InterfaceRegistry.release()
    }

    @Test
    fun theTileSellsASubscriptionOnlyOnceTheCheckoutIsPaid() {
        signIn("maria.silva@example.org", "Secret123")
        FacilityStorage(app).setSelectedFacility(FacilityPublicProfile(RIVERSIDE, "Riverside Fitness Club"), null)
        val maria = BackendStub.state.userByEmail("maria.silva@example.org")!!

        // The app's start: the splash opens the home on the facility area, whose membership tile the member taps.
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val home = launch(waitFor { shadowOf(splash).nextStartedActivity }) as AppCompatActivity
        tap(waitFor { textView(home.window.decorView, "Membership") })

        val dialog = waitFor { home.supportFragmentManager.findFragmentByTag("ProductPurchasableDialogFragment") as ProductPurchasableDialogFragment? }
        val row = waitFor { dialog.view?.let { textView(it, "Monthly classes") } }
        assertTrue(texts(dialog.requireView()).contains("10 class pack"))
        // The subscription gives eight classes each time, not an unlimited use.
        assertTrue(texts(dialog.requireView()).toString(), texts(dialog.requireView()).any { it.startsWith("8 " + app.getString(R.string.common_units)) })
        tap(row)

        val productIntent = shadowOf(home).nextStartedActivity
        assertEquals(ProductActivity::class.java.name, productIntent.component!!.className)
        val product = launch(productIntent)
        waitFor { product.findViewById<TextView>(R.id.productPrice).text.takeIf { it.isNotEmpty() } }
        assertEquals("Monthly classes", product.findViewById<TextView>(R.id.productName).text.toString())
        // A promo code the facility gives takes its discount off the price shown and goes to the checkout.
        tap(textView(product.window.decorView, app.getString(R.string.add_promo_code_title))!!)
        val coupon = waitFor { (product as AppCompatActivity).supportFragmentManager.findFragmentByTag("CouponDialog")?.view }
        coupon.findViewById<EditText>(R.id.inputEditTextPromoCode).setText("WELCOME10")
        tap(coupon.findViewById(R.id.btnAddCoupon))
        waitFor { product.findViewById<View>(R.id.productOriginalPrice).takeIf { it.visibility == View.VISIBLE } }
        tap(textView(product.window.decorView, app.getString(R.string.payments_buy_now))!!)

        val checkoutPage = waitFor { shadowOf(product).nextStartedActivity }
        assertEquals(Intent.ACTION_VIEW, checkoutPage.action)
        assertTrue(checkoutPage.dataString!!.startsWith(BackendStub.address("pay") + "checkout/checkout?session-id="))
        val session = BackendStub.state.pay.checkouts.single()
        assertEquals("open", session.status)
        assertEquals("WELCOME10", session.couponCode)
        assertTrue(BackendStub.state.pay.purchasesOf(maria).isEmpty())

        // The member pays on the provider's page; the browser then returns to the app's address.
        val returnAddress = BackendStub.state.pay.completeCheckout(session.id)
        val back = Intent(Intent.ACTION_VIEW, Uri.parse(returnAddress)).setPackage(app.packageName)
        val handler = app.packageManager.resolveActivity(back, 0)!!.activityInfo
        assertEquals(PaymentResultActivity::class.java.name, handler.name)
        val result = launch(back.setClassName(app, handler.name))
        val info = waitFor { result.findViewById<TextView>(R.id.productInfo).text.toString().takeIf { it.contains("Monthly classes") } }
        assertTrue(info, result.findViewById<View>(R.id.loadingView).visibility != View.VISIBLE)
        assertEquals(listOf("Monthly classes"), BackendStub.state.pay.purchasesOf(maria).map { it.product.name })
    }

    /** A product's free trial: "Get it now" takes it at once, with no checkout, and goes on to the payment result. */
    @Test
    fun aFreeTrialIsTakenWithoutACheckout() {
        signIn("maria.silva@example.org", "Secret123")
        AnalyticsTracker.setFacility("Riverside Fitness Club", RIVERSIDE)
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().visible().get()
        ProductPurchasableDialogFragment.newInstance().show(host.supportFragmentManager, "ProductPurchasableDialogFragment")
        val dialog = waitFor { host.supportFragmentManager.findFragmentByTag("ProductPurchasableDialogFragment") as ProductPurchasableDialogFragment? }
        tap(waitFor { dialog.view?.let { textView(it, "Trial week") } })

        val product = launch(shadowOf(host).nextStartedActivity)
        tap(waitFor { textView(product.window.decorView, app.getString(R.string.get_it_now)) })
        val result = waitFor { shadowOf(product).nextStartedActivity }
        assertEquals(PaymentResultActivity::class.java.name, result.component!!.className)
        // The result names what was taken: a credit package, the trial week.
        val info = launch(result).findViewById<TextView>(R.id.productInfo).text.toString()
        assertTrue(info, info.startsWith(app.getString(R.string.product_purchasable_title) + ": Trial week"))
        val maria = BackendStub.state.userByEmail("maria.silva@example.org")!!
        assertEquals(listOf("Trial week"), BackendStub.state.pay.purchasesOf(maria).map { it.product.name })
        assertTrue(BackendStub.state.pay.checkouts.isEmpty())
    }

    private companion object {
        const val RIVERSIDE = "f0a1c3e2-0001-4b7e-9d1a-000000000001"
    }
}

/** The shown text view under [root], laid out on a phone-sized screen, that reads [text]. */
fun textView(root: View, text: String): TextView? = if (text in texts(root)) shownTextView(root, text) else null

private fun shownTextView(root: View, text: String): TextView? = when {
    root.visibility != View.VISIBLE -> null
    root is TextView && root.text.toString() == text -> root
    root is android.view.ViewGroup -> (0 until root.childCount).firstNotNullOfOrNull { shownTextView(root.getChildAt(it), text) }
    else -> null
}

/** A tap on [view]: it reaches the nearest view that takes taps, the view itself or the row that holds it. */
fun tap(view: View) {
    var target: View? = view
    while (target != null && !target.isClickable) target = target.parent as? View
    assertTrue("nothing takes a tap on $view", target != null)
    target!!.performClick()
}
