package com.solnotor.mywellness.sdk.android.login.ui.features.welcome

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import app.account.AccountStore
import auth.ui.AuthActivity
import preferences.AppPreferences
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.solnotor.mywellness.mare.R
import com.solnotor.mywellness.sdk.android.arch.core.Status
import com.solnotor.mywellness.sdk.android.login.core.model.UserModel
import com.solnotor.mywellness.sdk.android.login.ui.features.mergeaccount.MergeAccountActivity
import com.solnotor.mywellness.sdk.android.login.ui.features.scan.ScanActivity
import ui.ConfirmationFragment
import ui.EmailSentFragment
import ui.PrivacySettingsFragment
import ui.RecoverPasswordFragment
import ui.ResultsAccuracyFragment
import ui.SigninFragment
import ui.SignupFragment
import ui.WelcomeBackFragment
import ui.WelcomeFragment
import ui.WelcomeViewModel

/**
 * The sign-in wizard: welcome, sign in, sign up (profile, results accuracy, privacy), password
 * recovery, an account already on the device, Google's sign-in (then the profile confirmation and
 * the policy), the membership card's (ScanActivity, which signs the card's member in); or, alone, the policy acceptance or the account merge. It answers RESULT_OK once the
 * user is signed in (or the policy accepted, the accounts merged), RESULT_CANCELED when the user
 * leaves it.
 */
