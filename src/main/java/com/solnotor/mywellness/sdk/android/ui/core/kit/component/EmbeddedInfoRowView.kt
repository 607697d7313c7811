package com.solnotor.mywellness.sdk.android.ui.core.kit.component

import android.content.Context
import android.text.format.DateUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.Button
import android.widget.TextView
import com.solnotor.mywellness.mare.R
import model.CellItem

/**
 * A row set in a list: a label over a picture, title, description and subtitle, the time of what
 * it shows, and an action button. A tap on the row calls the listener's onClick, the button its
 * onAction.
 */
class EmbeddedInfoRowView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
    CellView(context, attrs, defStyle) {

    override var type: Cell.Type = Cell.Type.EMBEDDED_INFO_ROW

    override var item: CellItem? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.view_cell_embedded_info_row, this, true)
    }

    fun bind(
        title: String,
        imageUrl: String?,
        description: String,
        subtitle: String,
        listener: Cell.ActionListener,
        actionText: String,
        label: String,
        time: Long
    ): EmbeddedInfoRowView {
        setupItem(CellItem(id = title, imageUrl = imageUrl, title = title, description = description, info = subtitle, label = label, clickListener = listener))
        findViewById<TextView>(R.id.cell_label).text = label
        findViewById<TextView>(R.id.cell_info).text = subtitle
        findViewById<TextView>(R.id.cell_time).text = DateUtils.getRelativeTimeSpanString(time)
        findViewById<Button>(R.id.cell_button).apply {
            text = actionText
            setOnClickListener { listener.onAction(title, title, description, subtitle, imageUrl) }
        }
        return this
    }
}
