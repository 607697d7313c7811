/*
 * Lays out room cells in a grid aligned to cell bounds; each cell is an image view that measures
 * itself square and carries the place it stands for plus an optional participant.
 */
package com.solnotor.mywellness.v2.features.classes.shared.view

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import androidx.gridlayout.widget.GridLayout
import com.solnotor.mywellness.sdk.android.apis.client.core.model.SearchEventResponseItem.Participant
import com.solnotor.mywellness.sdk.android.core.model.Place

class PreviewRoomLayoutView @JvmOverloads constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : GridLayout(context, attrs, defStyleAttr) {

    init {
        alignmentMode = ALIGN_BOUNDS
    }

    class LayoutView @JvmOverloads constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : ImageView(context, attrs, defStyleAttr) {
        /**
         * Must be assigned before it is read, or the access throws.
         */
        lateinit var place: Place
        var participant: Participant? = null

        /**
         * Takes the larger of content width and height for both sides; e.g. measured 100x80 with
         * 10px padding on each side gives content 80x60, so the final size is 100x100.
         */
        override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            val width = measuredWidth
            val height = measuredHeight
            var finalSize = width - paddingLeft - paddingRight
            val final2Size = height - paddingTop - paddingBottom
            if (finalSize < final2Size) finalSize = final2Size
            setMeasuredDimension(paddingLeft + finalSize + paddingRight, finalSize + paddingTop + paddingBottom)
        }
    }
}
