/*
 * Shows the speed chart of one outdoor activity. onCreateView reads the activity id from the
 * arguments and waits for the user profile, because its measurement system picks the unit labels.
 * Only then does loadSpeed start two observations: one fills the chart and the maximum label from
 * GPS points, and the other fills the average label from the activity summary. All view updates go
 * through the nullable binding, and the observers are tied to viewLifecycleOwner.
 */
package app.results.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import app.launcher.BaseFragment
import resource.ResultCallback
import app.results.model.ChartEntry
import app.results.model.EventDetails
import autoclear.autoClearedValue
import app.viewmodel.RepositoryViewModel
import com.solnotor.mywellness.mare.R
import app.results.binding.OutdoorSpeedChartBinding as FragmentOutdoorSpeedChartBinding
import com.solnotor.mywellness.results.features.activity.shared.widget.ResultChartView
import com.solnotor.mywellness.sdk.android.apis.client.account.model.MeasurementSystemTypes
import com.solnotor.mywellness.sdk.android.apis.client.workout.model.common.PhysicalPropertyTypes
import com.solnotor.mywellness.v2.data.user.local.model.UserProfile

class OutdoorSpeedChartFragment : BaseFragment() {

    private var binding: FragmentOutdoorSpeedChartBinding? by autoClearedValue(this)

    /**
     * Scoped to the host activity, so fragments of the same activity share one
     * RepositoryViewModel; it is lazy so the activity exists when it is first read.
     */
    private val repositoryViewModel by lazy {
        ViewModelProvider(requireActivity()).get(RepositoryViewModel::class.java)
    }

    companion object {
        /**
         * Stores the id under the same key that onCreateView reads back.
         */
        fun newInstance(id: String): OutdoorSpeedChartFragment {
            val fragment = OutdoorSpeedChartFragment()
            val bundle = Bundle()
            bundle.putString("id", id)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentOutdoorSpeedChartBinding.inflate(inflater, container, false)

        binding?.chart?.setChartStyle(ResultChartView.ChartStyle.OUTDOOR)

        val idPr = arguments?.getString("id")
        // Without an id nothing is requested, and the chart stays empty.
        if (idPr != null) {
            repositoryViewModel.getUserProfile(requireContext()).observe(viewLifecycleOwner, object: ResultCallback<UserProfile>() {
                override fun onSuccess(result: UserProfile) {
                    loadSpeed(idPr, result.measurementSystem)
                }
            })
        }

        return binding?.root
    }

    private fun loadSpeed(id: String, measurementSystem: MeasurementSystemTypes) {
        repositoryViewModel.getOutdoorGpsPoints(requireContext(), id).observe(viewLifecycleOwner, object :
            ResultCallback<List<ChartEntry>>() {
            override fun onSuccess(result: List<ChartEntry>) {
                updateChart(result, measurementSystem)
            }

            // Failures are ignored, which leaves the chart and the maximum label as they were.
            override fun onError(data: List<ChartEntry>?, message: String) {
            }
        })

        repositoryViewModel.getOutdoorActivity(requireContext(), id).observe(viewLifecycleOwner, object :
            ResultCallback<EventDetails>() {
            override fun onSuccess(result: EventDetails) {
                // The average is matched by enum name and printed without conversion; if it is
                // missing, the label shows 0 followed by the chosen unit.
                val avgValue =
                    result.values
                        .firstOrNull { it.key == PhysicalPropertyTypes.AvgSpeed.toString() }
                        ?.value?.toString() ?: "0"

                binding?.avgValue?.text = if (measurementSystem == MeasurementSystemTypes.Metric)
                    String.format("%s %s", avgValue, getString(R.string.logbook_item_gps_chart_speed_km_h))
                else String.format("%s %s", avgValue, getString(R.string.logbook_item_gps_chart_speed_miles_h))

            }
        })
    }

    private fun updateChart(result: List<ChartEntry>, measurementSystem: MeasurementSystemTypes) {
        // Double.MIN_VALUE is the smallest positive double, so when every value is zero or
        // negative the maximum stays there and shows as 0.
        var max = Double.MIN_VALUE
        result.forEach {
            if (max < it.value)
                max = it.value
        }
        // The maximum is truncated, not rounded: values 3.7, 12.9 and 8.1 give 12, and an empty
        // list shows --.
        val maxMetric = if (result.isNotEmpty()) max.toInt() else "--"
        val mStrUnit = if (measurementSystem == MeasurementSystemTypes.Metric)
            getString(R.string.logbook_item_gps_chart_speed_km_h) else getString(R.string.logbook_item_gps_chart_speed_miles_h)

        binding?.maxValue?.text = "$maxMetric $mStrUnit"
        binding?.chart?.setData(result, measurementSystem)
    }
}
