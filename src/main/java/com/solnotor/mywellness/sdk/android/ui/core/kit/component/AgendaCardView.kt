/*
 * Shows an agenda entry as a card cell of type AGENDA_CARD. When the view is inflated from XML
 * with attributes, the constructor reads the styled attributes and binds them at once. bind packs
 * its arguments into a CellItem, and bindItem passes that item to the base cell setup before
 * filling in the info text and the trainer image.
 */
package com.solnotor.mywellness.sdk.android.ui.core.kit.component

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import com.solnotor.mywellness.sdk.android.core.widget.BezelImageView
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView
import model.CellItem
import com.solnotor.mywellness.mare.R
import ui.extensions.loadUrlExtension as loadUrlWithFallback
import views.hide

open class AgendaCardView : CellView {
    override var type: Cell.Type = Cell.Type.AGENDA_CARD

    override var item: CellItem? = null

    /**
     * Code-created views pass no attrs and skip the binding, so they show nothing until bind or
     * bindItem is called.
     */
    @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0)
            : super(context, attrs, defStyle) {
        LayoutInflater.from(context).inflate(R.layout.agenda_card_view, this, true)
        attrs?.let {

        // The TypedArray is read in full and then recycled after bind returns.
        val styled = context.obtainStyledAttributes(attrs, R.styleable.AgendaCardView, 0, 0)
            bind(
                title = styled.getString(R.styleable.AgendaCardView_title) ?: "",
                id = styled.getString(R.styleable.AgendaCardView_id) ?: "defaultId",
                imageUrl = styled.getString(R.styleable.AgendaCardView_imageUrl) ?: "",
                secondaryImageUrl = styled.getString(R.styleable.AgendaCardView_secondaryImageUrl) ?: "",
                info = styled.getString(R.styleable.AgendaCardView_info) ?: "",
                listener = null,
                subtitle = styled.getString(R.styleable.AgendaCardView_subtitle),
                // Values outside 10..100 fall back to -1
                widthPercent = styled.getInt(R.styleable.AgendaCardView_widthPercent, -1).let { if (it in 10..100) it else -1 }
            )
            styled.recycle()
        }
    }

    /**
     * Null or empty info leaves the current text unchanged instead of clearing it.
     */
    private fun setInfo(text: CharSequence?) {
        text?.takeIf { it.isNotEmpty() }?.let {
            findViewById<MyWellnessTextView>(R.id.cell_info).text = it
        }
    }

    /**
     * A null or empty URL hides the trainer image; otherwise the image loads with the trainer
     * placeholder as a fallback.
     */
    private fun setTrainerImage(url: String?) {
        url?.takeIf { it.isNotEmpty() }?.let {
            findViewById<BezelImageView>(R.id.cell_trainer_image).loadUrlWithFallback(it, R.drawable.trainer_placeholder)
        } ?: run { findViewById<BezelImageView>(R.id.cell_trainer_image).hide() }
    }

    fun bind(
        id: String,
        imageUrl: String,
        title: String,
        subtitle: String?,
        info: String?,
        listener: Cell.ClickListener?,
        secondaryImageUrl: String,
        widthPercent: Int?,
    ): AgendaCardView {
        // secondaryImageUrl fills both trainerImageUrl and secondaryImageUrl of the item.
        val item = CellItem(
            id = id,
            imageUrl = imageUrl,
            title = title,
            description = subtitle,
            clickListener = listener,
            trainerImageUrl = secondaryImageUrl,
            widthInPercentage = widthPercent,
            info = info,
            secondaryImageUrl = secondaryImageUrl
        )
        return bindItem(item)
    }

    /**
     * Open so subclasses can add binding steps; it returns this so calls can be chained.
     */
    open fun bindItem(item: CellItem): AgendaCardView {
        super.setupItem(item)
        setInfo(item.info)
        setTrainerImage(item.trainerImageUrl)

        return this
    }
}
