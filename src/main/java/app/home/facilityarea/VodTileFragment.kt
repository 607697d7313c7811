/*
 * Shows the video-on-demand tile and records analytics both when the view is created and when it
 * is tapped. The header, title, description, image and button label come from the arguments, with
 * resource defaults for the title and description. A tap on the tile or its button opens the VOD
 * content box with the displayed title and the currently selected facility id.
 */
package app.home.facilityarea

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import analytics.Analytics
import base.BaseFragment
import app.launcher.openVodContentBox
import analytics.AnalyticsTracker
import views.hide
import com.solnotor.mywellness.mare.R
import com.solnotor.mywellness.v2.features.home.shared.PictureInfoView

class VodTileFragment : BaseFragment<Unit>() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        // This event is sent every time the view is created, including when the view is recreated.
        Analytics.getInstance().track("showVodTile")

        var header = ""
        var title = ""
        var description = ""
        var image = ""
        var action = ""
        arguments?.run {
            header = getString("header", "")
            // Reading the title with a null fallback gives the same result as the default-value
            // form used for the other keys.
            title = getString("title") ?: ""
            description = getString("description", "")
            image = getString("image", "")
            action = getString("action", "")
        }

        // This check uses isEmpty, not isBlank, so a title of "  " keeps no default and is then
        // hidden below because it is blank.
        if (title.isEmpty()) title = getString(R.string.vods)
        if (description.isEmpty()) description = getString(R.string.vods_description)

        return PictureInfoView(requireContext()).apply {

            setImage(image)

            if (header.isBlank()) binding.header.hide()
            else binding.header.text = header

            // This is the only one of these tiles whose button can show, and only when an action
            // label is supplied.
            if (action.isBlank()) binding.button.hide()
            else binding.button.text = action

            if (title.isBlank()) binding.title.hide()
            else binding.title.text = title

            if (description.isBlank()) binding.subtitle.hide()
            else binding.subtitle.text = description

            setOnClickListener {
                Analytics.getInstance().track("tappedOnVod")
                // SELECTED_FACILITY_ID is read at tap time, and the title may be the default
                // resource string.
                requireActivity().openVodContentBox(title, AnalyticsTracker.SELECTED_FACILITY_ID)
            }

            binding.button.setOnClickListener {
                Analytics.getInstance().track("tappedOnVod")
                requireActivity().openVodContentBox(title, AnalyticsTracker.SELECTED_FACILITY_ID)
            }

            if (shouldStyleView()) styleView(this)

            // Without an image, the tile falls back to a bundled drawable, set after styling.
            if (image.isBlank()) setImage(R.drawable.shp_vod_gxp)
        }
    }

    companion object {
        /**
         * The values are stored under the keys that onCreateView reads back.
         */
        fun create(header: String, title: String, description: String, image: String, action: String): VodTileFragment {
            return VodTileFragment().apply {
                arguments = Bundle().apply {
                    putString("header", header)
                    putString("title", title)
                    putString("description", description)
                    putString("image", image)
                    putString("action", action)
                }
            }
        }
    }
}
