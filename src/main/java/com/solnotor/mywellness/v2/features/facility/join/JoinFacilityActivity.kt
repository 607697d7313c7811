/*
 * Lets the user join a facility by chaining asynchronous LiveData steps. onCreate first asks the
 * view model whether the facility is a favorite, stores that as joined, and only then loads the
 * public profile, which FacilityProfileObserver passes to bindProfile. bindProfile fills the
 * views, works out thirdPartyLogin and wires the continue button to joinFacility. A click goes
 * through the join-code check, then either the privacy screen or requestJoin, and requestJoin ends
 * in handleJoinResult, which navigates away. joined, profile and thirdPartyLogin are shared state,
 * and the join methods read them only after bindProfile has set them.
 */
package com.solnotor.mywellness.v2.features.facility.join

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.ViewGroup
import android.widget.Toast
import androidx.annotation.DrawableRes
import androidx.core.view.ViewCompat
import androidx.lifecycle.ViewModelProvider
import adapters.AdapterUtils
import app.activity.BaseActivity
import resource.ResultCallback
import com.squareup.picasso.Picasso
import com.solnotor.mywellness.mare.R
import com.solnotor.mywellness.v2.data.facility.local.model.FacilityPublicProfile
import com.solnotor.mywellness.v2.features.facility.data.FacilityInterface
import com.solnotor.mywellness.v2.features.home.HomeActivity
import app.binding.ActivityJoinFacilityBinding
import app.facility.FacilityChangeResult as JoinResult
import app.reflection.registry.InterfaceRegistry
import utils.DialogUtils
import utils.ViewUtils
import app.barcode.FacilityViewModel

/**
 * Allows the user to request membership to a facility
 */
class JoinFacilityActivity : BaseActivity() {

    /**
     * ViewModelProvider(this) returns the same FacilityViewModel for this activity across
     * configuration changes, and the lazy delegate creates it on first use.
     */
    private val viewModel: FacilityViewModel by lazy {
        ViewModelProvider(this).get(FacilityViewModel::class.java)
    }

    /**
     * Set from the favorite lookup and set to false when that lookup fails; read by bindProfile,
     * joinOrShowPrivacy and the auto-join check.
     */
    private var joined: Boolean = false
    private var facilityInterface: FacilityInterface? = null
    /**
     * Stays null until bindProfile runs. joinOrShowPrivacy and handleJoinResult use !!, so they
     * depend on the continue button listener being wired only inside bindProfile.
     */
    private var profile: FacilityPublicProfile? = null
    /**
     * True only when this app's login domain is "com.mywellness" and the facility's login domain
     * differs; computed in bindProfile.
     */
    private var thirdPartyLogin: Boolean = false
    private var facilityId: String = ""
    /**
     * An empty string means no program is opened after joining, because handleJoinResult tests
     * isNotBlank.
     */
    private var trainingProgramId: String = ""

    /**
     * Picks the image loading branch in bindProfile.
     */
    private var isCustomApp = false

    /**
     * Internal so FacilityProfileObserver can toggle views; assigned in onCreate before any
     * observer is registered.
     */
    internal lateinit var binding: ActivityJoinFacilityBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityJoinFacilityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setTranslucentStatusBar()
        // Push the content below the top inset
        ViewCompat.setOnApplyWindowInsetsListener(binding.facilityContent) { v, insets ->
            val params = v.layoutParams as ViewGroup.MarginLayoutParams
            // Gives the content a top margin equal to the status bar inset so it sits below the
            // translucent bar. Consuming the insets keeps children from applying them again.
            params.topMargin = insets.systemWindowInsetTop
            insets.consumeSystemWindowInsets()
        }

        // Facility ID must be provided
        facilityId = intent.getStringExtra(EXTRA_FACILITY_ID) ?: ""
        // A missing extra becomes "" and fails here like a whitespace-only id; the return keeps
        // any lookup from starting.
        if (facilityId.isBlank()) {
            finishWithFailure(true)
            return
        }

        // Optionally allow closing the screen
        val closeRes = intent.getIntExtra(EXTRA_CLOSE_RESOURCE, 0)
        // 0 is the default for a missing extra, so only callers that pass a drawable get a working
        // close button.
        if (closeRes != 0) {
            binding.changeButton.setImageResource(closeRes)
            binding.changeButton.setOnClickListener {
                // Ignores the close button while a join request shows its spinner.
                if (!binding.selectedFacilityBtnContinue.isLoading()) {
                    finishWithFailure(false)
                }
            }
        } else {
            ViewUtils.hide(binding.changeButton)
        }

        // TP to open after joining
        trainingProgramId = intent.getStringExtra(EXTRA_TRAINING_PROGRAM_ID) ?: ""
        isCustomApp = resources.getBoolean(R.bool.is_custom_app)

        // onDestroy clears the registry this interface comes from.
        facilityInterface = InterfaceRegistry.getFacilityInterface(this)

