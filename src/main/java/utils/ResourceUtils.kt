package utils

import analytics.AnalyticsTracker
import android.app.Activity
import android.content.ContentResolver
import android.content.res.Resources
import android.net.Uri
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.IAdapter
import com.mikepenz.fastadapter.IItem

/**
 * Resource and theme helpers for screens.
 */
object ResourceUtils {

    /** One list adapter showing [listItems]' rows, then [placeholder]'s (a loading row). */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun createAdapter(listItems: IAdapter<out IItem<*, *>>, placeholder: IAdapter<out IItem<*, *>>): FastAdapter<IItem<*, *>> =
        FastAdapter.with(listOf(listItems, placeholder) as List<IAdapter<IItem<*, *>>>)

    /**
     * Applies the selected facility's theme to the activity's window: the status bar takes the
     * facility's primary colour (the views read the facility colours through ThemeUtils).
     */
    @JvmStatic
    fun applyTheme(activity: Activity) {
        activity.window?.statusBarColor = AnalyticsTracker.primaryColor
    }

    /** A dimension of the fragment's resources, in whole pixels. */
    @JvmStatic
    fun getDimensionPixelSize(fragment: Fragment, @DimenRes dimen: Int): Int =
        fragment.resources.getDimensionPixelSize(dimen)

    @JvmStatic
    fun getDimension(fragment: Fragment, @DimenRes dimen: Int): Int = getDimensionPixelSize(fragment, dimen)

    @JvmStatic
    fun getDimensionPx(fragment: Fragment, @DimenRes dimen: Int): Int = getDimensionPixelSize(fragment, dimen)

    @JvmStatic
    fun getColor(fragment: Fragment, @ColorRes color: Int): Int = ContextCompat.getColor(fragment.requireContext(), color)

    /** The address (android.resource://) of a drawable, as image loaders take it. */
    @JvmStatic
    fun getDrawable(resources: Resources, @DrawableRes drawable: Int): Uri = Uri.Builder()
        .scheme(ContentResolver.SCHEME_ANDROID_RESOURCE)
        .authority(resources.getResourcePackageName(drawable))
        .appendPath(resources.getResourceTypeName(drawable))
        .appendPath(resources.getResourceEntryName(drawable))
        .build()

    @JvmStatic
    fun isNotEmpty(items: Collection<*>?): Boolean = !items.isNullOrEmpty()
    /** The colour [colorRes] in the fragment's context. */
    @JvmStatic
    fun resolveColor(fragment: Fragment, colorRes: Int): Int = ContextCompat.getColor(fragment.requireContext(), colorRes)

    /** [value] kept within [min]..[max]. */
    @JvmStatic
    fun clamp(value: Int, min: Int, max: Int): Int = value.coerceIn(min, max)

    /** [color] with the alpha given as two hex digits ("28" is about 16 % opaque). */
    @JvmStatic
    fun applyAlpha(color: Int, alphaHex: String): Int = (color and 0x00FFFFFF) or (alphaHex.toInt(16) shl 24)
}
