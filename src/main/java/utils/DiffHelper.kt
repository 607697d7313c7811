package utils

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

/** Updates a list's adapter: [update] changes its items, then what [callback] found changed is shown. */
object DiffHelper {
    fun dispatch(adapter: RecyclerView.Adapter<*>, callback: DiffUtil.Callback, update: () -> Unit) {
        val result = DiffUtil.calculateDiff(callback)
        update()
        result.dispatchUpdatesTo(adapter)
    }
}
