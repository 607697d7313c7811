package headers

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * An adapter whose rows are grouped under headers: rows with the same header id share one header,
 * created and bound like a row.
 */
interface StickyHeaderAdapter<T : RecyclerView.ViewHolder> {
    fun getHeaderId(position: Int): Long
    fun onCreateHeaderViewHolder(parent: ViewGroup?): T
    fun bindHeaderViewHolder(holder: T?, position: Int)
}
