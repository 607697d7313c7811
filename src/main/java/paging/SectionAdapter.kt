/*
 * Flattens the sections into one row list of headers and activities, rebuilt from scratch by
 * setSections. The view type and the binding both follow the class of the row at that position.
 * Every row is a plain TextView built in code, with headers in bold.
 */
package paging

import android.graphics.Typeface
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.solnotor.mywellness.mare.R
import com.solnotor.mywellness.sdk.android.training.model.PhysicalActivity
import com.solnotor.mywellness.v2.features.user.activity.ActivitiesViewModel.Section
import com.solnotor.mywellness.v2.features.user.activity.ActivitiesViewModel.SeeMoreState

/**
 * The activity catalogue as sections: a header for each categorized section (tapped to show all
 * of its activities or to go back to all sections), then its activities (tapped to pick one).
 */
class SectionAdapter(
    private val onHeaderClick: (Section) -> Unit,
    private val onItemClick: (PhysicalActivity) -> Unit
) : RecyclerView.Adapter<SectionAdapter.RowHolder>() {

    private sealed class Row {
        class Header(val section: Section) : Row()
        class Item(val activity: PhysicalActivity) : Row()
    }

    private var rows: List<Row> = emptyList()

    fun setSections(sections: List<Section>) {
        // Example: section A with a category and 2 items, then section B without a category and 1
        // item, gives Header(A), Item, Item, Item, which is 4 rows.
        rows = sections.flatMap { section ->
            val header = if (section.category != null) listOf(Row.Header(section)) else emptyList()
            header + section.items.map { Row.Item(it) }
        }
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = rows.size

    /**
     * Separate types keep a bold header holder from being reused for an activity row.
     */
    override fun getItemViewType(position: Int): Int = if (rows[position] is Row.Header) HEADER else ITEM

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RowHolder {
        // Converts 16 dp to pixels; at density 2.0 this gives 32 px on every side.
        val padding = (16 * parent.resources.displayMetrics.density).toInt()
        val view = TextView(parent.context).apply {
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setPadding(padding, padding, padding, padding)
            // Bold is set only when the holder is created, so binding never has to reset it.
            if (viewType == HEADER) setTypeface(typeface, Typeface.BOLD)
        }
        return RowHolder(view)
    }

    override fun onBindViewHolder(holder: RowHolder, position: Int) {
        when (val row = rows[position]) {
            is Row.Header -> {
                val section = row.section
                val more = when (section.seeMoreState) {
                    SeeMoreState.MORE -> holder.text.context.getString(R.string.see_all)
                    SeeMoreState.LESS -> holder.text.context.getString(R.string.see_less)
                    SeeMoreState.NO -> null
                }
                // A category name with MORE gives the name, the separator and the see_all text;
                // with NO, only the name is shown.
                holder.text.text = listOfNotNull(section.category?.name, more).joinToString("  ·  ")
                holder.text.setOnClickListener { onHeaderClick(section) }
            }
            is Row.Item -> {
                holder.text.text = row.activity.name
                holder.text.setOnClickListener { onItemClick(row.activity) }
            }
        }
    }

    class RowHolder(val text: TextView) : RecyclerView.ViewHolder(text)

    private companion object {
        const val HEADER = 0
        const val ITEM = 1
    }
}
