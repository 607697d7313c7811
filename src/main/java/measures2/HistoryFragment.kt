/*
 * Fills the results screen's history list with one text row per activity, built in code, and opens
 * an activity's result when its row is tapped. The list comes from the activity-scoped
 * MeasuresViewModel, which is shared with the host activity's other fragments. It is fetched once
 * when the view is created and again each time saveEnabled emits. Only successful loads reach
 * show, which rebuilds every row from scratch.
 */
package measures2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import app.launcher.BaseFragment
import app.launcher.openExerciseResult
import app.launcher.openOutdoorResult
import app.results.binding.FragmentHistoryBinding
import autoclear.AutoClearedValue
import com.solnotor.mywellness.mare.R
import com.solnotor.mywellness.sdk.android.apis.client.workout.model.common.PhysicalPropertyTypes
import com.solnotor.mywellness.v2.data.user.local.model.result.Activity
import extensions.sum
import formatting.DateFormatter
import resource.ResultCallback
import utils.ViewUtils
import java.util.Date

/**
 * The results screen's history: the activities of the last two weeks (MeasuresViewModel.getActivities),
 * newest first, each with its day and moves, opening its result when tapped; the no-activity row when there are none. Reloaded
 * when the results are refreshed.
 */
class HistoryFragment : BaseFragment() {

    private val viewModel: MeasuresViewModel by lazy {
        ViewModelProvider(requireActivity()).get(MeasuresViewModel::class.java)
    }
    /**
     * Cleared together with the view, so it is null after the view is destroyed, and show returns
     * early in that case.
     */
    private var binding: FragmentHistoryBinding? by AutoClearedValue(this)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentHistoryBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // LiveData also delivers a value that is already held when the observer attaches, so
        // creation can trigger two loads.
        viewModel.saveEnabled.observe(viewLifecycleOwner) { load() }
        load()
    }

    private fun load() {
        viewModel.getActivities().observe(viewLifecycleOwner, object : ResultCallback<List<Activity>>() {
            override fun onSuccess(data: List<Activity>) {
                // Nulls compare lowest, so activities with no performedOn date end up last.
                show(data.sortedByDescending { it.performedOn })
            }
        })
    }

    /** Opens [activity]'s result: the outdoor result for a GPS run or ride, else the exercise result. */
    private fun open(activity: Activity) {
        val host = requireActivity()
        when (activity.type) {
            Activity.Type.GpsRunning, Activity.Type.GpsCycling -> host.openOutdoorResult(activity.id)
            else -> host.openExerciseResult(activity.id, activity.performedOn ?: Date())
        }
    }

    private fun show(activities: List<Activity>) {
        val binding = binding ?: return
        // The list is cleared first, so a reload replaces the rows instead of appending to them.
        binding.historyActivity.removeAllViews()
        activities.forEach { activity ->
            binding.historyActivity.addView(TextView(requireContext()).apply {
                minHeight = ViewUtils.dpToPx(context, 48)
                // Each row shows the name, the formatted date (empty when missing) and the
                // activity's summed Move value.
                text = getString(
                    R.string.results_history_row, activity.name,
                    DateFormatter.formatDate(context, activity.performedOn).orEmpty(),
                    sum(listOf(activity), PhysicalPropertyTypes.Move)
                )
                setOnClickListener { open(activity) }
            })
        }
        binding.historyNoActivity.title.setText(R.string.results_history_none)
        // The no-activity row is visible only when the list is empty.
        ViewUtils.setVisible(binding.historyNoActivity.root, activities.isEmpty())
    }
}
