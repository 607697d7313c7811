/*
 * Renders one share card from its arguments: an image, a title, moves, calories, an optional
 * duration and a logo. Cards flagged EXTRA_ACTIVITY_CUSTOM start with their content hidden and a
 * gallery button shown. Tapping that button or the card opens a camera/gallery bottom sheet that
 * drives an ImagePicker; once a picture is chosen, the content is shown and hasImage becomes true.
 * Activity and permission results are forwarded to the picker. newInstance copies the caller's
 * bundle and adds the custom flag; when an inspirational sentence is given, it also replaces the
 * title with that sentence and drops the image.
 */
package app.share

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.Toast
import autoclear.AutoClearedValue
import jp.wasabeef.picasso.transformations.RoundedCornersTransformation
import app.launcher.BaseFragment
import app.ui.util.isSuperCustomAppFragment
import views.gone
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.squareup.picasso.Picasso
import app.binding.SharePageBinding as FragmentSharePageBinding
import com.solnotor.mywellness.mare.R
import ui.extensions2.loadUrl
import ui.extensions2.toPaddedString

class SharePageFragment : BaseFragment() {

    private var binding: FragmentSharePageBinding? by AutoClearedValue.autoCleared(this)
    private lateinit var picker: ImagePicker

    /**
     * ShareActivityBottomSheet reads this to decide whether the card may be shared; it is true at
     * once for non-custom cards and only after a successful pick for custom ones.
     */
    var hasImage: Boolean = false
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        picker.handleActivityResult(requestCode, resultCode, data)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String?>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        picker.handlePermissionResult(requestCode, grantResults)
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentSharePageBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Without arguments the layout stays exactly as inflated.
        val bundle = arguments
        if (bundle != null) {
            val isCustom = bundle.getBoolean("EXTRA_ACTIVITY_CUSTOM", false)
            val imageUrl = bundle.getString("EXTRA_ACTIVITY_IMAGE")
            // A null or empty URL shows a fixed drawable; otherwise custom cards load through
            // Picasso with 15-pixel rounded corners and no margin, and the others load through
            // loadUrl.
            if (imageUrl.isNullOrEmpty()) {
                binding?.activityImage?.setImageResource(2131232114)
            } else {
                if (isCustom){
                    Picasso.with(requireContext()).
                                        load(imageUrl)
                            .transform(RoundedCornersTransformation(15, 0))
                            .into(binding?.activityImage)
                } else {
                    binding?.activityImage?.loadUrl(imageUrl)
                }
            }

            binding?.titleText?.text = bundle.getString("EXTRA_ACTIVITY_TITLE")
            binding?.movesValueText?.text = bundle.getInt("EXTRA_ACTIVITY_MOVES").toString()
            binding?.calorieValueText?.text = bundle.getInt("EXTRA_ACTIVITY_CALORIES").toString()
            val duration = bundle.getDouble("EXTRA_ACTIVITY_DURATION")
            // A zero duration hides the duration block and its separator. Any other value is split
            // by dividing by 60 and taking the remainder by 60, e.g. 125 gives 2.083… and 5, and
            // the two parts are formatted by toPaddedString and joined with a colon.
            if(duration != 0.0)
                binding?.durationValueText?.text = "${ (duration / 60).toPaddedString(2, 2, 0, 0) }:${ (duration % 60).toPaddedString(2, 2, 0, 0) }"
            else {
                binding?.separator2?.gone()
                binding?.durationLayout?.gone()
            }
            binding?.logoImage?.setImageResource(
                if (isSuperCustomAppFragment()) R.drawable.facility_share_logo
                else 2131231091
            )
            if (!isCustom) {
                binding?.contentLayout?.visibility = View.VISIBLE
                binding?.galleryButton?.visibility = View.GONE
                hasImage = true
            } else {
                binding?.contentLayout?.visibility = View.GONE
                binding?.galleryButton?.visibility = View.VISIBLE
                hasImage = false
                // One dialog is built each time the view is created and shared by the gallery
                // button and the card tap.
                val dialog = BottomSheetDialog(requireContext())
                dialog.setContentView(R.layout.layout_picker_gallery_camera)
                dialog.findViewById<LinearLayout>(R.id.layoutCamera)?.setOnClickListener{
                    picker.openCamera()
                }
                dialog.findViewById<LinearLayout>(R.id.layoutGallery)?.setOnClickListener{
                    picker.openGallery()
                }
                dialog.setCancelable(true)

                // The picker is created after the dialog so its listener can dismiss it; the
                // dialog's click lambdas read picker only when tapped, and by then it is set.
                picker = ImagePicker(this,
                    object : ImagePicker.Listener {
                        override fun onImageSelected(imageUri: Uri, defaultResource: Int) {
                            binding?.contentLayout?.visibility = View.VISIBLE
                            binding?.galleryButton?.visibility = View.GONE
                            // The picker's default resource serves as the placeholder while
                            // Picasso loads the chosen URI.
                            Picasso.with(context).load(imageUri).placeholder(defaultResource)
                                .into(binding?.activityImage)
                            dialog.dismiss()
                            hasImage = true
                        }

                        // A failed pick only shows a toast; hasImage and the visibility stay as
                        // they were, so the card still cannot be shared.
                        override fun onError(){
                            Toast.makeText(context, R.string.common_generic_error,Toast.LENGTH_SHORT).show()
                        }

                    })


                binding?.galleryButton?.setOnClickListener {
                    dialog.show()
                }

                // Tapping anywhere on the card opens the same picker dialog.
                view.setOnClickListener {
                    dialog.show()
                }
            }
        }
    }

    companion object FactoryPage {
        /**
         * The bundle is cloned so each page gets its own copy, and the caller's arguments, shared
         * by every page, stay unchanged.
         */
        fun newInstance(args: Bundle, inspirational: String? = null, custom: Boolean = false) = SharePageFragment().apply {
            if(inspirational.isNullOrEmpty()) {
                val extras = (args.clone() as Bundle).apply {
                    putBoolean("EXTRA_ACTIVITY_CUSTOM", custom)
                }
                arguments = extras
            } else {
                val extras = (args.clone() as Bundle).apply {
                    putBoolean("EXTRA_ACTIVITY_CUSTOM", custom)
                    // The image is cleared so the card falls back to the fixed drawable and shows
                    // the sentence as its title.
                    putString("EXTRA_ACTIVITY_IMAGE", null)
                    putString("EXTRA_ACTIVITY_TITLE", inspirational)
                }
                arguments = extras
            }

        }
    }
}
