/*
 * Shows one day's action plans in a pull-to-refresh list and lets the user toggle each plan's done
 * state. onCreateView builds the binding and list adapter. onActivityCreated then reads the day
 * from the arguments, takes the CoachViewModel shared with the activity and starts the first load.
 * loadCallback switches between the loading view, the list and the empty view as results arrive.
 * Taps come back through onActionPlanDone, which sends the toggle to the ViewModel, passes the
 * updated plan to the activity and then refreshes one row in place or reloads the whole list.
 */
package app.coach.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import databinding.FragmentActionPlanDailyBinding
import app.coach.CoachViewModel
import actionplan.ActionPlanItem
import com.mikepenz.fastadapter.commons.adapters.FastItemAdapter
import com.solnotor.mywellness.mare.R
import com.solnotor.mywellness.v2.data.user.local.model.UserActionPlan
import autoclear.autoCleared
import analytics.Analytics
import app.launcher.BaseFragment
import resource.ResultCallback
import utils.ViewUtils
import adapters.AdapterUtils
import java.util.Date

class ActionPlanDailyFragment : BaseFragment(), SwipeRefreshLayout.OnRefreshListener, ActionPlanItem.OnActionPlanListener {

    /**
     * Nullable, so every view access below goes through safe calls.
     */
    private var binding: FragmentActionPlanDailyBinding? by autoCleared(this)
    private lateinit var coachViewModel: CoachViewModel
    private var fastItemAdapter: FastItemAdapter<ActionPlanItem>? by autoCleared(this)
    private var date: Date? = null

    /**
     * The swipe spinner is stopped at once because progress is shown by loadingView in onLoading.
     * The refresh then forces a reload.
     */
    override fun onRefresh() {
        if (binding?.swipeRefresh?.isRefreshing == true) {
            binding?.swipeRefresh?.isRefreshing = false
        }
        loadActionPlans(true)
    }

    fun loadActionPlans(force: Boolean) {
        // If the arguments had no date, nothing is requested and the list stays as it is.
        val currentDate = date ?: return
        // The force flag goes straight to the ViewModel. The result is observed with the shared
        // loadCallback for as long as the view lifecycle lasts.
        coachViewModel.getActionPlans(requireContext(), currentDate, force).observe(viewLifecycleOwner, loadCallback)
    }

    private val loadCallback = object : ResultCallback<List<UserActionPlan>>() {

        override fun onSuccess(data: List<UserActionPlan>) {
            binding?.swipeRefresh?.let { refresh ->
                ViewUtils.show(refresh)
            }
            binding?.loadingView?.let { tv ->
                ViewUtils.hide(tv)
            }

            // The fragment is passed as the listener, so taps on the rebuilt rows reach
            // onActionPlanDone.
            AdapterUtils.setItems(fastItemAdapter, ActionPlanItem.createAll(data, this@ActionPlanDailyFragment))

            if (data.isEmpty()) {
                binding?.emptyView?.let {
                    ViewUtils.show(it)
                }
            } else {
                binding?.emptyView?.let {
                    ViewUtils.hide(it)
                }
            }
        }

        // On error the list is shown again with whatever items it already had, and the empty view
        // is left unchanged.
        override fun onError(data: List<UserActionPlan>?, message: String) {
            super.onError(data, message)
            binding?.swipeRefresh?.let { refresh ->
                ViewUtils.show(refresh)
            }
            binding?.loadingView?.let { tv ->
                ViewUtils.hide(tv)
            }
        }

        // While loading, only loadingView is visible. The list is hidden until onSuccess or
        // onError, and the empty view until onSuccess.
        override fun onLoading() {
            binding?.swipeRefresh?.let { refresh ->
                ViewUtils.hide(refresh)
            }
            binding?.emptyView?.let { empty ->
                ViewUtils.hide(empty)
            }
            binding?.loadingView?.let { tv ->
                ViewUtils.show(tv)
            }
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        coachViewModel = ViewModelProvider(requireActivity()).get(CoachViewModel::class.java)
        arguments?.let {
            // newInstance stores the day as epoch milliseconds. If the key is missing, date stays
            // null and loadActionPlans does nothing.
            date = if(it.containsKey(ARG_DATE)) { Date(it.getLong(ARG_DATE)) } else null
        }
        // The first load is not forced, whereas a swipe refresh passes true.
        loadActionPlans(false)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentActionPlanDailyBinding.inflate(inflater, container, false)

        binding?.swipeRefresh?.setOnRefreshListener(this)

        fastItemAdapter = FastItemAdapter()

        binding?.recyclerView?.let { recyclerView ->
            val layoutManager = LinearLayoutManager(activity)
            recyclerView.layoutManager = layoutManager
            recyclerView.adapter = fastItemAdapter
        }

        binding?.recyclerView?.setHasFixedSize(true)

        return binding?.root
    }

    override fun onActionPlanDone(actionPlan: UserActionPlan) {
        Analytics.getInstance().track("tappedOnActionPlanItem")

        // a plan already done is unchecked, otherwise it is checked
        val state = if (actionPlan.doneCount > 0) -1 else 1

        // This throws if the plan has no date. The result is observed with the fragment itself as
        // lifecycle owner, not with viewLifecycleOwner.
        coachViewModel.getActionPlan(requireContext(), actionPlan.id, actionPlan.date!!, state).observe(this, object : ResultCallback<UserActionPlan>() {

            override fun onSuccess(data: UserActionPlan) {
                (activity as? ActionPlanItem.OnActionPlanListener)?.onActionPlanDone(data)
                // search the items to be updated
                val item = fastItemAdapter!!.adapterItems.firstOrNull { item -> item.actionPlan.id == data.id }
                item?.let {
                    item.actionPlan = data
                    fastItemAdapter!!.notifyAdapterItemChanged(fastItemAdapter!!.getAdapterPosition(it))
                    // Returning here skips the full reload, which runs only when no row carries
                    // the updated plan's id.
                    return
                }
                loadActionPlans(true)
            }

            // Left empty, so no loading indicator appears while a toggle is in progress.
            override fun onLoading() {

            }

            override fun onError(data: UserActionPlan?, message: String) {
                var error = message
                // An empty or whitespace-only message, such as "  ", is replaced by the generic
                // common_error text.
                if (error.isBlank()) {
                    error = getString(R.string.common_error)
                }
                Toast.makeText(context!!, error, Toast.LENGTH_SHORT).show()
            }
        })
    }

    companion object {

        private val ARG_DATE = "date"

        /**
         * The date travels as a long in the arguments bundle, which onActivityCreated reads back.
         */
        fun newInstance(date: Date): ActionPlanDailyFragment {
            val args = Bundle()
            args.putLong(ARG_DATE, date.time)
            val fragment = ActionPlanDailyFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