class WelcomeActivity : AuthActivity(), WelcomeFragment.Listener, SigninFragment.Listener,
    SignupFragment.Listener, ResultsAccuracyFragment.Listener, WelcomeBackFragment.Listener {

    private lateinit var viewModel: WelcomeViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_welcome)
        setupStatusBar()
        findViewById<View>(R.id.image_toolbar_back).setOnClickListener { onBackPressed() }

        viewModel = ViewModelProvider(this).get(WelcomeViewModel::class.java)
        observeResults()
        // The welcome screen's layout also offers Google's sign-in and the membership card's.
        supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentViewCreated(fm: FragmentManager, f: Fragment, v: View, savedInstanceState: Bundle?) {
                v.findViewById<View>(R.id.google_sign_in_button)?.setOnClickListener { startGoogleSignIn() }
                v.findViewById<View>(R.id.card_sign_in_button)?.setOnClickListener { ScanActivity.launch(this@WelcomeActivity) }
            }
        }, false)

        if (savedInstanceState != null) return
        when (intent.getStringExtra(EXTRA_MODE)) {
            MODE_ACCEPT_POLICY -> showFragment(PrivacySettingsFragment.newInstanceForMerge(false))
            MODE_MERGE_ACCOUNT -> startMergeAccount()
            else -> showFragment(WelcomeFragment.newInstance())
        }
    }

    private fun observeResults() {
        viewModel.getSignInResult().observe(this) { result ->
            when (result.status) {
                Status.SUCCESS -> finishWith(RESULT_OK)
                Status.ERROR -> showErrorDialog(message = result.message ?: "")
                else -> {}
            }
        }
        // Only a failed sign-up reaches this; the login after a sign-up reports to the sign-in result.
        viewModel.getUserCheckResult().observe(this) { result ->
            if (result.status == Status.ERROR) showErrorDialog(message = result.message ?: "")
        }
        viewModel.getBooleanResult().observe(this) { result ->
            when (result.status) {
                Status.SUCCESS -> finishWith(RESULT_OK)
                Status.ERROR -> showErrorDialog()
                else -> {}
            }
        }
        // The profile confirmed (ConfirmationFragment): the policy, the merge or done, as its flags say.
        viewModel.getCheckResults().observe(this) { result ->
            val flags = result.data ?: return@observe
            when {
                flags["result"] != true -> showErrorDialog()
                flags["needPrivacyPolicy"] == true -> showFragment(PrivacySettingsFragment.newInstanceForMerge(flags["needMergeAccount"] == true))
                flags["needMergeAccount"] == true -> startMergeAccount()
                else -> finishWith(RESULT_OK)
            }
        }
        // The policy answer carries whether the accounts are to be merged next.
        viewModel.getMarketingPolicy().observe(this) { result ->
            when (result.status) {
                Status.SUCCESS -> {
                    AppPreferences.getInstance(this).putBoolean(MUST_ACCEPT_POLICY, false)
                    if (result.data?.second == true) startMergeAccount()
                    else finishWith(RESULT_OK)
                }
                Status.ERROR -> showErrorDialog()
                else -> {}
            }
        }
    }

    /** The merge screen answers for this one. */
    private fun startMergeAccount() {
        MergeAccountActivity.start(this, REQUEST_MERGE_ACCOUNT)
    }

    private fun finishWith(resultCode: Int) {
        setResult(resultCode)
        finish()
    }

    private fun startGoogleSignIn() {
        val options = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestEmail().build()
        startActivityForResult(GoogleSignIn.getClient(this, options).signInIntent, REQUEST_GOOGLE_SIGN_IN)
    }

    /** Signs in (or registers) the Google account picked; the user then confirms the profile and the policy. */
    private fun onGoogleAccountPicked(data: Intent?) {
        val task = GoogleSignIn.getSignedInAccountFromIntent(data)
        if (!task.isSuccessful) return showErrorDialog()
        viewModel.loginWithGoogle(this, task.result).observe(this) { result ->
            when (result.status) {
                Status.SUCCESS -> {
                    // Signed in, the policy still to accept: until it is, the start asks for it (SplashActivity).
                    AppPreferences.getInstance(this).putBoolean(MUST_ACCEPT_POLICY, true)
                    showFragment(ConfirmationFragment.create(true, false))
                }
                Status.ERROR -> showErrorDialog()
                else -> {}
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_MERGE_ACCOUNT) finishWith(resultCode)
        if (requestCode == REQUEST_GOOGLE_SIGN_IN && resultCode == RESULT_OK) onGoogleAccountPicked(data)
        // The card's member is signed in (1005; 1004 when the backend created the user for it).
        if (requestCode == REQUEST_CARD_SIGN_IN && (resultCode == 1005 || resultCode == 1004)) finishWith(RESULT_OK)
    }

    // region WelcomeFragment.Listener

    override fun onSignIn() {
        showFragment(SigninFragment.arguments)
    }

    override fun onSignUp() {
        showFragment(SignupFragment())
    }

    override fun onSkip() {
        finishWith(RESULT_CANCELED)
    }

    override fun onDismiss() {
        finishWith(RESULT_CANCELED)
    }

    // endregion

    // region SigninFragment.Listener

    /** The address alone: the backend sends it the e-mail that sets the password. */
    override fun onEmailSubmitted(email: String) {
        viewModel.fetchEmailInfo(this, email).observe(this) { result ->
            when (result.status) {
                Status.SUCCESS -> showFragment(EmailSentFragment.newInstance(email) { onBackPressed() })
                Status.ERROR -> showErrorDialog()
                else -> {}
            }
        }
    }

    override fun onCreateAccountRequested() {
        showFragment(SignupFragment())
    }

    override fun onHelpRequested() {
        val email = (getCurrentFragment() as? SigninFragment)?.getEmail() ?: ""
        showFragment(RecoverPasswordFragment.newInstance(email))
    }

    /** The account already on the device, when there is one. */
    override fun onPasswordIconClicked() {
        AccountStore(this).getAccount()?.let { showFragment(WelcomeBackFragment.create(it)) }
    }

    // endregion

    override fun onSignupSubmitted(userModel: UserModel) {
        showFragment(ResultsAccuracyFragment.create(userModel))
    }

    override fun onUserModelConfirmed(userModel: UserModel) {
        showFragment(PrivacySettingsFragment.newInstanceForUser(userModel))
    }

    /** "Not now": the sign-in goes on without the account on the device. */
    override fun onContinueClicked() {
        showFragment(SigninFragment.arguments)
    }

    companion object {
        private const val EXTRA_MODE = "welcome_mode"
        private const val MODE_STANDARD = "standard"
        private const val MODE_ACCEPT_POLICY = "accept_policy"
        private const val MODE_MERGE_ACCOUNT = "merge_account"
        /** The start's flag (AppPreferences) for a signed-in user who has not accepted the policy yet. */
        private const val MUST_ACCEPT_POLICY = "MustAcceptPolicy"
        private const val REQUEST_MERGE_ACCOUNT = 1001
        private const val REQUEST_GOOGLE_SIGN_IN = 1006
        /** ScanActivity.launch's request. */
        private const val REQUEST_CARD_SIGN_IN = 1002

        private fun start(activity: Activity, requestCode: Int, mode: String, extra: Bundle?) {
            val intent = Intent(activity, WelcomeActivity::class.java).putExtra(EXTRA_MODE, mode)
            extra?.let { intent.putExtras(it) }
            activity.startActivityForResult(intent, requestCode)
        }

        fun startStandard(activity: Activity, requestCode: Int, extra: Bundle?) =
            start(activity, requestCode, MODE_STANDARD, extra)

        fun startAcceptPolicy(activity: Activity, requestCode: Int, extra: Bundle?) =
            start(activity, requestCode, MODE_ACCEPT_POLICY, extra)

        fun startMergeAccount(activity: Activity, requestCode: Int) =
            start(activity, requestCode, MODE_MERGE_ACCOUNT, null)
    }
}
