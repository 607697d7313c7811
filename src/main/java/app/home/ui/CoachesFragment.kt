/*
 * Builds the coach tile's view hidden, with a list whose taps open the chat for the tapped item's
 * coach through the activity-scoped CoachViewModel. loadData later fills the list and decides
 * whether the tile is visible. The view model must be obtained in onCreateView before loadData
 * runs, because both the click handler and showCoaches use it. Coaches flow from
 * movementInterface's getCoaches into CoachesActivity.showCoaches, whose callback reports them to
 * the base fragment, replaces the adapter's items and shows the view only when there is at least
 * one.
 */
package app.home.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.coach.CoachViewModel
import app.coach2.CoachItem
import app.mymovement.BaseMyMovementFragment
import com.mikepenz.fastadapter.commons.adapters.FastItemAdapter
import com.solnotor.mywellness.mare.R
import com.solnotor.mywellness.v2.features.coach.CoachesActivity
import entities.Coach
import views.hide
import views.show

/**
 * My Movement's coach tile: the user's coaches with the latest message of each conversation; a
 * tap on a coach opens the chat. Hidden while the user has no coach.
 */
class CoachesFragment : BaseMyMovementFragment<List<Coach>>() {

    private val adapter = FastItemAdapter<CoachItem>()
    private lateinit var coachViewModel: CoachViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_mymovement_coaches, container, false)
        // Scoped to the activity, so every caller in the same activity gets one view model
        // instance.
        coachViewModel = ViewModelProvider(requireActivity()).get(CoachViewModel::class.java)
        view.findViewById<RecyclerView>(R.id.coaches_list).apply {
            layoutManager = LinearLayoutManager(context)
            isNestedScrollingEnabled = false
            adapter = this@CoachesFragment.adapter
        }
        adapter.withOnClickListener { _, _, item, _ ->
            CoachesActivity.openChat(requireActivity(), this, coachViewModel, item.userCoach)
            // Returning true marks the click as handled by this listener.
            true
        }
        // Starts hidden; only a non-empty result in loadData shows it.
        view.hide()
        return view
    }

    override fun loadData(forceFetch: Boolean) {
        // With no movement interface nothing is loaded and the tile keeps its current state.
        val coaches = movementInterface?.getCoaches(requireContext(), forceFetch) ?: return
        CoachesActivity.showCoaches(requireActivity(), viewLifecycleOwner, coachViewModel, coaches, forceFetch) { items ->
            onDataLoaded(items.map { it.userCoach })
            adapter.set(items)
            // The view is null if the callback arrives after it was destroyed; the visibility
            // update is then skipped.
            view?.let { if (items.isEmpty()) it.hide() else it.show() }
        }
    }
}
