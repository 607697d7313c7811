package app.activity

import utils.ResourceUtils
import analytics.AnalyticsTracker
import android.content.Context
import android.net.ConnectivityManager
import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import resource.ResultCallback
import colors.ColorUtils
import com.solnotor.mywellness.dialogs.MwAlertDialog
import com.solnotor.mywellness.mare.R
import com.solnotor.mywellness.sdk.android.core.utils.style.MyWellnessStyle
import com.solnotor.mywellness.v2.data.facility.local.FacilityStorage
import com.solnotor.mywellness.v2.features.auth.logout.LogoutActivity
import com.solnotor.mywellness.v2.features.shared.IsLoggedLiveData
import com.solnotor.mywellness.v2.utils.SdkVersionConfig
import dialog.MessageDialog
import facility.FacilityRepository
import app.facility2.FacilityService
import model.FacilityResponse
import app.style.StyleUtils
import ui.extensions2.ThemeUtils
import theme.ThemeValues
import com.solnotor.mywellness.sdk.android.apis.model.other.Error as ValidationError
import utils.ViewUtils

abstract class BaseActivity: AppCompatActivity() {

    /** The colours and text style the screen's own controls are drawn with. */
    val themeValues by lazy { ThemeValues(this) }
    companion object {
        init {
            // Runs once when the class loads, before any subclass instance is created.
            AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
        }

        /**
         * Shows the invalid login dialog when the user is no longer logged in.
         */
        private fun handleLoggedResult(activity: BaseActivity, result: IsLoggedLiveData.IsLoggedResult) {
            when (result) {
                IsLoggedLiveData.IsLoggedResult.NotLogged -> {
                    activity.showLoginFailedDialog()
                }

                else -> {
                    return
                }
            }
        }
    }

    // 0 created, 1 started, 2 resumed, -1 paused, -2 stopped.
    private var lifecycleState: Int = 0
    open val usesStandardTheme = true

    /** The colours this screen takes from the app's theme. */
    val appTheme: AppTheme get() = AppTheme(this)

    /**
     * The name of the runtime subclass, not of BaseActivity.
     */
    private var screenName = this.javaClass.simpleName

    /**
     * The observer is kept in a field so each onResume passes the same instance.
     */
    private val loggedObserver: Observer<IsLoggedLiveData.IsLoggedResult> =
            Observer { handleLoggedResult(this, it) }

    private val isLoggedLiveData by lazy { IsLoggedLiveData(this) }

    private fun restoreFacilitySelection(savedInstanceState: Bundle?) {
        // The facility selection is restored only when none has been set yet.
        if (AnalyticsTracker.facilityId.isEmpty()) {
            // facilityIdKey is written only when the facility id is not blank, so its presence
            // means all seven facility values were saved together.
            if (savedInstanceState == null || !savedInstanceState.containsKey(facilityIdKey)) {
                // Without a saved state, the custom app flag is read from the resources.
                AnalyticsTracker.isCustomApp = resources.getBoolean(R.bool.is_custom_app)

                // Loads the selected facility and stores its profile.
                val profileContract = FacilityRepository(FacilityService(this, SdkVersionConfig.DEFAULT), FacilityStorage(this))
                // The facility loads asynchronously, so the tracker is filled only after onCreate
                // has already picked the theme from the current values.
                val liveData = profileContract.getSelectedFacility()
                // Observing with this activity as owner stops the callback once the activity is
                // destroyed.
                liveData.observe(this, FacilityProfileCallback())

            } else {
                // Otherwise the facility info is taken from the saved instance state.
                AnalyticsTracker.isCustomApp = savedInstanceState.getBoolean(customAppKey)
                AnalyticsTracker.facilityId = savedInstanceState.getString(facilityIdKey)
                AnalyticsTracker.facilityName = savedInstanceState.getString(facilityNameKey)
                AnalyticsTracker.facilityChainId = savedInstanceState.getString(facilityChainIdKey)
                AnalyticsTracker.facilityChainName = savedInstanceState.getString(facilityChainNameKey)
                // getInt returns 0 when the key is missing.
                AnalyticsTracker.primaryColor = savedInstanceState.getInt(primaryColorKey)
                AnalyticsTracker.secondaryColor = savedInstanceState.getInt(secondaryColorKey)
            }
        }
    }

    /**
     * Returns true if the theme must be applied at runtime.
     */
    protected open fun isThemeEnabled(): Boolean {
        return true
    }

    /**
     * Returns true if an active network is available and connected.
     */
    protected fun isNetworkConnected(): Boolean {
        val connMgr = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

        // A null active network counts as disconnected; otherwise it must be both available and
        // connected.
        return connMgr.activeNetworkInfo != null && connMgr.activeNetworkInfo?.isAvailable == true && connMgr.activeNetworkInfo?.isConnected == true
    }

