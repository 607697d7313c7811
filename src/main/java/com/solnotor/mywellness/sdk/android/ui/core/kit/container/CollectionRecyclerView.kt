/*
 * Shows a collection's cells in a RecyclerView laid out by a LinearLayoutManager in the chosen
 * orientation. bind fills it with a CellViewAdapter built from a Cell.Type, and bindLayout with a
 * CellLayoutAdapter that inflates a layout resource and fills each row through a CellBinder. Both
 * store state, create a fresh RecyclerView, set up the header, infinity margins, spacing
 * decoration and see-all, then set visibility. refresh goes through populate, which pushes new
 * items into the existing adapter using the stored state. bind or bindLayout must come first:
 * before that populate only updates visibility, and setSnap would hit an uninitialized
 * recyclerView.
 */
package com.solnotor.mywellness.sdk.android.ui.core.kit.container

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.solnotor.mywellness.sdk.android.ui.core.kit.component.Cell
import com.solnotor.mywellness.sdk.android.ui.core.kit.container.adapter.CellAdapter
import com.solnotor.mywellness.sdk.android.ui.core.kit.container.adapter.CellBinder
import com.solnotor.mywellness.sdk.android.ui.core.kit.container.adapter.CellLayoutAdapter
import com.solnotor.mywellness.sdk.android.ui.core.kit.container.adapter.CellViewAdapter
import com.solnotor.mywellness.sdk.android.ui.core.kit.container.adapter.SnapHelperProvider
import com.solnotor.mywellness.sdk.android.ui.core.kit.container.adapter.SpaceItemDecoration
import com.solnotor.mywellness.sdk.android.ui.core.kit.section.SectionHeaderView
import com.solnotor.mywellness.sdk.android.ui.core.widget.HorizontalScrollBarView
import model.CellItem
import utils.ViewUtils
import kotlin.math.min

class CollectionRecyclerView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0) : CollectionView(context, attrs, defStyleAttr) {

    // Recycler view
    private lateinit var recyclerView: RecyclerView

    /**
     * Set by bind or bindLayout and stays null before them, so populate then has no adapter to
     * update.
     */
    private var adapter: CellAdapter? = null

    /**
     * Shown only when there are at least two items; see setupVisibility.
     */
    private var scrollBar: HorizontalScrollBarView

    /**
     * Rebuilt by every bind, bindLayout and populate so spacing or margin changes take effect; the
     * old instance has to be removed from recyclerView before its reference is replaced.
     */
    private lateinit var spaceDecoration: SpaceItemDecoration

    init {
        // Horizontal scroll bar
        scrollBar = HorizontalScrollBarView(context)
    }

    /**
     * Swaps the items shown by the current adapter, capped at visibleElements, and refreshes
     * spacing, see-all and visibility without creating a new RecyclerView.
     */
    private fun populate(collection: List<CellItem>,
                         cellType: Cell.Type,
                         orientation: Collection.Orientation,
                         visibleElements: Int?,
                         spacing: Int,
                         infinityMargin: Int,
                         forceSeeAllVisibility: Boolean) {

        storeState(collection, cellType, forceSeeAllVisibility = forceSeeAllVisibility, visibleElements = visibleElements, orientation = orientation, infinityMargin = infinityMargin, spacing = spacing)

        // Without a RecyclerView there is nothing to fill, and the early return also avoids
        // reading spaceDecoration, which is only assigned by bind or bindLayout.
        if (!::recyclerView.isInitialized) {
            setupVisibility(collection.size)
            return
        }

        //Item decoration
        recyclerView.removeItemDecoration(spaceDecoration)
        spaceDecoration = SpaceItemDecoration(orientation.linearLayoutManager, spacing, infinityMargin)
        adapter?.let { cellAdapter ->
            if (recyclerView.adapter==null) { recyclerView.adapter = cellAdapter as RecyclerView.Adapter<*> }
            // min keeps the sublist in range: 10 items with visibleElements 4 show items 0 to 3,
            // and with visibleElements 20 all 10.
            cellAdapter.setItems(visibleElements?.let { collection.subList(0,min(collection.size, it)) } ?: collection)
            // See-all is decided from the full item count, not the capped one.
            headerView.seeAllVisibility = shouldShowSeeAll(visibleElements, collection.size, forceSeeAllVisibility)
        }

        recyclerView.removeItemDecoration(spaceDecoration)
        recyclerView.addItemDecoration(spaceDecoration)
        // Dynamic layout
        setFixedSize(false)
        // Setup visualization
        setupVisibility(collection.size)

    }

