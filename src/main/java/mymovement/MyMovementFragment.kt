/*
 * Hosts the My Movement screen, whose body is a set of tile child fragments supplied by
 * movementInterface. onActivityCreated observes the tile results and then starts a load. A loading
 * state shows the spinner, and every success or error result goes to showView, which swaps the
 * child tiles under a mutex. Pull to refresh sends a local change notice and reloads through the
 * same observer. The toolbar takes its icons from movementInterface and handles two of them
 * itself. Pending prompts are shown on resume and whenever the fragment becomes visible again.
 */
package mymovement

import analytics.Analytics
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.lifecycleScope
import resource.ResultCallback
import com.solnotor.mywellness.mare.R
import com.solnotor.mywellness.v2.features.shared.widget.SolnotorToolbar
import common.PromptManager
import autoclear.autoCleared as autoCleaned
import app.binding.FragmentMyMovementBinding
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import app.launcher.openVodBookmarks
import app.localchanges.LocalChangesManager
import app.reflection.registry.InterfaceRegistry
import app.mymovement.BaseMyMovementFragment
import utils.ViewUtils

class MyMovementFragment : BaseMyMovementFragment<Void>() {

    /**
     * binding is read through ?. everywhere, so any call made while it is absent does nothing
     * instead of failing.
     */
    private var binding by autoCleaned<FragmentMyMovementBinding>()
    private var listener by autoCleaned<OnMyMovementListener>()

    // Serializes the replacement of the tile fragments
    private val mutex = Mutex()

    interface OnMyMovementListener {
        fun onScanQrClicked()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The observer is registered before reloadTiles runs, so the first load's results reach
        // it. It is bound to viewLifecycleOwner, so it stops when the view is destroyed.
        movementInterface?.getMyMovementTiles()?.observe(viewLifecycleOwner, object : ResultCallback<List<BaseMyMovementFragment<*>>>() {
            override fun onError(list: List<BaseMyMovementFragment<*>>?, message: String) {
                // If tiles are available, they are still shown on error; with none, an empty page
                // is shown and a pull to refresh loads again.
                showView(list ?: emptyList())
            }

            override fun onLoading() {
                // While loading, the spinner replaces the refreshable content; showView reverses
                // both changes.
                binding?.pageLoading?.root?.let { ViewUtils.show(it) }
                binding?.content?.let { ViewUtils.hide(it) }
            }

            override fun onSuccess(data: List<BaseMyMovementFragment<*>>) {
                showView(data)
            }
        })
        reloadTiles()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The listener is set only when the host activity implements OnMyMovementListener.
        // Otherwise a scan QR tap is only tracked.
        if (context is OnMyMovementListener) {
            listener = context
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentMyMovementBinding.inflate(inflater, container, false)
        // The refresh fires a named local change and then reloads the tiles. The new tiles arrive
        // through the observer, and showView stops the refresh indicator.
        binding?.content?.setOnRefreshListener {
            LocalChangesManager.sendChanges("com.solnotor.mywellness.v2.features.home.CurrentWorkoutFragment.RefreshCurrentWorkout")
            reloadTiles()
        }
        // Each pair from movementInterface becomes one toolbar icon; with no interface, no extra
        // icons are added.
        for ((first, second) in movementInterface?.getMyMovementToolbarIcon() ?: emptyList()) {
            binding?.toolbar?.addIcon(first, second)
        }
        binding?.toolbar?.setOnMyWellnessToolbarListener(object: SolnotorToolbar.ToolbarListenerAdapter() {
            override fun onIconClick(iconId: Int) {
                when (iconId) {
                    R.id.toolbar_action_vods_bookmarked -> requireActivity().openVodBookmarks()
                    R.id.scan_qr -> {
                        Analytics.getAnalytics().trackEvent("myMovementScanQr")
                        listener?.onScanQrClicked()
                    }
                    else -> movementInterface?.onMyMovementToolbarIconClicked(iconId)
                }
            }
        })
        return binding?.root
    }

    override fun onDestroy() {
        super.onDestroy()
        InterfaceRegistry.clear()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // The hidden state is forwarded to every child fragment, so the tiles learn when this
        // screen is hidden or shown.
        for (f in childFragmentManager.fragments) {
            f.onHiddenChanged(hidden)
        }
        // The prompt is shown only when the fragment becomes visible and still has an activity,
        // because showPendingPrompt calls requireActivity.
        if (!hidden && activity != null) {
            showPendingPrompt()
        }
    }

    override fun onResume() {
        super.onResume()
        showPendingPrompt()
    }

    private fun reloadTiles() {
        // requireContext throws when the fragment is not attached to a context.
        movementInterface?.loadMyMovementTiles(requireContext())
    }

    private fun showPendingPrompt() {
        val prompt = PromptManager.getInstance()
        // Nothing is shown when PromptManager has no instance or no pending prompt.
        if (prompt != null && prompt.hasPending()) {
            prompt.show(requireActivity())
        }
    }

    private fun showView(tiles: List<BaseMyMovementFragment<*>>) {
        lifecycleScope.launch {
            mutex.withLock {
                // All current tiles go into one transaction and the new tiles into a second one,
                // in that order; the current workout card above them stays.
                var ft: FragmentTransaction = childFragmentManager.beginTransaction()
                // Only BaseMyMovementFragment children are removed. For example, with three old
                // tiles and two new ones, the first transaction removes three and the second adds
                // two to mymovement_container.
                for (f in childFragmentManager.fragments.filterIsInstance<BaseMyMovementFragment<*>>()) {
                    // An exception for a single fragment is swallowed, so one failure does not
                    // stop the remaining removals or adds.
                    try { ft.remove(f) } catch (e: Exception) {}
                }
                ft.commit()
                ft = childFragmentManager.beginTransaction()
                for (f in tiles) {
                    try { ft.add(R.id.mymovement_container, f) } catch (e: Exception) {}
                }
                ft.commit()
                // After the swap, the page scrolls back to the top, the spinner hides and the
                // content shows with refreshing turned off.
                binding?.scrollView?.smoothScrollTo(0, 0)
                binding?.pageLoading?.root?.let { ViewUtils.hide(it) }
                binding?.content?.let {
                    it.isRefreshing = false
                    ViewUtils.show(it)
                }
            }
        }
    }
}
