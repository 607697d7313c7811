package com.solnotor.mywellness.sdk.android.ui.core.kit.container

import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView

/** The shared terms of the ui kit's collections of cells. */
interface Collection {

    /** The direction the cells follow, as a LinearLayout and as a RecyclerView layout manager take it. */
    enum class Orientation(val linearLayout: Int, val linearLayoutManager: Int) {
        HORIZONTAL(LinearLayout.HORIZONTAL, RecyclerView.HORIZONTAL),
        VERTICAL(LinearLayout.VERTICAL, RecyclerView.VERTICAL)
    }
}
