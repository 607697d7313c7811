/*
 * Supplies a blank view as wide as its parent and of fixed height, used to add vertical space
 * between facility area sections; it holds no data or state.
 */
package app.home.facilityarea

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.mymovement.BaseMyMovementFragment
import com.solnotor.mywellness.mare.R
import utils.ViewUtils

/**
 * SpacerFragment - Fragment utilizzato come spacer generico nelle FacilityArea
 */
class SpacerFragment : BaseMyMovementFragment<Void>() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val context = requireContext()
        val view = View(context)
        val lp = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewUtils.getDimensionPixelSize(view, R.dimen.v2_facilityarea_bottom_space_s)
        )
        view.layoutParams = lp
        return view
    }

}
