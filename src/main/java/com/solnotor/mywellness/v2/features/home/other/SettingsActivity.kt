/*
 * Shows one node of a settings tree, picked by the "itemId" intent extra, and draws that node's
 * children as tappable rows, switches, buttons, images and text. onCreate gets an OtherInterface
 * from the registry and calls loadOther. ItemsObserver then searches the loaded tree for the node
 * and either renders its children at once or, when any child is a switch, first fetches feature
 * flags through a lazily built UserRepository. Switch toggles go into the "data_store" shared
 * preferences and raise settingsChanged, which onPause uses to push notification preferences. A
 * result for EDIT_PROFILE_REQUEST_CODE reloads the tree.
 */
package com.solnotor.mywellness.v2.features.home.other

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Switch

import androidx.core.graphics.ColorUtils
import androidx.lifecycle.LiveData

import app.binding.SettingsBinding
import extensions.observeOnce
import app.reflection.registry.InterfaceRegistry
import app.sync.UserRepository
import info.AppInfo

import preferences.AppPreferences
import app.activity.BaseActivity
import theme.LightDarkUtils
import api.ApiClient
import resource.Resource
import resource.ResultCallback
import textstyle.applyStyle
import textstyle.applyType
import utils.color
import utils.dimen
import views.hide
import utils.isDarkTheme
import utils.resetStyle

import com.solnotor.mywellness.sdk.android.core.widget.RoundButton
import com.solnotor.mywellness.v2.data.user.local.UserStorage
import com.solnotor.mywellness.v2.features.home.other.data.OtherInterface
import com.solnotor.mywellness.v2.features.home.other.data.OtherInterface.OtherItem
import com.solnotor.mywellness.v2.utils.SdkVersionConfig
import com.solnotor.mywellness.mare.R
import com.solnotor.sdk.theme.SolnotorStyle
import com.solnotor.sdk.theme.SolnotorTheme
import com.solnotor.sdk.theme.widget.SolnotorImageView
import com.solnotor.sdk.theme.widget.SolnotorTextView

import java.util.Locale

class SettingsActivity : BaseActivity() {

    private lateinit var binding: SettingsBinding

    /**
     * Stays null until showSwitchItem runs. Switch rows in renderItems dereference it with !!, so
     * they may only be built after that call.
     */
    private var prefs: SharedPreferences? = null
    private var otherInterface: OtherInterface? = null
    private var itemsLiveData: LiveData<Resource<MutableList<OtherItem>>>? = null
    private var selectedItem: OtherItem? = null

    /**
     * Set by any switch toggle and cleared in onPause once the preference sync has been requested.
     */
    private var settingsChanged = false
    /**
     * Built on first use by userRepositoryFor and reused after that.
     */
    private var userRepository: UserRepository? = null
    private lateinit var lightDarkUtils: LightDarkUtils

    companion object {
        /**
         * Any result that arrives with this request code triggers a full reload, whatever its
         * resultCode.
         */
        private const val EDIT_PROFILE_REQUEST_CODE = 1001
    }

    // ─────────────────────────────────────────────────────────────────────────
    // Observers
    // ─────────────────────────────────────────────────────────────────────────

    private inner class ItemsObserver : ResultCallback<List<OtherItem>>() {
        override fun onLoading() {
            binding.swipeRefresh.isRefreshing = true
        }

        override fun onSuccess(data: List<OtherItem>) {
            // If no node anywhere in the tree matches, the activity finishes instead of showing an
            // empty screen.
            val targetId = intent.getStringExtra("itemId")
            val item = data.findItem { it.id == targetId }
            if (item != null) {
                updateTitle(item.title)
                // One SWITCH child is enough to send the whole node through the feature-flag
                // fetch. Its non-switch children are rendered afterwards by ItemMapObserver
                // together with the switches.
                val isSwitch = item.children.any { it.type == OtherInterface.Type.SWITCH }
                if (isSwitch) showSwitchItem(item) else renderItems(item.children)
            } else {
                finish()
            }
        }
    }

    private inner class ItemMapObserver : ResultCallback<Map<String, Boolean>>() {
        override fun onLoading() {
            binding.swipeRefresh.isRefreshing = true
        }

        /**
         * The flag map itself is ignored. Success only signals that the fetch finished, and the
         * node stored by showSwitchItem is then rendered.
         */
        override fun onSuccess(data: Map<String, Boolean>) {
            val item = selectedItem
            if (item == null) finish() else renderItems(item.children)
        }
    }

    /**
     * Success is ignored. Only the request made in onPause matters.
     */
    private class PrefChangeObserver : ResultCallback<Boolean>() {
        override fun onSuccess(data: Boolean) {}
    }

    private val itemsObserver = ItemsObserver()
    private val itemMapObserver = ItemMapObserver()

    /**
     * Depth-first, pre-order search: a node is tested before its children, and an earlier
     * sibling's whole subtree before later siblings. For [A(children B), C], with a predicate true
     * for both B and C, the result is B. An empty list returns null.
     */
    fun List<OtherItem>.findItem(predicate: (OtherItem) -> Boolean): OtherItem? {
        for (item in this) {
            if (predicate(item)) return item
            item.children.findItem(predicate)?.let { return it }
        }
        return null
    }

