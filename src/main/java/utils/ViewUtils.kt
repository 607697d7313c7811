/*
 * Wraps common view operations as static helpers that Java can call through @JvmStatic, and many
 * members are aliases that forward to one base method, so changing hide, show, getDimenPx, dpToPx
 * or tintDrawable changes every alias too. The visibility helpers ignore a null view, and the size
 * setters do nothing for a view that has no layout params yet.
 */
package utils

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.MenuItem
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.fragment.app.Fragment
import com.solnotor.mywellness.sdk.android.core.widget.RoundButton
import kotlin.math.max
import kotlin.math.roundToInt

/**
 * Visibility, size and tint helpers for views.
 */
object ViewUtils {

    /** Sets the view GONE. */
    @JvmStatic
    fun hide(view: View?) {
        view?.visibility = View.GONE
    }

    /** Sets the view VISIBLE. */
    @JvmStatic
    fun show(view: View?) {
        view?.visibility = View.VISIBLE
    }

    @JvmStatic
    fun gone(view: View?) = hide(view)

    @JvmStatic
    fun visible(view: View?) = show(view)

    @JvmStatic
    fun invisible(view: View?) {
        view?.visibility = View.INVISIBLE
    }

    /** VISIBLE when [visible], GONE otherwise. */
    @JvmStatic
    fun setVisible(view: View?, visible: Boolean) {
        // Goes through show and hide, so it keeps their handling of a null view.
        if (visible) show(view) else hide(view)
    }

    /** Hides the view and gives back the space it took. */
    @JvmStatic
    fun collapse(view: View?) {
        // A null view is ignored; a view without layout params is still hidden but keeps its
        // height setting.
        view ?: return
        view.layoutParams?.let {
            it.height = 0
            // The params are assigned back so that the view requests a new layout; changing the
            // field alone would not trigger one.
            view.layoutParams = it
        }
        hide(view)
    }

    @JvmStatic
    fun setWidth(view: View, width: Int) {
        view.layoutParams?.let {
            it.width = width
            view.layoutParams = it
        }
    }

    @JvmStatic
    fun setHeight(view: View, height: Int) {
        view.layoutParams?.let {
            it.height = height
            view.layoutParams = it
        }
    }

    @JvmStatic
    fun setWeightSum(layout: LinearLayout, weightSum: Int) {
        layout.weightSum = weightSum.toFloat()
    }

    /**
     * Rounds to the nearest pixel, so 3 dp at density 1.5 gives 4.5, which roundToInt turns into 5
     * px.
     */
    @JvmStatic
    fun dpToPx(context: Context, dp: Int): Int = (dp * context.resources.displayMetrics.density).roundToInt()

    @JvmStatic
    fun dpToPx(view: View, dp: Int): Int = dpToPx(view.context, dp)

    /**
     * The width of one item when the view's width is split into as many columns of at least
     * [minWidthDp] as fit (one column at least).
     */
    @JvmStatic
    fun getItemWidth(view: View, minWidthDp: Int): Int {
        // Before layout the view's width is 0, so the screen width stands in for it.
        val width = if (view.width > 0) view.width else view.resources.displayMetrics.widthPixels
        // Both max calls guard the division: a minimum that rounds to 0 px becomes 1, and a view
        // narrower than one minimum still gets one column. For example, 1080 px with 100 dp at
        // density 3 gives 300 px, so 3 columns of 360 px each.
        val columns = max(1, width / max(1, dpToPx(view, minWidthDp)))
        return width / columns
    }

    /**
     * getDimensionPixelSize rounds the dimension to whole pixels, and any nonzero size comes out
     * as at least 1 px.
     */
    @JvmStatic
    fun getDimenPx(context: Context, resId: Int): Int = context.resources.getDimensionPixelSize(resId)

    @JvmStatic
    fun getDimenPx(view: View, resId: Int): Int = getDimenPx(view.context, resId)

    @JvmStatic
    fun getDimenPx(fragment: Fragment, resId: Int): Int = getDimenPx(fragment.requireContext(), resId)

    @JvmStatic
    fun getDimensionPx(context: Context, resId: Int): Int = getDimenPx(context, resId)

    @JvmStatic
    fun getDimensionPx(view: View, resId: Int): Int = getDimenPx(view, resId)

    @JvmStatic
    fun getDimensionPx(fragment: Fragment, resId: Int): Int = getDimenPx(fragment, resId)

    @JvmStatic
    fun getDimensionPixelSize(view: View, resId: Int): Int = getDimenPx(view, resId)

    @JvmStatic
    fun getDimensionPixelSize(context: Context, resId: Int): Int = getDimenPx(context, resId)

    @JvmStatic
    fun getDimensionPixelSize(fragment: Fragment, resId: Int): Int = getDimenPx(fragment, resId)

    @JvmStatic
    fun getDimen(view: View, resId: Int): Int = getDimenPx(view, resId)

    @JvmStatic
    fun getDimen(context: Context, resId: Int): Int = getDimenPx(context, resId)

    @JvmStatic
    fun getColor(view: View, resId: Int): Int = ContextCompat.getColor(view.context, resId)

    @JvmStatic
    fun getColor(context: Context, resId: Int): Int = ContextCompat.getColor(context, resId)

    /** The color with its alpha set to [alpha] (0..1). */
    @JvmStatic
    fun withAlpha(color: Int, alpha: Float): Int =
        Color.argb((alpha * 255).roundToInt().coerceIn(0, 255), Color.red(color), Color.green(color), Color.blue(color))

    /** A tinted copy of the drawable. */
    @JvmStatic
    fun tintDrawable(drawable: Drawable, color: Int): Drawable {
        // mutate gives the drawable its own state, so the tint does not reach other drawables
        // loaded from the same resource.
        val wrapped = DrawableCompat.wrap(drawable.mutate())
        DrawableCompat.setTint(wrapped, color)
        return wrapped
    }

    @JvmStatic
    fun tintMenuItem(item: MenuItem, color: Int) {
        // A menu item without an icon is left unchanged; otherwise the tinted copy is set back as
        // its icon.
        item.icon?.let { item.icon = tintDrawable(it, color) }
    }

    @JvmStatic
    fun setIconColor(item: MenuItem, color: Int) = tintMenuItem(item, color)

    /** Draws the button's outline. */
    @JvmStatic
    fun applyStroke(button: RoundButton) = button.setCustomizations(button.customizations.showStroke(true))

    /** Leaves the button's outline out. */
    @JvmStatic
    fun removeStroke(button: RoundButton) = button.setCustomizations(button.customizations.showStroke(false))

    /** A button ready for a new send: its loading animation stopped and enabled. */
    fun setupButton(button: RoundButton) {
        button.stopLoading()
        button.isEnabled = true
    }
}
