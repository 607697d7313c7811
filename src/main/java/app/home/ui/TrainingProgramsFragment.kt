/*
 * Shows one training program as a header (image, title, workout and week counts) above a list of
 * its workouts. On each visibility change the program is requested from movementInterface; a
 * program that arrives, even alongside an error, goes to observeFacilityProgram, which fetches a
 * facility id on the network executor and reorders the workouts before showProgram renders them.
 * showProgram hides the whole view when there is no program or no workouts. The adapter is created
 * in onCreateView, so workouts only reach the list if the view was built first.
 */
package app.home.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import app.binding.FragmentTrainingProgramsBinding
import app.binding.ItemMyMovementTrainingProgramBinding
import app.mymovement.BaseMyMovementFragment
import com.squareup.picasso.Transformation
import com.solnotor.mywellness.mare.R
import com.solnotor.mywellness.sdk.android.training.model.TrainingItem
import com.solnotor.mywellness.sdk.android.training.model.TrainingProgram
import jp.wasabeef.picasso.transformations.RoundedCornersTransformation
import com.solnotor.mywellness.workout.activity.workout.WorkoutSessionActivity
import com.solnotor.sdk.theme.SolnotorTheme
import java.util.Calendar
import adapters.LayoutUtils
import ui.extensions.loadResourceWithTransforms
import ui.extensions2.loadUrlResized
import views.dp
import views.hide
import views.show
import resource.ApiSuccess
import common.AppExecutors
import resource.Resource
import resource.ResultCallback
import analytics.Analytics
import analytics.AnalyticsTracker
import api.ApiClient
import autoclear.autoCleared
import decoration.SpacingItemDecoration
import com.solnotor.mywellness.v2.utils.SdkVersionConfig

class TrainingProgramsFragment : BaseMyMovementFragment<TrainingProgram>() {

    private var binding: FragmentTrainingProgramsBinding? by autoCleared()