    // ─────────────────────────────────────────────────────────────────────────
    // Internal helpers
    // ─────────────────────────────────────────────────────────────────────────

    private fun showSwitchItem(item: OtherItem) {
        selectedItem = item
        // Opened before the flag fetch so that the switch rows built later in renderItems can read
        // and write it.
        prefs = getSharedPreferences("data_store", MODE_PRIVATE)
        // This uses observe, not observeOnce, so every successful emission re-renders the stored
        // node's children.
        userRepositoryFor(this).getFeatureFlags(true).observe(this, itemMapObserver)
    }

    /**
     * Returns the cached repository, or builds one from the application context and stores it
     * through also, so later calls reuse it.
     */
    private fun userRepositoryFor(context: Context): UserRepository =
        userRepository ?: synchronized(this) {
            val appContext    = context.applicationContext
            val preferences   = AppPreferences.getInstance(appContext)
            val userStorage   = UserStorage(appContext)
            val sdkVersion    = SdkVersionConfig
            val apiClient     = ApiClient(appContext, sdkVersion)

            UserRepository(
                appContext,
                preferences,
                userStorage,
                apiClient
            ).also { userRepository = it }
        }

    private fun loadOther() {
        // When otherInterface is null, nothing is fetched or observed and the screen stays as it
        // is.
        itemsLiveData = otherInterface?.getOther(this)
        itemsLiveData?.observeOnce(this, itemsObserver)
    }

    private fun updateTitle(title: String) {
        binding.toolbarBinding.toolbar.setTitle(title)
    }

    // ─────────────────────────────────────────────────────────────────────────
    // Dynamic UI builder
    // ─────────────────────────────────────────────────────────────────────────

