/*
 * Builds a clickable info card from its arguments: an image, a title, a subtitle and an action
 * button, with each text view hidden when its text is blank. Clicks on the card and on its button
 * both record the same analytics event and pass the stored id to the facility area interface, if
 * one is available.
 */
package app.home.facilityarea

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import analytics.Analytics
import base.BaseFragment
import utils.ViewUtils
import com.solnotor.mywellness.v2.features.home.shared.PictureInfoView

class PictureInfoFragment : BaseFragment<Void>() {

    companion object {
        /**
         * The icon travels as an Int and the other values as strings.
         */
        fun newInstance(id: String, title: String, content: String, icon: Int, info: String): PictureInfoFragment {
            val result = PictureInfoFragment()
            val args = Bundle()
            args.putString("id", id)
            args.putString("title", title)
            args.putString("content", content)
            args.putString("info", info)
            args.putInt("icon", icon)
            result.arguments = args
            return result
        }
    }

    private val facilityArea get() = getFacilityAreaInterface()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        var id = ""
        var title = ""
        var content = ""
        var icon = 0
        var info = ""
        // Without arguments every field keeps its default: empty strings and icon 0.
        arguments?.let { args ->
            id = args.getString("id", "")
            title = args.getString("title", "")
            content = args.getString("content", "")
            icon = args.getInt("icon", 0)
            info = args.getString("info", "")
        }
        val result = PictureInfoView(requireContext())
        result.setImage(icon)
        // The header text is always empty, so the header ends up hidden.
        if ("".isBlank()) ViewUtils.hide(result.binding.header)
        else result.binding.header.text = ""
        // Blank checks treat whitespace-only text as empty, so an info of "  " hides the button.
        if (info.isBlank()) ViewUtils.hide(result.binding.button)
        else result.binding.button.text = info
        if (title.isBlank()) ViewUtils.hide(result.binding.title)
        else result.binding.title.text = title
        if (content.isBlank()) ViewUtils.hide(result.binding.subtitle)
        else result.binding.subtitle.text = content
        // The card and its button run the same handler; when facilityArea is null, only the
        // analytics event is sent.
        result.setOnClickListener {
            Analytics.getInstance().trackEvent("tpWizard")
            this.facilityArea?.onInfoFragmentClicked(this.requireActivity(), id)
        }
        result.binding.button.setOnClickListener {
            Analytics.getInstance().trackEvent("tpWizard")
            this.facilityArea?.onInfoFragmentClicked(this.requireActivity(), id)
        }
        // Styling is applied only when shouldStyleView allows it, after the views are filled.
        if (this.shouldStyleView()) this.styleView(result)
        return result
    }
}
