package com.solnotor.mywellness.dialogs

import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import loading.LoadingDialog

/** The loading dialog over a whole screen. */
object MwLoadingDialogFullscreen {

    enum class Style { Default }

    fun show(fragmentManager: FragmentManager, style: Style, message: String?) = LoadingDialog.show(fragmentManager)

    /** Dismisses it when the screen still holds its state (the dismissal may come from a timer thread). */
    fun dismiss(activity: FragmentActivity) {
        activity.runOnUiThread {
            if (!activity.isFinishing && !activity.supportFragmentManager.isDestroyed) LoadingDialog.dismiss(activity.supportFragmentManager)
        }
    }
}
