package permission

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import calendar.viewmodel.CalendarEventViewModel
import com.solnotor.mywellness.mare.R

/**
 * Asks the member's cycling level (1 to 3) before a smart FTP class, which needs it, and saves it
 * as their training expertise.
 */
class AlarmPermissionDialog : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val levels = arrayOf(
            getString(R.string.workouts_expertiseLevel_1),
            getString(R.string.workouts_expertiseLevel_2),
            getString(R.string.workouts_expertiseLevel_3)
        )
        return AlertDialog.Builder(requireContext())
            .setTitle(R.string.wizard_question_level)
            .setItems(levels) { _, which ->
                val activity = requireActivity()
                // Observed by the activity: the save goes on after this dialog is gone.
                ViewModelProvider(activity)[CalendarEventViewModel::class.java]
                    .saveSmartFtpSelection(activity, which + 1)
                    .observe(activity) {}
            }
            .create()
    }

    companion object {
        fun show(fragmentManager: FragmentManager) {
            AlarmPermissionDialog().show(fragmentManager, AlarmPermissionDialog::class.java.name)
        }
    }
}