    private var adapter: Adapter? by autoCleared()

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Runs on every visibility change and passes the visibility flag on to
        // getTrainingPrograms.
        movementInterface?.getTrainingPrograms(requireContext(), isVisibleToUser)
            ?.observe(this, object : ResultCallback<TrainingProgram>() {
                override fun onSuccess(data: TrainingProgram) {
                    observeFacilityProgram(data)
                }

                override fun onLoading() {
                }

                // Cached data that comes with an error still goes through the facility reordering;
                // with no data, showProgram hides the view.
                override fun onError(data: TrainingProgram?, message: String) {
                    if (data != null) {
                        observeFacilityProgram(data)
                    } else {
                        showProgram(data)
                    }
                }
            })
    }

    /**
     * Calls super.onDataLoaded even when there is no view; all UI updates are skipped while view
     * is null.
     */
    fun showProgram(data: TrainingProgram?) {
        super.onDataLoaded(data)
        view?.let { root ->
            if (data == null || data.workouts.isEmpty()) {
                root.hide()
            } else {
                root.show()


                val cols = LayoutUtils.columnCount(requireActivity())
                val size =
                    resources.getDimensionPixelOffset(R.dimen.training_programs_height)

                // Blank or null URLs skip image loading, so the image view keeps whatever it
                // showed before.
                if (!data.pictureUrl.isNullOrBlank()) {
                    binding?.trainingProgramsImage?.let {
                        loadUrlResized(it, data.pictureUrl, cols, size)
                    }
                }

                binding?.title?.text = data.name

                val workoutCount = getString(
                    R.string.tp_number_of_workouts, data.workoutsPerBlock.toString()
                )
                // The milliseconds left are divided by one week (604,800,000 ms), truncated, and 1
                // is added so a partial week counts. For an end date 10 days ahead, 864,000,000 /
                // 604,800,000 = 1, giving 2 weeks. For one 3 days past, -259,200,000 truncates to
                // 0, giving 1.
                val weeks = (data.endDate.time - Calendar.getInstance().timeInMillis) / (7 * 24 * 60 * 60 * 1000) + 1
                val weekCount = getString(R.string.tp_number_of_weeks, weeks)
                binding?.subtitle?.text = "$workoutCount • $weekCount"

                // This is the only place the list receives workouts, and selectedWorkoutId must
                // already be set, which observeFacilityProgram does before calling here.
                adapter?.setWorkouts(data.workouts)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentTrainingProgramsBinding.inflate(inflater, container, false)

        // Both list calls go through findViewById on the collection view, so they silently do
        // nothing if R.id.collection is absent.
        binding?.collectionView?.findViewById<RecyclerView>(R.id.collection)?.scrollToPosition(0)

        binding?.collectionView?.findViewById<RecyclerView>(R.id.collection)?.addItemDecoration(
            SpacingItemDecoration(requireContext().dp(16), true, true).setIncludeEdge(true)
        )

        binding?.collectionView?.apply {
            val newAdapter = Adapter()
            this@TrainingProgramsFragment.adapter = newAdapter
            // A click logs an analytics event and opens a workout session for the clicked item's
            // id.
            newAdapter.onItemClick = {
                Analytics.getInstance().logEvent("myMovementOpenWorkout")
                WorkoutSessionActivity.start(this@TrainingProgramsFragment.activity, it.id)
            }

            setCollection("", newAdapter)


        }

        return binding?.root
    }

    /**
     * Keeps the workout list plus one rotation counter shared by all holders, so an item's angle
     * depends on the order of binds, not on its position.
     */
    class Adapter : RecyclerView.Adapter<Adapter.ViewHolder>() {

        private var rotation = 0
        private var workouts: List<TrainingItem> = emptyList()

        var onItemClick: ((TrainingItem) -> Unit)? = null

        /**
         * Set from observeFacilityProgram; the item whose id equals it shows the suggested badge.
         */
        var selectedWorkoutId: String = ""

        fun setWorkouts(workouts: List<TrainingItem>) {
            this.workouts = workouts
            // Rebinds every visible row, which also advances the shared rotation once per row.
            notifyDataSetChanged()
        }

        inner class ViewHolder(private val binding: ItemMyMovementTrainingProgramBinding) :
            RecyclerView.ViewHolder(binding.root) {

            fun bind(item: TrainingItem) {

                val exe = itemView.context.getString(R.string.format_exe, item.countExe.toString())
                val moves = itemView.context.getString(R.string.format_moves, item.moves.toString())

                // Both branches are needed because holders are recycled and may carry the badge
                // state from a previous item.
                if (item.id == selectedWorkoutId) {
                    binding.suggested.show()
                } else {
                    binding.suggested.hide()
                }

                binding.nameText.text = item.name ?: ""
                binding.dataText.text = "$exe • $moves"
                binding.durationText.text = "${item.duration / 60}'"

                binding.image.rotation = rotation.toFloat()
                binding.image.loadResourceWithTransforms(
                    R.drawable.gradient_brush,
                    listOf<Transformation>(
                        RoundedCornersTransformation(
                            SolnotorTheme.getInstance(itemView.context).cornerRadius.toInt(),
                            0
                        )
                    )
                )
                // The listener is replaced on each bind so a recycled row reports the item it
                // currently shows.
                binding.root.setOnClickListener {
                    this@Adapter.onItemClick?.invoke(item)
                }

                // Each item shows the background image turned a quarter further than the previous one
                rotation += 90
                // Because the check is strictly greater, the angles used cycle 0, 90, 180, 270,
                // 360 before resetting to 0.
                if (rotation > 360) {
                    rotation = 0
                }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val binding = ItemMyMovementTrainingProgramBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return ViewHolder(binding)
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            holder.bind(workouts[position])
        }

        override fun getItemCount() = workouts.size
    }



    /**
     * Mutates data.workouts in place before showing it, so the reordering persists in the object
     * passed in.
     */
    private fun observeFacilityProgram(data: TrainingProgram) {

        // Load the selected id, then move the matching workout to the top
        loadSelectedFacilityId()
            .observe(
                this,
                object : ResultCallback<String>() {
                    override fun onSuccess(idFacility: String) {
                        // An empty id leaves the order untouched and no workout is marked.
                        if (idFacility.isNotEmpty()) {
                            if (!data.workouts.isNullOrEmpty()) {
                                // Find the target id
                                val selection = data.workouts.firstOrNull { idFacility == it.id }

                                // If match is done then swap
                                if (selection != null) {
                                    // The index is looked up again because firstOrNull returns
                                    // only the element. For [A, B, C] with C matching, index 2 is
                                    // removed and C is reinserted at 0, giving [C, A, B].
                                    val targetIndex = data.workouts.indexOf(selection)
                                    if (targetIndex >= 0 && targetIndex < data.workouts.size) {
                                        // Mark the workout as suggested
                                        adapter?.selectedWorkoutId = idFacility

                                        // Prepare the swap
                                        data.workouts.removeAt(targetIndex)

                                        // Put on top
                                        data.workouts.add(0, selection)
                                    }
                                }
                            }
                        }

                        // Load as before
                        showProgram(data)

                    }

                    // A failed lookup shows the program in its received order with no suggested
                    // workout.
                    override fun onError(errorCode: String?, message: String) {
                        // Just show the program standard version
                        showProgram(data)
                    }
                })
    }

    /**
     * Returns at once with a loading value; the real result arrives later through postValue from
     * the network thread.
     */
    private fun loadSelectedFacilityId(): LiveData<Resource<String>> {
        val target = MutableLiveData<Resource<String>>()
        target.value = Resource.loading()
        AppExecutors.Instance.networkIO().execute{
            fetchSelectedFacility(target)
        }
        return target
    }

    /**
     * Runs on the network executor, so results are posted with postValue rather than assigned.
     */
    private fun fetchSelectedFacility(target: MutableLiveData<Resource<String>>) {
        val context = context
        // Without an attached context no client can be built, so an error with empty message and
        // null data is posted instead.
        if (context != null && context.applicationContext != null) {
            val apiResult = ApiClient(
                context,
                SdkVersionConfig.instance
            ).getFacility(AnalyticsTracker.SELECTED_FACILITY_ID)
            // On success only the id of the returned facility is forwarded; any other result
            // becomes the same empty error.
            if (apiResult is ApiSuccess) {
                target.postValue(Resource.success(apiResult.value.id))
            } else {
                target.postValue(Resource.error("", null))
            }
        } else {
            target.postValue(Resource.error("", null))
        }
    }
}
