package com.solnotor.mywellness.results.features.activity.outdoor

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import app.launcher.CoreActivity
import app.results.binding.OutdoorResultBinding
import app.results.model.EventDetails
import app.results.ui.OutdoorSpeedChartFragment
import app.viewmodel.RepositoryViewModel
import com.solnotor.sdk.theme.SolnotorTheme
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
        // The bar stands in the theme's bar colour, with its name and up arrow in the colour that reads on it.
        val theme = SolnotorTheme.getInstance(this)
        binding.toolbar.setBackgroundColor(theme.toolbarColor)
        setupToolbar(binding.toolbar, theme.toolbarTextColor, true, true, true)
        binding.collapsingToolbar.isTitleEnabled = false

        val id = intent.getStringExtra("id")
        if (savedInstanceState == null && id != null) {
            setFragment(OutdoorSpeedChartFragment.newInstance(id), binding.chartContainer.id)
        }
        if (id != null) {
            ViewModelProvider(this).get(RepositoryViewModel::class.java).getOutdoorActivity(this, id).observe(this, object : ResultCallback<EventDetails>() {
                override fun onSuccess(result: EventDetails) {
                    supportActionBar?.title = result.name
                }
            })
        }
    }
}