    /**
     * Zero items hide the whole view; one item shows it without the scroll bar; two or more show
     * both. Callers pass the full count, so 5 items capped to 1 still show the scroll bar.
     */
    private fun setupVisibility(count: Int) {
        if(count==0) {
            ViewUtils.hide(this)
        }
        else if(count==1){
            ViewUtils.show(this)
            ViewUtils.hide(scrollBar)
        }
        else {
            ViewUtils.show(this)
            ViewUtils.show(scrollBar)
        }
    }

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

        storeState(collection,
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

        //Item Decoration
        spaceDecoration = SpaceItemDecoration(orientation.linearLayoutManager, spacing, infinityMargin)

        // Recycler view
        createContainer(orientation)

        // True only for a non-null, non-empty title.
        val hasTitle = title.isNullOrEmpty().not()
        setupHeader(infinityMargin, hasTitle, cellType)

        // Setup borders with infinity margins
        if (infinityMargin!=0) {
            setupInfinityEffect(infinityMargin)
        }

        // Same capping as populate: the adapter receives at most visibleElements items.
        adapter = visibleElements?.let {  CellViewAdapter(cellType, collection.subList(0,min(collection.size, it))) } ?: CellViewAdapter(cellType, collection)

        // Populate the collection
        recyclerView.adapter = adapter as CellViewAdapter
        // The RecyclerView was just created by createContainer, so it has no earlier decoration to
        // remove.
        recyclerView.addItemDecoration(spaceDecoration)
        setFixedSize(false)
        setupSeeAll(title, subtitle, visibleElements, collection.size, seeAllText, listener, forceSeeAllVisibility)
        // Setup visualization
        setupVisibility(collection.size)

        // Returns itself so callers can chain further calls.
        return this
    }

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

        // Unlike bind, no cell type is stored, so the later refresh and populate run with whatever
        // mCellType already holds.
        storeState(collection, seeAllText = seeAllText, title = title, subtitle = subtitle, listener = listener, spacing = spacing, infinityMargin = infinityMargin, orientation = orientation, visibleElements = visibleElements, forceSeeAllVisibility = forceSeeAllVisibility)

        // Passed as the orientation argument when createContainer builds the LinearLayoutManager,
        // and used here for the spacing decoration.
        val layoutManager = orientation.linearLayoutManager

        //Item Decoration
        spaceDecoration = SpaceItemDecoration(layoutManager, spacing, infinityMargin)

        // Recycler view
        createContainer(orientation)

        val hasTitle = title.isNullOrEmpty().not()
        setupHeader(infinityMargin, hasTitle)

        // Setup borders with infinity margins
        if (infinityMargin!=0) {
            setupInfinityEffect(infinityMargin)
        }

        adapter = visibleElements?.let {  CellLayoutAdapter(context, layoutResource, cellBinder, collection.subList(0, min(collection.size, it))) } ?: CellLayoutAdapter(context, layoutResource, cellBinder, collection)

        // Populate the collection
        recyclerView.adapter = adapter as CellLayoutAdapter
        recyclerView.addItemDecoration(spaceDecoration)
        // Dynamic layout
        setFixedSize(false)
        // Passes the full collection size, so 10 items with visibleElements 4 report 10 here, as
        // bind does.
        setupSeeAll(title, subtitle, visibleElements, collection.size, seeAllText, listener, forceSeeAllVisibility)
        // Setup visualization
        setupVisibility(collection.size)

        return this
    }

    /**
     * Reapplies the orientation, visible count, spacing, margins and see-all flag saved by the
     * last bind or bindLayout.
     */
    override fun refresh(collection: List<CellItem>) {
        populate(collection, mCellType, mOrientation, mVisibleElements, mSpacing, mInfinityMargin, mForceSeeAllVisibility)
    }

    /**
     * Each call creates a new RecyclerView and adds it as a child; callers then attach the adapter
     * and decoration to it.
     */
    override fun createContainer(collectionOrientation: Collection.Orientation) {
        super.createContainer(collectionOrientation)

        // Collection container
        recyclerView = RecyclerView(context)
        recyclerView.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        // The false argument keeps items in normal order, not reversed.
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context, collectionOrientation.linearLayoutManager, false)
        recyclerView.itemAnimator = DefaultItemAnimator()
        addView(recyclerView)

    }

    /**
     * Needs recyclerView to exist, so call it only after bind or bindLayout.
     */
    @SuppressLint("WrongConstant")
    fun setSnap(snapType:Int)
    {
        val snapHelper= SnapHelperProvider.create(snapType)
        snapHelper.attachToRecyclerView(recyclerView)
    }
}
