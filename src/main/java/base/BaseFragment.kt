package base

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import app.localchanges.LocalChangeEvent
import app.localchanges.LocalChangesManager
import app.reflection.registry.InterfaceRegistry
import com.solnotor.mywellness.mare.R
import com.solnotor.mywellness.v2.features.home.facilityarea.data.FacilityAreaInterface

/**
 * Base of the home tab fragments and of the tiles they list. T is the type of the data a tile
 * shows once loaded. Loading starts when the view has been created, with loadData(false).
 */
abstract class BaseFragment<T> : Fragment() {

    /**
     * The local change actions this fragment listens to; onLocalChanges gets each one sent while
     * the fragment is started. None by default.
     */
    open fun getActions(): List<String> = emptyList()

    open fun onLocalChanges(localChanges: LocalChangeEvent) {
    }

    /**
     * Called once the view exists; forceFetch asks for data from the API rather than the cache.
     */
    open fun loadData(forceFetch: Boolean) {
    }

    /**
     * Called by the subclasses with what their load delivered (null when nothing came).
     */
    open fun onDataLoaded(data: T?) {
    }

    /**
     * The facility area feature, or null while the fragment is not attached.
     */
    protected fun getFacilityAreaInterface(): FacilityAreaInterface? =
        context?.let { InterfaceRegistry.getFacilityAreaInterface(it) }

    /**
     * A tile hosted by a tab's list is spaced as a list entry.
     */
    protected fun shouldStyleView(): Boolean = parentFragment != null

    /**
     * An active tile loads once its view exists; an inactive one waits to be shown to the user
     * (setUserVisibleHint), when its view is created and each time its list comes back into view.
     */
    private var active = true

    fun setActive(active: Boolean) {
        this.active = active
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        @Suppress("DEPRECATION")
        if (!active && !hidden) userVisibleHint = true
    }

    /** Whether the tile heads its list; the facility area marks the first tile it builds. */
    private var first = true

    fun setFirst(first: Boolean) {
        this.first = first
    }

    /**
     * Puts the facility area gap above the tile.
     */
    protected fun styleView(view: View) {
        val gap = view.resources.getDimensionPixelSize(R.dimen.v2_facilityarea_bottom_space_s)
        view.setPadding(view.paddingLeft, gap, view.paddingRight, view.paddingBottom)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val actions = getActions()
        if (actions.isNotEmpty()) {
            LocalChangesManager.registerForChanges(javaClass, actions).observe(this) { onLocalChanges(it) }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        @Suppress("DEPRECATION")
        if (active) loadData(false) else userVisibleHint = !isHidden
    }

    override fun onDestroy() {
        super.onDestroy()
        LocalChangesManager.unregisterForActions(javaClass, getActions())
    }
}
