/*
 * Shows a facility screen built from tile fragments that a facility-area interface supplies,
 * swapping them into a container whenever a result arrives. onCreateView inflates the binding,
 * passes on any stored dynamic link, sets up the toolbar icons and title, and wires
 * pull-to-refresh. onActivityCreated registers the tile observer before it asks for the first
 * load. Each result reaches showView, which replaces the child fragments, hides the loading state
 * and shows or hides the barcode icon. Refreshes, local changes and errors that carry no data each
 * trigger a reload, and toolbar clicks go to the listener found in onAttach.
 */
package ui.facilityarea

import analytics.Analytics
import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import autoclear.autoCleared
import base.BaseFragment
import app.home.facilityarea.BarcodeCheckinFragment
import app.binding.FacilityAreaBinding as FragmentFacilityAreaBinding
import com.solnotor.mywellness.mare.R
import com.solnotor.mywellness.v2.features.shared.widget.SolnotorToolbar
import com.solnotor.sdk.theme.widget.SolnotorTextView
import dynamiclinks.DynamicLinksPrefs
import colors.ColorUtils
import app.localchanges.LocalChangeEvent
import app.reflection.registry.InterfaceRegistry
import resource.ResultCallback
import analytics.AnalyticsTracker as FacilitySession
import theme.getIconColor
import views.hide
import logging.logError
import views.show

class FacilityAreaFragment : BaseFragment<Void>() {

    private var listener: OnFacilityAreaFragmentListener? by autoCleared(this)
    private var binding: FragmentFacilityAreaBinding? by autoCleared(this)

    interface OnFacilityAreaFragmentListener {
        fun onScanQrClicked()
        fun onBarcodeCheckIn()
    }

