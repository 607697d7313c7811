/*
 * Shows one facility as a row in the map-based facility list and forwards taps to a listener. When
 * a position is known, the row also shows the facility's distance from the user. Each item carries
 * the facility, an optional current position and the listener. bindView reads them to fill the row
 * and wire clicks, and unbindView clears the click listeners set there. The companion builds items
 * whose identifier is derived from the facility id, and uses the same position for every item in a
 * list.
 */
package app.facilities.ui

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.facility.mapping.toFacilityEntity
import app.facility.mapping.toSearchText
import geo.GeoPoint
import app.location.GeoPointMapper
import app.ui.format.TextFormatter
import utils.ViewUtils
import app.util.units.UnitFormatter
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.items.AbstractItem
import com.solnotor.mywellness.mare.R
import com.solnotor.mywellness.sdk.android.apis.client.core.model.Facility
import ui.extensions2.DistanceCalculator
import ui.extensions2.ImageLoader

class FindFacilityMapItem(
    val facility: Facility,
    val currentPosition: GeoPoint?,
    val listener: FindFacilityMapListener
) : AbstractItem<FindFacilityMapItem, FindFacilityMapItem.FindFacilityViewHolder>() {

    interface FindFacilityMapListener {
        fun onInfoClicked(facility: Facility)
        fun onFacilityClicked(facility: Facility)
    }

    override fun getLayoutRes(): Int {
        return R.layout.item_find_facility_map
    }

    override fun getType(): Int {
        return R.id.fastadapter_findfacilityitem_map_id
    }

    override fun getViewHolder(view: View): FindFacilityViewHolder {
        return FindFacilityViewHolder(view)
    }

    class FindFacilityViewHolder(
        private val rootView: View
    ) : FastAdapter.ViewHolder<FindFacilityMapItem>(rootView) {

        private val distanceText = rootView.findViewById<TextView>(R.id.textDistance)
        private val moreSeparator = rootView.findViewById<TextView>(R.id.textMoreSeparator)
        private val headerText = rootView.findViewById<TextView>(R.id.textHeader)
        private val facilityImage = rootView.findViewById<ImageView>(R.id.imageFacility)

        private val detailLine1 = rootView.findViewById<TextView>(R.id.textDetailLine1)
        private val detailLine2 = rootView.findViewById<TextView>(R.id.textDetailLine2)
        private val infoImage = rootView.findViewById<ImageView>(R.id.imageInfo)

        private fun onFacilityClick(v: View, item: FindFacilityMapItem, facility: Facility) {
            item.listener.onFacilityClicked(facility)
        }

        private fun onInfoClick(v: View, item: FindFacilityMapItem, facility: Facility) {
            item.listener.onInfoClicked(facility)
        }

        override fun bindView(item: FindFacilityMapItem, payloads: List<Any>) {
            val facility = item.facility

            // With a position, the distance is computed from the facility's entity form to the
            // mapped position, converted to kilometres and formatted for display; without one, the
            // distance and its separator are hidden.
            if (item.currentPosition != null) {
                ViewUtils.show(distanceText)
                ViewUtils.show(moreSeparator)
                distanceText.text = TextFormatter.format(
                    facilityImage.context,
                    UnitFormatter.toKilometers(
                        DistanceCalculator.distance(
                            facility.toFacilityEntity(),
                            GeoPointMapper.toDomain(item.currentPosition)
                        )
                    )
                )
            } else {
                ViewUtils.hide(distanceText)
                ViewUtils.hide(moreSeparator)
            }

            // The separator is also removed when the formatted distance turns out empty, so it
            // does not show beside a blank distance.
            if (distanceText.text.isEmpty())
                moreSeparator.visibility = View.GONE

            headerText.text = facility.name

            itemView.setOnClickListener {
                onFacilityClick(it, item, facility)
            }

            ViewUtils.show(facilityImage)
            val logo = facility.logoUrl
            // A null or blank logo URL clears the image instead of loading one, so a recycled view
            // does not keep the previous facility's logo.
            if (logo.isNullOrBlank()) {
                facilityImage.setImageDrawable(null)
            } else {
                ImageLoader.load(facilityImage, logo)
            }

            detailLine1.text = facility.address
            // Line one is the address; line two is built by toSearchText from the whole facility.
            detailLine2.text = facility.toSearchText()

            infoImage.setOnClickListener {
                onInfoClick(it, item, facility)
            }
        }

        override fun unbindView(item: FindFacilityMapItem) {
            itemView.setOnClickListener(null)
            infoImage.setOnClickListener(null)
        }
    }

    companion object {
        fun create(facility: Facility, currentPosition: GeoPoint?, listener: FindFacilityMapListener): FindFacilityMapItem {
            return FindFacilityMapItem(facility, currentPosition, listener)
                .withIdentifier((facility.id?.hashCode() ?: 0).toLong()) as FindFacilityMapItem
        }

        fun createList(list: List<Facility>, currentPosition: GeoPoint?, listener: FindFacilityMapListener): List<FindFacilityMapItem> {
            val facilities: MutableList<FindFacilityMapItem> = ArrayList()
            // Every item gets the same current position, so all distances in the list are measured
            // from one point.
            list.forEach { facilities.add(create(it, currentPosition, listener)) }
            return facilities
        }
    }
}
