/*
 * Shows a bottom sheet that downloads a dynamic feature module on demand, then starts an activity
 * inside it. show either launches at once, when the module is already installed, or opens the
 * sheet and requests the install. The state listener is registered only while the sheet is
 * attached to its window. It turns each session update into progress text and analytics events,
 * and on install it calls launchFeature. launchFeature builds the intent from the class name and
 * extras, starts it in one of three ways, and always cancels the sheet.
 */
package app.launcher

import analytics.Analytics
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.core.app.TaskStackBuilder
import androidx.core.graphics.ColorUtils
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.solnotor.mywellness.mare.R
import eu.acolombo.progressindicatorview.ProgressIndicatorView
import com.google.android.play.core.splitinstall.SplitInstallSessionState
import com.google.android.play.core.splitinstall.SplitInstallStateUpdatedListener
import com.google.android.play.core.splitinstall.SplitInstallManager
import com.google.android.play.core.splitinstall.SplitInstallManagerFactory
import com.google.android.play.core.splitinstall.SplitInstallRequest
import theme.BrandColors

/**
 * A startActivityForResultCode of -1 means no result is wanted. intentFlags are added only when
 * not null. A non-empty parentActivities list is placed beneath the target in a new task stack.
 */
class DynamicFeatureDialog(
    private val activity: Activity,
    private val moduleName: String,
    private val splitActivityFullName: String,
    private val extras: Bundle = Bundle.EMPTY,
    private val startActivityForResultCode: Int = -1,
    private val intentFlags: Int? = null,
    private val parentActivities: List<Intent> = emptyList()
) : BottomSheetDialog(activity) {

    private val installManager: SplitInstallManager = SplitInstallManagerFactory.create(context)

    private val stateListener: SplitInstallStateUpdatedListener =
        SplitInstallStateUpdatedListener { state ->
            updateProgress(state)
            // Statuses 3 and 7 only log, 5 launches, 6 closes after a delay, and 8 asks the user
            // to confirm through the host activity. Any other status only refreshes the progress
            // views.
            when (state.status()) {
                // downloaded
                3 -> {
                    Analytics.getInstance().logEvent("downloadedDynamicFeature", mapOf("name" to moduleName))
                }
                // installed
                5 -> {
                    Analytics.getInstance().logEvent("installedDynamicFeature", mapOf("name" to moduleName))
                    launchFeature()
                }
                // failed
                6 -> {
                    Analytics.getInstance().logEvent("failedDynamicFeature", mapOf("name" to moduleName))
                    // The sheet says so (updateProgress), then closes.
                    progressTitle.postDelayed({ cancel() }, 2000)
                }
                // canceled
                7 -> {
                    Analytics.getInstance().logEvent("canceledDynamicFeature", mapOf("name" to moduleName))
                }
                // requires user confirmation
                8 -> {
                    installManager.startConfirmationDialogForResult(state, activity, 69)
                }
            }
        }

    private val progressTitle: TextView
    private val progressValue: TextView
    private val progressIndicator: ProgressIndicatorView

    /**
     * The layout is set in the constructor so the three views exist before onCreate styles them
     * and before any listener update writes to them.
     */
    init {
        setContentView(R.layout.dialog_dynamic)
        setCanceledOnTouchOutside(false)
        progressIndicator = findViewById(R.id.progressIndicator)!!
        progressTitle = findViewById(R.id.textProgressTitle)!!
        progressValue = findViewById(R.id.textProgressValue)!!
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        progressIndicator.selectedColor = BrandColors.brandColor
        // An alpha of 85 out of 255 gives the unselected color about a third of the brand color's
        // opacity.
        progressIndicator.unselectedColor = ColorUtils.setAlphaComponent(
            BrandColors.brandColor, 85)
        progressTitle.text = String.format("Downloading %s feature...", moduleName)
        progressValue.text = "0%"
    }

    /**
     * Listening only while attached means that once the sheet closes by any path, no further
     * updates reach the views or trigger launchFeature.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        installManager.registerListener(stateListener)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        installManager.unregisterListener(stateListener)
    }

    private fun updateProgress(state: SplitInstallSessionState) {
        // Byte counts are cast to Int. The percentage divides by a hundredth of the total, floored
        // at 1. For example, 2,500,000 of 5,000,000 bytes gives 2,500,000 / 50,000 = 50%. With a
        // total under 100 bytes the divisor is 1, so the raw byte count is shown.
        progressIndicator.max = state.totalBytesToDownload().toInt()
        progressIndicator.progress = state.bytesDownloaded().toInt()
        val percentage: Int =
            progressIndicator.progress / Math.max(progressIndicator.max / 100, 1)
        progressValue.text = "$percentage%"
        // 2 downloading, 3 downloaded, 4 installing, 5 installed, 6 failed, 7 canceled
        progressTitle.text = when (state.status()) {
            2 -> context.getString(R.string.install_downloading) + " ..."
            3 -> context.getString(R.string.install_downloaded)
            4 -> context.getString(R.string.install_installing) + " ..."
            5 -> context.getString(R.string.install_installed)
            6 -> context.getString(R.string.install_failed)
            7 -> context.getString(R.string.install_canceled)
            else -> context.getString(R.string.class_wait) + " ..."
        }
    }

    private val isModuleInstalled: Boolean
        get() = installManager.getInstalledModules().contains(moduleName)

    /**
     * An installed module opens directly and the sheet never appears. Otherwise the sheet is shown
     * first and the install request follows.
     */
    override fun show() {
        if (isModuleInstalled) {
            launchFeature()
        } else {
            super.show()
            installManager.startInstall(SplitInstallRequest.newBuilder().addModule(moduleName).build())
        }
    }

    private fun launchFeature() {
        // Checked again because this also runs from the status-5 callback. If the module is
        // missing, nothing starts and the sheet just closes.
        if (isModuleInstalled) {
            Analytics.getInstance().logEvent("startDynamicFeature", mapOf("name" to moduleName))
            val intent = Intent().setClassName(context, splitActivityFullName).putExtras(extras)
            intentFlags?.let {
                intent.addFlags(it)
            }
            if (startActivityForResultCode == -1) {
                if (parentActivities.isEmpty()) {
                    activity.startActivity(intent)
                } else {
                    // Parents are added in list order and the target last, so the target is on top
                    // and back leaves it for the last parent.
                    TaskStackBuilder.create(context).apply {
                        for (parent in parentActivities) addNextIntent(parent)
                        addNextIntent(intent)
                    }.startActivities()
                }
            } else {
                activity.startActivityForResult(intent, startActivityForResultCode)
            }
        }
        // Runs on every path, so the sheet closes whether or not an activity was started.
        cancel()
    }

    companion object
}
