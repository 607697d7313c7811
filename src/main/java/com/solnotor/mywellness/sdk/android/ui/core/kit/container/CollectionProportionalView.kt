/*
 * Lays out a collection's cells side by side in one LinearLayout, giving each cell weight 1 so the
 * cells share the container's width (horizontal) or height (vertical) equally. bind records the
 * items, turns them into cell views with CellViewAdapter.createViews and hands them to the
 * inherited showCells, which builds the container and then calls layoutCells here. refresh
 * rebuilds the views from the cell type, orientation, visible count and spacing stored by the last
 * bind. It therefore needs bind to have run first, because collectionContainer is only assigned in
 * createContainer.
 */
package com.solnotor.mywellness.sdk.android.ui.core.kit.container

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.solnotor.mywellness.sdk.android.ui.core.kit.component.Cell
import com.solnotor.mywellness.sdk.android.ui.core.kit.component.CellView
import com.solnotor.mywellness.sdk.android.ui.core.kit.container.adapter.CellViewAdapter
import com.solnotor.mywellness.sdk.android.ui.core.kit.section.SectionHeaderView
import model.CellItem
import utils.ViewUtils

class CollectionProportionalView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    CollectionStaticView(context, attrs, defStyleAttr) {

    override fun bind(collection: List<CellItem>,
                      cellType: Cell.Type,
                      seeAllText: String,
                      title: String?,
                      subtitle: String?,
                      listener: SectionHeaderView.SeeAllListener?,
                      spacing: Int,
                      infinityMargin: Int,
                      orientation: Collection.Orientation,
                      visibleElements: Int?,
                      forceSeeAllVisibility: Boolean,
                      showDivider: Boolean): CollectionView {
        // Set before showCells because showCells hands mCollection, not the views it receives, to
        // storeState.
        mCollection = collection
        return showCells(CellViewAdapter.createViews(context,collection,cellType), cellType, seeAllText, title, subtitle, listener, spacing, infinityMargin, orientation, visibleElements, forceSeeAllVisibility, showDivider)
    }

    override fun refresh(collection: List<CellItem>) {
        mCollection = collection
        // Reuses the existing container; layoutCells clears it before adding the new views.
        layoutCells(CellViewAdapter.createViews(context,collection,mCellType), mOrientation, mVisibleElements, mSpacing, mCellType)
    }

    override fun createContainer(collectionOrientation: Collection.Orientation) {
        super.createContainer(collectionOrientation)

        // Collection container
        collectionContainer = LinearLayout(context)
        collectionContainer.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        // addCustomView reads this orientation to decide which dimension is shared out by weight.
        collectionContainer.orientation = collectionOrientation.linearLayout
        addView(collectionContainer)
    }

    /**
     * Only view is used; the position, orientation and spacing arguments are ignored, and
     * orientation comes from the container instead.
     */
    override fun addCustomView(view: View, index: Int?, indexMax:Int?, orientation: Collection.Orientation?, spacing: Int?) {
        val horizontal = collectionContainer.orientation == LinearLayout.HORIZONTAL
        // The weighted dimension is 0 so LinearLayout divides all the space by weight: horizontal
        // with weight sum 3 gives each cell a third of the width at full height.
        view.layoutParams = LinearLayout.LayoutParams(if (horizontal) 0 else LayoutParams.MATCH_PARENT, if (horizontal) LayoutParams.MATCH_PARENT else 0, 1f)
        collectionContainer.addView(view)
    }

    override fun layoutCells(collection: List<CellView>, orientation: Collection.Orientation, visibleElements: Int?, spacing: Int, cellType: Cell.Type)
    {
        // Keep state
        storeState(mCollection, cellType, mSeeAllText, mTitle, mSubtitle, mSeeAllListener, spacing, mInfinityMargin, orientation, visibleElements, mForceSeeAllVisibility)

        // An empty list hides this view and leaves the previous cells in the container untouched.
        if (collection.isNotEmpty()) {

            // Remove the current cells before adding the new ones
            collectionContainer.removeAllViews()

            // Weight sum matches the number of shown cells
            ViewUtils.setWeightSum(collectionContainer, visibleElements ?: collection.size)

            // Dynamic layout
            setFixedSize(false)

            // The weight sum uses visibleElements, not the number added: with 5 views and
            // visibleElements 2 the first two get half each, while with 3 views and
            // visibleElements 4 all three get a quarter and a quarter stays empty.
            if(visibleElements!=null)
            {
                // If visible elements param specified, add only the specified number of views
                collection.forEachIndexed { index, view ->
                    if(index<visibleElements) addCustomView(view)
                }
            }
            else
            {
                // Add all the views
                collection.forEach {
                    addCustomView(it)
                }
            }

            ViewUtils.show(this)

        } else {
            ViewUtils.hide(this)
        }
    }
}
