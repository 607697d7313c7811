/*
 * Walks the user through a body composition scan inside one fragment container. On creation it
 * loads the user profile. A profile missing its height or birth date first gets the profile
 * completion fragment; otherwise the user goes straight to the scan fragment with height, age and
 * gender. Each fragment reports back through a callback field that opens the next step: a profile
 * update leads to the scan, and a scan measurement leads to the details fragment. The details
 * fragment can also switch the back button from its default handling to finishing the whole
 * activity.
 */
package com.solnotor.mywellness.v2.features.bodycomposition

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import app.activity.BaseActivity
import app.binding.BodyCompositionBinding
import app.body.measurement.BodyMeasurement
import app.viewmodel.RepositoryViewModel
import bodycomposition2.BodyCompositionCompleteProfileFragment
import bodycomposition2.BodyCompositionDetailsFragment
import bodycomposition2.BodyCompositionScanFragment
import com.solnotor.mywellness.mare.R
import com.solnotor.mywellness.v2.data.user.local.model.UserProfile
import resource.ResultCallback
import utils.ViewUtils

@Suppress(
    "NAME_SHADOWING", "LocalVariableName", "FunctionName", "RedundantSuppression",
    "NonAsciiCharacters", "EnumEntryName", "ObjectPropertyName", "DEPRECATION",
    "UnusedPrivateProperty", "ConstPropertyName", "SpellCheckingInspection",
    "DeprecatedCallableAddReplaceWith", "SpellCheckingInspection", "HttpUrlsUsage",
)
class BodyCompositionActivity : BaseActivity() {

    /**
     * Written only by the details fragment's loadingCallback. While it is true, back finishes the
     * whole activity instead of going through the default back handling.
     */
    private var finishOnBack = false
    private lateinit var binding: BodyCompositionBinding

    private val viewModel by lazy { ViewModelProvider(this).get(RepositoryViewModel::class.java) }

    private fun observeUserProfile() {
        viewModel.getUserProfile(this, true).observe(this, object : ResultCallback<UserProfile>() {
            override fun onLoading() {
                ViewUtils.show(binding.loadingView)
            }
            override fun onError(data: UserProfile?, message: String) {
                ViewUtils.hide(binding.loadingView)
            }
            override fun onSuccess(data: UserProfile) {
                ViewUtils.hide(binding.loadingView)
                // Both height and birth date are needed. If either is missing, for example height
                // set but no birth date, the user is sent to the profile fragment instead of the
                // scan.
                if (data.height == null || data.birthDate == null) {
                    openProfileFragment()
                } else {
                    // Fallback height when the profile has none
                    val height = data.height?.value ?: 180.0
                    val age = data.age
                    val gender = data.gender.toString()
                    openDescriptorFragment(height, age, gender)
                }
            }
        })
    }

    private fun openMeasureFragment(id: String, measurement: BodyMeasurement) {
        val fragment = BodyCompositionDetailsFragment.newInstance(id, measurement)
        // The fragment sets finishOnBack through this callback; for example, passing true makes
        // the next back press leave the screen.
        fragment.loadingCallback = { finishOnBack = it }
        // Unlike the profile and scan fragments, this call passes true as setFragment's third
        // argument.
        setFragment(fragment, R.id.fragment_container, true)
    }

    private fun openProfileFragment() {
        val fragment = BodyCompositionCompleteProfileFragment()
        // Runs once the user completes the profile and takes the same height, age and gender path
        // as a complete profile does in observeUserProfile.
        fragment.profileUpdateCallback = { profile ->
            val height = profile!!.height!!.value!!
            val age = profile.age
            val gender = profile.gender.toString()
            openDescriptorFragment(height, age, gender)
        }
        setFragment(fragment, R.id.fragment_container)
    }

    private fun openDescriptorFragment(height: Double, age: Int, gender: String) {
        val fragment = BodyCompositionScanFragment.newInstance(height, age, gender)
        fragment.onMeasurement = { measurement ->
            val id = intent.extras?.getString("measureDescriptorId", "") ?: ""
            openMeasureFragment(id, measurement)
        }
        setFragment(fragment, R.id.fragment_container)
    }

    override fun onBackPressed() {
        if (finishOnBack) finish() else super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = BodyCompositionBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupToolbarWithColor(binding.toolbar, true, true, true)
        observeUserProfile()
    }

    companion object {
        fun start(context: Context, balanceId: String, measureDescriptorId: String) {
            val intent = Intent(context, BodyCompositionActivity::class.java)
            intent.putExtra("balanceId", balanceId)
            intent.putExtra("measureDescriptorId", measureDescriptorId)
            context.startActivity(intent)
        }
    }

}
