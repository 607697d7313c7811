package adapters

import com.mikepenz.fastadapter.IItem
import com.mikepenz.fastadapter.commons.adapters.FastItemAdapter

/** A list adapter of FastAdapter items whose rows are replaced at once with [setItems]. */
class ActionPlanAdapter<Item : IItem<*, *>> : FastItemAdapter<Item>() {

    fun setItems(items: List<Item>) {
        set(items)
    }
}
