/*
 * Shows a body composition result screen from two arguments, a measure descriptor id and a bundled
 * body measurement. When the view is created, the fragment either refreshes the measurement
 * through BodyCompositionViewModel or, if no metric is set, shows a missing-data dialog and
 * submits it. Both requests feed one shared observer. That observer toggles the loading view and,
 * on success, reorders the triples and hands them to BodyMeasurementAdapter. Row taps come back
 * through OnMeasureClickListener and open the biometric screen.
 */
package bodycomposition2

import analytics.AnalyticsTracker
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import autoclear.autoCleared
import app.binding.BodyCompositionDetailsBinding as FragmentBodyCompositionDetailsBinding
import com.solnotor.mywellness.mare.R
import com.solnotor.mywellness.sdk.android.arch.core.Status
import com.solnotor.mywellness.sdk.android.biometrics.model.Biometric
import com.solnotor.mywellness.sdk.android.biometrics.model.BiometricTypes
import com.solnotor.mywellness.sdk.android.apis.client.workout.model.common.MeasurementUnitTypes
import app.launcher.openBiometric
import app.launcher.openMeasures
import app.body.measurement.BodyMeasurement
import resource.Resource
import views.hide
import views.show

internal class BodyCompositionDetailsFragment : Fragment(), OnMeasureClickListener {

    /**
     * Every use goes through safe calls, so status updates or setup steps that find no binding do
     * nothing.
     */
    private var binding: FragmentBodyCompositionDetailsBinding? by autoCleared()

    /**
     * Set by the host; it is called with true when a refresh starts and with false when the
     * missing-data dialog is cancelled.
     */
    var loadingCallback: ((Boolean) -> Unit)? = null

    /**
     * One observer instance is shared by the submit and refresh streams, so both drive the same
     * loading view and list.
     */
    private val statusObserver = Observer<Resource<List<Triple<Biometric, Double, MeasurementUnitTypes>>>> {
        onStatusChanged(it)
    }

    /**
     * Success rebuilds the list, using an empty list when data is null; error only hides the
     * spinner, and any other status does nothing.
     */
    private fun onStatusChanged(status: Resource<List<Triple<Biometric, Double, MeasurementUnitTypes>>>) =
        when (status.status) {
            Status.LOADING -> binding?.loadingView?.show()
            Status.SUCCESS -> {
                binding?.loadingView?.hide()
                populateList(status.data ?: emptyList())
            }
            Status.ERROR -> binding?.loadingView?.hide()
            else -> Unit
        }

    private fun onBackButtonClick(view: View) {
        activity?.openMeasures()
    }

    /**
     * Builds the row order the adapter expects, because the adapter always renders position 0 as
     * the header. Example: input [fat, weight, BMI] becomes [fat], then [weight, weight, fat],
     * then [weight, weight, fat, BMI], so the header shows weight and the first measure row
     * repeats it.
     */
    private fun populateList(list : List<Triple<Biometric, Double, MeasurementUnitTypes>>){
        var adaptedList : List<Triple<Biometric, Double, MeasurementUnitTypes>> = listOf()
        for (triple in list) {
            adaptedList = adaptedList.toMutableList()
            // The weight entry feeds both the header row and the first measure row
            if(triple.first.type == BiometricTypes.UserWeight){
                adaptedList.add(0,triple)
                adaptedList.add(1,triple)
            }else{
                adaptedList.add(triple)
            }
        }
        // A new adapter is created on every success, replacing any earlier list.
        binding?.recyclerView?.adapter = BodyMeasurementAdapter(adaptedList, this)
        binding?.recyclerView?.layoutManager = LinearLayoutManager(requireContext())
    }

    override fun onMeasureClicked(biometric: Biometric) {
        activity?.openBiometric(biometric.biometricDescriptorId,biometric.name)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Scoped to this fragment; it is assigned here because fetch and submit read the lateinit
        // field from onViewCreated onward.
        bodyCompositionViewModel = ViewModelProvider(this).get(BodyCompositionViewModel::class.java)
        binding = FragmentBodyCompositionDetailsBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        // Default colours are applied to the button only when no custom theme is active.
        if (!AnalyticsTracker.isCustomTheme) {
            binding?.btnShowPassport?.setBackgroundResource(R.color.main_colour)
            binding?.btnShowPassport?.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.accent_colour
                )
            )

        }

        binding?.btnShowPassport?.setOnClickListener { onBackButtonClick(it) }

        // Keys match those written in newInstance; if either value is missing, no request is made
        // and the list stays empty.
        val measureDescriptorId = arguments?.getString("measureDescriptorId")
        val bodyMeasurement = arguments?.getBundle("bodyMeasurementBundle")?.toBodyMetrics()

        if(measureDescriptorId!=null && bodyMeasurement != null){
            if(bodyMeasurement.hasAnyMetric()){
                Log.d("BodyC", "bodyMeasurement.hasAllDataSet() TRUE")
                fetchMeasurement(measureDescriptorId,bodyMeasurement)
            }else{
                Log.d("BodyC", "bodyMeasurement.hasAllDataSet() FALSE")

                BodyCompositionMissingDataDialog.show(
                    parentFragmentManager,
                    onCancel = {
                        loadingCallback?.invoke(false)
                        requireActivity().onBackPressed()
                    },
                    onConfirm = { fetchMeasurement(measureDescriptorId,bodyMeasurement) }
                )
                // Runs immediately while the dialog is showing, not from its callbacks.
                submitMeasurement(measureDescriptorId,bodyMeasurement)

            }
        }
    }

    /**
     * Observed with the view lifecycle, so updates stop once the view is destroyed.
     */
    private fun submitMeasurement(measureDescriptorId:String, bodyMeasurement : BodyMeasurement) {
        bodyCompositionViewModel.submitMeasurement(requireContext(),bodyMeasurement, measureDescriptorId)
            .observe(viewLifecycleOwner, statusObserver)
    }

    private fun fetchMeasurement(measureDescriptorId:String, bodyMeasurement : BodyMeasurement) {
        loadingCallback?.invoke(true)
        bodyCompositionViewModel.refreshMeasurement(requireContext(),bodyMeasurement, measureDescriptorId)
            .observe(viewLifecycleOwner, statusObserver)
    }

    private lateinit var bodyCompositionViewModel: BodyCompositionViewModel

    companion object {

        /**
         * Stores the arguments under the keys onViewCreated reads, converting the measurement to a
         * Bundle that toBodyMetrics restores.
         */
        fun newInstance(measureDescriptorId: String, bodyMeasurement: BodyMeasurement) =
            BodyCompositionDetailsFragment().apply {
                arguments = Bundle().apply {
                    putString("measureDescriptorId", measureDescriptorId)
                    putBundle("bodyMeasurementBundle", bodyMeasurement.toBundle())
                }
            }
    }

}
