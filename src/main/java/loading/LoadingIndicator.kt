package loading

import android.app.Activity
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar

/**
 * A full-screen progress overlay over the activity's content; it also blocks touches while shown.
 */
object LoadingIndicator {

    private const val TAG = "LoadingIndicator"

    private fun content(activity: Activity): ViewGroup? = activity.findViewById(android.R.id.content)

    /** Shows the overlay; a second call while it is shown does nothing. */
    @JvmStatic
    fun show(activity: Activity) {
        val content = content(activity) ?: return
        if (content.findViewWithTag<FrameLayout>(TAG) != null) return
        val overlay = FrameLayout(activity).apply {
            tag = TAG
            isClickable = true
            addView(ProgressBar(activity), FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        }
        content.addView(overlay, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
    }

    @JvmStatic
    fun hide(activity: Activity) {
        val content = content(activity) ?: return
        content.findViewWithTag<FrameLayout>(TAG)?.let { content.removeView(it) }
    }
}
