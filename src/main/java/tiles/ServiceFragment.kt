package tiles

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import base.BaseFragment
import com.solnotor.mywellness.v2.features.home.shared.PictureInfoView
import views.hide

/**
 * Facility-area tile of a facility service: header, title, description and picture as the
 * facility configured them. The service ids the tile names are kept in its arguments.
 */
class ServiceFragment : BaseFragment<Unit>() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val args = requireArguments()
        return PictureInfoView(requireContext()).apply {
            showTileTexts(this, args)
            if (shouldStyleView()) styleView(this)
        }
    }

    companion object {
        fun newInstance(header: String, title: String, description: String, image: String, serviceIds: List<String>): ServiceFragment =
            ServiceFragment().apply {
                arguments = tileArguments(header, title, description, image).apply {
                    putStringArrayList("serviceIds", ArrayList(serviceIds))
                }
            }
    }
}

/** The texts and picture every facility-area tile is built with. */
internal fun tileArguments(header: String, title: String, description: String, image: String) = Bundle().apply {
    putString("header", header)
    putString("title", title)
    putString("description", description)
    putString("image", image)
}

/** Shows the tile's texts; a blank one is hidden, as is the button (these tiles have none). */
internal fun showTileTexts(view: PictureInfoView, args: Bundle) = with(view) {
    setImage(args.getString("image", ""))
    val header = args.getString("header", "")
    if (header.isBlank()) binding.header.hide() else binding.header.text = header
    val title = args.getString("title", "")
    if (title.isBlank()) binding.title.hide() else binding.title.text = title
    val description = args.getString("description", "")
    if (description.isBlank()) binding.subtitle.hide() else binding.subtitle.text = description
    binding.button.hide()
}
