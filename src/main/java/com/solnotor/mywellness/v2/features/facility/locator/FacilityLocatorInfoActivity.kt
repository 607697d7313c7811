/*
 * Shows a facility's public profile with its details, a map pin, a favorite toggle and a join
 * button. onCreate applies theme colors, starts the map and calls loadFacility, which creates the
 * FacilityViewModel and observes the facility fetch. On success, renderProfile fills the text
 * sections and renderMap stores the profile and draws the pin. The menu's favorite toggle and the
 * join flow both read that stored profile, so they do nothing until a load succeeds. Joining runs
 * tryJoinFacility, then checkPrivacyAndJoin and confirmFacilityChange, each step waiting on a
 * view-model result, and ends in HomeActivity or the privacy screen.
 */
package com.solnotor.mywellness.v2.features.facility.locator

import analytics.Analytics
import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.activity.BaseActivity
import resource.ResultCallback
import com.squareup.picasso.Picasso
import com.solnotor.mywellness.mare.R
import com.solnotor.mywellness.support.AppBarLayoutListener
import com.solnotor.mywellness.v2.data.facility.local.model.FacilityPublicProfile
import com.solnotor.mywellness.v2.features.facility.join.JoinFacilityPrivacyActivity
import com.solnotor.mywellness.v2.features.home.HomeActivity
import com.solnotor.mywellness.v2.utils.extension.dialPhoneNumber
import config.FacilityConfig
import app.binding.ActivityFacilityLocatorInfoBinding
import extensions.getPrimaryColor
import extensions.isConnected
import extensions.tint
import app.livedata.observeOnceOwned
import geo.GeoPoint
import app.map.MarkerManager
import app.facility.FacilityChangeResult
import navigation.MapNavigator
import org.json.JSONArray
import org.json.JSONException
import theme.LightDarkUtils
import app.barcode.FacilityViewModel
import views.invisible
import views.visible

class FacilityLocatorInfoActivity : BaseActivity() {

    companion object IntentFactory {
        /**
         * Stores the facility id under the same extra key that getFacilityId reads back.
         */
        fun createIntent(context: Context, facilityId: String): Intent {
            return Intent(context, FacilityLocatorInfoActivity::class.java).apply {
                putExtra("extra_facility_id", facilityId)
            }
        }
    }

    /**
     * Assigned in onCreate before anything else touches the views.
     */
    private lateinit var binding: ActivityFacilityLocatorInfoBinding

    /**
     * Assigned in loadFacility during onCreate; every later view-model call depends on that having
     * run.
     */
    private lateinit var viewModel: FacilityViewModel

    /**
     * Built in applyThemeColors; renderProfile and renderMap read its text color and map style, so
     * it must exist before any load completes.
     */
    private lateinit var lightDarkHelper: LightDarkUtils

    /**
     * Null until renderMap runs after a successful load; favorite clicks and tryJoinFacility skip
     * their work while it is null.
     */
    private var profile: FacilityPublicProfile? = null

    /**
     * Mirrors the favorite state reported by the view model and decides which call a favorite
     * click makes.
     */
    private var favorite: Boolean = false

    //region Overrides

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityFacilityLocatorInfoBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Runs before loadFacility so lightDarkHelper is ready when the profile renders.
        applyThemeColors()

        // Passing savedInstanceState lets the map restore what onSaveInstanceState stored through
        // saveMapState.
        binding.mapView.createMap(savedInstanceState)

        setupToolbar()

        // The refresh layout is only a loading indicator; disabling it blocks pull-to-refresh
        // while setRefreshing still shows the spinner.
        binding.layoutFacilityLoading.isEnabled = false
        loadFacility(getFacilityId())

