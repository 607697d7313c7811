/*
 * Recolors the pass screen's up arrow once the header image's brightness is known; unlike the
 * event details callback, it leaves success and error handling entirely to LuminanceImageTarget
 * and touches no other views.
 */
package com.solnotor.mywellness.v2.features.classes.details.pass

import android.graphics.Color
import android.widget.ImageView
import com.solnotor.mywellness.v2.utils.LuminanceImageTarget
import colors.ColorUtils

class PassImageCallback(
    private val activity: CalendarEventPassActivity,
    imageView: ImageView
) : LuminanceImageTarget(imageView) {

    override fun onLuminanceResult(bright: Boolean) {
        activity.supportActionBar?.setHomeAsUpIndicator(
            ColorUtils.getColor(
                activity,
                if (bright) Color.WHITE else Color.BLACK
            )
        )
    }

}
