package utils

import android.content.Context
import android.view.View
import android.widget.Switch
import androidx.annotation.DimenRes
import com.solnotor.sdk.theme.SolnotorTheme

/** A dimension resource in whole pixels. */
fun Context.dimen(@DimenRes id: Int): Int = resources.getDimensionPixelSize(id)

fun View.dimen(@DimenRes id: Int): Int = context.dimen(id)

/** The app's theme is a dark one. */
fun Context.isDarkTheme(): Boolean = !SolnotorTheme.getInstance(this).isLight

/** Drops the colours a switch was given, back to its default look. */
fun Switch.resetStyle() {
    thumbTintList = null
    trackTintList = null
}
