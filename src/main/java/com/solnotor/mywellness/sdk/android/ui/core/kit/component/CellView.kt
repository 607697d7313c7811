package com.solnotor.mywellness.sdk.android.ui.core.kit.component

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.solnotor.mywellness.mare.R
import model.CellItem
import ui.extensions.loadUrlExtension

/**
 * Base of the ui kit's cells: shows the item's title, description and picture in the views of the
 * subclass's layout that carry the cell ids, and hands a tap on the cell to the item's listener.
 */
abstract class CellView(context: Context, attrs: AttributeSet?, defStyle: Int) :
    LinearLayout(context, attrs, defStyle) {

    abstract var type: Cell.Type

    abstract var item: CellItem?

    init {
        orientation = VERTICAL
    }

    open fun setupItem(item: CellItem) {
        this.item = item
        findViewById<TextView>(R.id.cell_title)?.text = item.title
        findViewById<TextView>(R.id.cell_subtitle)?.text = item.description
        item.imageUrl?.takeIf { it.isNotEmpty() }?.let { url ->
            findViewById<ImageView>(R.id.cell_image)?.loadUrlExtension(url, R.drawable.placeholder_image)
        }
        val listener = item.clickListener ?: item.listener
        setOnClickListener(listener?.let { l ->
            OnClickListener { l.onClick(item.id, item.title, item.description, item.info, item.imageUrl) }
        })
        isClickable = listener != null
    }
}
