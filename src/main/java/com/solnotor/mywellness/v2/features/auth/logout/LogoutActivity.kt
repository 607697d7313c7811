/*
 * Runs the logout sequence as soon as the screen is created: a logout module taken from
 * InterfaceRegistry performs its logout, then WelcomeViewModel.signOut2 runs, and then analytics
 * are reset and the splash screen is started. Each step moves on to the next whether it reports
 * success or error, so the user always reaches the splash screen once both LiveData results
 * arrive. The module is held only between onCreate and onDestroy, and it is handed back to the
 * registry when the activity is destroyed.
 */
package com.solnotor.mywellness.v2.features.auth.logout

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import app.activity.BaseActivity
import app.reflection.registry.InterfaceRegistry
import com.solnotor.mywellness.mare.R
import com.solnotor.mywellness.v2.features.auth.logout.data.LogoutInterface
import com.solnotor.mywellness.v2.features.splash.SplashActivity
import analytics.AnalyticsTracker
import resource.ResultCallback
import ui.WelcomeViewModel

@Suppress(
    "NAME_SHADOWING", "LocalVariableName", "FunctionName", "RedundantSuppression",
    "NonAsciiCharacters", "EnumEntryName", "ObjectPropertyName", "UnusedPrivateProperty",
    "ConstPropertyName", "SpellCheckingInspection", "DeprecatedCallableAddReplaceWith",
    "SpellCheckingInspection", "HttpUrlsUsage",
)
class LogoutActivity : BaseActivity() {

    /**
     * Null before onCreate and after onDestroy; it is assigned from the registry and released
     * there in the same pair of callbacks.
     */
    private var logoutInterface : LogoutInterface? = null

    // This screen is the logout that the ended-session alert leads to.
    override fun shouldObserveLogin(): Boolean = false

    companion object {
        fun createIntent(context: Context): Intent {
            return Intent(context, LogoutActivity::class.java)
        }
    }

    /**
     * This is the second stage and starts only from the module's logout callback. Both outcomes
     * lead to the splash screen, so a failed sign-out does not keep the user on this screen.
     */
    private fun observeLogoutResult(){
        ViewModelProvider(this).get(WelcomeViewModel::class.java).signOut2(this).observe(this, object : ResultCallback<Boolean>() {
            override fun onSuccess(data: Boolean) {
                navigateToSplash()
            }
            override fun onError(data: Boolean?, message: String) {
                navigateToSplash()
            }
        })
    }

    /**
     * Analytics are reset before the splash intent is started, on both the success and the error
     * path.
     */
    private fun navigateToSplash(){
        AnalyticsTracker.reset()
        startActivity(SplashActivity.createDefaultIntent(this))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_logout)
        logoutInterface = InterfaceRegistry.getLogoutInterface(this)
        logoutInterface!!.performLogout(this).observe(this, object : ResultCallback<Boolean>() {
            override fun onSuccess(data: Boolean) {
                observeLogoutResult()
            }
            override fun onError(data: Boolean?, message: String) {
                observeLogoutResult()
            }
        })
    }

    /**
     * Releases the registry's logout module and drops the local reference, matching the lookup in
     * onCreate.
     */
    override fun onDestroy() {
        super.onDestroy()
        InterfaceRegistry.clearLogoutInterface()
        logoutInterface = null
    }

}
