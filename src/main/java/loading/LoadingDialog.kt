/*
 * Shows the loading dialog under one fixed tag, so that a later show or dismiss can find it again
 * through the fragment manager.
 */
package loading

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.loading.LoadingDialogFragment

/** The "loading..." dialog over a screen, one at a time. */
object LoadingDialog {

    private const val TAG = "LoadingDialogFragment"

    fun show(fragmentManager: FragmentManager) {
        // Removes any dialog already shown under the tag before the new one is added.
        dismiss(fragmentManager)
        LoadingDialogFragment.newInstance().show(fragmentManager, TAG)
    }

    fun dismiss(fragmentManager: FragmentManager) {
        (fragmentManager.findFragmentByTag(TAG) as? DialogFragment)?.dismissAllowingStateLoss()
    }
}
