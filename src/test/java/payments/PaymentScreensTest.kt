/*
 * Drives the subscription and credit screens under Robolectric against the backend stub. setUp
 * starts and resets the stub, signs the test member in and selects a facility. Each test grants
 * products through the stub's pay state, opens a screen (from the More tab via fromMoreTab, by
 * intent, from a push or through the purchase dialog) and checks both what it shows and what it
 * changes in the stub. Grants and their changes are made before a screen is launched, since the
 * screen reads them while loading, and after an action the tests poll the stub record until its
 * status changes. confirm reads and accepts the latest alert dialog, and the last test calls
 * CreditExpiryCheck directly.
 */
package payments

import analytics.AnalyticsTracker
import android.app.Activity
import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import app.calendar.alerts.CalendarEventNotifier
import backend.BackendStub
import backend.PayCard
import com.onesignal.OSNotification
import com.onesignal.OneSignal
import com.solnotor.mywellness.mare.R
import com.solnotor.mywellness.sdk.android.apis.client.pay.model.EntityType
import com.solnotor.mywellness.sdk.android.apis.client.pay.model.ExecutionMode
import com.solnotor.mywellness.v2.data.calendar.local.model.CalendarEvent
import com.solnotor.mywellness.v2.data.facility.local.FacilityStorage
import com.solnotor.mywellness.v2.features.alsalor.ProductPurchasableDialogFragment
import com.solnotor.mywellness.v2.features.classes.details.CalendarEventActivity
import com.solnotor.mywellness.v2.features.credit.CreditUsedClassListActivity
import com.solnotor.mywellness.v2.features.credit.UserCreditActivity
import com.solnotor.mywellness.v2.features.facility.webview.FacilityWebViewActivity
import com.solnotor.mywellness.v2.features.home.HomeActivity
import com.solnotor.mywellness.v2.features.home.data.HomeInterface
import com.solnotor.mywellness.v2.features.credit.UserCreditListActivity
import com.solnotor.mywellness.v2.features.payments.ProductActivity
import com.solnotor.mywellness.v2.features.payments.user.UserSubscriptionActivity
import com.solnotor.mywellness.v2.features.payments.user.UserSubscriptionListActivity
import com.solnotor.mywellness.v2.data.facility.local.model.FacilityPublicProfile
import ke.CreditExpiryCheck
import ke.Purchase2
import utils.DateUtils2
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import testsupport.await
import testsupport.launch
import api.ApiClient
import app.sync.UserRepository
import com.solnotor.mywellness.sdk.android.arch.core.Status
import com.solnotor.mywellness.v2.data.user.local.UserStorage
import com.solnotor.mywellness.v2.utils.SdkVersionConfig
import preferences.AppPreferences
import testsupport.signIn
import testsupport.texts
import testsupport.waitFor
import java.time.LocalDateTime

