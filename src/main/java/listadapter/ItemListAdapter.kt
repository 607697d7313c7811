package listadapter

import android.view.View
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.IItem
import com.mikepenz.fastadapter.adapters.ItemAdapter

/** A list's rows (FastAdapter's ItemAdapter), and the base of the rows' holders. */
open class ItemListAdapter<Item : IItem<*, *>> : ItemAdapter<Item>() {

    /** How many rows it holds. */
    fun size(): Int = adapterItemCount

    /** A row holder that binds its item in bindItem and undoes that in unbindItem. */
    abstract class ViewHolderBase<Item : IItem<*, *>>(view: View) : FastAdapter.ViewHolder<Item>(view) {

        abstract fun bindItem(item: Item, payloads: List<Any>)

        abstract fun unbindItem(item: Item)

        override fun bindView(item: Item, payloads: List<Any>) = bindItem(item, payloads)

        override fun unbindView(item: Item) = unbindItem(item)
    }
}
