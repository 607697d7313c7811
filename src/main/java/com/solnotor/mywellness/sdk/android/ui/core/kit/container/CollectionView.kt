package com.solnotor.mywellness.sdk.android.ui.core.kit.container

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.ProgressBar
import com.solnotor.mywellness.sdk.android.ui.core.kit.component.Cell
import com.solnotor.mywellness.sdk.android.ui.core.kit.container.adapter.CellBinder
import com.solnotor.mywellness.sdk.android.ui.core.kit.section.SectionHeaderView
import model.CellItem
import utils.ViewUtils

/**
 * Base of the ui kit's collections: a section header (title, "see all") over a container of cells
 * that the subclass builds. The state of the last bind is kept, so refresh redraws new items the
 * same way.
 */
abstract class CollectionView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    LinearLayout(context, attrs, defStyleAttr) {

    protected val headerView = SectionHeaderView(context)
    private val loadingView = ProgressBar(context)

    protected var mCollection: List<CellItem> = emptyList()
    protected var mCellType: Cell.Type = Cell.Type.SQUARE_PICTURE_INFO_CELL
    protected var mSeeAllText: String = ""
    protected var mTitle: String? = null
    protected var mSubtitle: String? = null
    protected var mSeeAllListener: SectionHeaderView.SeeAllListener? = null
    protected var mSpacing: Int = 0
    protected var mInfinityMargin: Int = 0
    protected var mOrientation: Collection.Orientation = Collection.Orientation.HORIZONTAL
    protected var mVisibleElements: Int? = null
    protected var mForceSeeAllVisibility: Boolean = false

    init {
        orientation = VERTICAL
    }

    abstract fun bind(collection: List<CellItem>,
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
                      showDivider: Boolean): CollectionView

    abstract fun bindLayout(collection: List<CellItem>,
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
                            showDivider: Boolean): CollectionView

    abstract fun refresh(collection: List<CellItem>)

    /** Binds the collection with the usual defaults; itemCount caps the cells shown. */
    fun setupCollection(collection: List<CellItem>,
                        cellType: Cell.Type,
                        seeAllText: String,
                        title: String?,
                        subtitle: String? = null,
                        listener: SectionHeaderView.SeeAllListener? = null,
                        spacing: Int = 0,
                        infinityMargin: Int = 0,
                        orientation: Collection.Orientation = Collection.Orientation.HORIZONTAL,
                        itemCount: Int? = null,
                        forceSeeAllVisibility: Boolean = false,
                        showDivider: Boolean = false): CollectionView =
        bind(collection, cellType, seeAllText, title, subtitle, listener, spacing, infinityMargin, orientation, itemCount, forceSeeAllVisibility, showDivider)

    /** Shows the progress wheel in place of the cells until new items are stored. */
    fun setLoading(loading: Boolean) {
        ViewUtils.setVisible(loadingView, loading)
        if (loading) ViewUtils.show(this)
    }

    /** Starts the view again with the header and the progress wheel; the subclass adds its container. */
    open fun createContainer(collectionOrientation: Collection.Orientation) {
        removeAllViews()
        addView(headerView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(loadingView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        ViewUtils.hide(loadingView)
    }

    protected fun storeState(collection: List<CellItem> = mCollection,
                             cellType: Cell.Type = mCellType,
                             seeAllText: String = mSeeAllText,
                             title: String? = mTitle,
                             subtitle: String? = mSubtitle,
                             listener: SectionHeaderView.SeeAllListener? = mSeeAllListener,
                             spacing: Int = mSpacing,
                             infinityMargin: Int = mInfinityMargin,
                             orientation: Collection.Orientation = mOrientation,
                             visibleElements: Int? = mVisibleElements,
                             forceSeeAllVisibility: Boolean = mForceSeeAllVisibility) {
        mCollection = collection
        mCellType = cellType
        mSeeAllText = seeAllText
        mTitle = title
        mSubtitle = subtitle
        mSeeAllListener = listener
        mSpacing = spacing
        mInfinityMargin = infinityMargin
        mOrientation = orientation
        mVisibleElements = visibleElements
        mForceSeeAllVisibility = forceSeeAllVisibility
        ViewUtils.hide(loadingView)
    }

    /** The header shows the title when there is one; the infinity margin indents it like the first cell. */
    protected fun setupHeader(infinityMargin: Int, hasTitle: Boolean, cellType: Cell.Type = mCellType) {
        headerView.title = mTitle
        headerView.subtitle = mSubtitle
        headerView.setPadding(infinityMargin, headerView.paddingTop, infinityMargin, headerView.paddingBottom)
        ViewUtils.setVisible(headerView, hasTitle)
    }

    /** Cells scroll out to the view's edges instead of stopping at the margin. */
    protected fun setupInfinityEffect(infinityMargin: Int) {
        clipChildren = false
        clipToPadding = false
    }

    protected fun setupSeeAll(title: String?,
                              subtitle: String?,
                              visibleElements: Int?,
                              count: Int,
                              seeAllText: String,
                              listener: SectionHeaderView.SeeAllListener?,
                              forceSeeAllVisibility: Boolean) {
        headerView.setListener(listener)
        headerView.seeAllText = seeAllText
        headerView.seeAllVisibility = listener != null && shouldShowSeeAll(visibleElements, count, forceSeeAllVisibility)
    }

    /** "See all" is offered when asked for, or when more items came than are shown. */
    protected fun shouldShowSeeAll(visibleElements: Int?, count: Int, forceSeeAllVisibility: Boolean): Boolean =
        forceSeeAllVisibility || (visibleElements != null && count > visibleElements)

    /** A fixed-size collection gives every cell the size of the largest one. */
    protected fun setFixedSize(fixed: Boolean) {
        isMeasureWithLargestChildEnabled = fixed
    }
}
