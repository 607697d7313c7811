/*
 * Shows a horizontal list of the user's latest biometric measures, taken from an activity-scoped
 * MeasuresViewModel. onViewCreated sets up the recycler, the header action and two observers, then
 * calls observeMeasures. observeMeasures picks which biometrics to show and diffs them into the
 * adapter. Each saveEnabled emission from the view model and each local "biometricChanges" event
 * runs observeMeasures again. The change registration made in onViewCreated is removed in
 * onDestroyView under the same class and key.
 */
package measures2

import adapter.MeasuresAdapter
import analytics.Analytics as Tracker
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.results.binding.MeasuresBinding
import biometric.BiometricDescriptor
import com.solnotor.mywellness.mare.results.R
import app.launcher.BaseFragment
import app.launcher.openBiometric
import app.launcher.openMeasures
import decoration.SpacingItemDecoration
import autoclear.AutoClearedValue
import ui.extensions2.setHeaderActionListener
import app.localchanges.LocalChangeEvent
import app.localchanges.LocalChangesManager
import measures.MeasuresRepository
import resource.ResultCallback
import utils.DiffHelper
import utils.ResourceUtils
import utils.ViewUtils

class MeasuresFragment : BaseFragment(R.layout.fragment_measures) {
    /**
     * Assigned in onViewCreated before the first observeMeasures call, so the success callback can
     * rely on it being initialised.
     */
    private lateinit var measuresAdapter: MeasuresAdapter
    /**
     * Scoped to the activity rather than the fragment, so every fragment of the same activity
     * shares this instance and its saveEnabled signal.
     */
    private val viewModel: MeasuresViewModel by lazy {
        ViewModelProvider(requireActivity()).get(MeasuresViewModel::class.java)
    }
    /**
     * Cleared along with the fragment's view, so every access goes through a safe call and does
     * nothing once the view is gone.
     */
    private var binding: MeasuresBinding? by AutoClearedValue(this)

    private fun observeMeasures() {
        // Reads viewModel.measures, whose getter asks the repository for its last-measures
        // LiveData on each call.
        viewModel.measures.observe(viewLifecycleOwner, object : ResultCallback<MeasuresRepository.LastMeasures>() {
            override fun onError(data: MeasuresRepository.LastMeasures?, message: String) {
                // On error the whole section is hidden, even if the callback was handed cached
                // data.
                binding?.container?.let { ViewUtils.hide(it) }
            }

            override fun onSuccess(data: MeasuresRepository.LastMeasures) {
                // Favourites first, then measures with trend data, then the default descriptors
                var list = data.biometrics.filter { viewModel.isSelectable(it) }
                // Example: if nothing is a favourite and three of five biometrics have trend
                // measures, those three are shown.
                if (list.isEmpty()) list = data.biometrics.filter { it.trendMeasures.isNotEmpty() }
                if (list.isEmpty()) {
                    // Last fallback keeps only the two fixed descriptor ids, and can still leave
                    // the list empty.
                    list = data.biometrics.filter {
                        it.descriptorId == "4360af9c-70a4-4084-9d95-3e311be87ecd" || it.descriptorId == "4360af9c-70a4-4084-9d95-3e311be87ed4"
                    }
                }
                // Visibility depends on whether any biometrics arrived at all, not on the filtered
                // list, so the section can be shown with no items.
                if (!data.biometrics.isEmpty()) {
                    // The diff compares the chosen list with the adapter's current items, and the
                    // trailing lambda swaps the adapter's data to the new list.
                    DiffHelper.dispatch(
                        measuresAdapter,
                        BiometricDescriptor.DescriptorDiffCallback(list, measuresAdapter.getCurrentList())
                    ) {
                        measuresAdapter.updateItems(list)
                    }
                    binding?.container?.let { ViewUtils.show(it) }
                } else {
                    binding?.container?.let { ViewUtils.hide(it) }
                }
            }
        })
    }

    /**
     * The incoming value is not inspected, so every emission re-runs observeMeasures.
     */
    private fun onRecordsChanged(saveEnabled: Boolean?) {
        observeMeasures()
    }

    private fun onBiometricChanged(event: LocalChangeEvent?) {
        observeMeasures()
    }

    public override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = MeasuresBinding.inflate(inflater, container, false)

        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Must use the same class and key as the registration in onViewCreated.
        LocalChangesManager.instance.unregisterForActionsArray(
            MeasuresFragment::class.java,
            "biometricChanges"
        )
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)

        // saveEnabled is set to true by the view model's refresh.
        viewModel.saveEnabled.observe(viewLifecycleOwner, { measureCount ->
            onRecordsChanged(measureCount)
        })

        binding?.sectionMeasuresHeader?.setHeaderActionListener {
            activity?.let { it -> it.openMeasures() }
        }

        // The same spacing is also applied at the list edges through setIncludeEdges.
        val itemSpacing = ResourceUtils.getDimensionPixelSize(this, com.solnotor.mywellness.mare.R.dimen.element_spacing)
        binding?.measuresRecycler?.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        binding?.measuresRecycler?.addItemDecoration(
            SpacingItemDecoration(
                itemSpacing,
                true,
                false
            ).apply {
                setIncludeEdges(true)
            })
        // The adapter marks favourites as selected, passes an empty second callback, and is stored
        // in measuresAdapter through also.
        binding?.measuresRecycler?.let { recycler ->
            recycler.adapter = MeasuresAdapter(
                ArrayList(),
                { it -> viewModel.isSelectable(it) },
                {},
                { it ->
                    Tracker.getInstance().trackEvent(
                        "resultMeasureDetail",
                        mapOf("type" to it.name)
                    )
                    // Opens the detail for this descriptor id and name, and is skipped when the
                    // fragment has no activity.
                    activity?.let { fragmentActivity -> fragmentActivity.openBiometric(it.descriptorId, it.name) }
                },
                ViewUtils.getItemWidth(view, 162),
                arrayOf(0, 0, 0, 0)
            ).also { measuresAdapter = it }
        }

        // Registration returns LiveData that is observed with the view lifecycle.
        LocalChangesManager.instance.registerForActionsArray(
            MeasuresFragment::class.java,
            "biometricChanges"
        ).observe(viewLifecycleOwner, { localChangeEvent ->
            onBiometricChanged(
                localChangeEvent
            )
        })
        // Initial load, run after the adapter has been assigned.
        observeMeasures()
    }
}