        // ClubInfo screen view
        Analytics.instance()
            .trackScreen("ClubInfo")
    }

    /**
     * Each lifecycle override forwards to the matching mapView call so the embedded map follows
     * the activity's lifecycle.
     */
    override fun onDestroy() {
        binding.mapView.destroyMap()
        super.onDestroy()
    }

    override fun onLowMemory() {
        super.onLowMemory()
        binding.mapView.lowMemoryMap()
    }

    override fun onPause() {
        super.onPause()
        binding.mapView.pauseMap()
    }

    override fun onResume() {
        super.onResume()
        binding.mapView.resumeMap()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        binding.mapView.saveMapState(outState)
    }

    override fun onStart() {
        super.onStart()
        binding.mapView.startMap()
    }

    override fun onStop() {
        super.onStop()
        binding.mapView.stopMap()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_activity_facility_locator_info, menu)

        // prepare favorite button

        val menuItemFavorite = menu.findItem(R.id.action_favorite)
        menuItemFavorite?.let { menuItem ->
            menuItem.tint(getPrimaryColor())
        }

        // Shared by the app-bar listener and the favorite callbacks, so icons set later keep the
        // tint for the current expanded or collapsed state.
        var selectedColor = getPrimaryColor()

        binding.layoutAppBar.addOnOffsetChangedListener(object : AppBarLayoutListener() {
            override fun onExpanded() {
                selectedColor = getPrimaryColor()
                binding.toolbar.setTitleTextColor(selectedColor)
                menuItemFavorite?.icon?.setTint(selectedColor)
            }

            override fun onCollapsed() {
                // When collapsed, the favorite icon switches to the accent color while the
                // collapsed title uses the primary color.
                selectedColor = ContextCompat.getColor(this@FacilityLocatorInfoActivity, R.color.accent_colour)
                binding.layoutCollapsingToolbar.setCollapsedTitleTextColor(getPrimaryColor())
                binding.layoutCollapsingToolbar.setExpandedTitleColor(Color.TRANSPARENT)
                // Hides the plain toolbar title so only the collapsing toolbar's collapsed title
                // is visible.
                binding.toolbar.setTitleTextColor(Color.TRANSPARENT)
                menuItemFavorite?.icon?.setTint(selectedColor)
            }
        })

        menuItemFavorite?.setOnMenuItemClickListener { menuItem ->
            profile?.let { info ->
                if (favorite) viewModel.run {
                    getFacilityPermissions(this@FacilityLocatorInfoActivity, info.facilityId)
                        .observe(this@FacilityLocatorInfoActivity,
                            object : ResultCallback<Set<String>>() {
                                override fun onSuccess(data: Set<String>) {
                                    getSelectedIds().value = data

                                    favorite = false
                                    menuItem.setIcon(R.drawable.ic_favorite)
                                    menuItem.icon?.setTint(selectedColor)
                                }
                            }
                        )
                } else viewModel.run {
                    getFacilityAccess(this@FacilityLocatorInfoActivity, info.facilityId)
                        .observe(this@FacilityLocatorInfoActivity,
                            object : ResultCallback<Set<String>>() {
                                override fun onSuccess(data: Set<String>) {
                                    getSelectedIds().value = data

                                    favorite = true
                                    menuItem.setIcon(R.drawable.ic_favorite_fill)
                                    menuItem.icon?.setTint(selectedColor)
                                }
                            }
                        )
                }
            }

            // Returning false leaves the click unconsumed, so the normal options-item handling
            // also receives it.
            return@setOnMenuItemClickListener false
        }

        // collect favorite status
        viewModel.run {
            // Sets the initial favorite flag and icon from the stored status for the facility id
            // resolved by getFacilityId.
            getFacilityStatus(this@FacilityLocatorInfoActivity, getFacilityId()).observe(this@FacilityLocatorInfoActivity,
                object : ResultCallback<Boolean>() {
                    override fun onSuccess(data: Boolean) {
                        favorite = data

                        menuItemFavorite?.setIcon(
                            if (favorite) R.drawable.ic_favorite_fill
                            else R.drawable.ic_favorite
                        )
                        menuItemFavorite?.icon?.setTint(selectedColor)
                    }
                }
            )
        }
        return super.onCreateOptionsMenu(menu)
    }

    //endregion

    //region Other methods

    private fun loadFacility(facilityId: String) {
        // Shows the spinner at once, before the fetch reports its loading state.
        setRefreshing(true)

        // ViewModelProvider returns the same instance for this activity across configuration
        // changes.
        viewModel = ViewModelProvider(this).get(FacilityViewModel::class.java)
        viewModel.run {
            getFacility(this@FacilityLocatorInfoActivity, facilityId)
                .observe(this@FacilityLocatorInfoActivity, object : ResultCallback<FacilityPublicProfile>() {
                    override fun onLoading() {
                        super.onLoading()
                        setRefreshing(true)
                    }

                    // An error only hides the spinner; profile stays null, so favorite and join
                    // remain inert.
                    override fun onError(data: FacilityPublicProfile?, message: String) {
                        setRefreshing(false)
                    }

                    override fun onSuccess(data: FacilityPublicProfile) {
                        setRefreshing(false)

                        // renderMap runs second and is where profile is stored.
                        renderProfile(data)
                        renderMap(data)
                    }
                })
        }
    }

    private fun setRefreshing(isRefreshing: Boolean) {
        binding.layoutFacilityLoading.isRefreshing = isRefreshing
    }

    @SuppressLint("StringFormatInvalid")
    private fun renderProfile(info: FacilityPublicProfile) {
        Picasso.with(this)
            .load(info.imageUrl)
            .placeholder(R.drawable.place_holder_card_image)
            .error(R.drawable.place_holder_card_image)
            .into(binding.imageFacility)

        // Builds "city, state" and adds the comma only when both parts are present: city "Rome"
        // with an empty state gives "Rome", and an empty city with state "CA" gives "CA".
        if (info.name.isNotEmpty()) {
            supportActionBar?.title = info.name

            binding.textFacilityTitle.text = info.name
            binding.textFacilityLocation.text = buildString {
                append(info.city)
                if (info.state.isNotBlank() && info.city.isNotBlank()) append(", ")
                append(info.state)
            }
        } else {
            binding.textFacilityTitle.invisible()
            binding.textFacilityLocation.invisible()
        }

        // The join button is hidden when the config disables joining for this id or when
        // viewModel.getEnabled() is false.
        if (FacilityConfig.isJoinDisabled(getFacilityId()) || !viewModel.getEnabled()) binding.buttonJoinFacility.invisible()
        else {
            binding.buttonJoinFacility.visible()
            binding.buttonJoinFacility.setOnClickListener {
                tryJoinFacility()
            }
        }

        // The attribute holds a JSON array of objects with DayDescription and TimeDescription.
        // Each row is prefixed with a newline so the two text views line up row by row; two
        // entries give "\nMon\nTue" and the matching times.
        if (info.attributes.containsKey("mwc_openingtimes")) {
            binding.textOpeningTimesTitle.visible()
            binding.facilityOpeningLayout.visible()

            try {
                val openingTime = info.attributes["mwc_openingtimes"] as String
                val openingTimeArray = JSONArray(openingTime)

                val builderDayDescription: StringBuilder = StringBuilder()
                val builderTimeDescription: StringBuilder = StringBuilder()

                for (i in 0 until openingTimeArray.length()) {
                    builderDayDescription.append("\n" + openingTimeArray.getJSONObject(i).getString("DayDescription"))
                    builderTimeDescription.append("\n" + openingTimeArray.getJSONObject(i).getString("TimeDescription"))
                }

                binding.facilityOpeningDayDescription.text = builderDayDescription.toString()
                binding.facilityOpeningDayDescription.setTextColor(lightDarkHelper.textColor())

                binding.facilityOpeningTimeDescription.text = builderTimeDescription.toString()
                binding.facilityOpeningTimeDescription.setTextColor(lightDarkHelper.textColor())
            } catch (ex: JSONException) {
                ex.printStackTrace()
            }
        } else {
            binding.textOpeningTimesTitle.invisible()
            binding.viewSeparator.invisible()
        }

        if (info.description.isNotEmpty()) binding.textAboutDescription.text = info.description
        else {
            binding.textAboutTitle.invisible()
            binding.textAboutDescription.invisible()
        }

        if (info.contactLine1.isNotBlank()) binding.textContactsLine1.text = info.contactLine1
        else binding.textContactsLine1.invisible()

        // Joins street, city and state. With street "Via Roma 1", an empty city and state "RM", it
        // appends a space after the street, skips the comma and gives "Via Roma 1 RM".
        val contactLine2 = buildString {
            append(info.street)
            if (info.street.isNotBlank() && (info.city.isNotBlank() || info.state.isNotBlank())) append(" ")
            append(info.city)
            if (info.city.isNotBlank() && info.state.isNotBlank()) append(", ")
            append(info.state)
        }
        if (contactLine2.isNotBlank()) binding.textContactsLine2.text = contactLine2
        else binding.textContactsLine2.invisible()

        if (info.phone.isNotBlank()) {
            // The phone label is formatted with an empty argument, and the number itself goes in
            // the separate detail view.
            binding.textContactsPhone.text = getString(R.string.club_details_phone, "")
            binding.textContactsPhoneDetail.text = info.phone
            binding.layoutContactsPhone.setOnClickListener {
                dialPhoneNumber(info.phone)
            }
        } else binding.layoutContactsPhone.invisible()

        if (info.contactLine1.isBlank() && contactLine2.isBlank() && info.phone.isBlank()) {
            binding.textContactsTitle.invisible()
        }

        if (info.website.isNotBlank())
            binding.textContactWebsite.setOnClickListener {
                try {
                    val website = info.website.let { url ->
                        if (url.startsWith("http://") || url.startsWith("https://")) url
                        else "http://$url"
                    }

                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(website)))
                } catch (ex: NullPointerException) {
                    Log.e(getScreenName(), "setWebSite", ex)
                } catch (ex: ActivityNotFoundException) {
                    Log.e(getScreenName(), "setWebSite, no url", ex)
                }
            }
        else binding.textContactWebsite.invisible()
    }

    private fun renderMap(info: FacilityPublicProfile) {
        // Stored before the map-disabled check, so favorite and join work even when the map is
        // hidden.
        profile = info
        val position = GeoPoint(info.latitude, info.longitude)

        if (FacilityConfig.isMapDisabled(info.facilityId)) {
            binding.mapView.invisible()
            return
        }

        // Each manager's setup runs once, when the map delivers that manager through its LiveData.
        binding.mapView.getBehaviorManagerLiveData().observeOnceOwned(this) { behaviourManager ->
            behaviourManager.setCompassEnabled(enable = false)
            behaviourManager.setPadding(0, 0, 0, 0)
            behaviourManager.setMapStyle(lightDarkHelper.mapStyle())
        }
        binding.mapView.getElementManagerLiveData().observeOnceOwned(this) { elementManager ->
            elementManager.addMarker(MarkerManager.MarkerOpt {
                this.position = position
                title = info.name
                this.icon = getDrawable(R.drawable.ic_pin)?.apply {
                    setTint(FacilityConfig.PIN_TINT)
                }
            })
        }
        binding.mapView.getCameraManagerLiveData().observeOnceOwned(this) { cameraManager ->
            cameraManager.moveCamera(position, 12f, 30f)
        }
        // Tapping the map hands the facility position to MapNavigator.
        binding.mapView.setOnClickListener {
            MapNavigator.openMap(this, position)
        }
    }

    private fun tryJoinFacility() {
        profile.let { info ->
            if (info != null) {
                // The join call is tried only with a non-blank join code and a connection;
                // otherwise the flow goes straight to the privacy check.
                if (info.joinCode.isNotBlank() && isConnected()) {
                    viewModel.run {
                        joinFacility(
                            this@FacilityLocatorInfoActivity,
                            info.joinCode,
                            info.facilityId
                        ).observe(this@FacilityLocatorInfoActivity, object : ResultCallback<Boolean>() {
                            override fun onLoading() {
                                binding.buttonJoinFacility.startLoading()
                            }

                            override fun onError(data: Boolean?, message: String) {
                                binding.buttonJoinFacility.stopLoading()
                                Toast.makeText(this@FacilityLocatorInfoActivity, R.string.common_error, Toast.LENGTH_SHORT).show()
                            }

                            override fun onSuccess(data: Boolean) {
                                // A true result skips the privacy check and goes straight to
                                // confirmation.
                                if (data) confirmFacilityChange()
                                else checkPrivacyAndJoin()
                            }
                        })
                    }
                } else {
                    checkPrivacyAndJoin()
                }
            }
        }
    }

    private fun checkPrivacyAndJoin() {
        // region check conditions - ALL CASES
        viewModel.run {
            isFacilityFavorite(this@FacilityLocatorInfoActivity, getFacilityId())
                .observe(this@FacilityLocatorInfoActivity, object : ResultCallback<Boolean>() {
                    override fun onLoading() {
                        binding.buttonJoinFacility.startLoading()
                    }

                    override fun onSuccess(data: Boolean) {
                        // The privacy screen opens only when the facility is not a favorite and
                        // its privacy is not yet accepted; otherwise the change is confirmed. The
                        // !! relies on tryJoinFacility having checked profile.
                        if (!data && !profile!!.privacyAccepted) {
                            startActivity(
                                JoinFacilityPrivacyActivity.createIntent(
                                    this@FacilityLocatorInfoActivity,
                                    getFacilityId()
                                )
                            )
                        } else confirmFacilityChange()
                    }
                })
        }
        // endregion
    }

    private fun confirmFacilityChange() {
        viewModel.run {
            getFacilityDetails(this@FacilityLocatorInfoActivity, getFacilityId())
                .observe(this@FacilityLocatorInfoActivity, object : ResultCallback<FacilityChangeResult>() {
                    override fun onLoading() {
                        binding.buttonJoinFacility.startLoading()
                    }

                    // The fetched details go to the facility interface; when its LiveData emits a
                    // non-null result, loading stops and isChangeConfirmed from the details picks
                    // which HomeActivity start is used.
                    override fun onSuccess(data: FacilityChangeResult) {
                        getFacilityInterface(this@FacilityLocatorInfoActivity)
                            .onSuccessChangeFacility(
                                this@FacilityLocatorInfoActivity,
                                data
                            )
                            .observe(this@FacilityLocatorInfoActivity,
                                Observer { result ->
                                    result?.let {
                                        binding.buttonJoinFacility.stopLoading()
                                        if (data.isChangeConfirmed) HomeActivity
                                            .startWithFacilityChange(this@FacilityLocatorInfoActivity)
                                        else HomeActivity
                                            .startWithoutFacilityChange(this@FacilityLocatorInfoActivity)
                                    }
                                }
                            )
                    }
                })
        }
    }

    /**
     * Resolves the id in order. With no extras it uses SELECTED_FACILITY_ID. With extras but no id
     * key, it uses the loaded profile's id, or SELECTED_FACILITY_ID before a load.
     */
    private fun getFacilityId(): String = if (intent.extras == null) {
        FacilityConfig.SELECTED_FACILITY_ID
    } else {
        intent.extras?.getString("extra_facility_id", profile?.facilityId
            ?: FacilityConfig.SELECTED_FACILITY_ID) ?: FacilityConfig.SELECTED_FACILITY_ID
    }

    private fun applyThemeColors() {
        // The helper is bound to the body container; the separator line takes its text color.
        lightDarkHelper = LightDarkUtils(this, binding.layoutContainerBody)

        lightDarkHelper.run {
            applyTo(binding.layoutContainerBody)
            applyTo(binding.layoutContactsPhone)
            binding.viewSeparator.setBackgroundColor(textColor())
        }
    }

    private fun setupToolbar() {
        resetStatusBarColor()

        setupToolbarWithColor(binding.toolbar, true, true, true)

        // Both titles start empty; renderProfile later puts the facility name on the action bar.
        supportActionBar?.title = ""

        binding.layoutCollapsingToolbar.title = ""
    }

    //endregion
}
