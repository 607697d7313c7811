/*
 * Shows a picture card whose image, header, title and body come from fragment arguments, and hides
 * any text part that is blank. Tapping the card or its button reads the stored action argument,
 * splits it at "|" into an action and a user SSO id, and starts BodyCompositionActivity with them.
 * newInstance is the only place here that fills the arguments, using the PARAM_ keys that
 * onCreateView reads.
 */
package app.home.facilityarea

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import base.BaseFragment
import com.solnotor.mywellness.v2.features.bodycomposition.BodyCompositionActivity
import com.solnotor.mywellness.v2.features.home.shared.PictureInfoView
import views.hide

class InfoPictureFragment : BaseFragment<Unit>() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return PictureInfoView(requireContext()).apply {
            arguments?.run {
                // The default "" is returned when the key is missing, so blank values hide their
                // part instead of failing.
                val image = getString(PARAM_IMAGE, "")
                val header = getString(PARAM_HEADER, "")
                val title = getString(PARAM_TITLE, "")
                val content = getString(PARAM_CONTENT, "")
                setImage(image)
                if (header.isBlank()) binding.header.hide() else binding.header.text = header
                val action = "" ?: ""
                if (action.isBlank()) binding.button.hide() else binding.button.text = action
                if (title.isBlank()) binding.title.hide() else binding.title.text = title
                if (content.isBlank()) binding.subtitle.hide() else binding.subtitle.text = content
                setOnClickListener {
                    // The action is read again at tap time rather than captured, so each tap uses
                    // what the arguments hold then.
                    val param = getString(PARAM_ACTION, "")
                    // For "scan|42" this yields action "scan" and id "42". With no "|", as in
                    // "scan", both values are "scan". An empty string splits into one empty part,
                    // so both values are "".
                    val (action, userSsoId) = param.split("|").let {
                        (it.firstOrNull() ?: "") to (it.lastOrNull() ?: "")
                    }
                    BodyCompositionActivity.start(requireContext(), action, userSsoId)
                }
                binding.button.setOnClickListener {
                    val param = getString(PARAM_ACTION, "")
                    val (action, userSsoId) = param.split("|").let {
                        (it.firstOrNull() ?: "") to (it.lastOrNull() ?: "")
                    }
                    BodyCompositionActivity.start(requireContext(), action, userSsoId)
                }
                if (shouldStyleView()) {
                    // The qualified this is needed because inside arguments?.run the plain this is
                    // the Bundle, not the view.
                    styleView(this@apply)
                }
            }
        }
    }

    companion object {
        const val PARAM_HEADER = "header"
        const val PARAM_TITLE = "title"
        const val PARAM_CONTENT = "content"
        const val PARAM_IMAGE = "image"
        const val PARAM_ACTION = "action"
        fun newInstance(id: String, header: String, title: String, content: String, image: String, action: String): InfoPictureFragment {
            return InfoPictureFragment().apply {
                arguments = Bundle().apply {
                    putString("id", id)
                    putString(PARAM_HEADER, header)
                    putString(PARAM_TITLE, title)
                    putString(PARAM_CONTENT, content)
                    putString(PARAM_IMAGE, image)
                    putString(PARAM_ACTION, action)
                }
            }
        }
    }
}
