/*
 * Shows the user's results screen: a numeric score with an activity-level label, a profile
 * picture, a chart child fragment, a daily-activities child fragment and buttons that open other
 * screens. onCreateView inflates the binding, adds both child fragments and fills the level
 * labels, and onViewCreated wires the buttons and applies facility colours. onResume starts the
 * score loader and loads the profile. Loader results reach showScore, and onRefresh reloads the
 * profile, score and chart. Adding an activity uses request code 30, and a successful result shows
 * a banner whose action opens a share sheet.
 */
package results

import analytics.Analytics
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.loader.app.LoaderManager
import androidx.loader.content.Loader
import autoclear.autoCleared
import app.launcher.BaseFragment
import chart.ResultsChartFragment
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.squareup.picasso.Picasso
import com.solnotor.mywellness.mare.R
import com.solnotor.mywellness.v2.data.user.local.UserStorage
import com.solnotor.mywellness.v2.data.user.local.model.UserProfile
import com.solnotor.mywellness.v2.features.about.DiscoverActivity
import com.solnotor.mywellness.v2.features.shared.flashbar.Flashbar
import com.solnotor.mywellness.v2.features.user.activity.ActivitiesActivity
import com.solnotor.mywellness.v2.features.user.profile.NewProfileActivity
import com.solnotor.mywellness.v2.features.user.records.RecordsActivity
import com.solnotor.mywellness.v2.features.user.results.TotalResultsActivity
import com.solnotor.mywellness.v2.utils.SdkVersionConfig
import app.activity.BaseActivity
import daily.DailyActivitiesContract
import databinding.FragmentNewResultBinding
import errors.ErrorNotifier
import app.launcher.openMeasurements
import app.launcher.openMeasures
import loader.ResultsLoader
import api.ApiClient
import app.sync.UserRepository2
import resource.ResultCallback
import app.share.ShareActivityBottomSheet
import analytics.AnalyticsTracker
import java.util.Date

class ResultsFragment : BaseFragment(), ResultsChartFragment.RefreshListener, MyActivitiesDailyFragment.Listener {
    /**
     * Holds the daily fragment created in onCreateView, not the chart child, and receives the
     * totals forwarded by onDailyTotalsChanged.
     */
    private var chartFragment: DailyActivitiesContract.DailyActivitiesListener? = null
    /**
     * Built the first time loadProfile runs and then kept. Until then the null-safe call in
     * startAddActivity's facility branch does nothing.
     */
    private var viewModel: UserRepository2? = null

    /**
     * Filled in onCreateView with four entries in threshold order. showScore indexes it directly,
     * so it must not run before that.
     */
    private var levelLabels = emptyArray<String>()

    private val loaderCallbacks: LoaderManager.LoaderCallbacks<ResultsLoader.Result> =
            object : LoaderManager.LoaderCallbacks<ResultsLoader.Result> {
                // The args bundle is ignored; the loader only needs the hosting activity.
                override fun onCreateLoader(id: Int, args: Bundle?): Loader<ResultsLoader.Result> {
                    return ResultsLoader(activity)
                }

                // The score is shown even when the load failed, and the error notifier is added on
                // top in that case.
                override fun onLoadFinished(loader: Loader<ResultsLoader.Result>, result: ResultsLoader.Result) {
                    showScore(result.score)
                    if (!result.success) {
                        ErrorNotifier.show(context)
                    }
                }

                // The callbacks keep no reference to the result, so there is nothing to clear.
                override fun onLoaderReset(loader: Loader<ResultsLoader.Result>) =
                        Unit
            }

    /**
     * Every access below goes through ?. so calls made without a view do nothing instead of
     * failing.
     */
    private var binding by autoCleared<FragmentNewResultBinding>()

    @SuppressLint("SetTextI18n")
    private fun showScore(score: Int) {
        // The raw integer is shown as text, for example 820 becomes "820".
        binding?.content?.scoreText?.text = "$score"

        // Activity level label by score range
        when {
            // Thresholds are checked in ascending order, so the first match wins. For example, 499
            // or a negative score gives index 0, 500 gives 1, 999 gives 2, and 1000 or more gives
            // 3.
            score < 500 -> binding?.content?.levelText?.text =  levelLabels[0]
            score < 750 -> binding?.content?.levelText?.text =  levelLabels[1]
            score < 1000 -> binding?.content?.levelText?.text =  levelLabels[2]
            else -> binding?.content?.levelText?.text =  levelLabels[3]
        }
    }

