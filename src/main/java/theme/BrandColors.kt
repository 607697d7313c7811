package theme

import analytics.AnalyticsTracker

/** The brand colour: the selected facility's primary colour (0 while none is set). */
object BrandColors {
    val brandColor: Int get() = AnalyticsTracker.primaryColor
}
