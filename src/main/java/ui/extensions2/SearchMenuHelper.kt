package ui.extensions2

import android.view.Menu
import android.view.MenuItem
import android.widget.EditText
import android.widget.ImageView
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar

/**
 * Turns a menu item into a collapsible search field on the screen's toolbar.
 */
object SearchMenuHelper {

    /**
     * Puts a [SearchView] on the item [itemId] of [menu], its icon and text tinted with [tintColor].
     * Returns null when the menu has no such item or there is no [toolbar] to take the view's
     * context from.
     */
    fun setupSearchView(menu: Menu, itemId: Int, tintColor: Int, toolbar: Toolbar?): SearchView? {
        val item = menu.findItem(itemId) ?: return null
        val searchView = item.actionView as? SearchView ?: toolbar?.let { SearchView(it.context) } ?: return null
        item.actionView = searchView
        item.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM or MenuItem.SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW)
        searchView.findViewById<ImageView>(androidx.appcompat.R.id.search_button)?.setColorFilter(tintColor)
        searchView.findViewById<ImageView>(androidx.appcompat.R.id.search_close_btn)?.setColorFilter(tintColor)
        searchView.findViewById<EditText>(androidx.appcompat.R.id.search_src_text)?.setTextColor(tintColor)
        return searchView
    }

    /** The items of [menu], in order. */
    fun getMenuItems(menu: Menu): List<MenuItem> = (0 until menu.size()).map { menu.getItem(it) }
}
