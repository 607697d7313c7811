/*
 * Defines the contract for list cells: the kinds of cell, the callbacks a cell reports clicks and
 * actions through, and the setters that attach them. Type pairs each kind with its CellView class,
 * so a view can be created from its type alone.
 */
package com.solnotor.mywellness.sdk.android.ui.core.kit.component

interface Cell {

    /**
     * cellViewClass lets code create the view for a kind; AgendaCardView reports AGENDA_CARD as
     * its own type.
     */
    enum class Type(val cellViewClass: Class<out CellView>) {
        SQUARE_PICTURE_INFO_CELL(SquarePictureInfoCellView::class.java),
        PICTURE_INFO_CARD(PictureInfoCardView::class.java),
        CHALLENGE_USER_SCORE_CELL(ChallengeUserScoreCellView::class.java),
        EMBEDDED_INFO_ROW(EmbeddedInfoRowView::class.java),
        AGENDA_CARD(AgendaCardView::class.java)
    }

    interface ClickListener {
        fun onClick(
            id: String,
            title: String? = null,
            subtitle: String? = null,
            info: String? = null,
            imageUrl: String? = null,
            data: Any? = null
        )
    }

    /**
     * Because it extends ClickListener, an ActionListener must handle plain clicks too and can
     * also be passed to setListener.
     */
    interface ActionListener : ClickListener {
        fun onAction(
            id: String,
            title: String? = null,
            subtitle: String? = null,
            info: String? = null,
            imageUrl: String? = null,
            data: Any? = null
        )
    }

    /**
     * Unlike setListener, this requires a non-null title and also takes a trainer image URL.
     */
    fun setListenerWithAction(
        id: String,
        title: String,
        listener: ActionListener,
        subtitle: String? = null,
        info: String? = null,
        imageUrl: String? = null,
        trainerImageUrl: String? = null,
        data: Any? = null
    )

    fun setListener(
        id: String,
        listener: Cell.ClickListener,
        title: String? = null,
        subtitle: String? = null,
        info: String? = null,
        imageUrl: String? = null,
        data: Any? = null
    )
}
