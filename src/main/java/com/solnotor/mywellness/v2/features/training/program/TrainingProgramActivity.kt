/*
 * Shows one training program, whose program and facility ids arrive as intent extras. It starts on
 * a details fragment and swaps to a workout fragment whenever the view model reports a selected
 * workout. onCreate stores the ids, hands them to TrainingProgramViewModel and subscribes to its
 * loading, selected-workout and created-program streams before putting the details fragment in the
 * container. Loading toggles between a progress view and the fragment container. A created program
 * id flags program data for refresh and opens the MyMovement section of home, while a null id
 * shows an error toast. Other screens open it through Launcher.launch.
 */
package com.solnotor.mywellness.v2.features.training.program

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.WindowManager
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import app.activity.BaseActivity
import com.solnotor.mywellness.mare.R
import com.solnotor.mywellness.v2.features.home.HomeActivity
import databinding.ActivityTrainingProgramBinding
import trainingprogram.ui.TrainingProgramDetailsFragment
import trainingprogram.ui.TrainingProgramViewModel
import trainingprogram.ui.TrainingProgramWorkoutFragment
import sync.SyncHelper
import analytics.AnalyticsTracker
import views.hide
import views.show

class TrainingProgramActivity : BaseActivity() {

    private lateinit var binding: ActivityTrainingProgramBinding
    private val viewModel by lazy {
        ViewModelProvider(this).get(TrainingProgramViewModel::class.java)
    }

    /**
     * Both ids are assigned in onCreate before observeViewModel runs, and showProgramFragment
     * reads them, so reading them earlier would throw UninitializedPropertyAccessException.
     */
    private lateinit var trainingProgramId: String
    private lateinit var facilityId: String
    /**
     * Reached only when a program id was created; the program key is marked dirty and a refresh is
     * requested before home is started.
     */
    private fun navigateToMyMovement() {
        SyncHelper.markDirty(this, AnalyticsTracker.PROGRAM_KEY)
        SyncHelper.requestRefresh(this, AnalyticsTracker.PROGRAM_KEY)
        HomeActivity.navigator.start(this, "MyMovement")
    }

    private fun observeViewModel() = with(viewModel) {
        loading.observe(this@TrainingProgramActivity) { isLoading ->
            updateLoadingVisibility(isLoading)
        }
        selectedWorkoutId.observe(this@TrainingProgramActivity) {
            showProgramFragment()
        }
        createdProgramId.observe(this@TrainingProgramActivity) { programId ->
            handleLoadResult(createdProgramId = programId)
        }
    }

    /**
     * A null value is ignored and leaves both views as they are; true hides the container behind
     * the loading view, false does the reverse.
     */
    private fun updateLoadingVisibility(isLoading: Boolean?) = isLoading?.let {
        when (it) {
            true -> {
                binding.loadingView.show()
                binding.fragmentContainer.hide()
            }
            false -> {
                binding.loadingView.hide()
                binding.fragmentContainer.show()
            }
        }
    }

    /**
     * Added to the back stack so that back returns to the details fragment instead of leaving the
     * activity.
     */
    private fun showProgramFragment() {
        supportFragmentManager.beginTransaction()
            .replace(R.id.fragment_container, TrainingProgramWorkoutFragment.newInstance(trainingProgramId, facilityId))
            .addToBackStack(TrainingProgramWorkoutFragment::class.java.name)
            .commit()
    }

    /**
     * Only null versus non-null matters here; the id itself is not passed on.
     */
    private fun handleLoadResult(createdProgramId: String?) = when (createdProgramId) {
        null -> Toast.makeText(this, getString(R.string.common_error), Toast.LENGTH_LONG).show()
        else -> navigateToMyMovement()
    }

    private fun setWindowFlag(
        flag: Int,
        enabled: Boolean
    ) {
        val winParams = window.attributes
        // Enabling ORs the bit in, and disabling ANDs with its complement, e.g. flags 0b0110 with
        // flag 0b0100 gives 0b0010.
        if (enabled) {
            winParams.flags = winParams.flags or flag
        } else {
            winParams.flags = winParams.flags and flag.inv()
        }
        // Assigning the params back is what makes the window apply the changed flags.
        window.attributes = winParams
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        binding = ActivityTrainingProgramBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setWindowFlag(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, false)
        window.statusBarColor = 0

        // Missing extras fall back to an empty string, so the ids are never null but may be empty.
        trainingProgramId = intent.extras?.getString(KEY_TRAINING_PROGRAM_ID, "") ?: ""
        facilityId = intent.extras?.getString(KEY_FACILITY_ID, "") ?: ""

        viewModel.setTrainingProgramIds(trainingProgramId, facilityId)
        observeViewModel()

        // The first screen is committed without a back stack entry, so back from here leaves the
        // activity.
        supportFragmentManager.beginTransaction()
            .replace(R.id.fragment_container, TrainingProgramDetailsFragment.newInstance(trainingProgramId, facilityId))
            .commit()
    }

    /**
     * The keys are shared with onCreate, which reads the same extras back.
     */
    companion object Launcher {

        private const val KEY_TRAINING_PROGRAM_ID = "trainingProgramId"
        private const val KEY_FACILITY_ID = "facilityId"
        fun launch(activity: Activity, tpId: String, facilityId: String) {
            Intent(activity, TrainingProgramActivity::class.java).apply {
                putExtra(KEY_TRAINING_PROGRAM_ID, tpId)
                putExtra(KEY_FACILITY_ID, facilityId)
            }.run(activity::startActivity)
        }
    }
}
