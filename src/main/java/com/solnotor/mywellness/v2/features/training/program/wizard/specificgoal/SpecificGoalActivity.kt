/*
 * Shows the specific targets carried in a WizardSelection as a vertical list. Picking one records
 * it on the selection, logs an analytics event and opens SuggestedProgramsActivity with the
 * updated selection. The selection arrives as a JSON string extra written by createIntent and is
 * parsed with Gson in onCreate. Without that extra, the list is never set up and goBackFail runs
 * instead.
 */
package com.solnotor.mywellness.v2.features.training.program.wizard.specificgoal

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import com.solnotor.mywellness.mare.R
import app.activity.BaseActivity
import app.adapters.SelectableItemAdapter
import app.binding.SpecificGoalBinding
import analytics.Analytics
import wizard.WizardSelection
import com.solnotor.mywellness.v2.features.training.program.wizard.suggestedprograms.SuggestedProgramsActivity

class SpecificGoalActivity : BaseActivity() {

    private lateinit var binding: SpecificGoalBinding

    private fun setupRecyclerView(wizardSelection: WizardSelection) {
        binding.goalsRecycler.apply {
            layoutManager = LinearLayoutManager(context)
            // The click handler changes this activity's parsed selection before createIntent
            // serialises it, so the chosen target travels forward in the JSON.
            adapter = SelectableItemAdapter(wizardSelection.specificTargets) { target ->
                wizardSelection.specificTarget = target
                Analytics.instance.logEvent(
                    "tpWizardSpecificTarget",
                    mapOf(Pair("type", target.type))
                )
                startActivity(
                    SuggestedProgramsActivity.createIntent(
                        context,
                        wizardSelection
                    )
                )
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SpecificGoalBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupToolbarWithColor(binding.toolbar, true, true, true)
        supportActionBar?.title = getString(R.string.tpWizard_choose_goal)
        // The key must match the one used in createIntent; a missing extra and a missing extras
        // bundle both give null.
        val wizardSelectionJson = intent.extras?.getString("extra_wizard_selection")
        if (wizardSelectionJson != null) {
            setupRecyclerView(Gson().fromJson(wizardSelectionJson, WizardSelection::class.java))
        } else {
            goBackFail()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean =
        if (item.itemId == android.R.id.home) {
            finish()
            true
        } else super.onOptionsItemSelected(item)

    companion object {
        fun createIntent(context: Context, wizardSelection: WizardSelection): Intent =
            Intent(context, SpecificGoalActivity::class.java)
                .putExtra("extra_wizard_selection", wizardSelection.toJson())
    }
}