    private fun renderItems(items: List<OtherItem>) {
        val inflater = LayoutInflater.from(this)
        // Both observers turn the spinner on in onLoading, and only this render turns it off.
        binding.swipeRefresh.isRefreshing = false

        val gap32  = dimen(R.dimen.element_spacing)
        val gap64  = dimen(R.dimen.element_spacing_32dp)

        // Clearing first makes repeated renders, from flag emissions or a reload after profile
        // editing, replace the rows instead of adding to them.
        binding.otherContainer.removeAllViews()

        items.forEach { item ->
            when (item.type) {
                OtherInterface.Type.ITEM -> {
                    val row = inflater.inflate(R.layout.item_other, binding.otherContainer, false)
                    row.findViewById<SolnotorTextView>(R.id.textItemOther).text = item.title
                    row.findViewById<SolnotorImageView>(R.id.iconItemOther)
                        .setImageResource(R.drawable.ic_arrow_right_new)

                    // An iconRes of 0 means no left icon, so the layout's default image stays.
                    if (item.iconRes != 0) {
                        row.findViewById<SolnotorImageView>(R.id.iconItemLeft)
                            .setImageResource(item.iconRes)
                    }
                    // A subtitle made only of whitespace counts as none, and the subtitle view
                    // keeps the visibility the layout gives it.
                    if (item.subtitle.isBlank().not()) {
                        val sub = row.findViewById<SolnotorTextView>(R.id.textSubItemOther)
                        sub.text = item.subtitle
                        row.findViewById<SolnotorTextView>(R.id.textSubItemOther).visibility = View.VISIBLE
                    }

                    row.setOnClickListener {
                        // Clicks send only the item id to the interface. Rows exist only after
                        // loadOther got items from a non-null interface.
                        otherInterface!!.onOtherItemClicked(this, item.id)
                    }
                    binding.otherContainer.addView(row)
                }

                OtherInterface.Type.SWITCH -> {
                    val row = inflater.inflate(R.layout.item_other, binding.otherContainer, false)
                    row.findViewById<SolnotorTextView>(R.id.textItemOther).text = item.title
                    // The arrow is hidden so the switch takes its place at the end of the row.
                    row.findViewById<SolnotorImageView>(R.id.iconItemOther).hide()

                    val switchView = row.findViewById<Switch>(R.id.switchItemOther)
                    switchView.visibility = View.VISIBLE
                    switchView.resetStyle()

                    lightDarkUtils.applyToSwitch(
                        row.findViewById(R.id.switchItemOther),
                        themeValues.switchColors
                    )

                    row.findViewById<Switch>(R.id.switchItemOther).apply {
                        // The initial state comes from prefs under the item id, defaulting to
                        // false. It is set before the listener is attached, so filling in the
                        // state neither writes back nor marks a change.
                        this.isChecked = prefs!!.getBoolean(item.id, false)
                        setOnCheckedChangeListener { _, isChecked ->
                            prefs!!.edit().putBoolean(item.id, isChecked).apply()
                            // Only the local preference is updated here. The server sync waits
                            // until onPause.
                            settingsChanged = true
                        }
                    }
                    binding.otherContainer.addView(row)
                }

                OtherInterface.Type.BUTTON -> {
                    val button = RoundButton(this)
                    val lp = LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    ).apply {
                        gravity    = Gravity.CENTER
                        // The button gets element_spacing on both sides, element_spacing_32dp
                        // above and no bottom margin.
                        setMargins(gap32, gap64, gap32, 0)
                    }
                    button.layoutParams = lp
                    button.gravity = Gravity.CENTER
                    button.applyStyle(SolnotorStyle.Style.TinyBold)
                    button.setOnClickListener { otherInterface!!.onOtherItemClicked(this, item.id) }

                    // In a light theme, pressing fills the button with main_colour and turns its
                    // text accent_colour. In a dark theme, both values come from
                    // themeValues.accent.
                    val mainColour  = if (button.context.isDarkTheme()) themeValues.accent else button.context.color(R.color.main_colour)
                    val accentColour = if (button.context.isDarkTheme()) themeValues.accent else button.context.color(R.color.accent_colour)

                    button.setCustomizations(
                        RoundButton.customizations()
                            .cornerRadius(button.dimen(R.dimen.card_button_round_corner_width))
                            .textStyle(themeValues.getBold().toInt())
                            .text(item.title)
                            .strokeColor(mainColour)
                            .pressedStrokeColor(mainColour)
                            .disabledStrokeColor(ColorUtils.setAlphaComponent(mainColour, 85))
                            .backgroundColor(Color.TRANSPARENT)
                            .pressedBackgroundColor(mainColour)
                            .disabledBackgroundColor(Color.TRANSPARENT)
                            .textColor(mainColour)
                            .pressedTextColor(accentColour)
                            .disabledTextColor(ColorUtils.setAlphaComponent(mainColour, 85))
                            .rippleColor(mainColour)
                            .enabled(true)
                    )
                    binding.otherContainer.addView(button)
                }

                OtherInterface.Type.IMAGE -> {
                    val image = ImageView(this)
                    val pad = image.dimen(R.dimen.element_spacing_52dp)
                    // The padding is added to both ends of the height, so the drawable area is
                    // exactly other_image_height tall. For example, a pad of 52 px and an image
                    // height of 200 px give a view height of 304 px with 200 px left for the
                    // picture.
                    val height = pad + image.dimen(R.dimen.other_image_height) + pad
                    image.layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        height
                    )
                    image.scaleType = ImageView.ScaleType.FIT_CENTER
                    image.setPadding(pad, pad, pad, pad)
                    // Unlike ITEM rows, iconRes is used here without checking for 0.
                    image.setImageResource(item.iconRes)
                    binding.otherContainer.addView(image)
                }

                OtherInterface.Type.TEXT -> {
                    val textView = SolnotorTextView(this)
                    textView.layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    textView.gravity = Gravity.CENTER
                    // item.title is ignored here. The text is built from AppInfo, for example
                    // "Name Version 2.1 (57)", and the default locale controls how the version
                    // code's digits are formatted.
                    textView.text = String.format(Locale.getDefault(), "%s Version %s (%d)", AppInfo.getAppName(textView.context), AppInfo.getVersionName(textView.context), AppInfo.getVersionCode(textView.context))
                    textView.applyStyle(SolnotorStyle.Style.Small)
                    textView.applyType(SolnotorTheme.Type.Subtitle)
                    textView.setPadding(gap32, gap64, gap32, gap64)
                    // This version line is also clickable and reports its item id like ITEM rows
                    // do.
                    textView.setOnClickListener { otherInterface!!.onOtherItemClicked(this, item.id) }
                    binding.otherContainer.addView(textView)
                }

                OtherInterface.Type.TITLE -> {
                    val textView = SolnotorTextView(this)
                    textView.layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    textView.gravity = Gravity.START
                    textView.text = item.title
                    textView.applyStyle(SolnotorStyle.Style.StandardBold)
                    textView.applyType(SolnotorTheme.Type.Title)
                    textView.setPadding(gap32, gap64, gap32, gap64)
                    binding.otherContainer.addView(textView)
                }

                else -> {}
            }
        }
    }

    // ─────────────────────────────────────────────────────────────────────────
    // Lifecycle
    // ─────────────────────────────────────────────────────────────────────────

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // super runs first so the base class still sees every result, and only the profile-edit
        // code reloads the tree.
        if (requestCode == EDIT_PROFILE_REQUEST_CODE) {
            loadOther()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SettingsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupToolbar(binding.toolbarBinding.toolbar, true)

        lightDarkUtils = LightDarkUtils(this)
        // The pull gesture is turned off, so the refresh indicator only serves as a loading
        // spinner.
        binding.swipeRefresh.isEnabled = false

        // This must be assigned before loadOther, which reads it to fetch the items.
        otherInterface = InterfaceRegistry.getOtherInterface(this)
        loadOther()
    }

    override fun onPause() {
        super.onPause()
        // The flag is cleared right after the sync is requested, so a later pause with no new
        // toggles sends nothing. Each sync attaches a fresh observer tied to this activity's
        // lifecycle.
        if (settingsChanged) {
            userRepositoryFor(this).setNotificationPreferences().observe(this, PrefChangeObserver())
            settingsChanged = false
        }
    }
}