/**
 * The member's subscriptions and credits, opened from the home's More tab, the payment
 * push and the upsell's purchase path, against the pay service stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class PaymentScreensTest {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * These getters read BackendStub.state at each use, so they always see the state left by
     * setUp's reset.
     */
    private val pay get() = BackendStub.state.pay
    private val maria get() = BackendStub.state.userByEmail("maria.silva@example.org")!!

    @Before
    fun setUp() {
        // Order matters: the stub must run and be reset before signIn talks to it, and the
        // facility is selected after login.
        BackendStub.start()
        BackendStub.reset()
        signIn("maria.silva@example.org", "Secret123")
        AnalyticsTracker.setFacility("Riverside Fitness Club", RIVERSIDE)
    }

    /** The screen a tap on [entry] of the home's More tab opens. */
    private fun fromMoreTab(entry: String): AppCompatActivity {
        // Stores the selected facility first, so the home screen opens for it.
        FacilityStorage(app).setSelectedFacility(FacilityPublicProfile(RIVERSIDE, "Riverside Fitness Club"), null)
        // Home opens on the SETTINGS tab, where the More entries are listed.
        val home = launch(HomeActivity.createIntent(app, HomeInterface.SETTINGS))
        tap(waitFor { textView(home.window.decorView, entry) })
        // nextStartedActivity yields the intent the home screen recorded as started; launch runs
        // it, and the cast fails if it is not an AppCompatActivity.
        return launch(shadowOf(home).nextStartedActivity) as AppCompatActivity
    }

    /**
     * Waits until the list's RecyclerView has more than one row; a missing adapter counts as 0.
     */
    private fun rowsOf(screen: Activity) = waitFor {
        screen.findViewById<RecyclerView>(R.id.recyclerView).takeIf { (it.adapter?.itemCount ?: 0) > 1 }
    }

    /** The subscriptions list shows the active subscription and the credit coupon apart; a tap opens it, "Add" offers subscriptions. */
    @Test
    fun theSubscriptionListOpensASubscriptionAndOffersMore() {
        // Two grants, one subscription and one class pack, so the list must show them in separate
        // places.
        pay.grant(maria, MONTHLY)
        pay.grant(maria, CLASS_PACK)
        val list = fromMoreTab(app.getString(R.string.other_subscriptions))
        assertEquals(UserSubscriptionListActivity::class.java, list.javaClass)
        val rows = rowsOf(list)
        waitFor { textView(rows, "Monthly classes") }
        // On failure, the message prints every text found in the rows.
        assertTrue(texts(rows).toString(), texts(rows).contains("10 class pack"))

        tap(textView(rows, "Monthly classes")!!)
        val opened = shadowOf(list).nextStartedActivity
        assertEquals(UserSubscriptionActivity::class.java.name, opened.component!!.className)
        // The "id" extra must be the id of the purchase made from the monthly product, as found
        // through purchasesOf.
        assertEquals(pay.purchasesOf(maria).first { it.product.id == MONTHLY }.id, opened.getStringExtra("id"))

        // The Add menu item opens a ProductPurchasableDialogFragment; waitFor keeps polling while
        // findFragmentByTag returns null.
        shadowOf(list).clickMenuItem(R.id.actionAdd)
        val dialog = waitFor { list.supportFragmentManager.findFragmentByTag("ProductPurchasableDialogFragment") as ProductPurchasableDialogFragment? }
        waitFor { dialog.view?.let { textView(it, "Monthly classes") } }
        // Only subscriptions are offered here, so the class pack must be absent from the dialog.
        assertTrue(texts(dialog.requireView()).none { it == "10 class pack" })
    }

    /**
     * A subscription on hold offers to resume it, and resuming lets it run again; its
     * cancellation then tells, on the page and in the dialog, the day it runs until, and cancels it
     * at the pay service.
     */
    @Test
    fun aSubscriptionOnHoldIsUnpausedThenCancelled() {
        // The status is set before launch, so the screen loads it on hold.
        val subscription = pay.grant(maria, MONTHLY).apply { status = "Onhold" }
        val screen = launch(UserSubscriptionActivity.createIntent(app, subscription.id))
        // The product name appearing marks the end of loading.
        waitFor { screen.findViewById<TextView>(R.id.productName).text.takeIf { it == "Monthly classes" } }
        assertTrue(texts(screen.window.decorView).contains(app.getString(R.string.subscription_on_hold)))
        val action = screen.findViewById<TextView>(R.id.btnActionSubmitView)
        assertEquals(app.getString(R.string.product_unpause), action.text.toString())
        tap(action)
        // The unpause confirmation carries product_unpause_confirmation_message, and accepting it
        // must make the stub record Active.
        assertEquals(app.getString(R.string.product_unpause_confirmation_message), confirm())
        waitFor { subscription.status.takeIf { it == "Active" } }

        // The same button is reused and switches to the cancellation text once the resumed
        // subscription reloads.
        waitFor { action.text.toString().takeIf { it == app.getString(R.string.payments_subscription_cancellation) } }
        // The expected day is the stub's expiresOn, formatted by PayState.format, parsed back and
        // formatted by DateUtils2 as the app formats it.
        val until = DateUtils2.formatDate(DateUtils2.parseDate(backend.PayState.format(subscription.expiresOn))!!, app)
        assertEquals(app.getString(R.string.payments_disclaimer_subscription_cancellation, until), screen.findViewById<TextView>(R.id.actionLabelView).text.toString())
        tap(action)
        // The confirmation repeats that day before cancelling.
        assertEquals(app.getString(R.string.payments_confirm_cancellation_message, until), confirm())
        waitFor { subscription.status.takeIf { it == "Canceled" } }
    }

    /**
     * A subscription paid by card shows the card and offers to change it at the provider's checkout; its
     * used units list the classes they paid for; its menu opens the facility's sales conditions.
     */
    @Test
    fun aSubscriptionsCardUsedClassesAndConditions() {
        // A card payment with brand "visa", last four digits "4242", and an expiry month and year.
        val subscription = pay.grant(maria, MONTHLY).apply { paymentMethod = "card"; card = PayCard("visa", "4242", 9, 2031) }
        // Spends one unit of the subscription on the spinning class's occurrence, so exactly one
        // class is listed as used.
        pay.spend(subscription, SPINNING, BackendStub.state.classEvent(SPINNING)!!.partitionDate)
        val screen = launch(UserSubscriptionActivity.createIntent(app, subscription.id))
        // The card appears as brand, masking stars and last four digits; the expiry below is shown
        // as month/year with no zero padding of the month.
        waitFor { screen.findViewById<TextView>(R.id.paymentNumber).text.toString().takeIf { it == "visa *****4242" } }
        assertEquals("9/2031", screen.findViewById<TextView>(R.id.paymentExpire).text.toString())
        tap(waitFor { textView(screen.window.decorView, app.getString(R.string.payments_update_payment_method)) })
        val checkoutPage = waitFor { shadowOf(screen).nextStartedActivity }
        // The checkout page opens on the stub's pay address with the session id of the one
        // checkout created; single() also fails if none or several were made.
        assertTrue(checkoutPage.dataString!!.startsWith(BackendStub.address("pay") + "checkout/checkout?session-id=" + pay.checkouts.single().id))
        // The checkout is tied to this subscription's id.
        assertEquals(subscription.id, pay.checkouts.single().purchaseId)

        tap(screen.findViewById(R.id.creditUsedStepFractionSecondaryLabelView))
        val used = launch(waitFor { shadowOf(screen).nextStartedActivity })
        assertEquals(CreditUsedClassListActivity::class.java, used.javaClass)
        // Waits for at least one row, then requires exactly one, matching the single spend.
        val rows = waitFor { used.findViewById<RecyclerView>(R.id.recyclerView).takeIf { (it.adapter?.itemCount ?: 0) > 0 } }
        assertEquals(1, rows.adapter!!.itemCount)

        shadowOf(screen).clickMenuItem(R.id.actionOverflow)
        // The overflow menu opens an OptionListDialogFragment, and its view is awaited before a
        // tap.
        val options = waitFor { (screen as AppCompatActivity).supportFragmentManager.findFragmentByTag("OptionListDialogFragment")?.view }
        tap(waitFor { textView(options, app.getString(R.string.payments_sales_conditions)) })
        val conditions = waitFor { shadowOf(screen).nextStartedActivity }
        assertEquals(FacilityWebViewActivity::class.java.name, conditions.component!!.className)
        // The url extra is built from the selected facility's id.
        assertEquals("https://pages.invalid/facilities/$RIVERSIDE/sales-conditions", conditions.getStringExtra("url"))
    }

    /** Confirms the dialog shown; its message. */
    private fun confirm(): String {
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        val message = dialog.findViewById<TextView>(android.R.id.message)!!.text.toString()
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        return message
    }

    /** The credits list shows the active pack and the expired one apart; a tap opens the pack, "Add" offers credit packages. */
    @Test
    fun theCreditListShowsActiveAndExpiredPacks() {
        val pack = pay.grant(maria, CLASS_PACK)
        // The trial week is granted with a time 30 days back, so it belongs with the expired
        // packs.
        pay.grant(maria, TRIAL_WEEK, LocalDateTime.now().minusDays(30))
        val list = fromMoreTab(app.getString(R.string.other_credits))
        assertEquals(UserCreditListActivity::class.java, list.javaClass)
        val rows = rowsOf(list)
        val card = waitFor { textView(rows, "10 class pack") }
        // Trial week must come after the expired heading; for example, with the heading at index 3
        // and "Trial week" at 5, the check passes.
        assertTrue(texts(rows).indexOf("Trial week") > texts(rows).indexOf(app.getString(R.string.payments_expire_credits)))

        tap(card)
        val opened = shadowOf(list).nextStartedActivity
        assertEquals(UserCreditActivity::class.java.name, opened.component!!.className)
        // The tapped pack opens UserCreditActivity with its purchase id.
        assertEquals(pack.id, opened.getStringExtra("id"))

        shadowOf(list).clickMenuItem(R.id.actionAdd)
        val dialog = waitFor { list.supportFragmentManager.findFragmentByTag("ProductPurchasableDialogFragment") as ProductPurchasableDialogFragment? }
        waitFor { dialog.view?.let { textView(it, "10 class pack") } }
        // The credits Add dialog offers packages only, so the monthly subscription must be absent.
        assertTrue(texts(dialog.requireView()).none { it == "Monthly classes" })
    }

    /** A payment push for a subscription at the selected facility shows a notification that opens the subscription. */
    @Test
    fun aPaymentPushOpensTheSubscription() {
        // Loads the profile through UserRepository before the push arrives, waiting for SUCCESS.
        assertEquals(Status.SUCCESS, await(UserRepository(app, AppPreferences.getInstance(app), UserStorage(app), ApiClient(app, SdkVersionConfig)).getUserProfile(true)).status)
        // The push's facilityId matches this selected facility.
        FacilityStorage(app).setSelectedFacility(FacilityPublicProfile(RIVERSIDE, "Riverside Fitness Club"), null)
        val subscription = pay.grant(maria, MONTHLY)
        // The push names the subscription's purchase id, the facility, and isPackage false.
        val data = JSONObject(mapOf("Topic" to "PaymentSuccess", "userProductId" to subscription.id, "facilityId" to RIVERSIDE, "isPackage" to false))
        val event = OneSignal.receiveNotification(app, OSNotification("", "Your payment went through", data))
        assertTrue(event.awaitComplete(10_000))
        // Lets the notification posted by the handler reach the NotificationManager.
        shadowOf(Looper.getMainLooper()).idle()

        val shown = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications.single()
        assertEquals("Your payment went through", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
        val tap = shadowOf(shown.contentIntent).savedIntents.last()
        // The tap's intent targets the subscription screen, which then loads the named
        // subscription.
        assertEquals(UserSubscriptionActivity::class.java.name, tap.component!!.className)
        val screen = launch(tap)
        waitFor { screen.findViewById<TextView>(R.id.productName).text.takeIf { it == "Monthly classes" } }
    }

    /**
     * The upsell's purchase path: a class that needs a purchase offers the products with the class's
     * link; once the chosen pack is paid, the payment result continues to that class.
     */
    @Test
    fun aPackBoughtForAClassLeadsBackToTheClass() {
        // As the app keeps it: stored under the class's id and day.
        val spinning = CalendarEvent().apply { partitionDate = BackendStub.state.classEvent(SPINNING)!!.partitionDate; id = "${SPINNING}_$partitionDate"; eventId = SPINNING; facilityId = RIVERSIDE }
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().visible().get()
        // The dialog gets the class's id, type and execution mode, plus the class's link built by
        // CalendarEventNotifier from the stored event.
        ProductPurchasableDialogFragment.newInstance(
            "filter_none",
            ProductPurchasableDialogFragment.InfoBundle(ExecutionMode.InFacility, SPINNING, EntityType.Class, CalendarEventNotifier.buildEventUrl(host, spinning), null)
        ).show(host.supportFragmentManager, "ProductPurchasableDialogFragment")
        // Waits until the shown fragment is registered under its tag.
        val dialog = waitFor { host.supportFragmentManager.findFragmentByTag("ProductPurchasableDialogFragment") as ProductPurchasableDialogFragment? }
        tap(waitFor { dialog.view?.let { textView(it, "10 class pack") } })

        // The tap must start ProductActivity; also checks the class name before the intent is
        // launched.
        val product = launch(shadowOf(host).nextStartedActivity.also { assertEquals(ProductActivity::class.java.name, it.component!!.className) })
        // A non-empty price marks the product as loaded.
        waitFor { product.findViewById<TextView>(R.id.productPrice).text.takeIf { it.isNotEmpty() } }
        tap(textView(product.window.decorView, app.getString(R.string.payments_buy_now))!!)
        // Buy now only starts the checkout page; no purchase exists until that checkout completes.
        waitFor { shadowOf(product).nextStartedActivity }
        assertTrue(pay.purchasesOf(maria).isEmpty())

        // completeCheckout finishes the stub's single checkout and returns the address the payment
        // comes back to.
        val back = Intent(Intent.ACTION_VIEW, Uri.parse(pay.completeCheckout(pay.checkouts.single().id)))
        // setPackage limits resolution to this app; the resolved activity's name is then set on
        // the same intent, and !! fails if the app has no handler.
        val result = launch(back.setClassName(app, app.packageManager.resolveActivity(back.setPackage(app.packageName), 0)!!.activityInfo.name))
        waitFor { result.findViewById<TextView>(R.id.productInfo).text.toString().takeIf { it.contains("10 class pack") } }
        tap(result.findViewById(R.id.btnContinue))
        // Every activity the result screen started, until nextStartedActivity gives null, plus the
        // next one started from the application, since either context may start the class screen.
        val opened = generateSequence { shadowOf(result).nextStartedActivity }.toList() + shadowOf(app).nextStartedActivity
        val eventScreen = opened.firstOrNull { it?.component?.className == CalendarEventActivity::class.java.name }
        // On failure, the message lists the class name and data of each started intent.
        assertTrue(opened.map { it?.component?.className + " " + it?.dataString }.toString(), eventScreen != null)
        // The class screen must receive the class's eventId and the facility from the link passed
        // to the dialog.
        assertEquals(SPINNING, eventScreen!!.getStringExtra("eventId"))
        assertEquals(RIVERSIDE, eventScreen.getStringExtra("facilityId"))
    }

    /** A purchase has expired once its expiry date has passed (never without one); credit purchases are the coupons. */
    @Test
    fun expiryAndCouponSplit() {
        // A fixed expiry in the past counts as expired, while one a day ahead does not. The ahead
        // value is formatted by PayState.format, so it has the stub's format.
        assertTrue(CreditExpiryCheck.isExpired(Purchase2(expiresOn = "2020-01-31T10:00:00")))
        assertFalse(CreditExpiryCheck.isExpired(Purchase2(expiresOn = backend.PayState.format(LocalDateTime.now().plusDays(1)))))
        // A purchase with no expiry is never expired.
        assertFalse(CreditExpiryCheck.isExpired(Purchase2()))
        // isCoupon is true only when isCreditPurchase is true; false and the default both give
        // false.
        assertTrue(CreditExpiryCheck.isCoupon(Purchase2(isCreditPurchase = true)))
        assertFalse(CreditExpiryCheck.isCoupon(Purchase2(isCreditPurchase = false)))
        assertFalse(CreditExpiryCheck.isCoupon(Purchase2()))
    }

    private companion object {
        /**
         * Ids seeded in the backend stub for the facility, the spinning class and the three
         * products used above.
         */
        const val RIVERSIDE = "f0a1c3e2-0001-4b7e-9d1a-000000000001"
        const val SPINNING = "e0c1a550-0001-4000-9000-000000000001"
        const val CLASS_PACK = "9a7d0000-0001-4000-c000-000000000001"
        const val MONTHLY = "9a7d0000-0002-4000-c000-000000000002"
        const val TRIAL_WEEK = "9a7d0000-0003-4000-c000-000000000003"
    }
}
