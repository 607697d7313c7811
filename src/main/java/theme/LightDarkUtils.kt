package theme

import android.content.Context
import android.view.View
import com.solnotor.sdk.theme.SolnotorTheme

/**
 * The light or dark colours of a screen, read from the context's theme (SolnotorTheme); [root]
 * is the screen's content view, where the caller has one.
 */
class LightDarkUtils(context: Context, private val root: View? = null) {

    private val theme: SolnotorTheme = SolnotorTheme.getInstance(context)

    /** The toolbar's and the status bar's colours, as the picture picker's screens take them. */
    val toolbarColor: Int get() = theme.toolbarColor
    val statusBarColor: Int get() = theme.statusBarColor
}
