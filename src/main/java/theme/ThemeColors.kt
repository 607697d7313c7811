package theme

import android.content.Context
import com.solnotor.sdk.theme.SolnotorTheme

/** The theme's icon colour (SolnotorTheme). */
fun getIconColor(context: Context): Int = SolnotorTheme.getInstance(context).iconColor
