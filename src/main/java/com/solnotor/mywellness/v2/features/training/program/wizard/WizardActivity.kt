/*
 * Runs a training-program wizard as a view pager of WizardStepFragment pages, one per WizardStep
 * value, with a page indicator. Each step calls back through onNext: earlier pages advance the
 * pager, and the last page opens the goal, sport or suggested-program screen that matches the
 * training target type held by WizardViewModel. Back moves to the previous page before leaving,
 * and the close button finishes the whole wizard. A menu action opens the QR scanner, and a
 * workout wall result launches TrainingProgramActivity directly with the scanned program and
 * facility ids.
 */
package com.solnotor.mywellness.v2.features.training.program.wizard

import analytics.Analytics
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.ViewModelProvider
import com.solnotor.mywellness.mare.R
import com.solnotor.mywellness.sdk.android.training.model.UserTrainingTargetTypes
import com.solnotor.mywellness.v2.data.training.program.local.TrainingProgramStorage
import com.solnotor.mywellness.v2.features.scan.ScanActivity
import com.solnotor.mywellness.v2.features.scan.ScanViewModel
import com.solnotor.mywellness.v2.features.training.program.TrainingProgramActivity
import com.solnotor.mywellness.v2.features.training.program.wizard.specificgoal.SpecificGoalActivity
import com.solnotor.mywellness.v2.features.training.program.wizard.specificsport.SpecificSportActivity
import com.solnotor.mywellness.v2.features.training.program.wizard.suggestedprograms.SuggestedProgramsActivity
import com.solnotor.mywellness.v2.features.training.program.wizard.widget.viewpager.DirectionViewPager
import com.solnotor.mywellness.v2.utils.SdkVersionConfig
import com.solnotor.mywellness.v2.utils.extension.applyStatusBarColor
import com.solnotor.mywellness.v2.utils.extension.getTintedDrawable
import com.solnotor.mywellness.v2.utils.extension.tintMenuIcons
import app.binding.ActivityWizardBinding
import pager.goToPrevious
import api.TrainingProgramApi
import app.training.TrainingRepository
import wizardstep.WizardStepFragment
import wizardstep.WizardViewModel

class WizardActivity : AppCompatActivity(), WizardStepFragment.Callback {
    private lateinit var binding: ActivityWizardBinding
    /**
     * Assigned and initialized with a repository built from local storage and the API in onCreate,
     * before the pager and its pages are set up.
     */
    private lateinit var viewModel: WizardViewModel

    /**
     * The direction is set before the adapter is attached, and the indicator is bound only after
     * the pager has its adapter.
     */
    private fun setupViewPager() = with(binding.viewPager) {
        setDirection(DirectionViewPager.Direction.LEFT)
        adapter = WizardPagerAdapter(supportFragmentManager)
        binding.indicator.setViewPager(this)
    }

    private fun setupToolbar() {
        setSupportActionBar(binding.toolbar)
        applyStatusBarColor(0)

        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setHomeButtonEnabled(true)
            // The up button shows a tinted close icon and, through onOptionsItemSelected, finishes
            // the whole wizard rather than stepping back a page.
            setHomeAsUpIndicator(this@WizardActivity.getTintedDrawable(R.drawable.ic_close, R.color.accent_colour))
            setDisplayShowTitleEnabled(false)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityWizardBinding.inflate(layoutInflater)
        setContentView(binding.root)
        viewModel = ViewModelProvider(this).get(WizardViewModel::class.java)
        viewModel.initialize(
            this,
            TrainingRepository(
                TrainingProgramStorage(this),
                TrainingProgramApi(this, SdkVersionConfig.DEFAULT)
            )
        )
        setupToolbar()
        setupViewPager()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_my_movement, menu)
        menu.tintMenuIcons(ContextCompat.getColor(this, R.color.accent_colour))
        // Returning true makes the inflated, tinted menu visible.
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
        android.R.id.home -> {
            finish()
            true
        }
        R.id.scan_qr -> {
            Analytics.get().event("scanQrCodeTpWizard")
            // The scanner's outcome is read in onActivityResult.
            ScanActivity.start(this, false, ScanViewModel.ScanMode.WORKOUT_WALL)
            true
        }
        else -> super.onOptionsItemSelected(item)
    }

    /**
     * Only one request and result code pair is handled; super runs afterwards whatever the codes
     * are.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // result of the workout wall QR scan
        if (requestCode == 80 && resultCode == 16) {
            val trainingProgramId = data?.getStringExtra("result_workout_wall_training_program_id")
            val facilityId = data?.getStringExtra("result_workout_wall_facility_id")
            // Both extras must be non-null and non-empty; otherwise the result is dropped and the
            // wizard stays open.
            if (!trainingProgramId.isNullOrEmpty() && !facilityId.isNullOrEmpty()) {
                TrainingProgramActivity.launch(this, trainingProgramId, facilityId)
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onNext() {
        // Compares the current page index to the last step index, e.g. with three WizardStep
        // values page 2 is last, while pages 0 and 1 just advance.
        when (binding.viewPager.currentItem) {
            WizardStep.values().size - 1 -> {
                // Each branch logs tpWizardSuggestions with its own type number (2 for wellness, 3
                // for sports, 1 otherwise) and starts the matching screen with the current
                // training target; the wizard is not finished, so it stays underneath.
                when (viewModel.trainingTarget.targetType) {
                    UserTrainingTargetTypes.Wellness -> {
                        Analytics.get().logEvent("tpWizardSuggestions", mapOf("type" to 2))
                        startActivity(SpecificGoalActivity.createIntent(this, viewModel.trainingTarget))
                    }
                    UserTrainingTargetTypes.Sports -> {
                        Analytics.get().logEvent("tpWizardSuggestions", mapOf("type" to 3))
                        startActivity(SpecificSportActivity.createIntent(this, viewModel.trainingTarget))
                    }
                    else -> {
                        Analytics.get().logEvent("tpWizardSuggestions", mapOf("type" to 1))
                        startActivity(SuggestedProgramsActivity.createIntent(this, viewModel.trainingTarget))
                    }
                }
            }
            else -> binding.viewPager.advance()
        }
    }

    override fun onBackPressed() {
        // The default back handling, which finishes the activity, runs only when goToPrevious
        // returns false.
        if (!binding.viewPager.goToPrevious()) {
            super.onBackPressed()
        }
    }

    /**
     * With this behavior only the visible page reaches RESUMED, and the other pages stop at
     * STARTED.
     */
    class WizardPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
        override fun getCount(): Int {
            return WizardStep.values().size
        }

        /**
         * Each page fragment is created from its position alone.
         */
        override fun getItem(position: Int): WizardStepFragment {
            return WizardStepFragment.newInstance(position)
        }
    }
}
