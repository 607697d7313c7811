/*
 * Picasso callback that, once an image is in its ImageView, runs Palette over the bitmap and
 * reports a boolean taken from the dominant colour's luminance. Subclasses get onLoadStarted first
 * and onLuminanceResult later, asynchronously; a failed load calls only onLoadFailed.
 */
package com.solnotor.mywellness.v2.utils

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.widget.ImageView
import androidx.core.graphics.ColorUtils
import androidx.palette.graphics.Palette
import com.squareup.picasso.Callback
import display.DisplayUtils

abstract class LuminanceImageTarget(private val imageView: ImageView, private val onlyTop: Boolean = false) : Callback {

    override fun onError() {
        onLoadFailed()
    }

    override fun onSuccess() {
        onLoadStarted()
        // Assumes the view holds a BitmapDrawable; any other drawable type throws
        // ClassCastException here.
        val bitmap = (imageView.drawable as BitmapDrawable).bitmap
        applyPalette(bitmap)
    }

    private fun applyPalette(bitmap: Bitmap) =
        Palette.from(bitmap)
            .also {
            // onlyTop samples just the top 100dp strip, with at most three colours and no filters.
            if (onlyTop) {
                it
                    .maximumColorCount(3)
                    .clearFilters()
                    .setRegion(0, 0, bitmap.width, DisplayUtils.dpToPx(100))
            }
        }
            .generate { palette ->
             palette?.onPaletteGenerated() ?: onLuminanceResult(false)
        }

    private fun Palette.onPaletteGenerated() {

        // A missing palette or a missing dominant swatch both report false.
        val result = this.dominantSwatch?.let {
            val luminance = ColorUtils.calculateLuminance(it.rgb)
            luminance < 0.5
        }

        onLuminanceResult(result ?: false)
    }

    abstract fun onLuminanceResult(isLight: Boolean)

    /** The picture has arrived (before its luminance is known). */
    open fun onLoadStarted() {}

    /** The picture could not be loaded. */
    open fun onLoadFailed() {}
}
