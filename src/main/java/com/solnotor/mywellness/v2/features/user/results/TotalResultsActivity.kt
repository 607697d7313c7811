/*
 * Shows the user's lifetime totals for calories, moves, running distance and cycling distance. The
 * profile request and the coaching-data request are zipped into one observed result, so binding
 * waits until both a profile and a summary are available. The profile supplies the measurement
 * system used to format each value. While loading, the content is hidden behind a loading view. On
 * error, any data that still came back is bound as on success, and the error state is shown only
 * when there is none.
 */
package com.solnotor.mywellness.v2.features.user.results

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.lifecycle.ViewModelProvider
import app.binding.TotalResultsBinding
import app.mapper.toGenericPhysicalProperty
import app.network.api.zipResources
import app.viewmodel.RepositoryViewModel
import coaching.CoachingSummary
import com.solnotor.mywellness.sdk.android.apis.client.account.model.MeasurementSystemTypes
import com.solnotor.mywellness.v2.data.user.local.model.UserProfile
import app.activity.BaseActivity
import format.PropertyFormatter
import resource.ResultCallback
import utils.ViewUtils

class TotalResultsActivity : BaseActivity() {

    private lateinit var binding: TotalResultsBinding
    /**
     * Created on first access, which happens in onCreate after super.onCreate, and scoped to this
     * activity.
     */
    private val viewModel by lazy {
        ViewModelProvider(this).get(RepositoryViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = TotalResultsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupToolbarWithColor(binding.toolbar, tintText = true, tintHomeIcon = true, displayHomeAsUp = true)

        //Get User Profile data and load cardio results
        viewModel.getUserProfile(this).zipResources(viewModel.getCoachingData(this)).observe(this, object : ResultCallback<Pair<UserProfile, CoachingSummary>>() {
            override fun onSuccess(data: Pair<UserProfile, CoachingSummary>) = bindResults(data.first.measurementSystem, data.second)
            // Calls run on the result of hide only to chain the two steps: the content is hidden
            // first, then the loader is shown.
            override fun onLoading() = ViewUtils.hide(binding.content).run { ViewUtils.show(binding.loadingView) }
            // Error data, if present, goes through the same onSuccess path, so a partial result
            // still fills the tiles.
            override fun onError(data: Pair<UserProfile, CoachingSummary>?, message: String) = data?.run(this::onSuccess) ?: showErrorState()
        })
    }

    /**
     * Formats every total in the given measurement system. The last formatter argument is 0 for
     * calories and moves and 2 for both distances, and the distance tiles also get a unit label
     * from the same property.
     */
    private fun bindResults(measurementSystem: MeasurementSystemTypes, summary: CoachingSummary) {
        // Each tile has its own try block, so an exception in one conversion or format call is
        // only logged and the remaining tiles are still bound.
        try {
            //bind total calories
            binding.caloriesTile.value = (PropertyFormatter.formatValue(this,
                summary.calories.toGenericPhysicalProperty(),
                measurementSystem, 0))
        } catch (e: Exception) {
            e.printStackTrace()
        }

        try {
            //bind total moves
            binding.movesTile.value = (PropertyFormatter.formatValue(this,
                summary.moves.toGenericPhysicalProperty(),
                measurementSystem, 0))
        } catch (e: Exception) {
            e.printStackTrace()
        }

        try {
            //bind total running distance
            val runningDistance = summary.runningDistance.toGenericPhysicalProperty()
            binding.runningDistanceTile.value = (PropertyFormatter.formatValue(this,
                runningDistance,
                measurementSystem, 2))
            binding.runningDistanceTile.unit = (PropertyFormatter.formatUnit(
                this,
                runningDistance,
                measurementSystem))
        } catch (e: Exception) {
            e.printStackTrace()
        }

        try {
            //bind total cycling distance
            val cyclingDistance = summary.cyclingDistance.toGenericPhysicalProperty()
            binding.cyclingDistanceTile.value = (PropertyFormatter.formatValue(this,
                cyclingDistance,
                measurementSystem, 2))
            binding.cyclingDistanceTile.unit = (PropertyFormatter.formatUnit(
                this,
                cyclingDistance,
                measurementSystem))
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Reached even if every tile failed, so the content always replaces the loader once
        // results arrive.
        ViewUtils.show(binding.content)
        ViewUtils.hide(binding.loadingView)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's up arrow closes this screen.
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    companion object {
        fun newIntent(context: Context): Intent {
            return Intent(context, TotalResultsActivity::class.java)
        }
    }
}
