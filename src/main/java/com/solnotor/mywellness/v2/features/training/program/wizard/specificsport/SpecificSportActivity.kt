/*
 * Shows the specific targets of a WizardSelection as sports in a two-column grid. Tapping one
 * stores it as the selection's specificTarget and opens SuggestedProgramsActivity with the
 * selection serialised again. Like the goal screen, it receives the selection as a JSON extra from
 * createIntent and parses it with Gson in onCreate. It calls goBackFail when the extra is absent,
 * and unlike the goal screen it logs no analytics event.
 */
package com.solnotor.mywellness.v2.features.training.program.wizard.specificsport

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.recyclerview.widget.GridLayoutManager
import com.google.gson.Gson
import com.solnotor.mywellness.mare.R
import app.activity.BaseActivity
import app.binding.ActivitySpecificSportBinding
import sports.SportAdapter
import decoration.GridSpacingItemDecoration
import ui.extensions2.addItemDecoration as setItemDecoration
import views.dimenPixelSize as getDimen
import wizard.WizardSelection
import com.solnotor.mywellness.v2.features.training.program.wizard.suggestedprograms.SuggestedProgramsActivity

class SpecificSportActivity : BaseActivity() {

    private lateinit var binding: ActivitySpecificSportBinding

    private fun setupRecyclerView(wizardSelection: WizardSelection) {
        binding.recyclerSports.apply {
            layoutManager = GridLayoutManager(context, 2)
            // The adapter also receives the selection's trainingTarget alongside the list. The
            // chosen sport is written back before createIntent serialises the selection, so it
            // reaches the next screen.
            adapter = SportAdapter(
                wizardSelection.specificTargets,
                wizardSelection.trainingTarget,
            ) { sport ->
                wizardSelection.specificTarget = sport
                startActivity(
                    SuggestedProgramsActivity.createIntent(
                        context,
                        wizardSelection
                    )
                )
            }
            // Uses the same span count, 2, as the GridLayoutManager and spaces items by the
            // element_spacing dimension in pixels.
            setItemDecoration(
                GridSpacingItemDecoration(
                    2,
                    getDimen(R.dimen.element_spacing)
                )
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySpecificSportBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupToolbarWithColor(binding.toolbar, true, true, true)
        supportActionBar?.title = getString(R.string.tpWizard_choose_sport)
        // The key matches createIntent's extra; the value is null when the extra or the bundle is
        // absent.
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
            Intent(context, SpecificSportActivity::class.java)
                .putExtra("extra_wizard_selection", wizardSelection.toJson())
    }
}
