/*
 * Shows a bottom sheet that pages through share cards and shares the one on screen as an image.
 * The factory methods put the activity's fields into arguments, and onViewCreated passes them to
 * SharePagerAdapter together with one random inspirational sentence. When the share button is
 * pressed, the current page's view is captured as a bitmap and saved as a PNG in the app's
 * external pictures folder. Its FileProvider URI then goes to a system chooser started with
 * request code 33, and a successful result for that code closes the sheet.
 */
package app.share

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.FileProvider
import autoclear.AutoClearedValue
import views.dimenPixelSize as dimensionPixelSize
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.binding.ShareActivityBinding as FragmentShareActivityBinding
import com.solnotor.mywellness.mare.R
import utils.DateUtils2 as DateUtils
import ui.extensions2.applyDefaultCustomizations
import ui.extensions2.getDrawingCacheBitmap
import ui.extensions2.toByteArray as toByteArrayDefaults
import java.io.File
import java.util.Date

class ShareActivityBottomSheet : BottomSheetDialogFragment() {

    /**
     * Every use reads it with ?., so each view step is skipped while the binding is null.
     */
    private var binding: FragmentShareActivityBinding? by AutoClearedValue.autoCleared(this)

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 33 is the request code that shareImage passes to startActivityForResult; any other
        // result, including a cancelled chooser, leaves the sheet open.
        if (requestCode == 33 && resultCode == Activity.RESULT_OK) {
            dismiss()
        }
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentShareActivityBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        val sentences = listOf(
            getString(R.string.share_activity_inspirational_1),
            getString(R.string.share_activity_inspirational_2),
            getString(R.string.share_activity_inspirational_3)
        )

        // The sentence is picked again each time the view is created, so recreating the view can
        // show a different one.
        val adapter = SharePagerAdapter(childFragmentManager, requireArguments(), sentences.random())

        binding?.sharePager?.apply {
            this.adapter = adapter
            pageMargin = this.dimensionPixelSize(R.dimen.element_spacing_medium)
        }

        binding?.shareButton?.applyDefaultCustomizations()?.setOnClickListener {
            // Nothing happens when the adapter has no current page, and a page without an image
            // shows the please-select toast instead of sharing.
            adapter.currentPage?.let { sharePage ->
                if (sharePage.hasImage) {
                    // The shared picture is the page's rendered view rather than the source image,
                    // so the title and values drawn on the card are part of it.
                    sharePage.view?.let { view -> shareImage(view.getDrawingCacheBitmap()) }

                } else Toast.makeText(context, R.string.please_select, Toast.LENGTH_SHORT).show()
            }
        }

    }


    private fun shareImage(bitmap: Bitmap) {
        // Any exception thrown while saving the file or starting the chooser ends in the generic
        // error toast.
        try {
            val sharingIntent = Intent(Intent.ACTION_SEND)
            sharingIntent.type = "image/*"
            sharingIntent.putExtra(Intent.EXTRA_STREAM, saveImageAndGetUri(bitmap))

            startActivityForResult(
                Intent.createChooser(
                    sharingIntent,
                    getString(R.string.common_share)
                ),
                33
            )

        } catch (e: Exception) {
            Toast.makeText(requireContext(), R.string.common_error, Toast.LENGTH_SHORT).show()
        }
    }

    private fun saveImageAndGetUri(bitmap: Bitmap): Uri {
        // The name is the app label with spaces removed, a dash, the current time to the minute
        // and .png, e.g. label "My App" gives "MyApp-" plus 12 digits plus ".png"; two shares in
        // the same minute write to the same file.
        val fileName =
            getString(requireContext().applicationInfo.labelRes).replace(" ", "") + "-" + DateUtils.format(
                Date(), "yyyyMMddHHmm"
            ) + ".png"
        val externalFile = File(context?.getExternalFilesDir(Environment.DIRECTORY_PICTURES), fileName)
        externalFile.writeBytes(bitmap.toByteArrayDefaults())
        // The authority must match a FileProvider declared for the app that exposes this folder,
        // or getUriForFile throws, and shareImage catches that.
        return FileProvider.getUriForFile(
            requireActivity(),
            getString(R.string.authority_file_provider),
            externalFile
        )
    }

    companion object FactoryShareBottomSheet {
        /**
         * Stores each value under the EXTRA_ACTIVITY_* keys that SharePageFragment reads back.
         */
        fun newInstanceWithActivity(
            activityId: String,
            imageUrl: String,
            title: String,
            moves: Int,
            calories: Int,
            duration: Double
        ) =
                ShareActivityBottomSheet().apply {
                    arguments = Bundle().apply {
                        putString("EXTRA_ACTIVITY_ID", activityId)
                        putString("EXTRA_ACTIVITY_IMAGE", imageUrl)
                        putString("EXTRA_ACTIVITY_TITLE", title)
                        putInt("EXTRA_ACTIVITY_MOVES", moves)
                        putInt("EXTRA_ACTIVITY_CALORIES", calories)
                        putDouble("EXTRA_ACTIVITY_DURATION", duration)
                    }
                }


        /**
         * Uses the bundle as the arguments unchanged, so it must already hold those keys.
         */
        fun newInstance(extras: Bundle): ShareActivityBottomSheet {
           return ShareActivityBottomSheet().apply { arguments = extras }
        }
    }
}
