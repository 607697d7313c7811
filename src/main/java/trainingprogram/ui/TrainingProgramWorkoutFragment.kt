/*
 * Shows one workout of a training program. It reads program and facility ids from its arguments,
 * hands them to the activity-scoped TrainingProgramViewModel and renders that view model's
 * programResult as an expandable exercise list plus duration, moves and exercise-count labels.
 * Setup is split by lifecycle: onCreate configures the view model, subscribes to fetchStatus and
 * builds the video player; onCreateView inflates and styles the views; onViewCreated subscribes to
 * programResult and then starts loadProgram. The get-program button is shown only when fetchStatus
 * reports true and, once the dialog is confirmed, switches to its loading state.
 */
package trainingprogram.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.activity.BaseActivity
import app.binding.WorkoutBinding as FragmentTrainingProgramWorkoutBinding
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.SimpleExoPlayer
import com.mikepenz.fastadapter.IItem
import com.mikepenz.fastadapter.adapters.ItemAdapter
import com.solnotor.mywellness.mare.R
import com.solnotor.mywellness.sdk.android.core.widget.RoundButton
import com.solnotor.mywellness.sdk.android.training.model.TrainingItem
import playback.PlayerMediaSourceFactory
import adapters.getFastAdapter
import analytics.Analytics
import autoclear.autoCleared
import resource.ResultCallback
import utils.ViewUtils
import app.training.workout.WorkoutListItem
import com.mikepenz.fastadapter.commons.utils.FastAdapterDiffUtil
import com.mikepenz.fastadapter.expandable.ExpandableExtension
import ui.extensions2.ThemeUtils

class TrainingProgramWorkoutFragment : Fragment() {


    /**
     * Created in onCreate and released in onDestroy, so one player lives for the whole fragment
     * across view recreations and is shared by every list item.
     */
    private lateinit var exoPlayer: ExoPlayer
    private val itemAdapter = ItemAdapter<IItem<*, *>>()
    private lateinit var viewModel: trainingprogram.ui.TrainingProgramViewModel

    /**
     * Can be null when no view exists, so every access goes through safe calls and then does
     * nothing.
     */
    private var binding: FragmentTrainingProgramWorkoutBinding? by autoCleared(this)

    private fun observeWorkout() {
        // A null item hides the property view and shows an error toast; any other item fills the
        // list and labels.
        viewModel.programResult.observe(viewLifecycleOwner) { trainingItem ->
            if (trainingItem != null) {
                bindWorkout(trainingItem)
            } else {
                binding?.workoutPropertyView?.let { ViewUtils.hide(it) }
                Toast.makeText(context, getString(R.string.common_error), Toast.LENGTH_LONG).show()
            }

        }

    }

    private fun setupAdapter() {
        val extension = ExpandableExtension<IItem<*, *>>()
        // Expanding one exercise row collapses any other expanded row.
        extension.withOnlyOneExpandedItem(true)
        val fastAdapter = getFastAdapter(itemAdapter)
        fastAdapter.addExtension(extension)
        with(binding?.recyclerView) {
            this?.setHasFixedSize(true)
            this?.layoutManager = LinearLayoutManager(requireActivity())
            this?.adapter = fastAdapter
        }
    }

    private fun bindWorkout(trainingItem: TrainingItem) {
        // FastAdapterDiffUtil.set diffs the new items against the current ones, so a reload
        // redraws only rows that changed.
        val items = WorkoutListItem.createItems(trainingItem.exercises, exoPlayer)
        FastAdapterDiffUtil.set(itemAdapter, items)

        activity?.setTitle(trainingItem.name)

        // duration must be non-null here; it is divided by 60 with integer truncation, so 1850
        // yields "30" for the minutes string.
        binding?.workoutPropertyView?.setTextDuration(getString(R.string.format_min, (trainingItem.duration!!.toInt() / 60).toString()))
        binding?.workoutPropertyView?.setTextMoves(getString(R.string.format_moves, trainingItem.moves.toString()))
        binding?.workoutPropertyView?.setTextExercisesNumber(getString(R.string.format_exe, trainingItem.countExe.toString()))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing arguments fall back to empty strings.
        val id = arguments?.getString("trainingProgramId") ?: ""
        val facilityId = arguments?.getString("facilityId") ?: ""
        // Scoped to the activity, so this fragment shares the view model, including its selected
        // workout id, with the activity's other fragments.
        viewModel = ViewModelProvider(requireActivity()).get(trainingprogram.ui.TrainingProgramViewModel::class.java)
        viewModel.setTrainingProgramIds(id, facilityId)

        // Observed with the fragment as owner, not viewLifecycleOwner, so the subscription lasts
        // until the fragment is destroyed and reaches the button only through binding.
        viewModel.fetchStatus(requireContext()).observe(this, object : ResultCallback<Boolean>() {
            override fun onLoading() {
                binding?.getProgramButton?.let { ViewUtils.hide(it) }
            }

            override fun onSuccess(data: Boolean) {
                if (data)
                    binding?.getProgramButton?.let { ViewUtils.show(it) }
                else
                    binding?.getProgramButton?.let { ViewUtils.hide(it) }
            }
        })

        exoPlayer = SimpleExoPlayer.Builder(requireContext()).setMediaSourceFactory(PlayerMediaSourceFactory(requireContext())).build()
    }

    override fun onCreateView(

        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        binding = FragmentTrainingProgramWorkoutBinding.inflate(inflater, container, false)

        // The primary color fills the button background and border; the text color tints the
        // property view and the button text.
        val primaryColor = ThemeUtils.getPrimaryColor(requireContext())
        val textColor = ThemeUtils.getTextColor(requireContext())

        (activity as? BaseActivity)?.setupToolbarWithColor(binding?.toolbar, true, true, true)
        setupAdapter()

        binding?.workoutPropertyView?.apply {
            setTint(textColor)
            showIcons(false)
            showDividers(false)
        }

        // Each click subscribes to a new confirmation LiveData for the view's lifetime; only an OK
        // answer puts the button into its loading state.
        binding?.getProgramButton?.setOnClickListener { view ->
            Analytics.instance().track("addProgramFromWorkout")

            viewModel.confirmNewProgram(requireActivity()).observe(viewLifecycleOwner) {
                if (it == true)
                    binding?.getProgramButton?.startLoading()
            }
        }
        binding?.getProgramButton?.setCustomizations(RoundButton.builder().backgroundColor(primaryColor).borderColor(primaryColor).textColor(textColor))

        return binding?.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the player creation in onCreate rather than with the view, so the player
        // survives view recreation.
        exoPlayer.release()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeWorkout()
        // loadProgram sends the view model's selectedWorkoutId, not the program id from the
        // arguments, and falls back to an empty id when none was set.
        viewModel.loadProgram(requireContext())
    }

    companion object {
        /**
         * The argument keys match the ones read back in onCreate.
         */
        fun newInstance(trainingProgramId: String, facilityId: String): TrainingProgramWorkoutFragment {
            return TrainingProgramWorkoutFragment().apply {
                arguments = Bundle().apply {
                    putString("trainingProgramId", trainingProgramId)
                    putString("facilityId", facilityId)
                }
            }
        }
    }
}
