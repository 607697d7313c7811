/*
 * Base class for the movement fragments: it fetches the MyMovementInterface for the hosting
 * activity in onCreate, before the superclass's onCreate runs, and exposes it to subclasses
 * read-only, along with a bottom-padding helper.
 */
package app.mymovement

import android.os.Bundle
import android.view.View
import base.BaseFragment
import app.reflection.registry.InterfaceRegistry
import utils.ResourceUtils
import com.solnotor.mywellness.mare.R
import com.solnotor.mywellness.v2.features.home.mymovement.data.MyMovementInterface

abstract class BaseMyMovementFragment<T> : BaseFragment<T>() {

    protected var movementInterface: MyMovementInterface? = null
        private set

    /**
     * Replaces all four paddings, so left, top and right become 0 and any padding set in XML is
     * lost.
     */
    protected fun applyBottomPadding(view: View) {
        view.setPadding(0, 0, 0, ResourceUtils.getDimensionPixelSize(this, R.dimen.v2_facilityarea_bottom_space_s))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        movementInterface = InterfaceRegistry.getMyMovementInterface(requireActivity())
        super.onCreate(savedInstanceState)
    }
}
