package app.share

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.provider.MediaStore
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.solnotor.mywellness.mare.R
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

/**
 * Takes a picture with the camera or picks one from the gallery for a share page, started from
 * [fragment] so that the page hears the results: it hands its activity results and permission
 * answers on to [handleActivityResult] and [handlePermissionResult]. The camera's picture is saved
 * in the app's cache and handed on as a file address.
 */
class ImagePicker(private val fragment: Fragment, private val listener: Listener) {

    interface Listener {
        /** [defaultResource] is the picture to show while [imageUri] loads. */
        fun onImageSelected(imageUri: Uri, defaultResource: Int)
        fun onError()
    }

    fun openGallery() = start(Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), REQUEST_GALLERY)

    fun openCamera() {
        val context = fragment.requireContext()
        // The camera permission is needed only when the app declares it.
        val declared = context.packageManager.getPackageInfo(context.packageName, PackageManager.GET_PERMISSIONS)
            .requestedPermissions?.contains(Manifest.permission.CAMERA) == true
        if (declared && ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            fragment.requestPermissions(arrayOf(Manifest.permission.CAMERA), REQUEST_CAMERA_PERMISSION)
            return
        }
        start(Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAMERA)
    }

    private fun start(intent: Intent, requestCode: Int) {
        if (intent.resolveActivity(fragment.requireContext().packageManager) == null) listener.onError()
        else fragment.startActivityForResult(intent, requestCode)
    }

    /** Results of other request codes are left alone; a cancelled pick does nothing. */
    fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode != REQUEST_GALLERY && requestCode != REQUEST_CAMERA) return
        if (resultCode != Activity.RESULT_OK) return
        val uri = if (requestCode == REQUEST_GALLERY) data?.data else (data?.extras?.get("data") as? Bitmap)?.let { save(it) }
        if (uri != null) listener.onImageSelected(uri, R.drawable.share_activity_placeholder) else listener.onError()
    }

    fun handlePermissionResult(requestCode: Int, grantResults: IntArray) {
        if (requestCode != REQUEST_CAMERA_PERMISSION) return
        if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            start(Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAMERA)
        } else listener.onError()
    }

    private fun save(bitmap: Bitmap): Uri? =
        try {
            val file = File(fragment.requireContext().cacheDir, "share_image_${System.currentTimeMillis()}.jpg")
            FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
            Uri.fromFile(file)
        } catch (e: IOException) {
            null
        }

    companion object {
        const val REQUEST_GALLERY = 7101
        const val REQUEST_CAMERA = 7102
        const val REQUEST_CAMERA_PERMISSION = 7103
    }
}
