/*
 * Shows one facility type as a row in a FastAdapter list, with an underlined, lower-cased label.
 * The companion builds items whose identifier comes from the type's hash code. When FastAdapter
 * binds a row, FacilityTypeViewHolder maps the FacilityType to a string resource and sets the
 * label.
 */
package app.facilities.ui

import android.graphics.Paint
import android.view.View
import android.widget.TextView

import com.mikepenz.fastadapter.items.AbstractItem

import com.solnotor.mywellness.mare.R
import com.solnotor.mywellness.v2.data.user.local.model.FacilityItem.FacilityType

import com.mikepenz.fastadapter.FastAdapter

class FindFacilityTypeItem(
    val facilityType: FacilityType
): AbstractItem<FindFacilityTypeItem, FindFacilityTypeItem.FacilityTypeViewHolder>() {

    companion object {
        /**
         * Equal facility types give equal hash codes, so a list holding the same type twice yields
         * two items with the same identifier.
         */
        fun create(type: FacilityType): FindFacilityTypeItem
            = FindFacilityTypeItem(type).withIdentifier(type.hashCode().toLong())

        fun createList(list: List<FacilityType>): List<FindFacilityTypeItem> {
            // Keeps the input order, one item per type; an empty input gives an empty list.
            return list.map { create(it) }.toList()
        }
    }

    /**
     * A fixed resource id serves as the view type, so all items of this class share one kind of
     * view holder.
     */
    override fun getType(): Int = R.id.fastadapter_findfacilitytypeitem_id

    override fun getLayoutRes(): Int = R.layout.item_find_facility_type

    override fun getViewHolder(view: View): FacilityTypeViewHolder = FacilityTypeViewHolder(view)

    class FacilityTypeViewHolder(view: View): FastAdapter.ViewHolder<FindFacilityTypeItem>(view) {
        private val typeText: TextView = view.findViewById(R.id.type_text)

        // Zero means the dimension has not been read yet; once read, it stays cached for the life
        // of this holder.
        private var imageHeight: Int = 0

        // The label is built in three steps: pick a string resource, set it, then read the text
        // back and lower-case it.
        override fun bindView(item: FindFacilityTypeItem, payloads: List<Any>) {

            val ctx = itemView.context

            if (imageHeight == 0) {
                imageHeight = ctx.resources.getDimensionPixelSize(R.dimen.find_facility_type_image_height)
            }

            with(item.facilityType) {
                // Types without a branch fall to 0, which stands for "no string resource" and is
                // checked just below.
                val resId = when(this) {
                    FacilityType.Residential -> R.string.facilitytype_residential
                    FacilityType.HotelAndResort -> R.string.facilitytype_hotelandresort
                    FacilityType.Cruise -> R.string.facilitytype_cruise
                    FacilityType.PublicAuthority -> R.string.facilitytype_publicauthority
                    FacilityType.MilitaryUniformService -> R.string.facilitytype_militaryuniformservice
                    FacilityType.SchoolAndUniversity -> R.string.facilitytype_schoolanduniversity
                    FacilityType.HomeEquipmentReseller -> R.string.facilitytype_homeequipmentreseller
                    FacilityType.ManagementCompanyAndContract -> R.string.facilitytype_managementcompanyandcontract
                    FacilityType.TGEmployeeAndAgent -> R.string.facilitytype_tgemployeeandagent
                    FacilityType.LeasingCompany -> R.string.facilitytype_leasingcompany
                    FacilityType.MedicalAndHealth -> R.string.facilitytype_medicalandhealth
                    FacilityType.Spa -> R.string.facilitytype_spa
                    FacilityType.SportClubAndAssociation -> R.string.facilitytype_sportclubandassociation
                    FacilityType.CorporateClub -> R.string.facilitytype_corporateclub
                    FacilityType.LeisureClub -> R.string.facilitytype_leisureclub
                    FacilityType.BoutiqueFitnessStudio -> R.string.facilitytype_boutiquefitnessstudio
                    FacilityType.OutdoorPlace -> R.string.facilitytype_outdoorplace
                    FacilityType.Private -> R.string.facilitytype_private
                    FacilityType.PrivateClub -> R.string.facilitytype_privateclub
                    else -> 0
                }

                // OR-ing the flag keeps any existing paint flags, so binding a recycled row again
                // leaves it underlined.
                typeText.paintFlags = typeText.paintFlags or Paint.UNDERLINE_TEXT_FLAG
                // For an unmapped type the label is cleared, so a recycled row never shows the
                // previous row's text.
                if (resId != 0) typeText.setText(resId)
                else typeText.setText("")

                // Lower-casing uses the device's default locale, so results can differ by
                // language; an empty label stays empty.
                typeText.setText(typeText.text.toString().lowercase(java.util.Locale.getDefault()))
            }

        }

        // Nothing is released here, because binding sets every field it touches each time.
        override fun unbindView(item: FindFacilityTypeItem) {

        }

    }
}
