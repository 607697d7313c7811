/*
 * Screen that offers to connect a health tracker (Google Fit or Samsung Health) and asks for
 * activity-recognition permission before access is marked complete. onCreate checks which trackers
 * are usable and points the enable button at one of four paths: a chooser dialog, a single
 * tracker, or only the permission request. When a tracker connects, its choice is saved in
 * HealthSyncPreferences and activity-recognition permission is then requested. The answer to that
 * request, like the skip action, ends in completeAccess, which records completion, starts the
 * notification-preference call and finishes. Notification permission is requested separately at
 * every creation on Android 13 and later.
 */
package com.solnotor.mywellness.v2.features.auth

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.solnotor.mywellness.mare.R
import com.solnotor.mywellness.sdk.android.core.widget.RoundButton
import com.solnotor.mywellness.v2.data.user.local.UserStorage
import com.solnotor.mywellness.v2.utils.SdkVersionConfig
import api.ApiClient
import auth.ui.AuthActivity
import app.binding.AccessActivityBinding
import config.AppConfig
import dialog.HealthDialog
import extensions.activityPermissions
import extensions.hasPermissions
import views.hide
import extensions.isAppInstalled
import extensions.isSamsungHealthInstalled
import extensions.showAlertDialog
import fitness.GoogleFitHelper
import fitness.PermissionResultListener
import health.FitnessApiChecker
import health.SamsungHealthHelper
import app.health.HealthSyncPreferences
import preferences.AppPreferences
import app.sync.UserRepository

class AccessActivity : AuthActivity(), HealthDialog.ResultListener, HealthDialog.ViewBinder {

    /**
     * Built lazily, so the repository is only created on first use in completeAccess, when the
     * Activity context is fully set up.
     */
    private val viewModel by lazy {
        UserRepository(
                this,
                AppPreferences.getInstance(this),
                UserStorage(this),
                ApiClient(this, SdkVersionConfig.instance)
        )
    }

    /**
     * Holds the GoogleFitHelper from the latest connectGoogleFit call so onActivityResult can pass
     * request codes on to it; it stays null until Google Fit is attempted.
     */
    private var resultHandler: PermissionResultListener? = null


    // handle item when selected from list (samsung health/google fit)
    // if google fit selected we have to go in fitness permission
    override fun onResult(tag: String?, bundle: Bundle?, fieldValue: Parcelable?) {
        // Only picks from the health chooser dialog are handled; each of the three listed tracker
        // values starts its own connection or permission flow.
        if (tag == DIALOG_HEALTH) {
            when (fieldValue as HealthTrackers) {
                HealthTrackers.GOOGLE_FIT -> connectGoogleFit()
                HealthTrackers.SAMSUNG_HEALTH -> connectSamsungHealth()
                HealthTrackers.ACTIVITY_RECOGNITION -> requestActivityRecognition()
            }
        }
    }

    /**
     * Rows need no setup here; their text is set in onBindView.
     */
    override fun onViewCreated(
        tag: String?,
        view: View?,
        fieldValue: String?
    ) {}

    private fun connectGoogleFit() {
        val helper = GoogleFitHelper(this)
        // The observer is registered before requestFitPermissions so it receives the sync state
        // produced by the permission flow; both branches end in the activity-recognition request,
        // the failure branch only after the alert's OK.
        helper.getSyncState().observe(this) {
            if (it == true) {
                showAuthorizationDialog()
                requestActivityRecognition()
            } else {
                showAlertDialog(
                    message = R.string.google_fit_error,
                    positiveButton = R.string.common_ok,
                    onPositive = { _ -> requestActivityRecognition() }
                )
            }
        }

        helper.requestFitPermissions(this)
        // Stored after the request is started, so results coming back through onActivityResult
        // reach this helper.
        resultHandler = helper
    }

    private fun requestActivityRecognition() {
        // The answer arrives in onRequestPermissionsResult under REQUEST_ACTIVITY_PERMISSION, and
        // that branch completes access.
        ActivityCompat.requestPermissions(
            this,
            activityPermissions(), REQUEST_ACTIVITY_PERMISSION
        )
    }

