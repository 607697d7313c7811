package adapters

import android.content.Context

/** The size pictures are fetched at before they show. */
object ImagePlaceholder {

    /** The width in pixels: the screen's. */
    fun getPlaceholder(context: Context): Int = context.resources.displayMetrics.widthPixels
}
