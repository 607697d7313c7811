/*
 * Facility-area tile that puts the header, title, description and picture from its arguments into
 * a picture-info view, and opens the stored link in the browser when tapped.
 */
package tiles

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import base.BaseFragment
import com.solnotor.mywellness.v2.features.home.shared.PictureInfoView
import ui.extensions2.ThemeUtils

/**
 * Facility-area tile of the home-training offer: header, title, description and picture; a tap
 * opens the tile's link.
 */
class HomeRevolutionFragment : BaseFragment<Unit>() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val args = requireArguments()
        val url = args.getString("url", "")
        return PictureInfoView(requireContext()).apply {
            showTileTexts(this, args)
            // A blank url gets no click listener, so tapping the tile does nothing.
            if (url.isNotBlank()) setOnClickListener { ThemeUtils.openUrl(requireActivity(), url) }
            if (shouldStyleView()) styleView(this)
        }
    }

    companion object {
        fun newInstance(header: String, title: String, description: String, image: String, url: String, icon: String): HomeRevolutionFragment =
            HomeRevolutionFragment().apply {
                // onCreateView reads these keys back through requireArguments, so the fragment
                // needs arguments set like these.
                arguments = tileArguments(header, title, description, image).apply {
                    putString("url", url)
                }
            }
    }
}
