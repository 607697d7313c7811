/*
 * Builds the results screen. It inflates the binding, styles the toolbar, wires the add, info and
 * record actions, and places history and measures child fragments. It then binds LiveData from a
 * MeasuresViewModel to the header, indicators, trend chart and latest-record card. The view model
 * comes from the activity's ViewModelProvider, so it outlives this fragment's view. Adding an
 * activity comes back through onActivityResult, which refreshes the view model and shows a
 * flashbar whose share action opens a bottom sheet with the returned extras.
 */
package com.solnotor.mywellness.results.features

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import analytics.Analytics
import app.activity.BaseActivity
import app.results.binding.ResultsBinding as FragmentResultsBinding
import utils.DateUtils2 as DateUtils
import delegates.clearable
import ui.activity.AddActivityDialog
import ui.extensions2.ThemeUtils.getBackgroundColor
import ui.extensions2.ThemeUtils.getPrimaryColor
import ui.extensions2.setHeaderActionListener
import extensions.setupAddAction
import extensions.showFlashbarActionBundle
import formatting.setValue
import ui.extensions2.loadUrl
import app.launcher.PlainFragment
import measures2.HistoryFragment
import measures2.MeasuresFragment
import measures2.MeasuresViewModel
import app.share.ShareActivityBottomSheet
import com.solnotor.mywellness.mare.R
import com.solnotor.mywellness.v2.features.about.DiscoverActivity
import com.solnotor.mywellness.v2.features.shared.flashbar.Flashbar
import com.solnotor.mywellness.v2.features.user.records.RecordsActivity

/**
 * Results fragment class.
 */
class ResultsFragment : PlainFragment() {

    /** Variables */
    private val bindingDelegate = clearable<FragmentResultsBinding>()
    /**
     * Reads and writes go through bindingDelegate. Every access below uses safe calls, so while
     * the binding is null each view update is skipped rather than crashing.
     */
    private var binding by bindingDelegate
    /**
     * Set in onViewCreated. Because it is lateinit, showAddDialog or onActivityResult reading it
     * before then would throw.
     */
    private lateinit var viewModel: MeasuresViewModel

    /**
     * Shows "Add activity" dialog.
     */
    private fun showAddDialog() {
        // Unchecked cast, so the host activity must be a BaseActivity. isFacilityReady is read
        // once, when the dialog is built.
        AddActivityDialog(
                activity as BaseActivity,
                viewModel.isFacilityReady
        ).show()
    }

    /**
     * "Movergy info" button click action.
     */
    private fun openMovergyDiscover() {
        // The event is tracked before the launch. If context is null, the safe call skips the
        // whole expression, arguments included, so requireContext() is only reached when a context
        // exists.
        Analytics.tracker.track("viewMovergyMeaning")

        context?.startActivity(
                DiscoverActivity.createIntent(
                        requireContext(),
                        R.string.discover_movergy_title,
                        R.string.discover_movergy_message,
                        2131231847,
                        "Movergy"
                )
        )
    }

    /**
     * "Moves info" button click action.
     */
    private fun openMovesDiscover() {
        // Same flow as openMovergyDiscover, with the Moves strings and label.
        Analytics.tracker.track("viewMovesMeaning")

        context?.startActivity(
                DiscoverActivity.createIntent(
                        requireContext(),
                        R.string.discover_moves_title,
                        R.string.discover_moves_message,
                        2131231848,
                        "Moves"
                )
        )
    }

    /**
     * Shows the share sheet for the given activity data.
     */
    private fun showShareActivityDialog(outState: Bundle) {
        // Passes the bundle from the add-activity result unchanged to newInstance and shows the
        // sheet on parentFragmentManager under a fixed tag.
        ShareActivityBottomSheet.newInstance(outState).show(
                parentFragmentManager,
                "ShareActivityFragment"
        )
    }

    /**
     * Shows the "activity added" flashbar with a share action.
     */
    private fun showAddActivityFlashbar(extras: Bundle) {
        // Built on the hosting activity, so requireActivity() throws if the fragment is detached
        // when the result arrives. The share action keeps a reference to extras and opens the
        // sheet only when tapped.
        Flashbar.Builder(requireActivity())
                .setTitle(R.string.add_activity_success)
                .setPositiveActionText(R.string.common_share)
                .setIcon(R.drawable.ic_check_circle)
                .setGravity(Flashbar.Gravity.TOP)
                .setDuration(2500)
                .showFlashbarActionBundle {
                    showShareActivityDialog(extras)
                }
                .enableSwipeToDismiss()
                .build()
                .start()
    }

