package app.activity

import android.content.Context
import com.solnotor.mywellness.v2.features.shared.widget.DayView
import ui.extensions2.ThemeUtils

/** The colours a screen takes from the app's theme: its bars' colour and the timetable's day tabs on it. */
class AppTheme(context: Context) {
    val primaryColor: Int = ThemeUtils.getPrimaryColor(context)
    private val onPrimary: Int = ThemeUtils.getForegroundColor(context)
    val dayColors = DayView.Colors(text = onPrimary, selectedText = primaryColor, selectedBackground = onPrimary)
}
