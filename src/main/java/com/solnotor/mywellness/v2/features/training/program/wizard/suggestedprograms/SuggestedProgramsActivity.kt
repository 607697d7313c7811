/*
 * Shows the training programs suggested for a wizard selection that arrives as JSON in the
 * launching intent, with a header chosen by the selection's target type, and loads further pages
 * as the user reaches the bottom. onCreate decodes the selection, builds the toolbar and header,
 * wires the adapter and both scroll listeners, then asks ProgramViewModel to load. Its programs
 * LiveData appends each page to the adapter, and its loading LiveData drives the loading
 * indicator. The scroll listener reads that indicator and hasReachedEnd to decide when to call
 * loadMore. Without the selection extra, onCreate ends in goBackFail.
 */
package com.solnotor.mywellness.v2.features.training.program.wizard.suggestedprograms

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.util.TypedValue
import android.view.MenuItem
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import api.TrainingProgramApi
import aspirations.AspirationTexts
import app.activity.BaseActivity
import com.google.android.material.appbar.AppBarLayout
import com.google.gson.Gson
import com.solnotor.mywellness.mare.R
import com.solnotor.mywellness.sdk.android.training.model.UserTrainingTargetTypes
import com.solnotor.mywellness.v2.data.training.program.local.TrainingProgramStorage
import com.solnotor.mywellness.v2.features.training.program.TrainingProgramActivity
import com.solnotor.mywellness.v2.features.training.program.wizard.suggestedprograms.aspirations.AspirationMapActivity
import com.solnotor.mywellness.v2.utils.SdkVersionConfig
import analytics.AnalyticsTracker
import app.binding.SuggestedProgramsBinding
import ui.extensions.loadUrlExtension as loadUrlWithFallback
import programs.ProgramTexts
import app.training.TrainingRepository
import app.training.programs.ProgramAdapter
import app.training.programs.ProgramViewModel
import views.hide
import views.show
import wizard.WizardSelection
import kotlin.math.abs

class SuggestedProgramsActivity : BaseActivity() {

    private lateinit var binding: SuggestedProgramsBinding
    /**
     * Assigned in onCreate only after a selection has been decoded; scrollListener calls loadMore
     * on it.
     */
    private lateinit var viewModel: ProgramViewModel

    companion object {
        private const val EXTRA_WIZARD_SELECTION = "extra_wizard_selection"

        /**
         * The selection is stored with its own toJson and read back in onCreate through Gson into
         * WizardSelection, so the two formats have to match.
         */
        fun createIntent(context: Context, wizardSelection: WizardSelection): Intent {
            return Intent(context, SuggestedProgramsActivity::class.java)
                .putExtra(EXTRA_WIZARD_SELECTION, wizardSelection.toJson())
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SuggestedProgramsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // A missing extra skips the let and also blocks and falls through to goBackFail, but a
        // null result from Gson throws at the !! rather than reaching it.
        intent.extras?.getString(EXTRA_WIZARD_SELECTION)
            ?.let { Gson().fromJson(it, WizardSelection::class.java)!! }
            ?.also {
                binding.layoutWizardLoading.isEnabled = false
                setupToolbar()
                setupProgram(it)
                // The adapter starts empty and only grows as pages arrive. A tap opens
                // TrainingProgramActivity with the tapped item's id and
                // AnalyticsTracker.SELECTED_FACILITY_ID.
                val adapter = ProgramAdapter(arrayListOf()) { data ->
                    TrainingProgramActivity.launch(this, data.id, AnalyticsTracker.SELECTED_FACILITY_ID)
                }

                binding.recyclerPrograms.apply {
                    layoutManager = LinearLayoutManager(this@SuggestedProgramsActivity)
                    this.adapter = adapter
                    addOnScrollListener(scrollListener)
                    isNestedScrollingEnabled = false
                }
                // The list lies at its full height in the page, so a swipe scrolls the page, not the list:
                // the page's end is the list's, and it asks the list's listener for the next page.
                binding.nestedScrollView.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { page, _, _, _, _ ->
                    if (!page.canScrollVertically(1)) scrollListener.onScrolled(binding.recyclerPrograms, 0, 0)
                })

                // ViewModelProvider(this) scopes the model to this activity, yet loadPrograms
                // below runs on every onCreate.
                viewModel = ViewModelProvider(this).get(ProgramViewModel::class.java)

                viewModel.loadPrograms(
                    TrainingRepository(
                        TrainingProgramStorage(this),
                        TrainingProgramApi(this, SdkVersionConfig.instance)
                    ), it
                )

                // Each emission is appended, not swapped in, so every value is treated as one more
                // page. For example, a first page of 10 and a second of 7 give 17 rows and set
                // hasReachedEnd. An empty first page shows textNoPrograms and also stops paging.
                viewModel.programs.observe(this) {
                    adapter.items.addAll(it)
                    adapter.notifyDataSetChanged()

                    if (adapter.items.isEmpty()) {
                        binding.textNoPrograms.show()
                    } else {
                        binding.textNoPrograms.hide()
                    }

                    // A page shorter than 10 counts as the last; scrollListener uses the same 10
                    // as its minimum before it will ask for more.
                    if (it.size < 10) hasReachedEnd = true
                }
                viewModel.loading.observe(this) {
                    isRefreshing = it
                }

                // Returning here is what keeps a successful start from reaching goBackFail.
                return
            }

        goBackFail()
    }

