/*
 * A RecyclerView adapter in which every row inflates the same layout and the cell binder fills it;
 * setItems swaps the whole list.
 */
package com.solnotor.mywellness.sdk.android.ui.core.kit.container.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import model.CellItem

/** Cells inflated from a layout resource and filled by the cell binder. */
class CellLayoutAdapter(context: Context, private val layoutResource: Int, private val cellBinder: CellBinder, private var items: List<CellItem>) :
    RecyclerView.Adapter<CellLayoutAdapter.LayoutViewHolder>(), CellAdapter {

    private val inflater = LayoutInflater.from(context)

    class LayoutViewHolder(view: View) : RecyclerView.ViewHolder(view)

    /**
     * Replaces the list and redraws every row, without comparing the old and new items.
     */
    @SuppressLint("NotifyDataSetChanged")
    override fun setItems(items: List<CellItem>) {
        this.items = items
        notifyDataSetChanged()
    }

    /**
     * Inflates with the parent so the row gets its layout params, but does not attach it, because
     * RecyclerView adds the view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = LayoutViewHolder(inflater.inflate(layoutResource, parent, false))

    override fun onBindViewHolder(holder: LayoutViewHolder, position: Int) = cellBinder.bind(holder.itemView, items[position])

    override fun getItemCount(): Int = items.size
}
