package tiles

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import base.BaseFragment
import com.solnotor.mywellness.v2.features.home.shared.PictureInfoView

/**
 * Facility-area tile about the facility's membership: header, title, description and picture as
 * the facility configured them.
 */
class MembershipFragment : BaseFragment<Unit>() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val args = requireArguments()
        return PictureInfoView(requireContext()).apply {
            showTileTexts(this, args)
            if (shouldStyleView()) styleView(this)
        }
    }

    companion object {
        fun newInstance(header: String, title: String, description: String, image: String): MembershipFragment =
            MembershipFragment().apply { arguments = tileArguments(header, title, description, image) }
    }
}
