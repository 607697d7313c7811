/*
 * Shows one promotional card built from a header, title, description and picture passed as
 * fragment arguments, and sends taps to service screens. The Factory packs those values plus a
 * list of ids into a Bundle. onCreateView reads them back and fills a PictureInfoView, hiding each
 * blank text part. It wires both the whole card and its button to the same navigation choice, then
 * applies styling only when shouldStyleView() allows it.
 */
package app.home.facilityarea

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import analytics.AnalyticsTracker
import base.BaseFragment
import app.launcher.openServiceDetails
import app.launcher.openServiceList
import views.hide
import com.solnotor.mywellness.mare.R
import com.solnotor.mywellness.v2.features.home.shared.PictureInfoView

open class PictureInfoFragment3 : BaseFragment<Void>() {

    companion object Factory {

        /**
         * Ids go in as a string array because a Bundle holds arrays, not Kotlin lists. Use
         * newInstance so these arguments exist before onCreateView reads them.
         */
        fun newInstance(header: String, title: String, description: String, picture: String, ids: List<String>): PictureInfoFragment3 {
            val args = Bundle()
            args.putString("header", header)
            args.putString("title", title)
            args.putString("description", description)
            args.putString("picture", picture)
            args.putStringArray("ids", ids.toTypedArray())
            val fragment = PictureInfoFragment3()
            fragment.arguments = args
            return fragment
        }

    }

    /**
     * Filled from arguments in onCreateView and read later by the click listeners. It stays null
     * when no arguments are set, and then taps do nothing.
     */
    private var ids: Array<String>? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // These defaults stay empty when arguments are missing. In that case every text part below
        // is hidden and the picture is set from an empty string.
        var header = ""
        var title = ""
        var description = ""
        var picture = ""
        arguments?.let {
            ids = it.getStringArray("ids")
            header = it.getString("header", "")
            title = it.getString("title", "")
            description = it.getString("description", "")
            picture = it.getString("picture", "")
        }
        val view = PictureInfoView(requireContext())
        // The button label comes from a string resource, not from arguments, so every card built
        // here shows the same label.
        val button = getString(R.string.tile_discover_title)

        view.setImage(picture)
        if (header.isNullOrBlank()) {
            view.binding.header.hide()
        } else {
            view.binding.header.setText(header)
        }
        if (button.isNullOrBlank()) {
            view.binding.button.hide()
        } else {
            view.binding.button.setText(button)
        }
        if (title.isNullOrBlank()) {
            view.binding.title.hide()
        } else {
            view.binding.title.setText(title)
        }
        if (description.isNullOrBlank()) {
            view.binding.subtitle.hide()
        } else {
            view.binding.subtitle.setText(description)
        }

        // Exactly one id opens that service's details directly. Any other count, including zero,
        // opens the service list for those ids under SELECTED_FACILITY_ID. For example, ids [a]
        // opens details of a, and ids [a, b] opens the list.
        view.setOnClickListener {
            ids.let {
                if (it?.size == 1) {
                    requireActivity().openServiceDetails(it[0])
                } else {
                    it?.let { it1 ->
                        requireActivity().openServiceList(AnalyticsTracker.SELECTED_FACILITY_ID,
                            it1
                        )
                    }
                }
            }
        }

        // Applies the same id rule as the card tap, so the button and the card navigate alike.
        view.binding.button.setOnClickListener {
            ids.let {
                if (it?.size == 1) {
                    requireActivity().openServiceDetails(it[0])
                } else {
                    it?.let { it1 ->
                        requireActivity().openServiceList(
                            AnalyticsTracker.SELECTED_FACILITY_ID,
                            it1
                        )
                    }
                }
            }
        }

        if (shouldStyleView()) {
            styleView(view)
        }

        return view
    }

}
