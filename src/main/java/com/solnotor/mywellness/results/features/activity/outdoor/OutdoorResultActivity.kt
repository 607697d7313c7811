package com.solnotor.mywellness.results.features.activity.outdoor

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import app.launcher.CoreActivity
import app.results.binding.OutdoorResultBinding
import app.results.model.EventDetails
import app.results.ui.OutdoorSpeedChartFragment
import app.viewmodel.RepositoryViewModel
import resource.ResultCallback

/**
 * The result of an outdoor activity, opened by openOutdoorResult with its "id": its name in the
 * bar and its speed chart (OutdoorSpeedChartFragment, which loads through this activity's
 * RepositoryViewModel).
 */
class OutdoorResultActivity : CoreActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = OutdoorResultBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupToolbarWithColor(binding.toolbar, true, true, true)

        val id = intent.getStringExtra("id")
        if (savedInstanceState == null && id != null) {
            setFragment(OutdoorSpeedChartFragment.newInstance(id), binding.chartContainer.id)
        }
        if (id != null) {
            ViewModelProvider(this).get(RepositoryViewModel::class.java).getEventDetails(this, id).observe(this, object : ResultCallback<EventDetails>() {
                override fun onSuccess(result: EventDetails) {
                    binding.collapsingToolbar.title = result.name
                }
            })
        }
    }
}
