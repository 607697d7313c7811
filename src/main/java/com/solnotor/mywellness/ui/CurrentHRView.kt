/*
 * Shows a heart-rate reading above a horizontal row of colored zone bands. Each band whose range
 * contains the reading is drawn opaque with an arrow, and the rest are dimmed. setCurrentHr and
 * setZoneList each store their value and rebuild the band list through updateZones, which hands
 * wrapped bands to the private adapter. The constructor reads the band height and label from XML
 * attributes and creates the adapter, which must exist before either setter runs.
 */
package com.solnotor.mywellness.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.solnotor.sdk.theme.widget.SolnotorFrameLayout
import databinding.CurrentHrViewBinding
import databinding.ZoneBandItemBinding
import decoration.GridSpacingItemDecoration as BandItemDecoration
import resources.R
import utils.ViewUtils
import kotlin.math.roundToInt

class CurrentHRView : SolnotorFrameLayout {
    private var binding: CurrentHrViewBinding? = null
    private lateinit var zoneBandAdapter: ZoneBandAdapter
    private var zoneList = listOf<HrZoneBand>()

    /**
     * Float.MIN_VALUE marks that no reading has been set yet. It is the smallest positive float,
     * not a negative number, so a reading of zero still counts as set.
     */
    private var currentHr: Float = Float.MIN_VALUE

    data class HrZoneBand(
        val color: Int,
        val lowerBound: Float,
        val upperBound: Float
    )

    private class ZoneBandAdapter(private val heightPx: Int) :
        RecyclerView.Adapter<ZoneBandAdapter.ZoneBandViewHolder>() {
        /**
         * Overwritten on every onCreateViewHolder. Each holder keeps its own binding, so this
         * field only serves the holder being created.
         */
        private var binding: ZoneBandItemBinding? = null
        class ZoneBandViewHolder(
            private val binding: ZoneBandItemBinding?, itemView: View
        ) : RecyclerView.ViewHolder(itemView) {
            fun bind(item: HrZoneBandWrapper) {
                binding?.band?.apply {
                    setBackgroundColor(item.zone.color)
                    // Selected bands are fully opaque and the others are shown at 40% alpha.
                    alpha = if (item.isSelected) 1f else 0.4f
                }
                binding?.arrow?.apply {
                    if (item.isSelected) ViewUtils.visible(this)
                    else ViewUtils.invisible(this)
                }
            }
        }

        data class HrZoneBandWrapper(
            val zone: HrZoneBand, val isSelected: Boolean
        )

        private val dataList = ArrayList<HrZoneBandWrapper>()
        private fun getItem(position: Int): HrZoneBandWrapper {
            return dataList[position]
        }

        override fun onBindViewHolder(holder: ZoneBandViewHolder, position: Int) {
            holder.bind(getItem(position))
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ZoneBandViewHolder {
            val layoutInflater = LayoutInflater.from(parent.context)
            binding = ZoneBandItemBinding.inflate(layoutInflater)
            // The band height taken from the bandHeight attribute is applied to each newly
            // inflated item.
            return ZoneBandViewHolder(binding!!, binding!!.root).also {
                binding?.band?.layoutParams = binding?.band?.layoutParams?.apply {
                    height = heightPx
                }
            }
        }

        fun setItems(items: List<HrZoneBandWrapper>) {
            dataList.clear()
            dataList.addAll(items)
            // The whole row is rebound on each update, since one new reading can change every
            // band's selection.
            notifyDataSetChanged()
        }

        override fun getItemCount(): Int {
            return dataList.size
        }
    }

    private fun setupRecyclerView(heightPx: Int) {
        binding?.mRecyclerView?.apply {
            layoutManager = LinearLayoutManager(this.context, RecyclerView.HORIZONTAL, false)
            zoneBandAdapter = ZoneBandAdapter(heightPx)
            adapter = zoneBandAdapter
            addItemDecoration(BandItemDecoration())
        }
    }

    private fun updateLabel(label: String?) {
        binding?.label2?.apply {
            if (label.isNullOrEmpty()) {
                ViewUtils.gone(this)
            } else {
                ViewUtils.visible(this)
            }
            text = label ?: ""
        }
    }

    /**
     * Shows the current heart rate, if set, and highlights the zone bands that contain it.
     */
    private fun updateZones() {
        // Without a reading, the number text is left as it is and no band is selected.
        if (currentHr != Float.MIN_VALUE) binding?.currentHr?.text = currentHr.roundToInt().toString()
        zoneBandAdapter.setItems(zoneList.map {
            // Both bounds are inclusive. With bands 100-120 and 120-140, a reading of 120 selects
            // both, while 99.5 selects neither.
            ZoneBandAdapter.HrZoneBandWrapper(it, currentHr != Float.MIN_VALUE && it.lowerBound <= currentHr && it.upperBound >= currentHr)
        })
    }

    fun setCurrentHr(currentHr: Float) {
        this.currentHr = currentHr
        updateZones()
    }

    fun setZoneList(zoneList: List<HrZoneBand>) {
        this.zoneList = zoneList
        updateZones()
    }

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attributeSet: AttributeSet?) : this(context, attributeSet, 0)
    constructor(
        context: Context, attributeSet: AttributeSet?, defStyleAttr: Int
    ) : super(context, attributeSet, defStyleAttr) {
        binding = CurrentHrViewBinding.inflate(LayoutInflater.from(context), this, true)
        context.obtainStyledAttributes(
            attributeSet, R.styleable.CurrentHRView
        ).apply {
            // Band height defaults to 8 dp converted to pixels when the attribute is absent.
            val heightPx =
                getDimensionPixelSize(R.styleable.CurrentHRView_bandHeight, ViewUtils.dpToPx(this@CurrentHRView, 8))
            val label = getString(R.styleable.CurrentHRView_label)
            // The values are copied out before recycle, because the typed array must not be read
            // after recycling.
            recycle()
            updateLabel(label)
            // This initializes the lateinit adapter that updateZones relies on.
            setupRecyclerView(heightPx)
        }
    }

    companion object
}
