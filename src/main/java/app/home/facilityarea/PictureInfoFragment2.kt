/*
 * Builds a picture tile from the fragment arguments and hides each header, button, title or
 * subtitle part whose text is blank. It logs an analytics event when the view is created and opens
 * LeadGenerationDialog when the tile or its button is tapped, passing the sharing-page description
 * as the dialog subtitle. An empty title and an empty sharing description fall back to string
 * resources, and a blank image is replaced by a default drawable after styling. sharingDescription
 * exposes the resolved description once onCreateView has run.
 */
package app.home.facilityarea

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import analytics.Analytics
import com.solnotor.mywellness.mare.R
import com.solnotor.mywellness.v2.features.home.shared.PictureInfoView
import home.viewmodel.LeadGenerationDialog
import base.BaseFragment
import utils.ViewUtils

class PictureInfoFragment2 : BaseFragment<Unit>() {

    /**
     * Stays empty until onCreateView fills it or falls back to the resource, so sharingDescription
     * reads empty before then.
     */
    private var _descriptionSharingPage = ""
    val sharingDescription get() = _descriptionSharingPage

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The event is logged every time the view is created, so a recreated view logs it again.
        Analytics.getInstance().logEvent("showBuySolnotorTile")

        var header = ""
        var title = ""
        var description = ""
        var image = ""
        var action = ""

        arguments?.let { args ->
            header = args.getString("header", "")
            title = args.getString("title") ?: ""
            description = args.getString("description", "")
            image = args.getString("image", "")
            action = args.getString("action", "")
            _descriptionSharingPage = args.getString("descriptionSharingPage", "")
        }

        // The fallback checks only for an empty title. A whitespace-only title such as "  " keeps
        // its value, then fails the isBlank check below, so the title view is hidden.
        if (title.isEmpty()) {
            title = getString(R.string.tile_lead_generation_title)
        }

        if (_descriptionSharingPage.isEmpty()) {
            _descriptionSharingPage = getString(R.string.form_lead_generation_description)
        }

        return PictureInfoView(requireContext()).apply {
            // This first call may receive an empty string; the blank-image branch at the end
            // replaces it.
            setImage(image)
            if (header.isBlank()) {
                ViewUtils.hide(binding.header)
            } else {
                binding.header.text = header
            }
            if (action.isBlank()) {
                ViewUtils.hide(binding.button)
            } else {
                binding.button.text = action
            }
            if (title.isBlank()) {
                ViewUtils.hide(binding.title)
            } else {
                binding.title.text = title
            }
            if (description.isBlank()) {
                ViewUtils.hide(binding.subtitle)
            } else {
                binding.subtitle.text = description
            }
            // Inside apply, the bare this is the PictureInfoView, so the fragment's
            // childFragmentManager needs the qualified this. The dialog is tagged with its class
            // name.
            setOnClickListener {
                Analytics.getInstance().logEvent("tappedOnBuySolnotor")
                val fragment = LeadGenerationDialog()
                fragment.subtitle = _descriptionSharingPage
                fragment.setCancelable(true)
                fragment.show(
                    this@PictureInfoFragment2.childFragmentManager,
                    LeadGenerationDialog::class.java.name
                )
            }
            // The button gets its own listener with the same event and dialog, because a clickable
            // child handles its own taps instead of passing them to the root listener.
            binding.button.setOnClickListener {
                Analytics.getInstance().logEvent("tappedOnBuySolnotor")
                val fragment = LeadGenerationDialog()
                fragment.subtitle = _descriptionSharingPage
                fragment.setCancelable(true)
                fragment.show(
                    this@PictureInfoFragment2.childFragmentManager,
                    LeadGenerationDialog::class.java.name
                )
            }

            if (shouldStyleView()) {
                styleView(this)
            }

            // The default drawable is set after styleView, so styling does not run over it.
            if (image.isBlank()) {
                setImage(R.drawable.mcroom_image_b_f)
            }
        }
    }

    companion object {

        /**
         * Each value is stored under the key that onCreateView reads back, and an empty title or
         * description here triggers the same fallbacks.
         */
        fun create(
            header: String,
            title: String,
            description: String,
            image: String,
            action: String,
            descriptionSharingPage: String
        ): PictureInfoFragment2 {
            return PictureInfoFragment2().apply {
                arguments = Bundle().apply {
                    putString("header", header)
                    putString("title", title)
                    putString("description", description)
                    putString("image", image)
                    putString("action", action)
                    putString("descriptionSharingPage", descriptionSharingPage)
                }
            }
        }

    }
}
