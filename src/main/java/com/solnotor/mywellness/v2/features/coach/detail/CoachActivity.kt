/*
 * Shows one coach's profile, loaded by staff id from CoachViewModel, and links the profile section
 * to the action plan screen. The staff id arrives through the extra set by createIntent. A load
 * failure shows the generic error and leaves the page unfilled.
 */
package com.solnotor.mywellness.v2.features.coach.detail

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.lifecycle.ViewModelProvider
import app.activity.BaseActivity
import app.binding.CoachActivityBinding
import app.coach.CoachViewModel
import com.solnotor.mywellness.v2.features.coach.actionplan.ActionPlanActivity
import entities.Coach
import resource.ResultCallback
import ui.extensions2.ImageLoader

/** A coach's page, opened from the chat's toolbar: the coach's picture, name, role and facility, and the way to the action plan. */
class CoachActivity : BaseActivity() {

    private lateinit var binding: CoachActivityBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = CoachActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupToolbarWithColor(binding.toolbar, true, true, true)
        // An empty title keeps the activity label off the toolbar, since the coach's name is shown
        // in the profile instead.
        supportActionBar?.title = ""
        binding.layoutProfileOther.setOnClickListener { startActivity(ActionPlanActivity.createIntent(this)) }

        val coachViewModel = ViewModelProvider(this).get(CoachViewModel::class.java)
        coachViewModel.getStaff(this, intent.getStringExtra(STAFF_ID_KEY).orEmpty(), false)
            .observe(this, object : ResultCallback<Coach>() {
                override fun onSuccess(data: Coach) {
                    binding.textProfileTitle.text = "${data.firstName} ${data.lastName}"
                    // Blank parts are dropped before joining. A role of "Trainer" with no facility
                    // gives "Trainer"; with a facility called "Central Gym" as well, it gives
                    // "Trainer · Central Gym".
                    binding.textProfileSubtitle.text = listOf(data.role, data.facility?.name.orEmpty()).filter { it.isNotBlank() }.joinToString(" · ")
                    // The picture is loaded only for a non-blank URL; otherwise the layout's own
                    // image stays.
                    if (data.photoUrl.isNotBlank()) ImageLoader.load(binding.imageProfile, data.photoUrl)
                }

                override fun onError(data: Coach?, message: String) {
                    showGenericError()
                }
            })
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's up arrow simply closes this screen.
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    companion object {
        private const val STAFF_ID_KEY = "staffId"

        fun createIntent(context: Context, staffId: String): Intent =
            Intent(context, CoachActivity::class.java).putExtra(STAFF_ID_KEY, staffId)
    }
}
