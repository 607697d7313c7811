package com.solnotor.mywellness.sdk.android.ui.core.kit.container.adapter

import android.view.View
import model.CellItem

/** Fills a cell inflated from a layout resource with its item. */
fun interface CellBinder {
    fun bind(view: View, item: CellItem)
}
