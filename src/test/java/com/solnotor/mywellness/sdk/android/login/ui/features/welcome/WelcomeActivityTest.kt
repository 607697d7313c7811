package com.solnotor.mywellness.sdk.android.login.ui.features.welcome

import android.app.Activity
import android.app.AlertDialog
import android.app.Application
import android.accounts.AccountManager
import android.content.Intent
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import api.ApiConfiguration
import app.account.AccountStore
import backend.BackendStub
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.solnotor.mywellness.mare.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
import java.time.Duration
import androidx.appcompat.app.AlertDialog as CompatAlertDialog

/**
 * The sign-in wizard (A4) as SplashActivity opens it (WelcomeActivity.startStandard), driven
 * through its screens against the backend stand-in: sign in, sign up, recover the password; leave
 * the welcome screen (J01), sign in with Google (J03) and confirm the profile (J07), continue with
 * the account already on the device (J09).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WelcomeActivityTest {

    private val context = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        BackendStub.start()
        BackendStub.reset()
        // Application.onCreate's service address (the application class is not built yet).
        ApiConfiguration.address = context.getString(R.string.mywellness_service_address)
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

    private fun Activity.click(id: Int) {
        val view = findViewById<View>(id)
        assertTrue("${resources.getResourceEntryName(id)} is enabled", view.isEnabled)
        view.performClick()
        idle()
    }

    private fun Activity.type(id: Int, text: String) {
        findViewById<EditText>(id).setText(text)
        idle()
    }

    @Test
    fun signInWithEmailRefusesTheWrongPasswordThenSignsIn() {
        val activity = launch()
        activity.click(R.id.sign_in_button)
        activity.type(R.id.email_edit, "maria.silva@example.org")
        activity.type(R.id.password_edit, "Wrong999")
        activity.click(R.id.continue_button)

        waitUntil("the error dialog") { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true }
        val error = shadowOf(ShadowAlertDialog.getLatestAlertDialog())
        assertTrue(error.message.toString(), error.message.contains("Wrong e-mail or password"))
        assertFalse(activity.isFinishing)
        assertNull(AccountStore(context).getAccount())

        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
        activity.type(R.id.password_edit, "Secret123")
        activity.click(R.id.continue_button)

        waitUntil("the wizard to finish") { activity.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        val store = AccountStore(context)
        assertEquals("maria.silva@example.org", store.getAccount()?.name)
        assertEquals("u5e40000-0001-4000-a000-000000000001", store.getUserId())
        assertEquals("tok-maria-0001", store.getToken())
    }

    @Test
    fun signUpCreatesTheUserWithTheConsentsAndSignsIn() {
        val activity = launch()
        activity.click(R.id.sign_up_button)
        activity.type(R.id.edit_first_name, "Rita")
        activity.type(R.id.edit_last_name, "Gomes")
        activity.type(R.id.edit_email, "rita.gomes@example.org")
        activity.type(R.id.edit_birth_date, "1 May 1990")
        // The gender comes from the choice dialog the field opens.
        activity.findViewById<View>(R.id.edit_gender).performClick()
        idle()
        val genders = (ShadowDialog.getLatestDialog() as CompatAlertDialog).listView
        shadowOf(genders).performItemClick(0)
        idle()
        assertEquals("Female", activity.findViewById<EditText>(R.id.edit_gender).text.toString())
        activity.type(R.id.edit_password, "Newpass123")
        // The continue button waits for the backend's judgement of the password.
        waitUntil("the password check") { activity.findViewById<View>(R.id.button_continue).isEnabled }
        activity.click(R.id.button_continue)

        // The e-mail is free: the results-accuracy step follows, then the privacy step.
        waitUntil("the results accuracy step") { activity.findViewById<View>(R.id.input_weight) != null }
        activity.type(R.id.input_weight, "70 kg")
        activity.click(R.id.submit_button)
        waitUntil("the privacy step") { activity.findViewById<View>(R.id.policy_toggle) != null }
        activity.findViewById<SwitchCompat>(R.id.policy_toggle).isChecked = true
        activity.click(R.id.submit_button)

        waitUntil("the wizard to finish") { activity.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        val user = BackendStub.state.userByEmail("rita.gomes@example.org")
        assertNotNull(user)
        assertEquals(true, user!!.consents["acceptPolicyTermCondition"])
        assertEquals(false, user.consents["acceptMarketingTermCondition"])
        val store = AccountStore(context)
        assertEquals("rita.gomes@example.org", store.getAccount()?.name)
        assertEquals(user.id, store.getUserId())
        assertEquals(user.token, store.getToken())
    }

    @Test
    fun recoverPasswordSendsTheEmail() {
        val activity = launch()
        activity.click(R.id.sign_in_button)
        activity.click(R.id.help_button)
        activity.type(R.id.email_edit, "pedro.costa@example.org")
        activity.click(R.id.send_button)

        waitUntil("the confirmation") { (ShadowDialog.getLatestDialog() as? CompatAlertDialog)?.isShowing == true }
        assertEquals(listOf("pedro.costa@example.org"), BackendStub.state.sentMails)
        assertFalse(activity.isFinishing)
    }

    /** J01: skipping, or the footer, leaves the wizard without signing in. */
    @Test
    fun skipOrDismissLeavesWithoutSigningIn() {
        for (id in listOf(R.id.skip_button, R.id.footer)) {
            val activity = launch()
            activity.click(id)
            assertTrue(activity.isFinishing)
            assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).resultCode)
        }
        assertNull(AccountStore(context).getAccount())
    }

    /** Picks [account] in Google's sign-in screen, opened from the welcome screen. */
    private fun signInWithGoogle(account: GoogleSignInAccount): Activity {
        GoogleSignIn.deviceAccount = account
        val activity = launch()
        activity.click(R.id.google_sign_in_button)
        val request = shadowOf(activity).nextStartedActivityForResult
        assertEquals(GoogleSignInClient.ACTION_SIGN_IN, request.intent.action)
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, Intent())
        idle()
        return activity
    }

    /** J03: the backend registers the Google account (its token checked with Google) and signs it in. */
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
    }

    /** J07: after the Google sign-in the user confirms the loaded profile, then accepts the policy. */
    @Test
    fun confirmingTheProfileSavesItThenTheConsent() {
        val maria = BackendStub.state.userByEmail("maria.silva@example.org")!!
        maria.nickName = "Mary"
        val activity = signInWithGoogle(GoogleSignInAccount("g-0007", maria.email, "Maria", "Silva"))

        waitUntil("the loaded profile") { activity.findViewById<EditText>(R.id.nickname_input)?.text?.toString() == "Mary" }
        activity.type(R.id.nickname_input, "Mari")
        activity.type(R.id.birth_date_input, "1 May 1990")
        activity.type(R.id.weight_input, "60 kg")
        activity.click(R.id.confirm_button)
        waitUntil("the privacy step") { activity.findViewById<View>(R.id.policy_toggle) != null }
        assertEquals("Mari", maria.nickName)
        activity.findViewById<SwitchCompat>(R.id.policy_toggle).isChecked = true
        activity.click(R.id.submit_button)

        waitUntil("the wizard to finish") { activity.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals(true, maria.consents["acceptPolicyTermCondition"])
        assertEquals(maria.id, AccountStore(context).getUserId())
    }

    /** J09: the sign-in field's account icon offers the account on the device, and continuing keeps it. */
    @Test
    fun welcomeBackContinuesWithTheDeviceAccount() {
        val pedro = BackendStub.state.userByEmail("pedro.costa@example.org")!!
        AccountStore(context).saveAccount(pedro.email, pedro.id, pedro.token)
        val activity = launch()
        activity.click(R.id.sign_in_button)
        val email = activity.findViewById<EditText>(R.id.email_edit)
        email.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, email.right.toFloat(), 1f, 0))
        idle()

        val welcome = activity.findViewById<TextView>(R.id.welcome_text).text.toString()
        assertTrue(welcome, welcome.contains(pedro.email))
        activity.click(R.id.continue_button)
        waitUntil("the wizard to finish") { activity.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals(pedro.email, AccountStore(context).getAccount()?.name)
    }
}
