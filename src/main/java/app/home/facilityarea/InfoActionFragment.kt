/*
 * Shows a card with a title, body text and a rounded-corner image, all read from the fragment
 * arguments, and reports taps to the facility-area interface together with the stored info id. The
 * create method writes those arguments under the same keys that onCreateView reads, so the two
 * must keep their keys in step. The "dismiss" flag decides whether the dismiss icon forwards taps
 * or is hidden, and a tap anywhere else on the root runs the action callback.
 */
package app.home.facilityarea

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import autoclear.autoCleared
import com.squareup.picasso.Transformation
import app.binding.InfoActionBinding as FragmentInfoActionBinding
import com.solnotor.sdk.theme.SolnotorTheme
import jp.wasabeef.picasso.transformations.RoundedCornersTransformation
import base.BaseFragment
import ui.extensions.loadResourceWithTransforms
import utils.ViewUtils

class InfoActionFragment : BaseFragment<Void>() {

    /**
     * Stays empty when no arguments are set; onCreateView fills it, and both click handlers read
     * it.
     */
    private var infoId = ""

    private var binding: FragmentInfoActionBinding? by autoCleared()

    /**
     * The safe call makes a tap do nothing when getFacilityAreaInterface returns null; dismiss
     * passes a Context, while the action below needs the Activity.
     */
    private fun onDismissClicked(v: View) {
        getFacilityAreaInterface()?.onInfoActionDismissClicked(requireContext(), infoId)
    }

    private fun onActionClicked(v: View) {
        getFacilityAreaInterface()?.onInfoActionClicked(requireActivity(), infoId)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentInfoActionBinding.inflate(inflater, container, false)

        // Defaults to true, so a fragment created without arguments still shows a working dismiss
        // icon.
        var dismiss = true
        arguments?.let { args ->
            infoId = args.getString("id", "")
            dismiss = args.getBoolean("dismiss", true)
            binding?.titleText?.text = args.getString("title", "")
            binding?.contentText?.text = args.getString("content", "")
            binding?.cellImage?.let {
                // A missing key yields 0, the Bundle default for getInt.
                val image = args.getInt("image_background")
                loadResourceWithTransforms(
                    it,
                    image,
                    listOf<Transformation>(
                        RoundedCornersTransformation(
                            SolnotorTheme.getInstance(requireContext()).cornerRadius.toInt(),
                            0
                        )
                    )
                )
            }
        }

        if (dismiss) {
            binding?.dismissIcon?.setOnClickListener {
                onDismissClicked(it)
            }
        } else {
            // When hidden, the icon gets no listener.
            binding?.dismissIcon?.let { ViewUtils.hide(it) }
        }

        binding?.root?.setOnClickListener {
            onActionClicked(it)
        }

        return binding?.root
    }

    companion object {

        /**
         * The dismissEnable default of true matches the default read back at the "dismiss" key.
         */
        fun create(
            id: String,
            title: String,
            content: String,
            @DrawableRes
            icon: Int,
            dismissEnable: Boolean = true,
        ): InfoActionFragment {
            return InfoActionFragment().apply {
                arguments = Bundle().apply {
                    putString("id", id)
                    putString("title", title)
                    putString("content", content)
                    putInt("image_background", icon)
                    putBoolean("dismiss", dismissEnable)
                }
            }
        }
    }
}
