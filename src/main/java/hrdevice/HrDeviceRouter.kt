package hrdevice

import android.app.Activity
import android.content.Intent

/** Opens the screens of the heart-rate monitor. */
object HrDeviceRouter {

    /** The picker of the heart-rate monitors in range, to link one to the account. */
    fun openDevicePicker(activity: Activity) {
        activity.startActivity(Intent(activity, HrDevicePickerActivity::class.java))
    }
}
