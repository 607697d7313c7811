package scroll

import androidx.recyclerview.widget.RecyclerView

/**
 * Asks for the next page of older rows each time the list is scrolled up to its top; with no
 * rows at all there is nothing to page.
 */
abstract class EndlessScrollListener(private val adapter: RecyclerView.Adapter<*>) : RecyclerView.OnScrollListener() {

    private var currentPage = 0

    abstract fun onNothingToLoad()

    abstract fun onLoadMore(currentPage: Int)

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (dy >= 0 || recyclerView.canScrollVertically(-1)) return
        if (adapter.itemCount == 0) onNothingToLoad() else onLoadMore(++currentPage)
    }
}
