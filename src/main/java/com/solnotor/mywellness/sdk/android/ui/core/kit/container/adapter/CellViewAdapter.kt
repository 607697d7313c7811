/*
 * Each row is a CellView built by reflection from the cell type's class and filled through its
 * setupItem. setItems replaces the whole list and redraws it.
 */
package com.solnotor.mywellness.sdk.android.ui.core.kit.container.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.solnotor.mywellness.sdk.android.ui.core.kit.component.Cell
import com.solnotor.mywellness.sdk.android.ui.core.kit.component.CellView
import model.CellItem

/** Cells of one type, each a new view of the type's CellView class. */
class CellViewAdapter(private val cellType: Cell.Type, private var items: List<CellItem>) :
    RecyclerView.Adapter<CellViewAdapter.CellViewHolder>(), CellAdapter {

    class CellViewHolder(val cell: CellView) : RecyclerView.ViewHolder(cell)

    @SuppressLint("NotifyDataSetChanged")
    override fun setItems(items: List<CellItem>) {
        this.items = items
        notifyDataSetChanged()
    }

    /**
     * All rows share one cell type, so viewType is not used.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = CellViewHolder(createView(parent.context, cellType))

    /**
     * A recycled view is bound again with the item at its position.
     */
    override fun onBindViewHolder(holder: CellViewHolder, position: Int) = holder.cell.setupItem(items[position])

    override fun getItemCount(): Int = items.size

    companion object {
        fun createView(context: Context, cellType: Cell.Type): CellView =
            cellType.cellViewClass.getConstructor(Context::class.java, AttributeSet::class.java, Int::class.javaPrimitiveType)
                .newInstance(context, null, 0)

        /** One bound cell view for each item. */
        fun createViews(context: Context, collection: List<CellItem>, cellType: Cell.Type): List<CellView> =
            collection.map { item -> createView(context, cellType).also { it.setupItem(item) } }
    }
}
