package com.solnotor.mywellness.sdk.android.ui.core.kit.container.adapter

import model.CellItem

/** An adapter of a collection's cells whose items can be replaced. */
interface CellAdapter {
    fun setItems(items: List<CellItem>)
}
