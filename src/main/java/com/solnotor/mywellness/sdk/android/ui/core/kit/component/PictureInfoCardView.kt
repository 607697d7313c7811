package com.solnotor.mywellness.sdk.android.ui.core.kit.component

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.solnotor.mywellness.mare.R
import model.CellItem
import ui.extensions.applyAspectRatio
import utils.ViewUtils

/**
 * A card: a picture in the given aspect ratio, a title, a subtitle and an optional button. A tap on
 * the card calls the listener's onClick; the button calls onAction when the listener takes actions.
 */
class PictureInfoCardView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
    CellView(context, attrs, defStyle) {

    /** The picture's width and height (pixels, or MATCH_PARENT / WRAP_CONTENT). */
    enum class AspectRatio(val width: Int, val height: Int) {
        /** The card's full width, the picture's own proportions. */
        FULL(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override var type: Cell.Type = Cell.Type.PICTURE_INFO_CARD

    override var item: CellItem? = null

    private val image: ImageView
    private val button: Button

    init {
        LayoutInflater.from(context).inflate(R.layout.view_cell_picture_info, this, true)
        image = findViewById(R.id.cell_image)
        button = findViewById(R.id.cell_button)
    }

    fun setupCard(
        id: String,
        imageUrl: String,
        title: String,
        subtitle: String?,
        listener: Cell.ClickListener?,
        aspectRatio: AspectRatio,
        buttonText: String? = null
    ): PictureInfoCardView {
        setupItem(CellItem(id = id, imageUrl = imageUrl, title = title, description = subtitle, clickListener = listener))
        image.adjustViewBounds = true
        image.applyAspectRatio(aspectRatio)
        ViewUtils.setVisible(button, !buttonText.isNullOrEmpty())
        button.text = buttonText
        button.setOnClickListener {
            if (listener is Cell.ActionListener) listener.onAction(id, title, subtitle, null, imageUrl)
            else listener?.onClick(id, title, subtitle, null, imageUrl)
        }
        return this
    }

    fun setImage(@DrawableRes drawable: Int) {
        image.setImageResource(drawable)
    }
}
