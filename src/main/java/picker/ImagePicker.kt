package picker

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.provider.MediaStore
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

/**
 * Takes a picture with the camera or picks one from the photo library, through [activity]; the
 * screen hands its activity results and permission answers on to [handleActivityResult] and
 * [handlePermissionsResult]. The camera's picture is saved in the app's cache and handed on as a
 * file address.
 */
class ImagePicker(private val activity: Activity, private val listener: ImagePickerListener) {

    /** The colours of the picker's screens (toolbar and status bar). */
    var toolbarColor: Int = 0
        private set
    var statusBarColor: Int = 0
        private set

    fun withColors(toolbarColor: Int, statusBarColor: Int): ImagePicker {
        this.toolbarColor = toolbarColor
        this.statusBarColor = statusBarColor
        return this
    }

    fun launchGallery() {
        val intent = Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
        start(intent, REQUEST_GALLERY)
    }

    fun launchCamera() {
        // The camera permission is needed only when the app declares it.
        if (declaresCamera() &&
            ContextCompat.checkSelfPermission(activity, android.Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED
        ) {
            ActivityCompat.requestPermissions(activity, arrayOf(android.Manifest.permission.CAMERA), REQUEST_CAMERA_PERMISSION)
            return
        }
        start(Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAMERA)
    }

    private fun start(intent: Intent, requestCode: Int) {
        if (intent.resolveActivity(activity.packageManager) == null) {
            listener.onPickFailed()
            return
        }
        activity.startActivityForResult(intent, requestCode)
    }

    private fun declaresCamera(): Boolean =
        try {
            activity.packageManager.getPackageInfo(activity.packageName, PackageManager.GET_PERMISSIONS)
                .requestedPermissions?.contains(android.Manifest.permission.CAMERA) == true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }

    /** Results of other request codes are left alone. */
    fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode != REQUEST_GALLERY && requestCode != REQUEST_CAMERA) return
        if (resultCode != Activity.RESULT_OK) return
        val uri = if (requestCode == REQUEST_GALLERY) data?.data?.let { copyToCache(it) } else data?.extras?.get("data")?.let { saveBitmap(it as Bitmap) }
        if (uri != null) listener.onImagePicked(uri) else listener.onPickFailed()
    }

    fun handlePermissionsResult(requestCode: Int, grantResults: IntArray) {
        if (requestCode != REQUEST_CAMERA_PERMISSION) return
        if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            start(Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAMERA)
        } else {
            listener.onPickFailed()
        }
    }

    /** A picture the gallery hands over as content, copied into the app's cache as a file address. */
    private fun copyToCache(uri: Uri): Uri? {
        if (uri.scheme != "content") return uri
        return try {
            val file = File(activity.cacheDir, "picked_image_${System.currentTimeMillis()}.jpg")
            activity.contentResolver.openInputStream(uri)?.use { input -> FileOutputStream(file).use { input.copyTo(it) } } ?: return null
            Uri.fromFile(file)
        } catch (e: IOException) {
            null
        }
    }

    private fun saveBitmap(bitmap: Bitmap): Uri? =
        try {
            val file = File(activity.cacheDir, "picked_image_${System.currentTimeMillis()}.jpg")
            FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
            Uri.fromFile(file)
        } catch (e: IOException) {
            null
        }

    companion object {
        const val REQUEST_GALLERY = 7001
        const val REQUEST_CAMERA = 7002
        const val REQUEST_CAMERA_PERMISSION = 7003
    }
}