    /**
     * Refreshes the results after an activity was added and offers to share it.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 30 with RESULT_OK is handled; any other code or a cancelled result
        // leaves the screen unchanged.
        if (requestCode == 30 && resultCode == Activity.RESULT_OK) {
            // The refresh runs even when data or its extras are null, because only the flashbar
            // needs the extras.
            viewModel.refresh()

            data?.extras?.let { extras ->
                showAddActivityFlashbar(extras)
            }
        }
    }

    /**
     * Fragment view creation (inflation) action.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Passes false so the inflated view is not attached to container, since the fragment
        // framework attaches the returned root itself.
        binding = FragmentResultsBinding.inflate(inflater, container, false)
        return binding?.root
    }

    /**
     * onViewCreated callback event.
     *
     * @param view               the created view
     * @param savedInstanceState the saved state
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        /** Style and colors */
        val backgroundColor = getBackgroundColor(requireContext())
        val primaryColor = getPrimaryColor(requireContext())

        // Theme colors are resolved at runtime and applied here, not taken from the layout.
        binding?.collapsingToolbar?.setBackgroundColor(backgroundColor)
        binding?.toolbarTitle?.setTextColor(primaryColor)

        binding?.toolbar?.setupAddAction(R.drawable.ic_add_circle, primaryColor) {
            showAddDialog()
        }

        /** Handle "Moves info" click. */
        binding?.textMovesInfo?.setOnClickListener {
            openMovesDiscover()
        }

        /** Handle "Movergy info" click. */
        binding?.textMovergyInfo?.setOnClickListener {
            openMovergyDiscover()
        }

        /** Record section header. */
        binding?.sectionRecord?.setHeaderActionListener {
            startActivity(
                    RecordsActivity.newIntent(requireContext())
            )
        }

        /** History and measures fragments. */
        childFragmentManager.beginTransaction()
                .replace(com.solnotor.mywellness.mare.results.R.id.sectionHistoryFragment, HistoryFragment())
                .replace(com.solnotor.mywellness.mare.results.R.id.sectionMeasuresFragment, MeasuresFragment())
                .commit()

        /** ViewModel. */
        viewModel = ViewModelProvider(requireActivity()).get(MeasuresViewModel::class.java)
        // Pull-to-refresh calls the same refresh as a successful add result, and the loading
        // observer below turns the spinner off.
        binding?.loadingView?.setOnRefreshListener {
            viewModel.refresh()
        }

        // totals is a pair: first sets the header maximum and the Movergy figure, and second sets
        // the header progress and picks the lifestyle label.
        viewModel.totals.observe(viewLifecycleOwner) {
            binding?.viewHeader?.setMax(it.first)
            binding?.textMovergyValue?.setValue(it.first)
            binding?.viewHeader?.setProgress(it.second)
            // Buckets on second with upper bounds excluded: 499 is light, 500 and 620 are
            // moderate, 750 is normal, and 1000 or more is very active.
            binding?.textLifestyle?.text = if (it.second < 500) getString(R.string.userprofile_active_light) else if (it.second < 750) getString(R.string.userprofile_active_moderate) else if (it.second < 1000) getString(R.string.userprofile_active_normal) else getString(R.string.userprofile_active_very)
            // The label stays in its layout state until the first totals value arrives.
            binding?.textLifestyle?.visibility = View.VISIBLE
        }

        viewModel.calories.observe(viewLifecycleOwner) { calories ->
            binding?.viewIndicators?.setCalories(calories)
        }

        viewModel.duration.observe(viewLifecycleOwner) { minutes ->
            binding?.viewIndicators?.setMinutes(minutes)
        }

        // Mirrors the view model's loading flag onto the swipe-refresh spinner, whichever path
        // started the refresh.
        viewModel.loading.observe(viewLifecycleOwner) { loading ->
            binding?.loadingView?.isRefreshing = loading
        }

        // measures2 feeds the Movergy series and measuresDays the Moves series of the same trend
        // chart.
        viewModel.measures2.observe(viewLifecycleOwner) { measures ->
            binding?.chartTrend?.setMovergy(measures)
        }

        viewModel.measuresDays.observe(viewLifecycleOwner) { measures ->
            binding?.chartTrend?.setMoves(measures)
        }

        /* Latest record. */
        viewModel.latestRecord.observe(viewLifecycleOwner) {
            // A null record changes nothing, so a record section that was already shown stays
            // visible with its old content.
            if (it != null) {
                binding?.sectionRecord?.visibility = View.VISIBLE
                binding?.recordView?.recordLayout?.visibility = View.VISIBLE

                // A blank URL skips loading, and the image view keeps whatever it last showed.
                if (!it.pictureUrl.isBlank()) {
                    binding?.recordView?.recordImage?.let { imageView -> imageView.loadUrl(it.pictureUrl) }
                }

                // Joins first and last name with one space; an empty part leaves a leading or
                // trailing space.
                binding?.recordView?.recordTitle?.text = "${it.firstName} ${it.lastName}"
                // Formats the record date with the current context, so the fragment must be
                // attached when this observer fires.
                binding?.recordView?.recordSubtitle?.text = DateUtils.formatDate(it.`when`, requireContext())
                binding?.recordView?.recordDescription?.text = it.description
            }
        }
    }
}