    /**
     * Determines if this class needs to observe whether the user is logged in.
     */
    protected open fun shouldObserveLogin(): Boolean {
        return true
    }

    /**
     * Sets the facility theme (e.g. colors) for this activity.
     */
    protected fun applyFacilityTheme() {
        // Without a valid primary color the activity keeps its static theme.
        if (ColorUtils.isValidColor(AnalyticsTracker.primaryColor)) {
            ResourceUtils.applyTheme(this)
        }
    }

    /**
     * Hides the loading screen, if found.
     */
    open fun hideLoading() {
        val pageLoading = findViewById<View>(R.id.pageLoading)
        if (pageLoading != null) ViewUtils.hide(pageLoading)
    }

    /**
     * Sets the translucent flag of the status bar.
     */
    protected fun setTranslucentStatusBar() {
        window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
    }

    fun getLifecycleState(): Int {
        return lifecycleState
    }

    /**
     * Returns a fragment that was added to this activity at runtime.
     */
    protected fun <T : Fragment> findFragmentById(id: Int): T? {
        // T is erased, so the cast checks only that the result is a Fragment; a fragment of
        // another subtype fails at the caller, while a missing one gives null.
        return supportFragmentManager
                .findFragmentById(id)
                .let { it as? T }
    }

    /**
     * Returns a fragment that was added to this activity at runtime.
     */
    protected fun <T : Fragment> findFragmentByClass(clazz: Class<*>): T? {
        // This finds only fragments tagged with their class name, as setFragment does.
        return findFragmentByTag(clazz.name)
    }

    /**
     * Returns a fragment that was added to this activity at runtime.
     */
    protected fun <T : Fragment> findFragmentByTag(tag: String): T? {
        return supportFragmentManager
                .findFragmentByTag(tag)
                .let { it as? T }
    }


    /**
     * Hides the progress shown by the page (the loading screen).
     */
    fun hideProgress() {
        hideLoading()
    }

    /**
     * True for a screen that keeps the user from leaving it with the back button.
     */
    protected open fun isBackNavigationDisabled(): Boolean = false

    /**
     * Shows the loading screen, if found.
     */
    open fun showLoading() {
        val pageLoading = findViewById<View>(R.id.pageLoading)
        if (pageLoading != null) ViewUtils.show(pageLoading)
    }

    protected fun getScreenName(): String {
        return screenName
    }

    /**
     * Finishes this activity as failed, showing a generic error.
     */
    fun goBackFail() {
        finishWithFailure(true)
    }

    /**
     * Finishes this activity, setting the result as failed.
     */
    fun finishWithFailure(showError: Boolean) {
        if (showError) showGenericError()

        // Callers started for a result receive RESULT_CANCELED.
        setResult(RESULT_CANCELED)
        finish()
    }

    /**
     * Shows the first error in a dialog, or a generic error toast if there is none.
     */
    fun showErrors(validationErrorList: List<ValidationError>?) {
        // A null or empty list shows only a generic toast; otherwise only the first error is
        // shown.
        if (validationErrorList == null || validationErrorList.isEmpty()) {
            Toast.makeText(this, getString(R.string.common_generic_error), Toast.LENGTH_SHORT).show()
            return
        }

        showTitledDialog(
                "dialog_error",
                getString(R.string.dialog_information_title),
                validationErrorList[0].errorMessage.orEmpty(),
                getString(R.string.common_ok),null,null,null)
    }

    fun isInForeground(): Boolean {
        // States 0, 1 and 2 count as foreground; after onPause (-1) or onStop (-2) this returns
        // false.
        return getLifecycleState() > -1
    }

    /**
     * Displays the invalid login dialog, which leads to the logout.
     */
    protected fun showLoginFailedDialog() {
        // The dialog cannot be cancelled, so leaving it means pressing OK, which starts the
        // logout.
        val params = MwAlertDialog.Params()
                .setCancelable(false)
                .setTitle(getString(R.string.app_name))
                .setMessage(getString(R.string.common_invalidLogin))
                .setPositiveButton(getString(R.string.common_ok))
                .setIcon(R.drawable.other_logout)

        MwAlertDialog.show(supportFragmentManager, params)
                .setListener(object : MwAlertDialog.OnPositiveClickListener {
                    override fun onPositiveClick(tag: String) {
                        startActivity(LogoutActivity.createIntent(this@BaseActivity))
                    }
                })
    }

