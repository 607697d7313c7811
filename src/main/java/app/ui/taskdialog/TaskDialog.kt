/*
 * Bottom sheet that shows a UserTask's details and, for tasks that have not started, a button that
 * adds, updates or removes the task's device calendar event. show2 assigns the task, status and
 * cancel callback before showing, and onViewCreated reads them to fill the views and choose the
 * button's action. A click either goes to DeviceCalendarUtils directly or first passes through the
 * calendar permission check. When DeviceCalendarUtils reports back, the dialog shows a toast and
 * hides the button on success.
 */
package app.ui.taskdialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.solnotor.mywellness.mare.R
import com.solnotor.mywellness.sdk.android.apis.client.calendar.model.UserTask
import com.solnotor.mywellness.v2.features.device.calendar.DeviceCalendarUtils
import app.binding.TaskDialogBinding
import ui.extensions2.ImageLoader
import calendar.permission.checkCalendarAccess
import calendar.permission.getPermissions
import utils.DateUtils2
import utils.ViewUtils
import java.util.Calendar

class TaskDialog : BottomSheetDialogFragment() {
    private lateinit var binding: TaskDialogBinding

    /**
     * Assigned only in show2; onViewCreated reads it, so it must be set before the view is
     * created.
     */
    private lateinit var task: UserTask
    /**
     * Only the value "AppointmentDeleted" matters; it switches the button from adding to removing.
     */
    private var status: String? = null
    private var onCancelCallback: (() -> Unit)? = null

    /**
     * Registered as a field initializer because the Activity Result API requires registration
     * before the fragment is started.
     */
    private val permissionsLauncher =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { map -> onPermissionsResult(map) }

    /**
     * Fires when the user cancels the sheet, for example with back or an outside tap, but not on a
     * plain dismiss.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        onCancelCallback?.invoke()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = TaskDialogBinding.inflate(LayoutInflater.from(context))
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A missing facility or name shows as empty text instead of the string "null".
        binding.taskFacility.text = task.facility ?: ""
        binding.taskTrainer.text = task.trainer

        // With blank or null notes, both the notes text and its heading are hidden.
        if (!task.notes.isNullOrBlank()){
            binding.taskNotes.text = task.notes
        }else{
            binding.taskNotes.visibility = View.GONE
            binding.taskNotesTitle.visibility = View.GONE
        }


        binding.taskName.text = task.name ?: ""
        binding.taskDate.text = task.startDate?.let { DateUtils2.format(it, "EE',' dd MMM") } ?: ""
        // Uses the device's 12/24-hour time format; a task from 09:00 to 10:00 reads "09:00 •
        // 10:00", and with no end date only "09:00" shows.
        binding.taskHours.text =
            task.startDate?.let {
                val timeFormat = android.text.format.DateFormat.getTimeFormat(context)
                "${timeFormat.format(it)}${task.endDate?.let { end -> " • ${timeFormat.format(end)}" } ?: ""}"
            } ?: ""

        val imageUrl = task.staffImageUrl
        // A null or blank staff image URL falls back to the profile placeholder drawable.
        if (imageUrl.isNullOrBlank()) ImageLoader.loadResource(
            binding.taskStaffImage,
            R.drawable.ic_image_profile_remote
        ) else ImageLoader.loadUrl(binding.taskStaffImage, task.staffImageUrl!!)

        // The calendar button is offered only for tasks that have not started yet
        val taskStart = task.startDate
        // A start equal to or later than now passes; past tasks and tasks with no start never
        // reach the show call below.
        if (taskStart != null && !taskStart.before(
                Calendar.getInstance().time
            )
        ) {
            val context = requireContext()
            // A non-null result sends the click through the permission flow first; the button
            // keeps its layout label.
            if (DeviceCalendarUtils.checkPrerequisites(context) != null) {
                binding.button.setOnClickListener { view1: View? -> requestCalendarPermission() }
            } else {
                if (status == "AppointmentDeleted") {
                    binding.button.setText(R.string.schedule_remove_calendar)
                    binding.button.setOnClickListener { view1: View? -> removeFromCalendar() }
                } else {
                    val eventId =
                        DeviceCalendarUtils.findEventIdOfUserTask(requireContext(), task)
                    // An id of -1 means no matching event; any other id relabels the button as an
                    // update, but the click still calls addToCalendar.
                    if (eventId != -1) {
                        binding.button.setText(R.string.schedule_update_calendar)
                    }
                    binding.button.setOnClickListener { view1: View? -> addToCalendar() }
                }
            }
            ViewUtils.show(binding.button)
        }
    }

    private fun addToCalendar() {
        val context = requireContext()
        DeviceCalendarUtils.addTaskToCalendar(
            context,
            task
        ) { result: DeviceCalendarUtils.DeviceCalendarResult ->
            Toast.makeText(
                requireContext(),
                if (result === DeviceCalendarUtils.DeviceCalendarResult.Saved) R.string.common_saved else R.string.common_error,
                Toast.LENGTH_SHORT
            ).show()
            // On Saved, the button is hidden so the same task is not added again.
            if (result === DeviceCalendarUtils.DeviceCalendarResult.Saved && binding.button != null) ViewUtils.hide(
                binding.button
            )
        }
    }

    private fun removeFromCalendar() {
        val context = requireContext()
        DeviceCalendarUtils.removeTaskFromCalendar(
            context,
            task
        ) { result: DeviceCalendarUtils.DeviceCalendarResult ->
            Toast.makeText(
                requireContext(),
                if (result === DeviceCalendarUtils.DeviceCalendarResult.Removed) R.string.common_removed_calendar else R.string.common_error,
                Toast.LENGTH_SHORT
            ).show()
            // Only a Removed result hides the button; on error it stays, so the user can try
            // again.
            if (result === DeviceCalendarUtils.DeviceCalendarResult.Removed) ViewUtils.hide(binding.button)
        }
    }

    /**
     * If access is already granted, the task is added at once; if not and asking is allowed, the
     * system prompt opens; otherwise the click does nothing.
     */
    private fun requestCalendarPermission() {
        requireActivity().checkCalendarAccess(
        ) { granted, shouldAsk ->
            if (granted) {
                addToCalendar()
            } else if (shouldAsk) {
                permissionsLauncher.launch(
                    getPermissions()
                )
            }
        }
    }

    /**
     * The result map is ignored; access is checked again, and the task is added only if access is
     * now granted.
     */
    private fun onPermissionsResult(map: Map<String, Boolean>) {
        requireActivity().checkCalendarAccess(
        ) { granted, shouldAsk ->
            if (granted) {
                addToCalendar()
            }
        }
    }

    companion object {
        /**
         * Entry point that sets the dialog's state before showing it under the tag "TaskDialog";
         * status and the cancel callback may be left null.
         */
        fun show2(
            fragmentManager: FragmentManager,
            task: UserTask,
            status: String? = null,
            onCancelCallback: (() -> Unit)? = null
        ) {
            val dialog = TaskDialog()
            dialog.task = task
            dialog.status = status
            dialog.onCancelCallback = onCancelCallback
            dialog.show(fragmentManager, "TaskDialog")
        }
    }
}
