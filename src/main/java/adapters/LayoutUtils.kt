package adapters

import android.app.Activity

/** Layout choices that follow the screen's size. */
object LayoutUtils {

    /** Columns a full-width list of cards uses: one on a phone, two from 600dp across. */
    @JvmStatic
    fun columnCount(activity: Activity): Int =
        if (activity.resources.configuration.screenWidthDp >= 600) 2 else 1
}
