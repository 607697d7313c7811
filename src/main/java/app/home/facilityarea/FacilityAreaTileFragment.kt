/*
 * Builds a picture tile from fragment arguments, filling in default title and description text
 * when they are blank. Tapping the tile or its button records an analytics event and asks the
 * facility area interface for an access link. The result is shown as a message when it has data,
 * or as a short toast otherwise. create() writes the arguments under the same keys that
 * onCreateView reads back, so a key must be renamed in both places.
 */
package app.home.facilityarea

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import analytics.Analytics
import base.BaseFragment
import app.network.api.getData
import app.network.api.getErrorMessage
import views.hide
import com.solnotor.mywellness.mare.R
import com.solnotor.mywellness.v2.features.home.shared.PictureInfoView
import ui.extensions2.showMessage

class FacilityAreaTileFragment : BaseFragment<Nothing>() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        var header = ""
        var title = ""
        var content = ""
        var image = ""
        var url = ""
        // When there are no arguments, every field stays empty, so the title and content fall back
        // to resource strings and the header is hidden.
        arguments?.run {
            header = getString("header", "")
            title = getString("title", "")
            content = getString("content", "")
            image = getString("image", "")
            url = getString("url", "")
        }

        // isBlank also treats whitespace as missing, so a title of "  " is replaced by the default
        // tile title.
        if (title.isBlank()) title = getString(R.string.tgapp_tile_title)
        if (content.isBlank()) content = getString(R.string.tgapp_tile_desc)

        return PictureInfoView(requireContext()).apply {
            // An empty image is set first and then replaced by the drawable at the end of the
            // block, after styling has run.
            setImage(image)

            if (header.isBlank()) binding.header.hide()
            else binding.header.text = header

            // This tile has no button label, so the button stays hidden
            if ("".isBlank()) binding.button.hide()
            else binding.button.text = ""

            if (title.isBlank()) binding.title.hide()
            else binding.title.text = title

            if (content.isBlank()) binding.subtitle.hide()
            else binding.subtitle.text = content

            setOnClickListener {
                Analytics.getInstance().track("viewSolnotorTile")
                // Each tap adds a new observer tied to the view's lifecycle. If the facility area
                // interface is null, a tap only records the analytics event.
                getFacilityAreaInterface()?.getTgAppAccessLinkByFacility(requireContext())?.observe(viewLifecycleOwner) { result ->
                    result.getData()?.run {
                        // When the result has no data, the toast shows the result's error message,
                        // or the generic error string if there is none.
                        requireActivity().showMessage(this)
                    } ?: Toast.makeText(requireContext(), result.getErrorMessage() ?: getString(R.string.common_error), Toast.LENGTH_SHORT).show()
                }
            }

            // The button repeats the tile's click behaviour, so either one triggers the same
            // request.
            binding.button.setOnClickListener {
                Analytics.getInstance().track("viewSolnotorTile")
                getFacilityAreaInterface()?.getTgAppAccessLinkByFacility(requireContext())?.observe(viewLifecycleOwner) { result ->
                    result.getData()?.run {
                        requireActivity().showMessage(this)
                    } ?: Toast.makeText(requireContext(), result.getErrorMessage() ?: getString(R.string.common_error), Toast.LENGTH_SHORT).show()
                }
            }

            if (shouldStyleView()) styleView(this)

            if (image.isBlank()) setImage(R.drawable.my_community_gxp)
        }
    }

    companion object {

        /**
         * The arguments are stored under the exact keys read in onCreateView, and missing values
         * are read back as empty strings.
         */
        fun create(
            header: String,
            title: String,
            content: String,
            image: String,
            url: String
        ): FacilityAreaTileFragment {
            return FacilityAreaTileFragment().apply {
                arguments = Bundle().apply {
                    putString("url", url)
                    putString("header", header)
                    putString("title", title)
                    putString("content", content)
                    putString("image", image)
                }
            }
        }
    }
}