    /**
     * Set in the programs observer and never reset in this class, so paging stops for good after a
     * short page.
     */
    private var hasReachedEnd: Boolean = false
    /**
     * Reads and writes the loading layout itself rather than a field, so scrollListener's guard
     * matches what the indicator shows.
     */
    private var isRefreshing: Boolean
        get() = binding.layoutWizardLoading.isRefreshing
        set(value) {
            binding.layoutWizardLoading.setRefreshing(value)
        }


    /**
     * Each branch sets programTitle, which after the when becomes the collapsing toolbar title and
     * the title shown once the app bar is fully collapsed.
     */
    private fun setupProgram(wizardSelection: WizardSelection) {
        var programTitle: String?
        when (wizardSelection.targetType) {
            // Sports uses the program's title, which may be null, and setupTitle pins the app bar
            // collapsed.
            UserTrainingTargetTypes.Sports -> {
                programTitle = wizardSelection.program?.title
                setupTitle(programTitle)
            }

            // Aspirations keeps the generic action title in the toolbar, puts the aspiration's
            // title in the large header over its gradient, and shows a fixed description.
            UserTrainingTargetTypes.Aspirations -> {
                programTitle = getString(R.string.get_training_program_action)
                binding.toolbar.setTitle(programTitle)
                supportActionBar?.title = ""

                val aspiration = wizardSelection.aspirations

                binding.textHeader.text = aspiration?.let { AspirationTexts.title(it) }

                binding.textHeader.setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    binding.textHeader.resources.getDimension(R.dimen.text_size_xxlarge)
                )

                binding.textHeader.show()

                val gradient = binding.viewAspirationGradient
                // With no aspiration, the drawable is built with null colors.
                gradient.background = GradientDrawable(
                    GradientDrawable.Orientation.TOP_BOTTOM, aspiration?.let { AspirationTexts.gradientColors(it) }
                )
                gradient.show()

                binding.imageOverlayAspiration.show()

                binding.textDescriptionLabel.show()
                binding.layoutDescription.show()

                val description = binding.textDescription
                description.text = getString(R.string.aspirations_description)
                description.show()

                // Read-more opens AspirationMapActivity, which needs the aspiration, so it stays
                // hidden without one.
                if (aspiration != null) {
                    val more = binding.textReadMore
                    more.setOnClickListener {
                        startActivity(AspirationMapActivity.createIntent(more.context, aspiration))
                    }
                    more.show()
                }
            }

            // Wellness shows the program title in the large header and leaves the toolbar empty
            // until the bar collapses.
            UserTrainingTargetTypes.Wellness -> {
                programTitle = wizardSelection.program?.title

                binding.textHeader.text = programTitle
                binding.textHeader.setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    resources.getDimension(R.dimen.text_size_xxlarge)
                )
                binding.toolbar.setTitle("")
                supportActionBar?.title = ""

                // The header, image and overlay are shown only when ProgramTexts.title returns
                // non-null, and that value is what gets loaded into the image with a placeholder
                // fallback.
                wizardSelection.program?.let { programData ->
                    ProgramTexts.title(programData)?.let {
                        binding.textHeader.show()
                        binding.imageProgram.show()
                        binding.viewOverlayProgram.show()
                        binding.imageProgram.loadUrlWithFallback(it, R.drawable.placeholder)
                    }
                }

                wizardSelection.program?.let { programData ->
                    val description = ProgramTexts.description(programData)
                    // A null or blank description leaves the whole description section hidden.
                    if (description.isNullOrBlank()) return@let

                    binding.textDescriptionLabel.show()
                    binding.layoutDescription.show()

                    binding.textDescription.text = description
                    // Once the text is laid out, four lines or fewer hide read-more. Otherwise it
                    // expands the text.
                    binding.textDescription.post {
                    if (binding.textDescription.lineCount <= 4) {
                        binding.textReadMore.hide()
                    } else {
                        binding.textReadMore.setOnClickListener {
                            // Animates maxLines up to the lineCount read at click time, so the
                            // text opens to its full length.
                            val animation = ObjectAnimator.ofInt(
                                binding.textDescription, "maxLines", binding.textDescription.lineCount
                            )
                            animation.addListener(object : AnimatorListenerAdapter() {
                                override fun onAnimationEnd(animator: Animator) {
                                    binding.textReadMore.hide()
                                }
                            })

                            // 50 ms for each line past four: 10 lines give 6 × 50 = 300 ms. The
                            // clamp keeps a count at or below four from giving a negative
                            // duration.
                            val duration = (binding.textDescription.lineCount - 4) * 50

                            animation.duration = if (duration < 0) 0L else duration.toLong()
                            animation.start()
                        }
                    }
                    }
                }
            }