    private fun requestNotificationPermission() {
        // POST_NOTIFICATIONS is a runtime permission only from API 33 (Tiramisu); on older
        // versions nothing is requested.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ActivityCompat.requestPermissions(
                this, arrayOf(android.Manifest.permission.POST_NOTIFICATIONS), REQUEST_NOTIFICATION_PERMISSION
            )
        }
    }

    private fun connectSamsungHealth() {
        // Every outcome, Success, Failure or any other result, leads to the activity-recognition
        // request; only Success saves Samsung Health as the selection.
        SamsungHealthHelper(this).connect(this).observe(this) { result ->
            when (result) {
                is SamsungHealthHelper.ConnectResult.Success -> {
                    showAuthorizationDeniedDialog()
                    requestActivityRecognition()
                }
                is SamsungHealthHelper.ConnectResult.Failure -> {
                    // The callback runs after the error is shown, so the flow still moves on to
                    // the permission request.
                    result.showError(this) {
                        requestActivityRecognition()
                    }
                }
                else -> {
                    requestActivityRecognition()
                }
            }
        }
    }

    private fun showAuthorizationDialog() {
        // Saves Google Fit as the selected tracker; no dialog is shown.
        HealthSyncPreferences(this).selectGoogleFit()

    }

    private fun showAuthorizationDeniedDialog() {
        // Saves Samsung Health as the selected tracker; no dialog is shown.
        HealthSyncPreferences(this).selectSamsungHealth()

    }

    /**
     * Gives the label for a chooser row; ACTIVITY_RECOGNITION and any other value get the common
     * "none" string.
     */
    private fun getTrackerName(context: Context, trackers: HealthTrackers): String {
        return if (trackers == HealthTrackers.GOOGLE_FIT) {
            context.getString(R.string.permission_google_fit)
        } else if (trackers == HealthTrackers.SAMSUNG_HEALTH) {
            context.getString(R.string.permission_shealth)
        } else context.getString(R.string.common_none)
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the request code is passed to the helper; resultCode and data are not forwarded.
        resultHandler?.onPermissionResult(requestCode)
    }

    /**
     * manage the response from the activity recognition and notification permission requests
     */
    override fun onRequestPermissionsResult(
            requestCode: Int,
            permissions: Array<out String>,
            grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            REQUEST_ACTIVITY_PERMISSION -> {
                // An empty grantResults array, which Android delivers when the request is
                // interrupted, counts as denial.
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    setResult(Activity.RESULT_OK)
                } else {
                    setResult(Activity.RESULT_CANCELED)
                }
                completeAccess()
            }
            // Unlike the activity branch, this one does not finish, so the screen stays open for
            // the user to choose an option.
            REQUEST_NOTIFICATION_PERMISSION -> {
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    setResult(Activity.RESULT_OK)
                } else {
                    setResult(Activity.RESULT_CANCELED)
                }
            }
        }
    }

    /**
     * Called at activity creation.
     * Shows the health integration options available on the device.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // binding must be assigned here before any view access, since it is a lateinit property.
        binding = AccessActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setupStatusBar();

        // The toolbar gets the status-bar height as top margin, because applyWindowInsets consumes
        // the system insets.
        ViewCompat.setOnApplyWindowInsetsListener(binding.toolbarLayout) { v, insets ->
            applyWindowInsets(v, insets)
        }
        val enableButton = binding.enableButton
        styleButton(enableButton)

        // Obtain strings
        val samsungHealthLabel: String = getString(R.string.samsung_health)
        val googleFitLabel: String = getString(R.string.google_fit)

        // Google Fit is offered only when its app package is installed and FitnessApiChecker
        // reports the API as available.
        val googleFitEnabled =
                isAppInstalled("com.google.android.apps.fitness") &&
                        FitnessApiChecker.isAvailable(this)

        // Samsung Health is offered when it is installed and the resource flag is true, or
        // whenever AppConfig.samsungHealthCheck is false; with the check off it shows even if not
        // installed.
        val samsungEnabled =
                (isSamsungHealthInstalled() && resources.getBoolean(R.bool.samsung_health_integration)) || !AppConfig.samsungHealthCheck

        if (googleFitEnabled && samsungEnabled) {

            // Both trackers are available: the description names both, for example "Google
            // Fit/Samsung Health", and the button opens the chooser dialog.
            binding.healthText.setText(getString(R.string.third_parties_generic_description, "$googleFitLabel/$samsungHealthLabel"))
            binding.healthIcon.setColorFilter(ContextCompat.getColor(this, R.color.login_text_color))
            binding.enableButton.setOnClickListener { view -> onHealthDialogClick(this, view) }

        } else if (samsungEnabled) {

            binding.healthIcon.setImageResource(R.drawable.shealth)
            binding.healthIcon.setColorFilter(null)
            binding.healthTitleText.setText(R.string.permission_shealth)
            binding.healthText.setText(getString(R.string.third_parties_generic_description, samsungHealthLabel))
            binding.enableButton.setOnClickListener { view -> onSamsungHealthClick(this, view) }

        } else if (googleFitEnabled) {

            binding.healthIcon.setImageResource(R.drawable.ic_google_fit)
            binding.healthIcon.setColorFilter(null)
            binding.healthTitleText.setText(R.string.permission_google_fit)
            binding.healthText.setText(getString(R.string.third_parties_generic_description, googleFitLabel))
            binding.enableButton.setOnClickListener { view -> onGoogleFitClick(this, view) }

        } else {

            // No tracker is available: the health row is hidden, the weight sum drops to 1, and
            // the button only requests activity-recognition permission.
            binding.fieldsContainer.weightSum = 1f
            binding.enableButton.setOnClickListener { view -> onPermissionClick(this, view) }
            binding.healthLayout.hide()
        }

        // Hide localization item if permission is already granted
        if (hasPermissions(activityPermissions())) {
            binding.localizationPermissionLayout.hide()
            binding.fieldsContainer.weightSum = 1f
        }
        binding.toolbarActionText.setOnClickListener { view -> onSkipClick(this, view) }

        // Requested on every onCreate, including after the activity is recreated.
        requestNotificationPermission()
    }

    // on click skip closes the activity
    private fun onSkipClick(activity: AccessActivity, v: View) {
        activity.setResult(Activity.RESULT_CANCELED)
        completeAccess()
    }

    private fun completeAccess() {
        // Completion is recorded before finishing, so it is stored whether the user granted,
        // denied or skipped.
        AppPreferences.getInstance(this).markAccessCompleted()
        // The no-op observeForever keeps the returned LiveData active without tying it to this
        // activity's lifecycle, which ends at finish() just below.
        viewModel.setNotificationPreferences().observeForever { }
        setResult(Activity.RESULT_OK)
        finish()
    }

    private fun onPermissionClick(activity: AccessActivity, v: View) {
        // Used when neither tracker is available, so the button only asks for permission.
        activity.requestActivityRecognition()
    }

    // launch google fit
    private fun onGoogleFitClick(activity: AccessActivity, v: View) {
        (v as RoundButton).startLoading()
        // The cast holds because this listener is set only on enableButton, a RoundButton;
        // startLoading runs before the connection begins.
        activity.connectGoogleFit()
    }

    // launch samsung health
    private fun onSamsungHealthClick(activity: AccessActivity, v: View) {
        (v as RoundButton).startLoading()
        activity.connectSamsungHealth()
    }

    // launch the dialog to select the tracker
    private fun onHealthDialogClick(activity: AccessActivity, v: View) {
        (v as RoundButton).startLoading()
        activity.showHealthDialog()
    }

    private fun showHealthDialog() {
        // The three items appear in this order; the dialog reports the pick through onResult and
        // labels rows through onBindView.
        val items: MutableList<Parcelable> = ArrayList()
        items.add(HealthTrackers.GOOGLE_FIT)
        items.add(HealthTrackers.SAMSUNG_HEALTH)
        items.add(HealthTrackers.ACTIVITY_RECOGNITION)
        val dialog = HealthDialog.newInstance(true, items, R.layout.listitem_gender)
        // Not cancelable, so the dialog closes only after a pick, which then leads to the
        // permission request and completeAccess.
        dialog.isCancelable = false
        dialog.show(this.supportFragmentManager, DIALOG_HEALTH)
    }

    override fun onError(tag: String?, bundle: Bundle?, error: String?) {}

    override fun onDismiss(tag: String?, bundle: Bundle?) {}

    override fun onBindView(tag: String?, view: View?, item: Parcelable?) {
        // The row layout passed in showHealthDialog must contain R.id.txtText for this lookup.
        val text = view?.findViewById<View>(R.id.txtText) as TextView
        if (tag == DIALOG_HEALTH) {
            text.text = getTrackerName(this, item as HealthTrackers)
        }
    }

    /**
     * Apply the top inset as top margin of the toolbar
     */
    private fun applyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val params = v.layoutParams as ViewGroup.MarginLayoutParams
        // The top inset becomes the toolbar's top margin; consuming the insets stops them from
        // reaching other views.
        params.topMargin = insets.systemWindowInsetTop
        return insets.consumeSystemWindowInsets()
    }

    private fun styleButton(button: RoundButton) {
        // The button is restyled only for a dark page without a custom dark button: accent
        // background and border, mainColour text, no stroke.
        val isDark = button.resources.getBoolean(R.bool.welcome_page_dark)
        val isDarkButton = button.resources.getBoolean(R.bool.welcome_page_dark_custom_button)
        if (isDark && !isDarkButton) {
            val color = ContextCompat.getColor(button.context, R.color.accentColour)
            button.setCustomizations(RoundButton.builder()
                    .backgroundColor(color)
                    .pressedBackgroundColor(color)
                    .showStroke(false)
                    .borderColor(color)
                    .textColor(ContextCompat.getColor(button.context, R.color.mainColour)))
        }
    }

    companion object {
        private const val DIALOG_HEALTH = "dialog_health"

        /**
         * The two request codes must differ so onRequestPermissionsResult can tell the answers
         * apart.
         */
        private const val REQUEST_ACTIVITY_PERMISSION = 444
        private const val REQUEST_NOTIFICATION_PERMISSION = 555

        fun start(activity: Activity) {
            Intent(activity, AccessActivity::class.java).let {
                // The caller launches this screen for a result using REQUEST_ACTIVITY_PERMISSION
                // as its request code and receives whatever result is set before finish().
                activity.startActivityForResult(it, REQUEST_ACTIVITY_PERMISSION)
            }
        }
    }

    /**
     * Bind the View
     */
    private lateinit var binding: AccessActivityBinding

}
