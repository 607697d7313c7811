/*
 * Base for collections whose cells are plain child views placed in a LinearLayout rather than
 * recycled rows. showCells fixes the order of the setup: store state, create the container, set up
 * the header, mark the size fixed, let the subclass lay out the cells, apply the infinity margins,
 * then configure see-all. Subclasses supply createContainer, which must assign
 * collectionContainer, layoutCells, which places the views, and addCustomView, which adds one view
 * with its layout params.
 */
package com.solnotor.mywellness.sdk.android.ui.core.kit.container

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.solnotor.mywellness.sdk.android.ui.core.kit.component.Cell
import com.solnotor.mywellness.sdk.android.ui.core.kit.component.CellView
import com.solnotor.mywellness.sdk.android.ui.core.kit.container.adapter.CellBinder
import com.solnotor.mywellness.sdk.android.ui.core.kit.section.SectionHeaderView
import model.CellItem

abstract class CollectionStaticView(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int) : CollectionView(context, attrs, defStyleAttr) {

    /**
     * Assigned by the subclass in createContainer; showCells runs createContainer before
     * layoutCells, so the container exists by the time cells are added.
     */
    protected lateinit var collectionContainer: LinearLayout

    override fun bindLayout(collection: List<CellItem>,
                            layoutResource: Int,
                            cellBinder: CellBinder,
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
       TODO("not implemented")
    }

    /**
     * Stores mCollection rather than the views passed in, so callers must set mCollection first,
     * as CollectionProportionalView.bind does.
     */
    open fun showCells(collection: List<CellView>,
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

        storeState(mCollection,
                cellType,
                seeAllText,
                title,
                subtitle,
                listener,
                spacing,
                infinityMargin,
                orientation,
                visibleElements,
                forceSeeAllVisibility)

        createContainer(orientation)

        val hasTitle = !title.isNullOrEmpty()
        setupHeader(infinityMargin, hasTitle, cellType)

        // layoutCells runs after this and may change it; CollectionProportionalView sets it back
        // to false whenever there are cells to show.
        setFixedSize(true)

        // Runs after the header is built and before the infinity margins and see-all are applied.
        layoutCells(collection, orientation, visibleElements, spacing, cellType)
        // Setup borders with infinity margins
        if (infinityMargin!=0) {
            setupInfinityEffect(infinityMargin)
        }
        // Counts the cell views given to showCells, not the stored items.
        setupSeeAll(title, subtitle, visibleElements, collection.size, seeAllText, listener, forceSeeAllVisibility)

        return this
    }

    /**
     * Fills collectionContainer with the given views, honouring visibleElements and spacing as
     * each subclass chooses, and decides whether the view is shown when the list is empty.
     */
    protected abstract fun layoutCells(collection: List<CellView>,
                           orientation: Collection.Orientation,
                           visibleElements: Int?,
                           spacing: Int,
                           cellType: Cell.Type)


    /**
     * Every position and layout argument defaults to null, so implementations can ignore them and
     * work from the view alone.
     */
    protected abstract fun addCustomView(view: View,
                                         index:Int? = null,
                                         indexMax:Int? = null,
                                         orientation: Collection.Orientation? = null,
                                         spacing: Int? = null)

}
