/*
 * Bottom sheet on the hosting BaseActivity with two actions, adding an activity or opening
 * measurements; each tap handles its action and then closes the sheet.
 */
package ui.activity

import analytics.Analytics
import android.view.View
import app.activity.BaseActivity
import app.launcher.openMeasurements
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.solnotor.mywellness.mare.R
import com.solnotor.mywellness.v2.features.user.activity.ActivitiesActivity
import analytics.AnalyticsTracker

class AddActivityDialog(activity: BaseActivity, canAddActivity: Boolean) :
    BottomSheetDialog(activity) {

    init {
        setContentView(R.layout.dialog_add_activity)
        val layoutActivity = findViewById<View>(R.id.layoutActivity)
        val layoutMeasure = findViewById<View>(R.id.layoutMeasure)

        layoutActivity?.setOnClickListener {
            // canAddActivity is fixed at construction; when it is false, the tap only tracks a
            // screen and closes the sheet.
            if (canAddActivity) {
                // The result comes back to the host's onActivityResult with request code 30.
                activity.startActivityForResult(
                    ActivitiesActivity.createIntent(activity),
                    30
                )
            } else {
                AnalyticsTracker.trackScreen(activity, "")
            }

            dismiss()
        }

        layoutMeasure?.setOnClickListener {
            Analytics.getInstance().track("tappedOnAddMeasure")
            activity.openMeasurements()
            dismiss()
        }

        setCancelable(true)
    }

}
