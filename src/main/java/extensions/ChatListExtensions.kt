package extensions

import android.app.Activity
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import analytics.AnalyticsTracker
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.IAdapter
import com.mikepenz.fastadapter.IItem
import com.mikepenz.fastadapter.adapters.ItemAdapter
import com.solnotor.mywellness.mare.R
import stickyheaders.StickyHeadersDecoration

/** One FastAdapter over [adapters], in order (the chat's header row, then its messages). */
@Suppress("UNCHECKED_CAST")
fun fastAdapterOf(vararg adapters: IAdapter<out IItem<*, *>>): FastAdapter<IItem<*, *>> =
    FastAdapter.with(adapters.map { it as IAdapter<IItem<*, *>> })

fun <T : IItem<*, *>> ItemAdapter<T>.lastAdapterPosition(): Int = adapterItemCount - 1

/** The position in the whole list of this adapter's last item. */
fun <T : IItem<*, *>> ItemAdapter<T>.lastGlobalPosition(): Int = getGlobalPosition(lastAdapterPosition())

fun <T : IItem<*, *>> ItemAdapter<T>.globalPositionOf(item: T): Int = getGlobalPosition(getAdapterPosition(item))

/** Whether the list is scrolled away from its end (the newest message). */
fun RecyclerView.isScrolledUp(): Boolean = canScrollVertically(1)

fun RecyclerView.scrollToBottom() {
    adapter?.itemCount?.takeIf { it > 0 }?.let { scrollToPosition(it - 1) }
}

fun RecyclerView.smoothScrollToBottom() {
    adapter?.itemCount?.takeIf { it > 0 }?.let { smoothScrollToPosition(it - 1) }
}

fun RecyclerView.setStickyHeadersDecoration(decoration: StickyHeadersDecoration) = addItemDecoration(decoration)

/** The colour of the toolbar's text and icons: the facility's own colour, else the app's. */
fun Activity.themeTintColor(): Int =
    if (AnalyticsTracker.hasCustomColor) AnalyticsTracker.customColor else ContextCompat.getColor(this, R.color.main_colour)
