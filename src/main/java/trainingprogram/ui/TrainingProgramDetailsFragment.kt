/*
 * Shows a training program's details and lets the user take the program on, using a
 * TrainingProgramViewModel shared at activity scope. newInstance stores the program and facility
 * ids as arguments. onCreate reads those ids, fetches the ViewModel and passes the ids to it.
 * onCreateView inflates the binding, styles the toolbar and assign button, subscribes to the
 * ViewModel and starts the load. Each workoutResult emission rebuilds the screen through
 * bindDetails, while workout taps and instruction expansion write state back into the ViewModel.
 */
package trainingprogram.ui

import analytics.Analytics
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.activity.BaseActivity
import app.binding.TrainingProgramDetailsBinding
import autoclear.autoCleared
import com.solnotor.mywellness.mare.R
import com.solnotor.mywellness.sdk.android.common.model.ExpertiseLevelTypes
import com.solnotor.mywellness.sdk.android.core.widget.RoundButton
import com.solnotor.mywellness.sdk.android.training.model.Training
import com.solnotor.mywellness.sdk.android.training.model.TrainingProgramWorkout
import com.solnotor.mywellness.support.AppBarLayoutListener
import com.solnotor.mywellness.v2.features.shared.widget.ExpandableTextView
import com.solnotor.mywellness.v2.features.training.program.shared.widgets.TrainingProgramWorkoutItemView
import java.util.Locale
import ui.extensions2.loadUrl as load
import ui.extensions2.primaryColor
import ui.extensions2.secondaryColor
import ui.utils.getColor
import views.hide
import views.show

