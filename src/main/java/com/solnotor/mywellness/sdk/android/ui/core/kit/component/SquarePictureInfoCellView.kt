/*
 * Adds nothing to binding: the base setupItem fills the title, subtitle and picture through the
 * cell ids of the shared picture-info layout.
 */
package com.solnotor.mywellness.sdk.android.ui.core.kit.component

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import com.solnotor.mywellness.mare.R
import model.CellItem

/** A cell with a square picture over its title and subtitle. */
class SquarePictureInfoCellView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
    CellView(context, attrs, defStyle) {

    override var type: Cell.Type = Cell.Type.SQUARE_PICTURE_INFO_CELL

    override var item: CellItem? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.view_cell_picture_info, this, true)
        // Keeps the cell at least the square-cell dimension wide, even when its content is
        // narrower.
        minimumWidth = resources.getDimensionPixelSize(R.dimen.cell_square)
    }
}