        // The favorite status is loaded first, and the profile request is started only from
        // handleAccess, so joined is already set when bindProfile reads it.
        viewModel.isFacilityFavorite(this, facilityId).observe(
                this,
                object : ResultCallback<Boolean>() {
                    // FacilityProfileObserver reverses this state once the profile arrives.
                    override fun onLoading() {
                        ViewUtils.show(binding.pageLoading)
                        ViewUtils.hide(binding.facilityContent)
                    }

                    override fun onSuccess(data: Boolean) {
                        handleAccess(data)
                    }

                    // A failed lookup is treated as not joined, and the profile is still loaded.
                    override fun onError(data: Boolean?, message: String) {
                        handleAccess(false)
                    }

                    fun handleAccess(isJoined: Boolean) {
                        joined = isJoined

                        // Retrieve the facility public profile
                        val liveData = viewModel.getFacility(
                                this@JoinFacilityActivity,
                                facilityId,
                                true
                        )
                        // Each success or error emission calls handleAccess again, which registers
                        // one more profile observer.
                        liveData.observe(
                                this@JoinFacilityActivity,
                                FacilityProfileObserver(this@JoinFacilityActivity)
                        )
                    }
                }
        )
    }

    /**
     * Starts the button spinner while the request loads. On success the flow continues in
     * handleJoinResult, and on error the spinner stops and a generic error toast is shown.
     */
    private fun requestJoin() {
        viewModel.getFacilityDetails(
                this@JoinFacilityActivity,
                facilityId
        ).observe(this@JoinFacilityActivity, object : ResultCallback<JoinResult>() {
            override fun onLoading() {
                binding.selectedFacilityBtnContinue.startLoading()
            }

            override fun onSuccess(data: JoinResult) {
                handleJoinResult(data)
            }

            override fun onError(data: JoinResult?, message: String) {
                binding.selectedFacilityBtnContinue.stopLoading()
                Toast.makeText(
                        this@JoinFacilityActivity,
                        R.string.common_generic_error,
                        Toast.LENGTH_SHORT
                ).show()
            }
        })
    }

    /**
     * For example, joined=false, hasCustomApp=false and thirdPartyLogin=false opens the privacy
     * screen; if any of the three is true, requestJoin runs directly.
     */
    private fun joinOrShowPrivacy() {
        // Joined users, custom app profiles and third party logins join directly
        if (!joined && !profile!!.hasCustomApp && !thirdPartyLogin) {
            // Show the privacy screen first
            startActivity(
                    JoinFacilityPrivacyActivity.createIntent(
                            this@JoinFacilityActivity,
                            facilityId,
                            trainingProgramId
                    )
            )
        } else {
            // Join otherwise
            requestJoin()
        }
    }

    private fun joinFacility() {
        // When no profile is bound yet, a click does nothing.
        profile?.let {
            Log.d(javaClass.simpleName, "onClickFacilityBtn $it")

            // A non-blank join code is first sent to the view model, and its Boolean result
            // decides the next step.
            if (it.joinCode.isNotBlank()) {
                viewModel.joinFacility(
                        this,
                        it.joinCode,
                        facilityId
                ).observe(
                        this@JoinFacilityActivity,
                        object : ResultCallback<Boolean>() {
                            override fun onSuccess(data: Boolean) {
                                handleAccess(data)
                            }

                            // Only a toast is shown here; the continue button spinner was never
                            // started on this path.
                            override fun onError(data: Boolean?, message: String) {
                                Toast.makeText(
                                        this@JoinFacilityActivity,
                                        R.string.common_error,
                                        Toast.LENGTH_SHORT
                                )
                                        .show()
                            }

                            // A true result skips the privacy check and calls requestJoin, while
                            // false falls back to joinOrShowPrivacy.
                            fun handleAccess(sentAlready: Boolean) {
                                if (sentAlready) {
                                    requestJoin()
                                } else {
                                    joinOrShowPrivacy()
                                }
                            }
                        }
                )
            } else {
                joinOrShowPrivacy()
            }
        }
    }

    private fun handleJoinResult(result: JoinResult) {
        // Safe calls: if facilityInterface or its returned LiveData is null, nothing is observed
        // and no navigation happens.
        facilityInterface?.onSuccessJoinFacility(
                this@JoinFacilityActivity,
                false,
                profile!!,
                result
        )
                ?.observe(
                        this
                ) {
                    // Null emissions are ignored, so the spinner keeps running until a non-null
                    // value arrives.
                    if (it != null) {
                        binding.selectedFacilityBtnContinue.stopLoading()
                        // Open immediately the training program
                        if (trainingProgramId.isNotBlank()) {
                            // A requested training program takes precedence over MyMovement and
                            // the "FacilityArea" page.
                            HomeActivity.openProgram(this, trainingProgramId)
                        } else {
                            // Else open MyMovement if it's allowed for this facility
                            if (it.isMyMovementAvailable()) {
                                HomeActivity.openMyMovement(this)
                            } else {
                                HomeActivity.openPage(
                                        this,
                                        "FacilityArea"
                                )
                            }
                        }
                    }
                }
    }

    /**
     * The empty override keeps back presses from leaving, so the close button is the only exit
     * when EXTRA_CLOSE_RESOURCE is set.
     */
    override fun onBackPressed() {
        // Back is ignored on this screen
    }

    internal fun bindProfile(p: FacilityPublicProfile) {
        profile = p

        val loginDomain = getString(R.string.third_party_login_domain)
        // For example, an app domain of "com.mywellness" and a facility domain "other" gives true,
        // while any other app domain always gives false.
        thirdPartyLogin = "com.mywellness" == loginDomain && "com.mywellness" != p.loginDomain

        val hasMyWellness = DialogUtils.isMyWellnessInstalled(this@JoinFacilityActivity)
        // Show the MyWellness section only if the app is not installed,
        // the user has not joined yet, the login is not third party
        // and the facility has no custom app
        if (!hasMyWellness && !joined && !thirdPartyLogin && !p.hasCustomApp) {
            ViewUtils.show(binding.facilityMywellness)
        } else {
            ViewUtils.hide(binding.facilityMywellness)
        }

        // Join on click
        binding.selectedFacilityBtnContinue.setOnClickListener {
            joinFacility()
        }

        // Name
        binding.facilityName.text = p.name

        // Address built from its non-blank parts
        val address = StringBuilder(
                if (p.address.isNotBlank()) {
                    p.address
                } else {
                    ""
                }
        )
        // Each present part is prefixed with ", ". With a blank address, city "Rome", blank
        // province and country "Italy", the builder holds ", Rome, Italy", which becomes "Rome,
        // Italy" below.
        if (p.city.isNotBlank()) {
            address.append(", ")
                    .append(p.city)
        }
        if (p.province.isNotBlank()) {
            address.append(", ")
                    .append(p.province)
        }
        if (p.country.isNotBlank()) {
            address.append(", ")
                    .append(p.country)
        }
        // removePrefix strips only the separator left by a blank address; if every part is blank
        // the text is "".
        binding.facilityAddress.text = if (p.address.isBlank()) address.toString().removePrefix(", ") else address.toString()

        // Image
        val heightPx = resources.getDimensionPixelSize(R.dimen.icon_size_72dp)
        // The image is resized to the screen-derived width and the fixed 72dp icon height, keeping
        // proportions with centerInside.
        val widthPx = AdapterUtils.getImageWidth(this@JoinFacilityActivity)

        // Custom apps always load the remote picture and fall back to the bundled default on
        // error.
        if (isCustomApp) {
            val picasso = Picasso.with(this)
                    .load(p.pictureUrl)
                    .resize(
                            widthPx,
                            heightPx
                    )
                    .error(R.drawable.default_fitness_facility)
                    .centerInside()
            picasso.into(binding.facilityImage)
        } else {
            // This one chain id always shows the bundled default image instead of the remote
            // picture.
            if ("bd879bcd-ae46-46d1-8f8f-25f53505e46b" == p.chainId) {
                val defaultImage = Picasso.with(this)
                        .load(R.drawable.default_fitness_facility)
                        .resize(
                                widthPx,
                                heightPx
                        )
                        .centerInside()
                defaultImage.into(binding.facilityImage)
            } else {
                val picasso = Picasso.with(this)
                        .load(p.pictureUrl)
                        .resize(
                                widthPx,
                                heightPx
                        )
                        .error(R.drawable.default_fitness_facility)
                        .centerInside()
                picasso.into(binding.facilityImage)
            }
        }
        // Auto-join runs only when the caller asked for it and the favorite lookup reported the
        // user as joined; it repeats on every bindProfile call.
        if (intent.getBooleanExtra(
                        EXTRA_AUTO_JOIN,
                        false
                ) && joined
        ) {
            joinFacility()
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        // Also runs when the activity is destroyed for a configuration change.
        InterfaceRegistry.clear()
    }

    companion object {
        // Facility to join
        const val EXTRA_FACILITY_ID = "facilityId"

        // Image resource of the close button, the button is hidden when 0
        const val EXTRA_CLOSE_RESOURCE = "closeResource"

        // After the user has successfully joined facility, opens the specified training program
        const val EXTRA_TRAINING_PROGRAM_ID = "trainingProgramId"

        /**
         * Read in bindProfile to call joinFacility automatically for already joined users.
         */
        const val EXTRA_AUTO_JOIN = "autoJoin"

        fun createIntent(
                context: Context,
                facilityId: String,
                @DrawableRes closeResource: Int = 0,
                trainingProgramId: String = "",
                autoJoin: Boolean = false
        ): Intent {
            // Defaults give no close button, no training program and no auto-join.
            return Intent(
                    context,
                    JoinFacilityActivity::class.java
            ).putExtra(
                    EXTRA_FACILITY_ID,
                    facilityId
            ).putExtra(
                    EXTRA_CLOSE_RESOURCE,
                    closeResource
            ).putExtra(
                    EXTRA_AUTO_JOIN,
                    autoJoin
            ).putExtra(
                    EXTRA_TRAINING_PROGRAM_ID,
                    trainingProgramId
            )
        }
    }
}
