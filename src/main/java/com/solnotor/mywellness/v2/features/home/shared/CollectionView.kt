package com.solnotor.mywellness.v2.features.home.shared

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper
import app.binding.CollectionViewBinding

/** A home tile: a title over a horizontal list of cards. */
open class CollectionView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val binding = CollectionViewBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        orientation = VERTICAL
        binding.collectionList.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding.seeAllText.visibility = View.GONE
    }

    /** Shows the title and the cards of the adapter. */
    fun setup(title: String, adapter: RecyclerView.Adapter<*>) {
        binding.headerText.text = title
        binding.collectionList.adapter = adapter
    }

    fun setCollection(title: String, adapter: RecyclerView.Adapter<*>) = setup(title, adapter)

    /** Makes the list stop on whole cards. */
    fun setSnap(snapHelper: SnapHelper) {
        snapHelper.attachToRecyclerView(binding.collectionList)
    }
}
