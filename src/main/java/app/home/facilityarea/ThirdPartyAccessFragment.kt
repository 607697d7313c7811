/*
 * Shows a picture tile for a third-party access entry and sends taps to onAlsaFenClicked on the
 * facility area interface. Each tap passes the activity, title, subtitle and facility id. Unlike
 * the other tiles, it has no fallback text, so a blank title or subtitle is simply hidden. The
 * facility id may be null; in that case a tap does nothing except log an error.
 */
package app.home.facilityarea

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import base.BaseFragment
import views.hide
import com.solnotor.mywellness.mare.R
import com.solnotor.mywellness.v2.features.home.shared.PictureInfoView

class ThirdPartyAccessFragment : BaseFragment<Nothing>() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        var header = ""
        var title = ""
        var subtitle = ""
        var imageUrl = ""
        // The facility id is the only argument read without a default, so a missing key or a null
        // value from create() leaves it null.
        var facilityId: String? = null
        arguments?.run {
            header = getString("header", "")
            title = getString("title", "")
            subtitle = getString("subtitle", "")
            // The key is the lowercase "imageurl", which must match the key used in create().
            imageUrl = getString("imageurl", "")
            facilityId = getString("facilityId")
        }

        return PictureInfoView(requireContext()).apply {
            setImage(imageUrl)

            if (header.isBlank()) binding.header.hide()
            else binding.header.text = header

            // This tile has no button label, so the button stays hidden
            if ("".isBlank()) binding.button.hide()
            else binding.button.text = ""

            if (title.isBlank()) binding.title.hide()
            else binding.title.text = title

            if (subtitle.isBlank()) binding.subtitle.hide()
            else binding.subtitle.text = subtitle

            setOnClickListener {
                // The id is checked when the tap happens. A null id, or a null interface, means
                // onAlsaFenClicked is not called.
                facilityId?.let {
                    getFacilityAreaInterface()?.onAlsaFenClicked(requireActivity(), title, subtitle, it)
                } ?: Log.e("AlsaFen", "unable to call onAlsaFenClicked, facilityId is NULL!")
            }

            // The hidden button is wired the same way as the tile, so both routes behave the same.
            binding.button.setOnClickListener {
                facilityId?.let {
                    getFacilityAreaInterface()?.onAlsaFenClicked(requireActivity(), title, subtitle, it)
                } ?: Log.e("AlsaFen", "unable to call onAlsaFenClicked, facilityId is NULL!")
            }

            if (shouldStyleView()) styleView(this)

            // A blank image URL is replaced with a bundled drawable after styling has been
            // applied.
            if (imageUrl.isBlank()) setImage(R.drawable.my_plan_mygym_my_trainer)
        }
    }

    companion object {
        /**
         * facilityId may be null; the null is stored in the bundle and read back as null.
         */
        fun create(header: String, title: String, subtitle: String, imageUrl: String, facilityId: String?): ThirdPartyAccessFragment {
            return ThirdPartyAccessFragment().apply {
                arguments = Bundle().apply {
                    putString("header", header)
                    putString("title", title)
                    putString("subtitle", subtitle)
                    putString("imageurl", imageUrl)
                    putString("facilityId", facilityId)
                }
            }
        }
    }
}