    /**
     * force is passed straight to getUserProfile. onRefresh passes true and onResume passes false.
     */
    private fun loadProfile(force: Boolean) {
        context?.applicationContext?.also { applicationContext ->
            if (viewModel == null) {
                val storage = UserStorage(applicationContext)
                val apiClient = ApiClient(applicationContext, SdkVersionConfig.DEFAULT)
                viewModel = UserRepository2(applicationContext, storage, apiClient)
            }

            // Observed with the fragment itself as lifecycle owner, not the view lifecycle owner.
            viewModel?.getUserProfile(force)?.observe(this, object : ResultCallback<UserProfile>() {
                @Synchronized
                override fun onError(profile: UserProfile?, message: String) {
                    if (profile != null) {
                        onSuccess(profile)
                    }
                }

                override fun onSuccess(data: UserProfile) {
                    // An empty URL shows the placeholder resource directly. Otherwise Picasso
                    // loads the URL and shows the same drawable while loading.
                    if (data.imageUrl.isNotEmpty()) {
                        val placeholder  = ContextCompat.getDrawable(applicationContext, R.drawable.ic_placeholder_user_profile)
                        Picasso.with(activity).load(data.imageUrl).placeholder(placeholder).into(binding?.content?.profileImage)
                    } else {
                        binding?.content?.profileImage?.setImageResource(R.drawable.ic_placeholder_user_profile)
                    }
                }
            })
        }
    }

    /**
     * The sheet offers two choices. Each acts and then dismisses the dialog, and tapping outside
     * also cancels it.
     */
    private fun showAddActivityDialog() {
        val dialog = BottomSheetDialog(requireContext())
        dialog.setContentView(R.layout.dialog_add_activity)

        val layoutActivity = dialog.findViewById<LinearLayout>(R.id.layoutActivity)
        val layoutMeasure = dialog.findViewById<LinearLayout>(R.id.layoutMeasure)

        layoutActivity?.setOnClickListener {
            startAddActivity()
            dialog.dismiss()
        }

        layoutMeasure?.setOnClickListener {
            Analytics.getInstance().track("tappedOnAddMeasure")
            activity?.let { it.openMeasurements() }
            dialog.dismiss()
        }

        dialog.setCancelable(true)
        dialog.show()
    }

    private fun startAddActivity() {
        // With a selected facility, the repository is asked whether that facility has user
        // actions. If it has, the activities screen opens; if not, facility selection is started
        // with an empty string.
        if (AnalyticsTracker.hasSelectedFacility()) {
            viewModel?.hasFacilityUserActions(AnalyticsTracker.SELECTED_FACILITY_ID)?.observe(viewLifecycleOwner, object : ResultCallback<Boolean>() {
                override fun onSuccess(hasFacilityActions: Boolean) {
                    if (hasFacilityActions) {
                        // Request code 30 must match the check in onActivityResult for the success
                        // banner to appear.
                        startActivityForResult(ActivitiesActivity.createIntent(requireContext()), 30)
                    } else {
                        AnalyticsTracker.selectFacility(activity as BaseActivity?, "")
                    }
                }
            })

        } else {
            startActivityForResult(ActivitiesActivity.createIntent(requireContext()), 30)
        }
    }

    fun openTotalResults() {
        activity?.let { startActivity(TotalResultsActivity.newIntent(it)) }
    }