    override fun getActions(): List<String> =
            listOf("ACTION_REFRESH_FACILITY_AREA")

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Loading, success and error all arrive through this single callback; any cached data on
        // an error is still shown, and an error with no data requests a reload.
        getFacilityAreaInterface()?.getFacilityAreaTiles()?.observe(viewLifecycleOwner, object : ResultCallback<List<BaseFragment<*>>>() {
            override fun onSuccess(data: List<BaseFragment<*>>) {
                showView(data)
            }

            override fun onError(data: List<BaseFragment<*>>?, message: String) {
                data?.let {
                    showView(it)
                } ?: loadTiles()
            }

            // Shows the spinner and hides the content; showView reverses both once tiles are
            // available.
            override fun onLoading() {
                binding?.pageLoading?.let { it.show() }
                binding?.facilityAreaContent?.let { it.hide() }
            }
        })
        loadTiles(true)
    }

    private fun loadTiles(useCache: Boolean = false) {
        getFacilityAreaInterface()?.loadFacilityAreaTiles(requireActivity(), useCache)
    }

    /**
     * Does the same as a pull-to-refresh: it notifies the interface and then reloads with useCache
     * true.
     */
    override fun onLocalChanges(localChanges: LocalChangeEvent) {
        getFacilityAreaInterface()?.onRefresh(requireContext())
        loadTiles(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentFacilityAreaBinding.inflate(inflater, container, false)

        // The stored link is read once and then cleared together with the facility id, so a later
        // onCreateView does not pass the same data on again.
        DynamicLinksPrefs.getDynamicLinksData(requireContext())?.let {
            getFacilityAreaInterface()?.onDynamicLinkAvailable(requireActivity(), it)
        }
        DynamicLinksPrefs.clearDynamicLinksData(requireContext())
        DynamicLinksPrefs.clearFacilityId(requireContext())

        // The root is passed explicitly because getView() still returns null while onCreateView is
        // running.
        updateTitle(binding?.root)

        binding?.let { binding ->
            binding.toolbar.apply {
                // Both icons are added, but the barcode icon starts hidden, and only showView
                // reveals it.
                addIcon(R.drawable.ic_barcode, R.id.barcode_checkin)
                addIcon(R.drawable.ic_qr_code, R.id.scan_qr)
                findViewById<View>(R.id.barcode_checkin).contentDescription = getString(R.string.facilityarea_barcode_checkin)
                findViewById<View>(R.id.scan_qr).contentDescription = getString(R.string.facilityarea_scan_qr)
                hideIcon(R.id.barcode_checkin)

                setOnMyWellnessToolbarListener(object : SolnotorToolbar.ToolbarListenerAdapter() {
                    override fun onIconClick(iconId: Int) {
                        // Only the QR action logs an analytics event before it notifies the
                        // listener. Other ids are ignored, and nothing happens when no listener is
                        // attached.
                        when (iconId) {
                            R.id.scan_qr -> {
                                Analytics.getInstance().event("facilityAreaScanQr")
                                listener?.onScanQrClicked()
                            }
                            R.id.barcode_checkin -> listener?.onBarcodeCheckIn()
                            else -> {
                            }
                        }
                    }
                })
            }

            binding.root.findViewById<SolnotorTextView>(R.id.mywellness_facilityarea_facility_name)?.apply {
                setOnClickListener(this@FacilityAreaFragment::onFacilityTitleClick)
            }

            binding.facilityAreaContent.setOnRefreshListener(this::onRefreshRequested)
        }
        return binding?.root
    }

    /**
     * The title is the find-club string when shouldShowFindClub() is true and otherwise the path
     * argument. The view only decides whether anything runs, since the text view is looked up
     * through binding.
     */
    private fun updateTitle(view: View? = getView(), path: String = FacilitySession.SELECTED_FACILITY_NAME) {
        view?.apply {
            val title = binding?.root?.findViewById<SolnotorTextView>(R.id.mywellness_facilityarea_facility_name)
            title?.text = if (FacilitySession.shouldShowFindClub()) getString(R.string.find_club_button_find) else path
            // With canOpenFacilityDetails true and canSwitchFacility false the arrow points right;
            // in every other combination, for example both true, it points down.
            val resDrawable = if (FacilitySession.canOpenFacilityDetails() && !FacilitySession.canSwitchFacility())
                R.drawable.ic_arrow_right_new
            else
                R.drawable.ic_arrow_down_new
            val colorDrawable: Drawable? = ColorUtils.getTintedDrawable(context,
                    resDrawable,
                    getIconColor(context))
            // The tinted arrow is placed in the end slot, so it follows the layout direction.
            binding?.root?.findViewById<SolnotorTextView>(R.id.mywellness_facilityarea_facility_name)
                    ?.setCompoundDrawablesRelativeWithIntrinsicBounds(
                            null,
                            null,
                            colorDrawable,
                            null)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        InterfaceRegistry.release()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // If the host context does not implement the listener interface, the listener stays null
        // and toolbar clicks do nothing.
        if (context is OnFacilityAreaFragmentListener) {
            this.listener = context
        }
    }

    /**
     * The lock is the fragment instance, so overlapping results cannot interleave their
     * transaction building here.
     */
    @Synchronized
    private fun showView(tiles: List<BaseFragment<*>>) {
        val manager: FragmentManager = childFragmentManager
        try {
            // Removal and addition are two transactions, and both are queued with commit() in that
            // order, so the old tiles are removed before the new ones are added.
            var transaction = manager.beginTransaction()
            manager.fragments.forEach { fr ->
                try {
                    // Each remove is wrapped on its own, so a failure is logged and the remaining
                    // fragments are still removed.
                    transaction.remove(fr)
                } catch (e: Exception) {
                    transaction.logError("tile fragment remove error [" + fr.javaClass.simpleName + "] :: " + e.message)
                }
            }
            transaction.commit()
        } catch (e: Exception) {
            manager.logError("error while remove fragments error " + e.message)
        }
        try {
            val facilityAreaFragmentTransaction = manager.beginTransaction()
            tiles.forEach { fragment ->
                try {
                    // The tag is the tile's fully qualified class name, so two tiles of the same
                    // class share one tag.
                    facilityAreaFragmentTransaction.add(R.id.facility_area_container, fragment, fragment.javaClass.name)
                } catch (e: Exception) {
                    facilityAreaFragmentTransaction.logError("tile fragment add error [" + fragment.javaClass.simpleName + "] :: " + e.message)
                }
            }
            facilityAreaFragmentTransaction.commit()
        } catch (e: Exception) {
            manager.logError("error while adding tile fragment " + e.message)
        }
        // After the swap the page scrolls to the top, the refresh spinner stops and the content is
        // shown.
        binding?.scrollView?.smoothScrollTo(0, 0)
        binding?.pageLoading?.let { it.hide() }
        binding?.facilityAreaContent?.apply {
            isRefreshing = false
            show()
        }
        // The barcode check-in action is only offered when a barcode tile is shown
        val barcodeTile = tiles.find { it is BarcodeCheckinFragment }
        barcodeTile?.let {
            binding?.toolbar?.showIcon(R.id.barcode_checkin)
        }
        if (barcodeTile == null)
            binding?.toolbar?.hideIcon(R.id.barcode_checkin)
    }

    private fun onFacilityTitleClick(view: View) {
        getFacilityAreaInterface()?.onFacilityTitleClicked(requireContext())
    }

    /**
     * Bound as the pull-to-refresh listener in onCreateView; the indicator it starts is cleared in
     * showView.
     */
    private fun onRefreshRequested() {
        getFacilityAreaInterface()?.onRefresh(requireContext())
        loadTiles(true)
    }
}
