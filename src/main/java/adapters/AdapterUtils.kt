package adapters

import android.content.Context
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.IItem
import com.mikepenz.fastadapter.adapters.ItemAdapter
import com.mikepenz.fastadapter.commons.adapters.FastItemAdapter

object AdapterUtils {

    /** Replaces the adapter's items with [items]; a missing adapter (view gone) is skipped. */
    fun <T : IItem<*, *>> setItems(adapter: FastItemAdapter<T>?, items: List<T>) {
        adapter?.set(items)
    }

    /** The width, in pixels, an image spanning the screen is loaded at. */
    fun getImageWidth(context: Context): Int = context.resources.displayMetrics.widthPixels
}

/** A FastAdapter over the one item adapter. */
fun <T : IItem<*, *>> getFastAdapter(adapter: ItemAdapter<T>): FastAdapter<T> = FastAdapter.with(adapter)
