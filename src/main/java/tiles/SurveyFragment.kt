/*
 * Facility-area survey tile that inflates its own layout and fills the background image and the
 * header, title and description texts from its arguments. Each text view whose value is blank is
 * hidden.
 */
package tiles

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.SurveyFragmentBinding
import base.BaseFragment
import ui.extensions2.loadUrl
import views.hide

/**
 * Facility-area tile inviting the member to a survey: header, title, description and picture. The
 * tile's id is kept in its arguments.
 */
class SurveyFragment : BaseFragment<Unit>() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val args = requireArguments()
        // Inflated with attachToRoot false; the returned root is attached by the fragment's
        // container.
        val binding = SurveyFragmentBinding.inflate(inflater, container, false)
        // Unlike the texts, the image key is read without a default, so a missing image passes
        // null to loadUrl, which clears the image view.
        binding.backgroundImage.loadUrl(args.getString("image"))
        val header = args.getString("header", "")
        if (header.isBlank()) binding.tileTitleView.hide() else binding.tileTitleView.text = header
        val title = args.getString("title", "")
        if (title.isBlank()) binding.titleView.hide() else binding.titleView.text = title
        val description = args.getString("description", "")
        if (description.isBlank()) binding.subtitleView.hide() else binding.subtitleView.text = description
        if (shouldStyleView()) styleView(binding.root)
        return binding.root
    }

    companion object {
        fun newInstance(id: String, header: String, title: String, description: String, image: String): SurveyFragment =
            SurveyFragment().apply {
                arguments = tileArguments(header, title, description, image).apply {
                    putString("id", id)
                }
            }
    }
}
