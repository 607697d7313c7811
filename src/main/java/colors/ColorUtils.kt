package colors

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.view.MenuItem
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.graphics.drawable.DrawableCompat
import kotlin.math.roundToInt

/**
 * Colour checks and tinted drawables (toolbar back arrow, menu icons).
 */
object ColorUtils {

    /** 0 (fully transparent) stands for "no colour set". */
    @JvmStatic
    fun isValidColor(color: Int): Boolean = color != 0

    /** True when the colour's luminance is below one half. */
    @JvmStatic
    fun isDark(color: Int): Boolean = androidx.core.graphics.ColorUtils.calculateLuminance(color) < 0.5

    /** The colour with its alpha set to [alpha] (0..1). */
    @JvmStatic
    fun withAlpha(color: Int, alpha: Float): Int =
        androidx.core.graphics.ColorUtils.setAlphaComponent(color, (alpha * 255).roundToInt().coerceIn(0, 255))

    /** A tinted copy of the drawable. */
    @JvmStatic
    fun tintDrawable(drawable: Drawable?, color: Int): Drawable? {
        drawable ?: return null
        val wrapped = DrawableCompat.wrap(drawable.mutate())
        DrawableCompat.setTint(wrapped, color)
        return wrapped
    }

    /** The drawable resource, tinted. */
    @JvmStatic
    fun tintDrawable(context: Context, drawableRes: Int, color: Int): Drawable? =
        tintDrawable(AppCompatResources.getDrawable(context, drawableRes), color)

    @JvmStatic
    fun getTintedDrawable(context: Context, drawableRes: Int, color: Int): Drawable = tintDrawable(context, drawableRes, color)!!

    /** The toolbar's back arrow in the given colour. */
    @JvmStatic
    fun getTintedBackArrow(context: Context, color: Int): Drawable? =
        tintDrawable(context, androidx.appcompat.R.drawable.abc_ic_ab_back_material, color)

    @JvmStatic
    fun getNavigationIcon(context: Context, color: Int): Drawable? = getTintedBackArrow(context, color)

    /** The back arrow in [color] (callers set it as the action bar's up indicator). */
    @JvmStatic
    fun getColor(context: Context, color: Int): Drawable? = getTintedBackArrow(context, color)

    @JvmStatic
    fun resolveColor(context: Context, color: Int): Drawable? = getTintedBackArrow(context, color)

    /** A plain drawable of the colour, for backgrounds. */
    @JvmStatic
    fun adjustWithTheme(context: Context, color: Int): Drawable = ColorDrawable(color)

    @JvmStatic
    fun tintMenuIcon(item: MenuItem?, color: Int) {
        item?.icon?.let { item.icon = tintDrawable(it, color) }
    }

}
