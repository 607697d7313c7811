// Stand-in for ProgressIndicatorView (eu.acolombo:progress-indicator-view, not served by Maven
// Central): a horizontal progress bar whose done and remaining parts take the two colours.
package eu.acolombo.progressindicatorview

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.widget.ProgressBar

class ProgressIndicatorView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ProgressBar(context, attrs, 0, android.R.style.Widget_ProgressBar_Horizontal) {

    var selectedColor: Int = 0
        set(value) {
            field = value
            progressTintList = ColorStateList.valueOf(value)
        }

    var unselectedColor: Int = 0
        set(value) {
            field = value
            progressBackgroundTintList = ColorStateList.valueOf(value)
        }
}