class TrainingProgramDetailsFragment : Fragment(),
    TrainingProgramWorkoutItemView.OnWorkoutClickListener,
    ExpandableTextView.OnExpandListener {

    /**
     * Every access uses safe calls, so code that runs while this is null skips its UI update.
     */
    private var binding: TrainingProgramDetailsBinding? by autoCleared()

    /**
     * Assigned in onCreate only when both argument strings exist, and onCreateView dereferences
     * it, so the fragment must be created with both arguments.
     */
    private lateinit var viewModel: TrainingProgramViewModel

    /**
     * Runs again on every workoutResult emission. Each optional field with a show/hide pair either
     * fills its view and shows its container or hides the container. Name, duration and level have
     * no else branch, so a null or blank value leaves whatever text was there before.
     */
    private fun bindDetails(tpDetails: Training, showActions: Boolean) {
        tpDetails.name?.let {
            binding?.toolbar?.title = it
            binding?.txtTpName?.text = it
        }
        tpDetails.validityPeriod.validityDescription?.let {
            if (it.isNotBlank()) {
                // A duration such as "12 weeks" is shown as "12 WEEKS", using the device's default
                // locale.
                binding?.txtTpDuration?.text = it.uppercase(Locale.getDefault())
            }
        }
        tpDetails.pictureUrl?.let { binding?.img?.load(it) }
        tpDetails.level?.let {
            binding?.txtLevelValue?.text = it.description
            // Pro and Advanced share the third icon. Any other level type leaves the image
            // unchanged while its description is still shown.
            when (it.type) {
                ExpertiseLevelTypes.Beginner ->
                    binding?.imgLevel?.setImageResource(R.drawable.ic_level_1)
                ExpertiseLevelTypes.Intermediate ->
                    binding?.imgLevel?.setImageResource(R.drawable.ic_level_2)

                ExpertiseLevelTypes.Pro, ExpertiseLevelTypes.Advanced ->
                    binding?.imgLevel?.setImageResource(R.drawable.ic_level_3)
                else -> Unit
            }
        }
        tpDetails.info?.let {
            binding?.txtDurationValue?.text = it
        }
        tpDetails.target?.let {
            binding?.containerTarget?.show()
            binding?.txtTargetValue?.text = it.name
        } ?: run {
            binding?.containerTarget?.hide()
        }
        tpDetails.description?.let {
            binding?.containerDescription?.show()
            binding?.txtDescriptionValue?.text = it.text
        } ?: run {
            binding?.containerDescription?.hide()
        }
        tpDetails.instructions?.let {
            binding?.viewInstructions?.show()
            binding?.viewInstructions?.setContent(it, this)
            // wizardShown is set in onExpandClicked and lives in the ViewModel, so instructions
            // the user once expanded open expanded again after the view is recreated.
            if (viewModel.wizardShown) {
                binding?.viewInstructions?.expand()
            }
        } ?: run {
            binding?.viewInstructions?.hide()
        }
        tpDetails.createdBy?.let {
            binding?.containerCreatedBy?.show()
            binding?.txtCreatedByValue?.text = it
        } ?: run {
            binding?.containerCreatedBy?.hide()
        }

        // Clearing first keeps repeated binds from stacking duplicate workout rows. Each row
        // reports taps back to this fragment through onWorkoutClick.
        binding?.containerWorkout?.removeAllViews()
        tpDetails.workoutSessions.forEach {
            val view = TrainingProgramWorkoutItemView(requireActivity())
            view.bind(it, this)
            binding?.containerWorkout?.addView(view)
        }

        // With neither tip present, the tips block is hidden and the body turns white. If either
        // tip exists, the body turns grey and only the missing tip's sub-container is hidden.
        if (tpDetails.lifestyleTip == null && tpDetails.nutritionalTip == null) {
            binding?.containerTips?.hide()
            binding?.containerBody?.setBackgroundColor(getColor(R.color.white))
        } else {
            binding?.containerBody?.setBackgroundColor(getColor(R.color.pinkish_grey))
            binding?.containerTips?.show()
            tpDetails.lifestyleTip?.let { binding?.txtTipLifestyle?.text = it }
                ?: binding?.containerTipLifestyle?.hide()
            tpDetails.nutritionalTip?.let { binding?.txtTipNutritional?.text = it }
                ?: binding?.containerTipNutritional?.hide()
        }
    }

    private fun observeViewModel() {
        // The pair holds the program first and a flag second. A null pair or a null program shows
        // a long error toast instead of binding.
        viewModel.workoutResult.observe(viewLifecycleOwner) {
            val trainingProgram = it?.first
            if (trainingProgram != null && it != null) {
                bindDetails(trainingProgram, it.second)
            } else {
                Toast.makeText(
                    activity,
                    getString(R.string.common_error),
                    Toast.LENGTH_LONG
                ).show()
            }
        }
        // Any emission, whatever its value, ends the loading animation that the assign click
        // started.
        viewModel.createdProgramId.observe(viewLifecycleOwner) {
            binding?.btnAssign?.stopLoading()
        }
    }

    private fun setupToolbar() {
        val primaryColor = requireContext().primaryColor
        val secondaryColor = requireContext().secondaryColor
        // When collapsed, the toolbar title uses the secondary color. When expanded, both titles
        // become transparent, so the name appears only in the header's own text view.
        val listener = object : AppBarLayoutListener() {
            override fun onCollapsed() {
                binding?.toolbar?.setTitleTextColor(secondaryColor)
            }

            override fun onExpanded() {
                binding?.collapsingToolbar?.setCollapsedTitleTextColor(secondaryColor)
                binding?.collapsingToolbar?.setExpandedTitleColor(Color.TRANSPARENT)
                binding?.toolbar?.setTitleTextColor(Color.TRANSPARENT)
            }
        }
        binding?.appBar?.addOnOffsetChangedListener(listener)
        (activity as? BaseActivity)?.setupToolbarWithColor(
            binding?.toolbar,
            true,
            true,
            true
        )

        binding?.btnAssign?.setCustomizations(
            RoundButton.builder()
                .backgroundColor(primaryColor)
                .animationProgressStyle(RoundButton.AnimationProgressStyle.DOTS)
                .animateProgress(true)
                .pressedBackgroundColor(primaryColor)
                .borderColor(primaryColor)
                .textColor(secondaryColor)
                .progressColor(secondaryColor)
        )
    }

    override fun onWorkoutClick(workout: TrainingProgramWorkout) {
        // The workout name is logged before the selection is stored in the shared ViewModel.
        Analytics.tracker.instance().logEventWithProperties("viewWorkout", mapOf("name" to workout.name))
        viewModel.setSelectedWorkoutId(workout.id)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Required so onOptionsItemSelected receives the home and edit items.
        setHasOptionsMenu(true)
        this.arguments?.getString("trainingProgramId")?.let { tpId ->
            this.arguments?.getString("facilityId")?.let { facilityId ->
                viewModel = ViewModelProvider(requireActivity()).get(TrainingProgramViewModel::class.java)
                viewModel.setTrainingProgramIds(tpId, facilityId)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = TrainingProgramDetailsBinding.inflate(inflater, container, false)
        // Runs after inflation because setupToolbar reads views from the binding.
        setupToolbar()

        binding?.btnAssign?.setOnClickListener {
            Analytics.tracker.instance().logEvent("getProgram")
            // Each click subscribes to a fresh LiveData from confirmNewProgram. Only a true result
            // starts loading, so false or null leaves the button idle.
            viewModel.confirmNewProgram(requireActivity()).observe(viewLifecycleOwner) {
                if (it == true) {
                    binding?.btnAssign?.startLoading()
                }
            }
        }

        observeViewModel()
        // The observers are registered before the load is triggered, and the load's result arrives
        // through workoutResult.
        viewModel.loadWorkout(requireContext())
        viewModel.fetchStatus(requireContext()).observe(viewLifecycleOwner) {
            // The action buttons appear only when data is exactly true. False or null hides them.
            if (it.data == true) {
                binding?.buttonsContainer?.show()
            } else {
                binding?.buttonsContainer?.hide()
            }
        }

        return binding?.root
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Home goes back and edit is consumed without action; both return true, and other
            // items go to the superclass.
            android.R.id.home -> activity?.onBackPressed()
            R.id.edit -> Unit
            else -> return super.onOptionsItemSelected(item)
        }
        return true
    }

    override fun onExpandClicked(view: ExpandableTextView) {
        // Only ever sets the flag to true; bindDetails reads it on later binds.
        viewModel.wizardShown = true
    }

    companion object {
        /**
         * The argument keys must match the ones onCreate reads, or the ViewModel is never
         * initialized.
         */
        fun newInstance(trainingProgramId: String, facilityId: String): TrainingProgramDetailsFragment {
            val fragment = TrainingProgramDetailsFragment()
            val bundle = Bundle()
            bundle.putString("trainingProgramId", trainingProgramId)
            bundle.putString("facilityId", facilityId)
            fragment.arguments = bundle
            return fragment
        }
    }
}
