// Stand-in for Play Feature Delivery's SplitCompat (com.google.android.play:core, not served by
// Maven Central). The app is built and run as one install with no on-demand feature splits, so
// there is no split code to make loadable: install succeeds and changes nothing.
package com.google.android.play.core.splitcompat

import android.content.Context

class SplitCompat private constructor() {
    companion object {
        /** Makes the installed splits' code and resources available to [context]; none here. */
        @JvmStatic
        fun install(context: Context): Boolean = true
    }
}
