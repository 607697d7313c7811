package com.solnotor.mywellness.sdk.android.login.ui.utils

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** Where a profile picture is taken from: the camera or the photo library. */
@Parcelize
enum class ImageSources : Parcelable {
    Camera,
    PhotoLibrary
}
