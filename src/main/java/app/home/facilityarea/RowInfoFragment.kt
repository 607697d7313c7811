/*
 * Shows a row with an icon, a title and content text taken from the fragment arguments, and
 * reports a tap, together with the row id, to the facility-area interface. The create method
 * stores those values under the same keys that onCreateView reads back.
 */
package app.home.facilityarea

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import com.solnotor.mywellness.mare.R
import com.solnotor.mywellness.v2.features.home.shared.RowInfoView
import base.BaseFragment
import utils.ViewUtils

class RowInfoFragment : BaseFragment<Unit>() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        var id = ""
        var title = ""
        var content = ""
        // Stays 0 when there are no arguments or the "icon" key is missing.
        var image = 0
        arguments?.let {
            id = it.getString("id", "")
            title = it.getString("title", "")
            content = it.getString("content", "")
            image = it.getInt("icon", 0)
        }

        return RowInfoView(requireContext()).apply {
            setImage(image)
            binding.title.text = title
            binding.content.text = content
            setOnClickListener {
                // requireActivity is resolved at tap time, and the safe call makes the tap do
                // nothing when there is no interface.
                getFacilityAreaInterface()?.onInfoFragmentClicked(requireActivity(), id)
            }
            // Side padding uses element_spacing, the top uses the small facility-area space, and
            // the bottom is 0; the sizes are resolved against the row view.
            setPadding(
                ViewUtils.getDimensionPx(this, R.dimen.element_spacing),
                ViewUtils.getDimensionPx(this, R.dimen.v2_facilityarea_bottom_space_s),
                ViewUtils.getDimensionPx(this, R.dimen.element_spacing),
                0
            )
        }
    }

    companion object {

        fun create(
            id: String,
            title: String,
            content: String,
            @DrawableRes
            icon: Int,
        ): RowInfoFragment {
            return RowInfoFragment().apply {
                arguments = Bundle().apply {
                    putString("id", id)
                    putString("title", title)
                    putString("content", content)
                    putInt("icon", icon)
                }
            }
        }

    }
}
