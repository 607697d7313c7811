package com.solnotor.mywellness.sdk.android.login.ui.features.welcome

import android.app.Activity
import android.app.AlertDialog
import android.accounts.AccountManager
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.text.Spanned
import android.text.style.ImageSpan
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import app.account.AccountStore
import backend.BackendStub
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.material.textfield.TextInputLayout
import com.solnotor.mywellness.v2.features.splash.SplashActivity
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.solnotor.mywellness.mare.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import java.text.SimpleDateFormat
import java.time.Duration
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone
import testsupport.tap
import androidx.appcompat.app.AlertDialog as CompatAlertDialog

/**
 * The sign-in wizard as SplashActivity opens it (WelcomeActivity.startStandard), driven
 * through its screens against the backend stand-in: sign in, sign up, recover the password; leave
 * the welcome screen, sign in with Google and confirm the profile, continue with
 * the account already on the device.
 */
@RunWith(RobolectricTestRunner::class)
// A phone-sized screen (360x640 dp), where the picker dialog's buttons show whole.
@Config(qualifiers = "w360dp-h640dp")
class WelcomeActivityTest {

    private val context = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        BackendStub.start()
        BackendStub.reset()
        val manager = AccountManager.get(context)
        manager.getAccountsByType(context.packageName).forEach { manager.removeAccountExplicitly(it) }
        GoogleSignIn.deviceAccount = null
    }

    private fun launch(): Activity {
        val intent = Intent(context, WelcomeActivity::class.java).putExtra("welcome_mode", "standard")
        return Robolectric.buildActivity(WelcomeActivity::class.java, intent).setup().get().also { idle() }
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))

    /** Runs the main thread until [done], while the app's calls go to the stand-in. */
    private fun waitUntil(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            Thread.sleep(20)
            idle()
        }
    }

    /** Taps the control that says [word] (a string resource), on the screen or in its dialog. */
    private fun Activity.tap(word: Int) {
        val dialog = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }
        tap(dialog?.window?.decorView ?: window.decorView, getString(word))
        idle()
    }

    private fun Activity.type(id: Int, text: String) {
        findViewById<EditText>(id).setText(text)
        idle()
    }

    @Test
    fun signInWithEmailRefusesTheWrongPasswordThenSignsIn() {
        val activity = launch()
        activity.tap(R.string.auth_sign_in)
        // The button's face is the continue placeholder, which shows its word.
        val face = (activity.findViewById<TextView>(R.id.continue_button).text as Spanned).getSpans(0, 1, ImageSpan::class.java).single()
        assertTrue(face.drawable is BitmapDrawable)
        activity.type(R.id.email_edit, "maria.silva@example.org")
        activity.type(R.id.password_edit, "Wrong999")
        activity.tap(R.string.auth_sign_in)

        waitUntil("the error dialog") { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true }
        val error = shadowOf(ShadowAlertDialog.getLatestAlertDialog())
        assertTrue(error.message.toString(), error.message.contains("Wrong e-mail or password"))
        assertFalse(activity.isFinishing)
        assertNull(AccountStore(context).getAccount())

        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
        activity.type(R.id.password_edit, "Secret123")
        activity.tap(R.string.auth_sign_in)

        waitUntil("the wizard to finish") { activity.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        val store = AccountStore(context)
        assertEquals("maria.silva@example.org", store.getAccount()?.name)
        assertEquals("u5e40000-0001-4000-a000-000000000001", store.getUserId())
        assertEquals("tok-maria-0001", store.getToken())
    }

    /** The e-mail check sends nothing; the birth date goes out in the API's date form, with the gender. */
    @Test
    fun signUpCreatesTheUserWithTheConsentsAndSignsIn() {
        val welcome = Robolectric.buildActivity(WelcomeActivity::class.java, Intent(context, WelcomeActivity::class.java).putExtra("welcome_mode", "standard")).setup()
        var activity = welcome.get().also { idle() }
        activity.tap(R.string.auth_sign_up)
        assertEquals("Weight (kg)", activity.findViewById<TextInputLayout>(R.id.weight).hint.toString())
        activity.type(R.id.edit_first_name, "Rita")
        activity.type(R.id.edit_last_name, "Gomes")
        activity.type(R.id.edit_email, "rita.gomes@example.org")
        // The birth date comes from the picker the field opens (its first date: 16 years ago), the
        // gender from the choice dialog.
        activity.tap(R.string.auth_birth_date)
        activity.tap(R.string.common_ok)
        activity.tap(R.string.auth_gender)
        activity.tap(R.string.auth_gender_female)
        assertEquals("Female", activity.findViewById<EditText>(R.id.edit_gender).text.toString())
        activity.type(R.id.edit_password, "Newpass123")
        // The continue button waits for the backend's judgement of the password.
        waitUntil("the password check") { activity.findViewById<View>(R.id.button_continue).isEnabled }
        activity.tap(R.string.auth_continue)

        // The e-mail is free: the results-accuracy step follows, then the privacy step.
        waitUntil("the results accuracy step") { activity.findViewById<View>(R.id.input_weight) != null }
        // Turning the phone recreates the step, which keeps the user filled in so far.
        activity = welcome.recreate().get().also { idle() }
        // The phone's country (US) weighs in pounds, and the weight's label says so.
        assertEquals("Weight (Lbs)", activity.findViewById<TextInputLayout>(R.id.hint_layout).hint.toString())
        activity.type(R.id.input_weight, "70 kg")
        activity.tap(R.string.auth_continue)
        waitUntil("the privacy step") { activity.findViewById<View>(R.id.policy_toggle) != null }
        activity.tap(R.string.auth_accept_policy)
        activity.tap(R.string.auth_app_name_default)

        waitUntil("the wizard to finish") { activity.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        val user = BackendStub.state.userByEmail("rita.gomes@example.org")
        assertNotNull(user)
        assertEquals("Rita Gomes", "${user!!.firstName} ${user.lastName}")
        assertEquals(true, user.consents["acceptPolicyTermCondition"])
        assertEquals(false, user.consents["acceptMarketingTermCondition"])
        val details = BackendStub.state.userDetails.getValue(user.id)
        val bornOn = SimpleDateFormat("yyyy-MM-dd", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }
            .format(Calendar.getInstance().apply { add(Calendar.YEAR, -16) }.time)
        assertTrue("${details["birthDate"]}", (details["birthDate"] as String).startsWith(bornOn + "T"))
        assertEquals("F", details["gender"])
        assertEquals(emptyList<String>(), BackendStub.state.sentMails)
        val store = AccountStore(context)
        assertEquals("rita.gomes@example.org", store.getAccount()?.name)
        assertEquals(user.id, store.getUserId())
        assertEquals(user.token, store.getToken())
    }

    /** An address in use is told at once, and its member gets no e-mail. */
    @Test
    fun signUpWithAnAddressInUseSaysSo() {
        val activity = launch()
        activity.tap(R.string.auth_sign_up)
        activity.type(R.id.edit_first_name, "Maria")
        activity.type(R.id.edit_last_name, "Silva")
        activity.type(R.id.edit_email, "maria.silva@example.org")
        activity.tap(R.string.auth_birth_date)
        activity.tap(R.string.common_ok)
        activity.tap(R.string.auth_gender)
        activity.tap(R.string.auth_gender_female)
        activity.type(R.id.edit_password, "Newpass123")
        waitUntil("the password check") { activity.findViewById<View>(R.id.button_continue).isEnabled }
        activity.tap(R.string.auth_continue)

        waitUntil("the e-mail check") { activity.findViewById<EditText>(R.id.edit_email).error != null }
        assertEquals(context.getString(R.string.auth_error_email_in_use), activity.findViewById<EditText>(R.id.edit_email).error.toString())
        assertEquals(emptyList<String>(), BackendStub.state.sentMails)
    }

    /** A known address gets its e-mail; one the backend refuses shows as an error. */
    @Test
    fun recoverPasswordSendsTheEmailOrSaysItCannot() {
        for ((email, message) in listOf("nobody@example.org" to R.string.auth_recover_refused, "pedro.costa@example.org" to R.string.login_success)) {
            val activity = launch()
            activity.tap(R.string.auth_sign_in)
            activity.tap(R.string.auth_forgot_password)
            activity.type(R.id.email_edit, email)
            activity.tap(R.string.auth_send_recovery)

            waitUntil("the answer") { (ShadowDialog.getLatestDialog() as? CompatAlertDialog)?.isShowing == true }
            assertEquals(context.getString(message), (ShadowDialog.getLatestDialog() as CompatAlertDialog).findViewById<TextView>(android.R.id.message)!!.text.toString())
            assertFalse(activity.isFinishing)
            activity.tap(R.string.ok)
        }
        assertEquals(listOf("pedro.costa@example.org"), BackendStub.state.sentMails)
    }

    /** The sign-in e-mail to an address alone; the "e-mail sent" screen's Done leaves the sign-in. */
    @Test
    fun theEmailSentScreenLeadsBackToTheSignIn() {
        val activity = launch()
        activity.tap(R.string.auth_sign_in)
        activity.type(R.id.email_edit, "pedro.costa@example.org")
        activity.tap(R.string.auth_email_me_sign_in)
        waitUntil("the e-mail sent screen") { activity.findViewById<View>(R.id.recoverPasswordSentText) != null }

        activity.tap(R.string.auth_done)
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).resultCode)
    }

    /** Skipping, or the footer, leaves the wizard without signing in. */
    @Test
    fun skipOrDismissLeavesWithoutSigningIn() {
        for (word in listOf(R.string.auth_skip, R.string.auth_app_name_default)) {
            val activity = launch()
            activity.tap(word)
            assertTrue(activity.isFinishing)
            assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).resultCode)
        }
        assertNull(AccountStore(context).getAccount())
    }

    /** Picks [account] in Google's sign-in screen, opened from the welcome screen. */
    private fun signInWithGoogle(account: GoogleSignInAccount): Activity {
        GoogleSignIn.deviceAccount = account
        val activity = launch()
        activity.tap(R.string.auth_continue_with_google)
        val request = shadowOf(activity).nextStartedActivityForResult
        assertEquals(GoogleSignInClient.ACTION_SIGN_IN, request.intent.action)
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, Intent())
        idle()
        return activity
    }

    /**
     * The backend registers the Google account (its token checked with Google) and signs it in.
     * Left before the policy was accepted, the next start asks for it; accepted there, it asks no more.
     */
    @Test
    fun googleSignInRegistersTheAccount() {
        val activity = signInWithGoogle(GoogleSignInAccount("g-0042", "ana.ribeiro@example.org", "Ana", "Ribeiro"))

        waitUntil("the profile confirmation") { activity.findViewById<View>(R.id.confirm_button) != null }
        val user = BackendStub.state.userByEmail("ana.ribeiro@example.org")!!
        assertEquals("g-0042", user.googleId)
        assertEquals("Ana", user.firstName)
        val store = AccountStore(context)
        assertEquals("ana.ribeiro@example.org", store.getAccount()?.name)
        assertEquals(user.id, store.getUserId())
        assertEquals(user.token, store.getToken())

        val policy = startApp()
        assertEquals(WelcomeActivity::class.java.name, policy.component!!.className)
        assertEquals("accept_policy", policy.getStringExtra("welcome_mode"))
        val accept = Robolectric.buildActivity(WelcomeActivity::class.java, policy).setup().get().also { idle() }
        accept.tap(R.string.auth_accept_policy)
        accept.tap(R.string.auth_app_name_default)
        waitUntil("the policy step to finish") { accept.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(accept).resultCode)
        assertEquals(true, user.consents["acceptPolicyTermCondition"])
        assertNotEquals("accept_policy", startApp().getStringExtra("welcome_mode"))
    }

    /** Starts the app (its launcher activity): the first screen it opens. */
    private fun startApp(): Intent {
        // Screens the wizard opened before (Google's sign-in) are not the start's.
        while (shadowOf(context).nextStartedActivity != null) continue
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        var started: Intent? = null
        waitUntil("the start to open a screen") { shadowOf(splash).nextStartedActivity?.also { started = it } != null }
        return started!!
    }

    /** After the Google sign-in the user confirms the loaded profile, then accepts the policy. */
    @Test
    fun confirmingTheProfileSavesItThenTheConsent() {
        val maria = BackendStub.state.userByEmail("maria.silva@example.org")!!
        maria.nickName = "Mary"
        val activity = signInWithGoogle(GoogleSignInAccount("g-0007", maria.email, "Maria", "Silva"))

        waitUntil("the loaded profile") { activity.findViewById<EditText>(R.id.nickname_input)?.text?.toString() == "Mary" }
        activity.type(R.id.nickname_input, "Mari")
        activity.tap(R.string.auth_birth_date)
        activity.tap(R.string.common_ok)
        activity.tap(R.string.auth_gender)
        activity.tap(R.string.auth_gender_female)
        activity.type(R.id.weight_input, "60 kg")
        activity.tap(R.string.auth_confirm)
        waitUntil("the privacy step") { activity.findViewById<View>(R.id.policy_toggle) != null }
        assertEquals("Mari", maria.nickName)
        assertEquals("F", BackendStub.state.userDetails[maria.id]?.get("gender"))
        assertTrue("${BackendStub.state.userDetails[maria.id]}", (BackendStub.state.userDetails[maria.id]?.get("birthDate") as String).matches(Regex("""\d{4}-\d\d-\d\dT.*Z""")))
        activity.tap(R.string.auth_accept_policy)
        activity.tap(R.string.auth_app_name_default)

        waitUntil("the wizard to finish") { activity.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals(true, maria.consents["acceptPolicyTermCondition"])
        assertEquals(maria.id, AccountStore(context).getUserId())
    }

    /** The sign-in field's account icon offers the account on the device, and continuing keeps it. */
    @Test
    fun welcomeBackContinuesWithTheDeviceAccount() {
        val pedro = BackendStub.state.userByEmail("pedro.costa@example.org")!!
        AccountStore(context).saveAccount(pedro.email, pedro.id, pedro.token)
        fun welcomeBack(): Activity {
            val activity = launch()
            activity.tap(R.string.auth_sign_in)
            val email = activity.findViewById<EditText>(R.id.email_edit)
            email.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, email.right.toFloat(), 1f, 0))
            idle()
            val welcome = activity.findViewById<TextView>(R.id.welcome_text).text.toString()
            assertTrue(welcome, welcome.contains(pedro.email))
            return activity
        }
        // "Not now" goes on with the sign-in, without the device's account.
        val other = welcomeBack()
        other.tap(R.string.auth_not_now)
        assertFalse(other.isFinishing)
        assertTrue(other.findViewById<View>(R.id.email_edit).isShown)

        val activity = welcomeBack()
        activity.tap(R.string.auth_continue)
        waitUntil("the wizard to finish") { activity.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals(pedro.email, AccountStore(context).getAccount()?.name)
    }
}
