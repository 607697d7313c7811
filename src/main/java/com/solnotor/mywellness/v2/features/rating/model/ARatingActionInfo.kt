package com.solnotor.mywellness.v2.features.rating.model

import android.os.Parcelable

/** What a rating is about, told apart by [type]; the rating dialog submits the stars against it. */
abstract class ARatingActionInfo : Parcelable {
    abstract val type: String
}
