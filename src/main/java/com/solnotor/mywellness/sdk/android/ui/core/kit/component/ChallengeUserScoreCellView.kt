/*
 * Calls the base cell's setupItem first, then overwrites its texts and its click handling with the
 * ranking fields. The layout is inflated once at construction, and the views are looked up again
 * on each bind.
 */
package com.solnotor.mywellness.sdk.android.ui.core.kit.component

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import com.solnotor.mywellness.mare.R
import model.CellItem
import ui.extensions.loadUrlExtension
import utils.ViewUtils

/**
 * One ranked user: the rank, the user's picture (the item's link), name (label), detail (subtitle)
 * and score (labelRight). The user's own row (larger) gets a bigger picture; color tints the rank.
 */
class ChallengeUserScoreCellView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
    CellView(context, attrs, defStyle) {

    override var type: Cell.Type = Cell.Type.CHALLENGE_USER_SCORE_CELL

    override var item: CellItem? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.view_cell_user_score, this, true)
    }

    override fun setupItem(item: CellItem) {
        super.setupItem(item)
        // The base call filled the title with item.title; this line replaces it with the label.
        findViewById<TextView>(R.id.cell_title).text = item.label
        findViewById<TextView>(R.id.cell_subtitle).text = item.subtitle
        findViewById<TextView>(R.id.cell_info).text = item.labelRight
        val rank = findViewById<TextView>(R.id.cell_rank)
        // A null rank leaves the rank text empty. A null color keeps whatever text color the view
        // already had.
        rank.text = item.rank?.toString()
        item.color?.let { rank.setTextColor(it) }
        val picture = findViewById<ImageView>(R.id.cell_image)
        // The same size is applied to both width and height, so the picture stays square.
        val size = resources.getDimensionPixelSize(if (item.larger) R.dimen.cell_user_picture_large else R.dimen.cell_user_picture)
        ViewUtils.setWidth(picture, size)
        ViewUtils.setHeight(picture, size)
        item.link?.takeIf { it.isNotEmpty() }?.let { picture.loadUrlExtension(it, R.drawable.mcicon_genericaccount_b_e) }
        // Replaces the base listener. Only item.listener is used here, and it receives the label,
        // subtitle, labelRight and link instead of the base fields.
        setOnClickListener(item.listener?.let { l -> OnClickListener { l.onClick(item.id, item.label, item.subtitle, item.labelRight, item.link) } })
    }
}
