/*
 * loadData observes getNextTasks, reports the list through onDataLoaded and gives the inner
 * Adapter the tasks sorted by start date. Each row shows the task's name above a line built from
 * its formatted start and its trainer. A tap opens TaskDialog on this fragment's child fragment
 * manager.
 */
package upcoming

import android.os.Bundle
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.NextEventBinding
import app.mymovement.BaseMyMovementFragment
import app.ui.taskdialog.TaskDialog
import com.solnotor.mywellness.mare.R
import com.solnotor.mywellness.sdk.android.apis.client.calendar.model.UserTask
import resource.ResultCallback

/** The upcoming tasks section: what the facility's staff set for the user, soonest first; a tap shows the task. */
class NextTasksFragment : BaseMyMovementFragment<List<UserTask>>() {

    /**
     * The adapter belongs to the fragment, so the last tasks are kept when the view is re-created.
     */
    private val adapter = Adapter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = NextEventBinding.inflate(inflater, container, false)
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter
        return binding.root
    }

    override fun loadData(forceFetch: Boolean) {
        movementInterface?.getNextTasks(requireContext(), forceFetch)?.observe(viewLifecycleOwner, object : ResultCallback<List<UserTask>>() {
            override fun onSuccess(data: List<UserTask>) {
                onDataLoaded(data)
                // Assigning the list through the setter redraws every row.
                adapter.tasks = data.sortedBy { it.startDate }
            }
        })
    }

    private inner class Adapter : RecyclerView.Adapter<Adapter.Holder>() {

        /**
         * Every assignment calls notifyDataSetChanged, so all rows are rebound; nothing compares
         * the old items with the new ones.
         */
        var tasks: List<UserTask> = emptyList()
            set(value) {
                field = value
                notifyDataSetChanged()
            }

        inner class Holder(view: View) : RecyclerView.ViewHolder(view) {
            val name: TextView = view.findViewById(R.id.task_name)
            val time: TextView = view.findViewById(R.id.task_when)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_next_task, parent, false))

        override fun getItemCount() = tasks.size

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val task = tasks[position]
            holder.name.text = task.name
            // Missing parts drop out. A task with no start shows only its trainer, and one with
            // neither shows an empty line. With both, the line reads date and time, a " · "
            // separator, then the trainer.
            holder.time.text = listOfNotNull(
                task.startDate?.let { DateUtils.formatDateTime(holder.itemView.context, it.time, DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_SHOW_TIME) },
                task.trainer
            ).joinToString(" · ")
            // As an inner class the holder can reach the fragment's childFragmentManager, so the
            // dialog is attached to this fragment.
            holder.itemView.setOnClickListener { TaskDialog.show2(childFragmentManager, task) }
        }
    }
}