    /**
     * Replaces the fragment currently displayed in the given container, unless finishing or stopped.
     */
    protected fun replaceFragment(frag: Fragment, containerId: Int, tag: String, addToBackStack: Boolean) {
        // Lifecycle states -1 and up (created, started, resumed, paused) may commit; once stopped
        // (-2) the state may already be saved, and commit() would then throw
        // IllegalStateException.
        if (!isFinishing && lifecycleState >= -1) {
            val fm = supportFragmentManager

            val transaction = fm.beginTransaction()
            transaction.replace(containerId, frag, tag)

            // The back-stack entry is named with the same tag as the fragment.
            if (addToBackStack) transaction.addToBackStack(tag)

            transaction.commit()
        }
    }

    /**
     * Displays the fragment into the given container.
     */
    protected fun setFragment(frag: Fragment, containerId: Int = R.id.container, addToBackStack: Boolean = false) {
        // Tagging with the class name is what lets findFragmentByClass find the fragment; two
        // fragments of the same class share one tag.
        val tag = frag.javaClass.name
        replaceFragment(frag, containerId, tag, addToBackStack)
    }

    /**
     * Sets the color of the status bar.
     */
    fun setStatusBarColor2(color: Int) {
        window?.statusBarColor = color
    }

    fun setupToolbar(toolbar: Toolbar?, color: Int, tintText: Boolean, tintHomeIcon: Boolean, displayHomeAsUp: Boolean) {
        if (toolbar == null) return

        if (tintText) {
            toolbar.setTitleTextColor(color)
            toolbar.setSubtitleTextColor(color)
        }

        setSupportActionBar(toolbar)

        if (displayHomeAsUp) {
            // setSupportActionBar has just run with a non-null toolbar, so supportActionBar is set
            // here.
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        }
        // The home icon is tinted even when the up button is not enabled.
        if (tintHomeIcon) supportActionBar!!.setHomeAsUpIndicator(ColorUtils.getNavigationIcon(this, color))
    }

    /** Sets up the given toolbar in the theme's colours, with the up button when [displayHomeAsUp]. */
    fun setupToolbar(toolbar: Toolbar?, displayHomeAsUp: Boolean) = setupToolbarWithColor(toolbar, true, true, displayHomeAsUp)

    /**
     * Sets up the given toolbar according to the current theme.
     */
    fun setupToolbarWithColor(toolbar: Toolbar?, tintText: Boolean, tintHomeIcon: Boolean, displayHomeAsUp: Boolean) {
        setupToolbar(toolbar, ThemeUtils.getPrimaryColor(this), tintText, tintHomeIcon, displayHomeAsUp)
    }

    /**
     * Resets the color of the status bar.
     */
    fun resetStatusBarColor() {
        // 0 is a fully transparent color.
        setStatusBarColor2(0)
    }

    /**
     * Shows a message dialog.
     */
    protected fun showMessageDialog(tagId: String, message: String, positiveButton: String, negativeButton: String?,
                                    neutralButton: String?, bundle: Bundle?) {
        MessageDialog.newInstance(null, message, positiveButton, negativeButton, neutralButton, bundle)
                .show(supportFragmentManager, tagId)


    }

    /**
     * Shows a message dialog with title.
     */
    protected fun showTitledDialog(tagId: String, title: String, message: String, positiveButton: String,
                                   negativeButton: String?, neutralButton: String?, bundle: Bundle?) {

        MessageDialog.newInstance(title, message, positiveButton, negativeButton, neutralButton, bundle)
                .show(supportFragmentManager, tagId)

    }

    /**
     * Displays the resource's message into a toast.
     */
    protected fun showToastResource(id: Int) {
        showToast(getString(id))
    }

