/*
 * Recolors the event screen's app bar, up arrow and menu icon from the loaded image's brightness,
 * and on success or error releases the activity's postponed enter transition; a successful "_big"
 * load then asks the activity to load the smaller URL.
 */
package com.solnotor.mywellness.v2.features.classes.details

import android.graphics.Color
import android.widget.ImageView
import com.solnotor.mywellness.v2.utils.LuminanceImageTarget
import colors.ColorUtils
import utils.ViewUtils

/**
 * Header image callback that adapts the toolbar colors to the image luminance
 * and swaps a "_big" image for its regular version once loaded.
 */
class EventImageCallback(
    private val activity: CalendarEventActivity,
    private val imageUrl: String,
    imageView: ImageView
) : LuminanceImageTarget(imageView, true) {

    override fun onLuminanceResult(bright: Boolean) {
        activity.colorAppBarLayout.isLightMode = bright
        activity.supportActionBar?.setHomeAsUpIndicator(
            ColorUtils.getColor(
                activity,
                if (bright) Color.WHITE else Color.BLACK
            )
        )
        activity.eventMenuItem?.let {
            ViewUtils.setIconColor(
                it,
                if (bright) Color.WHITE else Color.BLACK
            )
        }
    }

    override fun onSuccess() {
        activity.imageRequested = false
        activity.supportStartPostponedEnterTransition()
        // Example: "x_big.jpg" becomes "x.jpg"; replace drops every "_big", and a URL without it
        // stops the chain here.
        if (imageUrl.contains("_big")) {
            val url = imageUrl.replace("_big", "")
            activity.loadEventImageFor(url)
        }
    }

    /**
     * Errors run the parent's handling first and never try another URL.
     */
    override fun onError() {
        super.onError()
        activity.supportStartPostponedEnterTransition()
    }

}