            else -> {
                programTitle = getString(R.string.get_training_program_action)
                setupTitle(programTitle)
            }
        }

        binding.layoutCollapsingToolbar.title = programTitle
        // verticalOffset runs from 0 (expanded) to -totalScrollRange (collapsed), so seekPosition
        // is 0 only when fully collapsed. With a range of 300, an offset of -300 gives 0 and shows
        // the title, while -120 gives -180 and clears it.
        binding.layoutAppBar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            val seekPosition = (abs(verticalOffset) - appBarLayout.totalScrollRange)
            if (seekPosition == 0) {
                binding.toolbar.setTitle(programTitle)
                supportActionBar?.title = programTitle
            } else {
                binding.toolbar.setTitle("")
                supportActionBar?.title = ""
            }
        })
    }

    /**
     * Collapses the app bar without animation and installs a behavior whose drag callback refuses
     * every drag, so the header cannot be pulled open. The cast assumes the app bar's parent is a
     * CoordinatorLayout.
     */
    private fun setupTitle(title: String?) {
        title?.let {
            binding.toolbar.setTitle(it)
            supportActionBar?.title = it
        }

        binding.layoutAppBar.setExpanded(false, false)
        if (binding.layoutAppBar.layoutParams != null) {
            val layoutParams = binding.layoutAppBar.layoutParams as CoordinatorLayout.LayoutParams
            val appBarLayoutBehavior = AppBarLayout.Behavior()
            appBarLayoutBehavior.setDragCallback(object : AppBarLayout.Behavior.DragCallback() {
                override fun canDrag(appBarLayout: AppBarLayout): Boolean = false
            })
            layoutParams.behavior = appBarLayoutBehavior
        }

        // Turning off nested scrolling on these containers stops their scrolls from being passed
        // on as nested scrolls, so they cannot move the pinned app bar.
        binding.layoutWizardLoading.isNestedScrollingEnabled = false
        binding.layoutContainerBody.isNestedScrollingEnabled = false
        binding.nestedScrollView.isNestedScrollingEnabled = false
    }

    private fun setupToolbar() {
        resetStatusBarColor()
        setupToolbarWithColor(binding.toolbar, true, true, true)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The toolbar's up button simply finishes this activity.
            android.R.id.home -> {
                finish()
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Also called by hand from the page's scroll listener with dx and dy of 0, so it must decide
     * from the layout manager alone and not from the scroll deltas.
     */
    private val scrollListener: RecyclerView.OnScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)

            val layoutManager = recyclerView.layoutManager as LinearLayoutManager
            val visibleItemCount = layoutManager.childCount
            val totalItemCount = layoutManager.itemCount
            val firstVisibleItem = layoutManager.findFirstVisibleItemPosition()

            // Skipping while loading prevents a second loadMore while one is in flight, and
            // skipping after the end prevents calls past the last page.
            if (isRefreshing || hasReachedEnd) return
            // Triggers when the last visible row reaches the item count. For example, with 10
            // items, first visible 6 and 4 children, 6 + 4 = 10 ≥ 10, so loadMore runs.
            // findFirstVisibleItemPosition is -1 when there are no children, hence the check for ≥
            // 0.
            if ((visibleItemCount + firstVisibleItem) >= totalItemCount &&
                firstVisibleItem >= 0 &&
                totalItemCount >= 10
            ) {
                viewModel.loadMore()
            }
        }
    }
}