    /**
     * Displays the message into a toast.
     */
    protected fun showToast(text: String) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show()
    }

    /**
     * Shows a toast to signal a generic error.
     */
    protected fun showGenericError() {
        showToastResource(R.string.common_error)
    }

    /** The facility's theme (colours, corner radius). */
    fun getAppTheme(): com.solnotor.sdk.theme.SolnotorTheme = com.solnotor.sdk.theme.SolnotorTheme.getInstance(this)

    /** Shows a toast to signal an error. */
    fun showError() = showGenericError()

    /** Shows [message] in a toast. */
    fun showError(message: String) = showToast(message)

    /** Shows the resource's message in a toast. */
    fun showMessage(id: Int) = showToastResource(id)

    /** Shows an error dialog with title; same as [showTitledDialog]. */
    fun showErrorDialog(tagId: String, title: String, message: String, positiveButton: String,
                        negativeButton: String?, neutralButton: String?, bundle: Bundle?) =
        showTitledDialog(tagId, title, message, positiveButton, negativeButton, neutralButton, bundle)

    /**
     * Shown when a screen's data failed to load and nothing came back: hides the loading screen
     * and signals a generic error.
     */
    protected fun showErrorState() {
        hideLoading()
        showGenericError()
    }

    override fun onBackPressed() {
        val index = supportFragmentManager.backStackEntryCount
        // Each back press pops one fragment back-stack entry before the activity itself is left.
        if (index > 0) {
            supportFragmentManager.popBackStack()
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Facility data is restored before the theme is chosen because isCustomApp decides whether
        // the standard theme is set, and setTheme has to run before super.onCreate so the views
        // inflate with it.
        restoreFacilitySelection(savedInstanceState)

        if (isThemeEnabled()) {
            // The standard theme is set only outside custom apps.
            if (!AnalyticsTracker.isCustomApp && usesStandardTheme) {
                setTheme(R.style.Base_Theme_MwApp_V2_Home_Standard)
            }

            applyFacilityTheme()

        }
        super.onCreate(savedInstanceState)

        lifecycleState = 0

    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val retValue = super.onCreateOptionsMenu(menu)
        // Tints the menu icons with the secondary color in custom apps, otherwise with the accent color.
        for (i in 0 until menu.size()) {
            if (menu.getItem(i)?.icon != null) {
                val color = if (AnalyticsTracker.isCustomApp && ColorUtils.isValidColor(AnalyticsTracker.secondaryColor)) {
                    AnalyticsTracker.secondaryColor
                } else {
                    ContextCompat.getColor(this, R.color.accent_colour)
                }
                ColorUtils.tintMenuIcon(menu.getItem(i), color)
            }
        }
        return retValue
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                // The toolbar's home button acts the same as the back button.
                onBackPressed()
                return true
            }
            else -> return super.onOptionsItemSelected(item)
        }
    }

    override fun onPause() {
        super.onPause()
        lifecycleState = -1

    }

    override fun onResume() {
        super.onResume()
        lifecycleState = 2

        if (shouldObserveLogin()) {
            // The same IsLoggedLiveData is observed on every resume, tied to this activity's
            // lifecycle.
            isLoggedLiveData.observe(this, loggedObserver)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        try {
            val bundle = outState
            // With a blank facility id nothing is saved, so the next onCreate takes the loading
            // path again.
            if (AnalyticsTracker.facilityId.isNotBlank()) {
                bundle.putBoolean(customAppKey, AnalyticsTracker.isCustomApp)
                bundle.putString(facilityIdKey, AnalyticsTracker.facilityId)
                bundle.putString(facilityNameKey, AnalyticsTracker.facilityName)
                bundle.putString(facilityChainIdKey, AnalyticsTracker.facilityChainId)
                bundle.putString(facilityChainNameKey, AnalyticsTracker.facilityChainName)
                bundle.putInt(primaryColorKey, AnalyticsTracker.primaryColor)
                bundle.putInt(secondaryColorKey, AnalyticsTracker.secondaryColor)
            }
            super.onSaveInstanceState(bundle)
        } catch (e: Exception) {
            Log.e("TEST_ROBIN", "onSaveInstanceState")
        }
    }

    override fun onStart() {
        super.onStart()
        lifecycleState = 1
    }

    override fun onStop() {
        super.onStop()
        lifecycleState = -2

    }

    override fun setSupportActionBar(toolbar: Toolbar?) {
        super.setSupportActionBar(toolbar)


        toolbar?.let {
            // Only direct TextView children of the toolbar get the bold style.
            for (i in 0 until it.childCount) {
                val view = toolbar.getChildAt(i)
                if (view is TextView) {
                    StyleUtils.applyStyleValueWithSize(view, MyWellnessStyle.StyleValue.StandardBold)
                }
            }
        }
    }

    /**
     * Stores the public profile of the loaded facility, if there is one.
     */
    class FacilityProfileCallback : ResultCallback<FacilityResponse>() {
        override fun onResult(data: FacilityResponse) {
            // Without a public profile the tracker keeps its current facility values.
            if (data.publicProfile != null) {
                AnalyticsTracker.setFacilityProfile((data.publicProfile)!!, data.chainName)
            }
        }
    }

    /**
     * These keys are shared by onSaveInstanceState and restoreFacilitySelection; renaming one
     * drops that value from restored state.
     */
    private val customAppKey: String = "IS_CUSTOM_APP"
    private val facilityIdKey: String = "SELECTED_FACILITY_ID"
    private val facilityChainIdKey: String = "SELECTED_FACILITY_CHAIN_ID"
    private val primaryColorKey: String = "FACILITY_PRIMARY_COLOR"
    private val secondaryColorKey: String = "FACILITY_SECONDARY_COLOR"
    private val facilityNameKey: String =  "SELECTED_FACILITY_NAME"
    private val facilityChainNameKey: String =  "SELECTED_FACILITY_CHAIN_NAME"
}
