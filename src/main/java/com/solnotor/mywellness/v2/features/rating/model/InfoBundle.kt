/*
 * Carries the rating dialog's data between components as a Parcelable. `writeToParcel` and
 * `CREATOR.createFromParcel` must read and write the five fields in the same order.
 */
package com.solnotor.mywellness.v2.features.rating.model

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable

data class InfoBundle(val productName: String,
                      val trainerName: String? = null,
                      val ratingActionInfo: ARatingActionInfo,
                      val propagationBundle: Bundle? = null,
                      val source: String
                      ): Parcelable {

    /**
     * The nullable trainer name and bundle are written even when null, which keeps the read
     * positions aligned.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(productName)
        parcel.writeString(trainerName)
        parcel.writeParcelable(ratingActionInfo, flags)
        parcel.writeBundle(propagationBundle)
        parcel.writeString(source)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<InfoBundle> {
        /**
         * The non-null asserts throw if productName, ratingActionInfo or source comes back null.
         */
        override fun createFromParcel(parcel: Parcel): InfoBundle {
            return InfoBundle(
                parcel.readString()!!,
                parcel.readString(),
                parcel.readParcelable<ARatingActionInfo>(InfoBundle::class.java.classLoader)!!,
                parcel.readBundle(InfoBundle::class.java.classLoader),
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<InfoBundle?> {
            return arrayOfNulls(size)
        }
    }
}