    override fun onDailyTotalsChanged(moves: Int, calories: Int, from: Long, to: Long) {
        // The isAdded guard drops totals that arrive after the fragment is detached or before the
        // daily fragment is set.
        if (isAdded && chartFragment != null) {
            chartFragment!!.updateChart(moves, calories, from, to)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a RESULT_OK reply to request 30 shows the banner; cancelled or other results are
        // ignored.
        if (requestCode == 30 && resultCode == Activity.RESULT_OK) {
            Flashbar.Builder(requireActivity())
                    .title(R.string.add_activity_success)
                    .primaryActionTitle(R.string.common_share)
                    .icon(R.drawable.ic_check_circle)
                    .enableIcon()
                    .gravity(Flashbar.Gravity.TOP)
                    .duration(2500)
                    .primaryActionListener(object : Flashbar.ActionListener {
                        // Sharing needs the result intent, its extras and an activity id. If any
                        // is missing the action returns silently, before the analytics event is
                        // tracked.
                        override fun onAction(view: Flashbar) {
                            if (data == null) {
                                return
                            }

                            val bundle = data.extras ?: return

                            Analytics.getInstance().track("resultToastShare")

                            // Image and title fall back to empty strings, and the missing numeric
                            // extras fall back to 0 through the Bundle getters.
                            ShareActivityBottomSheet.newInstanceWithActivity(
                                    bundle.getString("EXTRA_ACTIVITY_ID") ?: return,
                                    bundle.getString("EXTRA_ACTIVITY_IMAGE", ""),
                                    bundle.getString("EXTRA_ACTIVITY_TITLE", ""),
                                    bundle.getInt("EXTRA_ACTIVITY_MOVES"),
                                    bundle.getInt("EXTRA_ACTIVITY_CALORIES"),
                                    bundle.getDouble("EXTRA_ACTIVITY_DURATION"))
                                    .show(parentFragmentManager, "ShareActivityFragment")
                        }
                    })
                    .build()
                    .show()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentNewResultBinding.inflate(inflater, container, false)

        // Lets the fragment take part in the host's options menu.
        setHasOptionsMenu(true)
        val date = Date()
        // Both range ends are the current time, so the daily fragment starts on a zero-length
        // range at "now".
        val dailyFragment = MyActivitiesDailyFragment.newInstance(0, date.time, date.time)
        dailyFragment.setListener(this)

        // The tags matter: onRefresh finds the chart child by "ResultsChartFragment", so renaming
        // one tag without the other stops the chart reload.
        childFragmentManager.beginTransaction()
                .replace(R.id.chart_container, ResultsChartFragment.newInstance(0, 0), "ResultsChartFragment")
                .replace(R.id.activities_container, dailyFragment, "MyActivitiesDailyFragment")
                .commit()

        // Stores the daily fragment as the listener used by onDailyTotalsChanged.
        chartFragment = dailyFragment

        // The order must follow showScore's thresholds: light below 500, moderate below 750,
        // normal below 1000, very otherwise.
        levelLabels = arrayOf(
                getString(R.string.userprofile_active_light),
                getString(R.string.userprofile_active_moderate),
                getString(R.string.userprofile_active_normal),
                getString(R.string.userprofile_active_very)
        )

        return binding?.root
    }

    override fun onResume() {
        super.onResume()

        // initLoader reuses an existing loader with this id and its last result, so each resume
        // does not force a reload. onRefresh uses restartLoader to force one.
        LoaderManager.getInstance(this).initLoader(INSTANCE, Bundle(), loaderCallbacks)
        loadProfile(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The toolbar's add icon opens the two-choice bottom sheet.
        binding?.toolbar?.addIcon(R.drawable.ic_add_circle, R.id.action_add_activities) {
            showAddActivityDialog()
        }

        binding?.content?.totalsButton?.setOnClickListener { openTotalResults() }
        binding?.content?.profileButton?.setOnClickListener { openProfile() }
        binding?.content?.measureButton?.setOnClickListener { startMeasure() }
        binding?.content?.recordsButton?.setOnClickListener { openRecords() }
        binding?.content?.discoverButton?.setOnClickListener {
            val intent = DiscoverActivity.createIntent(
                    requireContext(),
                    R.string.discover_movergy_title,
                    R.string.discover_movergy_message,
                    R.drawable.ic_movergy,
                    "Movergy")
            startActivity(intent)
        }

        // Custom theme: recolor the summary with the facility colours
        if (!AnalyticsTracker.isDefaultTheme) {
            activity?.let { activity ->

                val primaryColor = ContextCompat.getColor(activity, R.color.main_colour)
                val secondaryColor = ContextCompat.getColor(activity, R.color.accent_colour)

                // The main colour is used for the background and the score text, and the accent
                // colour for icons and labels.
                binding?.content?.root?.setBackgroundColor(primaryColor)
                binding?.content?.scoreIcon?.setColorFilter(secondaryColor)
                binding?.content?.scoreText?.setTextColor(primaryColor)
                binding?.content?.scoreLabel?.setTextColor(secondaryColor)
                binding?.content?.activitiesIcon?.setColorFilter(secondaryColor)
                binding?.content?.activitiesLabel?.setTextColor(secondaryColor)
                binding?.content?.levelText?.setTextColor(secondaryColor)
                binding?.content?.levelIcon?.setColorFilter(secondaryColor)

                binding?.content?.measureLabel?.setTextColor(secondaryColor)
                binding?.content?.measureIcon?.setColorFilter(secondaryColor)
                binding?.content?.discoverLabel?.setTextColor(secondaryColor)
                binding?.content?.discoverIcon?.setColorFilter(secondaryColor)
                binding?.content?.recordsLabel?.setTextColor(secondaryColor)
            }
        }
    }

    /**
     * A refresh forces a network profile fetch, restarts the score loader so a new result is
     * delivered, and asks the chart child to reload if it is attached.
     */
    override fun onRefresh() {
        loadProfile(true)
        LoaderManager.getInstance(this).restartLoader(INSTANCE, Bundle(), loaderCallbacks)

        val chartFragment = childFragmentManager.findFragmentByTag("ResultsChartFragment")
        if (chartFragment is ResultsChartFragment) {
            chartFragment.reload()
        }
    }

    fun startMeasure() {
        Analytics.getInstance().track("tappedOnMeasure")
        activity?.let { it.openMeasures() }
    }

    fun openRecords() {
        startActivity(RecordsActivity.newIntent(requireContext()))
    }

    fun openProfile() {
        activity?.let { startActivity(NewProfileActivity.createIntent(it)) }
    }

    companion object {
        /**
         * The loader id shared by initLoader in onResume and restartLoader in onRefresh.
         */
        const val INSTANCE = 28
    }
}
