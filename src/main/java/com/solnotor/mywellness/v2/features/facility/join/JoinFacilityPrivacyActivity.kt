/*
 * Shows the consent screen for joining a facility and runs the join as two requests in a fixed
 * order. The privacy settings update comes first, and only its success triggers the facility
 * details load. That load makes the facility the selected one and leads to the home screen. The
 * join button's loading state is held for the whole chain, so it is the single guard against
 * overlapping requests. Either request failing ends in the same error handling.
 */
package com.solnotor.mywellness.v2.features.facility.join

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import app.barcode.FacilityViewModel
import app.binding.JoinFacilityPrivacyActivityBinding
import app.facility.FacilityChangeResult
import com.solnotor.mywellness.mare.R
import com.solnotor.mywellness.v2.features.home.HomeActivity
import resource.ResultCallback
import utils.ViewUtils

/**
 * The facility's privacy policy and terms, shown before a user who is not yet a member joins it.
 * Joining from here accepts both, joins the facility and makes it the selected one; the home screen
 * then opens (on the training program the join screen was given, if any).
 */
class JoinFacilityPrivacyActivity : AppCompatActivity() {

    /**
     * Created on first use, and scoped to this activity through ViewModelProvider so it outlives
     * configuration changes.
     */
    private val viewModel: FacilityViewModel by lazy {
        ViewModelProvider(this).get(FacilityViewModel::class.java)
    }

    private lateinit var binding: JoinFacilityPrivacyActivityBinding
    private var facilityId: String = ""
    private var trainingProgramId: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = JoinFacilityPrivacyActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.toolbar.toolbar.setNavigationOnClickListener { finish() }
        // Progress is shown by the join button's own spinner, not by the page loading overlay,
        // which stays hidden.
        ViewUtils.hide(binding.viewPageLoading.root)

        facilityId = intent.getStringExtra(EXTRA_FACILITY_ID) ?: ""
        trainingProgramId = intent.getStringExtra(EXTRA_TRAINING_PROGRAM_ID) ?: ""
        // Without a facility id the screen closes before the join listener is set, so join never
        // runs.
        if (facilityId.isBlank()) {
            finish()
            return
        }

        binding.join.setOnClickListener {
            // A tap while a request is in flight is ignored, so the consents are not posted twice;
            // loading starts in onLoading and ends only in selectFacility's success or in
            // showError.
            if (!binding.join.isLoading()) join()
        }
    }

    private fun join() {
        // Both consents are sent as accepted in one update, keyed by the ids declared in the
        // companion.
        val accepted = mapOf(PRIVACY_POLICY to true, TERMS to true)
        viewModel.updatePrivacySettings(this, facilityId, accepted).observe(this, object : ResultCallback<Boolean>() {
            override fun onLoading() {
                binding.join.startLoading()
            }

            override fun onSuccess(data: Boolean) {
                // The button keeps loading here, so it stays locked during the second request.
                selectFacility()
            }

            override fun onError(data: Boolean?, message: String) {
                showError()
            }
        })
    }

    private fun selectFacility() {
        viewModel.getFacilityDetails(this, facilityId).observe(this, object : ResultCallback<FacilityChangeResult>() {
            override fun onSuccess(data: FacilityChangeResult) {
                binding.join.stopLoading()
                // If a program id arrived (for example "42"), My Movement opens with that program
                // above it; if none was given, the home restarts in a new task for the changed
                // facility.
                if (trainingProgramId.isNotBlank()) {
                    HomeActivity.openProgram(this@JoinFacilityPrivacyActivity, trainingProgramId)
                } else {
                    HomeActivity.startWithFacilityChange(this@JoinFacilityPrivacyActivity)
                }
                finish()
            }

            override fun onError(data: FacilityChangeResult?, message: String) {
                showError()
            }
        })
    }

    /**
     * Used by both requests, so a failure at either step unlocks the button for a retry.
     */
    private fun showError() {
        binding.join.stopLoading()
        Toast.makeText(this, R.string.common_generic_error, Toast.LENGTH_SHORT).show()
    }

    companion object {
        const val EXTRA_FACILITY_ID = "facilityId"
        const val EXTRA_TRAINING_PROGRAM_ID = "trainingProgramId"

        /** The consents this screen shows (legal_privacy, legal_terms), by id. */
        const val PRIVACY_POLICY = "privacyPolicy"
        const val TERMS = "termsOfUse"

        /**
         * When trainingProgramId is left out, the join ends on the plain home after the facility
         * change.
         */
        fun createIntent(context: Context, facilityId: String, trainingProgramId: String = ""): Intent =
            Intent(context, JoinFacilityPrivacyActivity::class.java)
                .putExtra(EXTRA_FACILITY_ID, facilityId)
                .putExtra(EXTRA_TRAINING_PROGRAM_ID, trainingProgramId)
    }
}
