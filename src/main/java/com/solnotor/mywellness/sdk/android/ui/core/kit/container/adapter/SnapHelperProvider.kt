package com.solnotor.mywellness.sdk.android.ui.core.kit.container.adapter

import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.SnapHelper

/** The snap helper of a collection: SNAP_PAGER stops on one cell a fling, anything else on the nearest cell. */
object SnapHelperProvider {
    const val SNAP_LINEAR = 0
    const val SNAP_PAGER = 1

    fun create(snapType: Int): SnapHelper = if (snapType == SNAP_PAGER) PagerSnapHelper() else LinearSnapHelper()
}
