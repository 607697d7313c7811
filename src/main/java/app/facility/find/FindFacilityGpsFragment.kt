/*
 * Shows a loading screen while a location-based facility lookup runs, then hands the outcome to
 * the hosting context. newInstance stores a chain id in the arguments, and onActivityCreated reads
 * it back and starts the lookup on a FacilityLocationManager scoped to this fragment. Results
 * reach the host only through OnFindFacilityGpsListener, which is set in onAttach and kept in an
 * autoCleared delegate.
 */
package app.facility.find

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.facility5.FacilityLocationManager
import app.launcher.BaseFragment
import com.solnotor.mywellness.sdk.android.core.model.FacilityModel
import com.solnotor.mywellness.v2.features.shared.widget.MyWellnessLoadingView
import autoclear.autoCleared

class FindFacilityGpsFragment : BaseFragment() {

    private val listenerDelegate = autoCleared<OnFindFacilityGpsListener?>()
    private var listener: OnFindFacilityGpsListener? by listenerDelegate
    private lateinit var viewModel: FacilityLocationManager

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host that does not implement the interface leaves listener null, so both result
        // callbacks below are skipped without notice.
        if (context is OnFindFacilityGpsListener) {
            listener = context
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Missing arguments and a missing key both fall back to an empty chain id, the same value
        // newInstance uses by default.
        val chainId = arguments?.getString("chainId") ?: ""
        // ViewModelProvider(this) scopes the manager to this fragment, so sibling fragments do not
        // share its lookup.
        viewModel = ViewModelProvider(this).get(FacilityLocationManager::class.java)
        // A null facility means no location result and goes to onGpsUnavailable. Results are
        // observed with the fragment's view as owner.
        viewModel.findFacilities(chainId, context = context!!.applicationContext)
            .observe(viewLifecycleOwner, Observer { facility ->
                if (facility == null) {
                    listener?.onGpsUnavailable()
                } else {
                    listener?.onFacilityFound(facility)
                }
            })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The whole screen is a single loading view built in code, and results leave it only
        // through the listener.
        return MyWellnessLoadingView(context!!)
    }

    interface OnFindFacilityGpsListener {
        fun onGpsUnavailable()
        fun onFacilityFound(facilityModel: FacilityModel)
    }

    companion object {
        fun newInstance(chainId: String = ""): FindFacilityGpsFragment {
            val instance = FindFacilityGpsFragment()
            val args = Bundle()
            args.putString("chainId", chainId)
            instance.arguments = args
            return instance
        }

    }

}
