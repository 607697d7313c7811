package paging

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Runs the scheduled page load once the list is scrolled to its last row. One load per page: the
 * next one is armed by [reload], when the loaded page has been shown. [reset] drops the scheduled
 * load.
 */
class PagingHelper(private val recyclerView: RecyclerView) {

    private var action: (() -> Unit)? = null
    private var loading = false

    init {
        if (recyclerView.layoutManager == null) {
            recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
        }
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                checkEnd()
            }
        })
    }

    fun scheduleAction(action: () -> Unit) {
        this.action = action
        // The first page is loading when the action is scheduled.
        loading = true
    }

    fun reset() {
        action = null
        loading = false
    }

    /** A page has been shown: the next one may load. */
    fun reload() {
        loading = false
    }

    private fun checkEnd() {
        val action = action ?: return
        if (loading) return
        val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return
        val itemCount = layoutManager.itemCount
        if (itemCount > 0 && layoutManager.findLastVisibleItemPosition() >= itemCount - 1) {
            loading = true
            action()
        }
    }
}
