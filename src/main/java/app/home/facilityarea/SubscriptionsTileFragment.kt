/*
 * Builds a picture tile that offers purchasable products and opens
 * ProductPurchasableDialogFragment on tap. newInstance stores four strings as arguments.
 * onCreateView reads them back, puts resource text in place of an empty title or description,
 * hides blank slots and gives the tile and its button the same tap action.
 */
package app.home.facilityarea

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import analytics.Analytics
import com.solnotor.mywellness.mare.R
import com.solnotor.mywellness.v2.features.home.shared.PictureInfoView
import com.solnotor.mywellness.v2.features.alsalor.ProductPurchasableDialogFragment
import base.BaseFragment
import views.hide

class SubscriptionsTileFragment : BaseFragment<Unit>() {

    companion object {
        fun newInstance(header: String, title: String, description: String, image: String): SubscriptionsTileFragment {
            val fragment = SubscriptionsTileFragment()
            val args = Bundle()
            args.putString("header", header)
            args.putString("title", title)
            args.putString("description", description)
            args.putString("image", image)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        var header: String
        var title: String
        var text: String
        var imageUrl: String

        arguments?.let {
            header = it.getString("header", "")
            title = it.getString("title", "")
            text = it.getString("description", "")
            imageUrl = it.getString("image", "")
        } ?: run {
            header = ""
            title = ""
            text = ""
            imageUrl = ""
        }

        // The fallback is guarded by isEmpty, not isBlank: a title of "  " keeps that value and is
        // then hidden by the isBlank check below, rather than showing the resource title.
        if(title.isEmpty()) {
            title = getString(R.string.payments_tile_title)
        }

        // The description gets the same fallback, so an empty value or a missing bundle shows the
        // resource text.
        if(text.isEmpty()) {
            text = getString(R.string.payments_tile_description)
        }

        // The tile has no button label, so the button stays hidden
        val footer = ""

        val v = PictureInfoView(requireContext())
        v.setImage(imageUrl)
        if(header.isBlank()) {
            v.binding.header.hide()
        } else {
            v.binding.header.text = header
        }
        // Always hidden, since footer is empty.
        if(footer.isBlank()) {
            v.binding.button.hide()
        } else {
            v.binding.button.text = footer
        }
        if(title.isBlank()) {
            v.binding.title.hide()
        } else {
            v.binding.title.text = title
        }

        if(text.isBlank()) {
            v.binding.subtitle.hide()
        } else {
            v.binding.subtitle.text = text
        }

        // Each tap logs the action and shows a new dialog on the activity's fragment manager under
        // the same tag.
        v.setOnClickListener {
            Analytics.getInstance().logAction("subscriptionsTile")
            ProductPurchasableDialogFragment.newInstance().show(requireActivity().supportFragmentManager, "ProductPurchasableDialogFragment")
        }
        v.binding.button.setOnClickListener {
            Analytics.getInstance().logAction("subscriptionsTile")
            ProductPurchasableDialogFragment.newInstance().show(requireActivity().supportFragmentManager, "ProductPurchasableDialogFragment")
        }
        // Styling from BaseFragment is applied last, to the finished view.
        if (shouldStyleView()) {
            styleView(v)
        }
        return v
    }
}
