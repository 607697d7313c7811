/*
 * Shows one facility as a row in a FastAdapter list and forwards taps to a listener. The item
 * holds the facility and the listener. The view holder looks up its views once and fills them in
 * bindView from the bound item. unbindView clears both click listeners, so a recycled row does not
 * report taps for a facility it no longer shows. The companion builds items with an identifier
 * taken from the facility id.
 */
package app.facilities.ui

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import utils.ViewUtils
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.items.AbstractItem
import com.solnotor.mywellness.mare.R
import com.solnotor.mywellness.v2.data.user.local.model.FacilityItem
import ui.extensions2.ImageLoader

class FindFacilityItem(
    val facility: FacilityItem,
    val listener: FindFacilityListener
) : AbstractItem<FindFacilityItem, FindFacilityItem.FindFacilityViewHolder>() {

    interface FindFacilityListener {
        fun onInfoClicked(facility: FacilityItem)
        fun onFacilityClicked(facility: FacilityItem)
    }

    override fun getLayoutRes(): Int {
        return R.layout.item_find_facility
    }

    override fun getType(): Int {
        return R.id.fastadapter_findfacilityitem_id
    }

    override fun getViewHolder(view: View): FindFacilityViewHolder {
        return FindFacilityViewHolder(view)
    }

    class FindFacilityViewHolder(
        private val rootView: View
    ) : FastAdapter.ViewHolder<FindFacilityItem>(rootView) {
        private val itemLayout = rootView.findViewById<View>(R.id.item_find_facility)
        private val favoriteImage = rootView.findViewById<ImageView>(R.id.imageFavorite)
        private val distanceText = rootView.findViewById<TextView>(R.id.textDistance)
        private val moreSeparator = rootView.findViewById<TextView>(R.id.textMoreSeparator)
        private val headerText = rootView.findViewById<TextView>(R.id.textHeader)
        private val headerLayout = rootView.findViewById<View>(R.id.layoutHeader)
        private val textLayout = rootView.findViewById<View>(R.id.layoutText)
        private val facilityImage = rootView.findViewById<ImageView>(R.id.imageFacility)
        private val detailLine1 = rootView.findViewById<TextView>(R.id.textDetailLine1)
        private val detailLine2 = rootView.findViewById<TextView>(R.id.textDetailLine2)
        private val infoImage = rootView.findViewById<ImageView>(R.id.imageInfo)

        private fun onFacilityClick(v: View, item: FindFacilityItem, facility: FacilityItem) {
            item.listener.onFacilityClicked(facility)
        }

        private fun onInfoClick(v: View, item: FindFacilityItem, facility: FacilityItem) {
            item.listener.onInfoClicked(facility)
        }

        override fun bindView(item: FindFacilityItem, payloads: List<Any>) {
            val facility = item.facility
            val context = itemView.context

            // The favourite marker, distance and separator are hidden on each bind, so a recycled
            // view does not keep them from an earlier use.
            ViewUtils.setVisible(favoriteImage, false)
            ViewUtils.hide(distanceText)
            ViewUtils.hide(moreSeparator)

            if (distanceText.text.isEmpty())
                moreSeparator.visibility = View.GONE

            headerText.text = facility.name

            // Clicks are set on the inner item layout rather than on itemView, so only taps inside
            // that layout open the facility; the info icon gets its own listener below.
            itemLayout.setOnClickListener {
                onFacilityClick(it, item, facility)
            }

            ViewUtils.show(facilityImage)
            ImageLoader.load(facilityImage, facility.imageUrl)

            detailLine1.text = facility.line1
            detailLine2.text = facility.line2

            infoImage.setOnClickListener {
                onInfoClick(it, item, facility)
            }
        }

        override fun unbindView(item: FindFacilityItem) {
            itemLayout.setOnClickListener(null)
            infoImage.setOnClickListener(null)
        }
    }

    companion object {
        fun create(facility: FacilityItem, listener: FindFacilityListener): FindFacilityItem {
            // The identifier is the hash of the facility id, so two items for the same id get the
            // same identifier; withIdentifier returns the base type, hence the cast.
            return FindFacilityItem(facility, listener).withIdentifier(facility.id.hashCode().toLong()) as FindFacilityItem
        }

        fun createList(list: List<FacilityItem>, listener: FindFacilityListener): List<FindFacilityItem> {
            // Keeps the input order and shares one listener across all items; an empty list gives
            // an empty result.
            val facilities: MutableList<FindFacilityItem> = ArrayList()
            list.forEach { facilities.add(create(it, listener)) }
            return facilities
        }
    }
}
