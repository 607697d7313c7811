/*
 * Shows a full-screen, non-cancelable loading dialog that is located through one fixed fragment
 * tag. show removes any dialog already found under that tag before adding a new one. dismiss first
 * flushes queued transactions so that a dialog shown just before can be found. Both calls lock on
 * the activity, which keeps their find-and-change steps from interleaving.
 */
package app.loading

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.solnotor.mywellness.mare.R

/**
 * A wrapper for simple "loading..." dialog
 */
class LoadingDialogFragment : DialogFragment() {
    companion object {

        /**
         * Instantiates and shows the "loading..." dialog
         * @param activity host activity
         */
        fun show(activity: FragmentActivity) {
            synchronized(activity) {
                // A dialog whose show transaction is still queued is not yet found here.
                findDialog(activity)?.dismissAllowingStateLoss()
                newInstance().show(activity.supportFragmentManager, "LoadingDialogFragment")
            }
        }

        /**
         * Dismiss the "loading..." dialog
         * @param activity host activity
         */
        fun dismiss(activity: FragmentActivity): Unit? {
            // Returns null when no DialogFragment has the tag.
            return synchronized(activity) {
                // show commits asynchronously, so without this flush a just-shown dialog would be
                // missed and stay on screen; the flush is skipped once the manager is destroyed.
                if (!activity.supportFragmentManager.isDestroyed) activity.supportFragmentManager.executePendingTransactions()
                findDialog(activity)?.dismissAllowingStateLoss()
            }
        }

        fun newInstance() = LoadingDialogFragment()

        private fun findDialog(activity: FragmentActivity) =
            activity.supportFragmentManager.findFragmentByTag("LoadingDialogFragment") as? DialogFragment
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style has to be set in onCreate, before the dialog is built.
        setStyle(STYLE_NO_FRAME, R.style.LoadingDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        dialog?.run {
            // Back presses and outside taps cannot close it; only dismiss removes it.
            setCancelable(false)
            setOnKeyListener(null)
        }
        return inflater.inflate(R.layout.fragment_loading_dialog, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Runs after the dialog window exists, and stretches it to fill the screen.
        dialog?.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
    }
}
