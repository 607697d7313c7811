/*
 * Facility-area tile that fetches the facility's equipment categories and shows them as a
 * horizontal row of square picture cells, with a sync-time line below. onCreateView builds the
 * layout hidden. loadData sends both success and error results to showCategories, which shows the
 * view only for a non-empty list.
 */
package tiles

import android.os.Bundle
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import app.equipment2.EquipmentCategory
import app.facility4.FacilityViewModel
import base.BaseFragment
import com.solnotor.mywellness.mare.R
import com.solnotor.mywellness.sdk.android.ui.core.kit.component.Cell
import com.solnotor.mywellness.sdk.android.ui.core.kit.container.Collection
import com.solnotor.mywellness.sdk.android.ui.core.kit.container.CollectionRecyclerView
import model.CellItem
import resource.ResultCallback
import java.util.Date

/**
 * Facility-area tile of the live equipment availability: for each equipment category of the
 * facility, how many of its machines are free now, and when that was pulled down. Hidden while the
 * facility has no categories.
 */
class EquipmentAvailabilityFragment : BaseFragment<List<EquipmentCategory>>() {

    private lateinit var collection: CollectionRecyclerView
    private lateinit var updated: TextView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        collection = CollectionRecyclerView(requireContext())
        updated = TextView(requireContext())
        return LinearLayout(requireContext()).apply {
            orientation = LinearLayout.VERTICAL
            addView(collection)
            addView(updated)
            // Starts hidden so the tile takes no space until a category arrives; with no
            // facility-area interface, loadData fetches nothing and the tile stays hidden.
            visibility = View.GONE
            if (shouldStyleView()) styleView(this)
        }
    }

    override fun loadData(forceFetch: Boolean) {
        getFacilityAreaInterface()?.getEquipmentAvailabilities(requireContext(), forceFetch)?.observe(this,
            object : ResultCallback<List<EquipmentCategory>>() {
                override fun onSuccess(data: List<EquipmentCategory>) = showCategories(data)

                // A failed fetch still shows any data that came with it; null data becomes an
                // empty list, which hides the tile.
                override fun onError(data: List<EquipmentCategory>?, message: String) = showCategories(data.orEmpty())
            })
    }

    private fun showCategories(categories: List<EquipmentCategory>) {
        // onDataLoaded runs before the empty check, so it also receives empty and failed results.
        onDataLoaded(categories)
        view?.visibility = if (categories.isEmpty()) View.GONE else View.VISIBLE
        if (categories.isEmpty()) return
        collection.setupCollection(
            categories.map {
                // A missing position or level counts as 0 in the availability text.
                CellItem(id = it.code, title = it.name, imageUrl = it.imageUrl,
                    description = getString(R.string.equipment_availability_free, it.position ?: 0, it.level ?: 0))
            },
            Cell.Type.SQUARE_PICTURE_INFO_CELL,
            "",
            getString(R.string.equipment_availability_title),
            orientation = Collection.Orientation.HORIZONTAL
        )
        // Scoped to this fragment, so later calls get the same view model instance.
        val viewModel = ViewModelProvider(this)[FacilityViewModel::class.java]
        viewModel.initRepository(requireContext())
        viewModel.observeSyncTime().observe(this, object : ResultCallback<Date?>() {
            override fun onSuccess(data: Date?) {
                // A null sync time clears the line; otherwise the time reads relative to now, such
                // as "5 minutes ago".
                updated.text = data?.let { getString(R.string.equipment_availability_updated, DateUtils.getRelativeTimeSpanString(it.time)) }
            }
        })
    }
}
