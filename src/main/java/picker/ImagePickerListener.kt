package picker

import android.net.Uri

/** Hears how an [ImagePicker] pick ended. */
interface ImagePickerListener {
    fun onPickFailed()
    fun onImagePicked(imageUri: Uri)
}
