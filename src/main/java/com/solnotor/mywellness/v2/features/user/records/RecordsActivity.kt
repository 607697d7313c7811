/*
 * Shows the user's records as swipeable pages under a tab strip. The layout is inflated through
 * view binding and the toolbar gets a back arrow. A pager adapter built on the support fragment
 * manager fills the pager, and the tabs are then linked to it and coloured from the theme's
 * primary colour.
 */
package com.solnotor.mywellness.v2.features.user.records

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.graphics.ColorUtils
import app.activity.BaseActivity
import app.binding.RecordsBinding
import records.ui.RecordsPagerAdapter
import ui.extensions2.ThemeUtils

class RecordsActivity : BaseActivity() {

    private lateinit var binding: RecordsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = RecordsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupToolbarWithColor(
            toolbar = binding.toolbarRecords,
            displayHomeAsUp = true,
            tintText = true,
            tintHomeIcon = true)
        val adapter = RecordsPagerAdapter(this, supportFragmentManager)
        binding.pagerRecords.adapter = adapter

        //Setup tabs colors
        val mainColor = ThemeUtils.getPrimaryColor(this)
        // Links the tabs before they are recoloured. Unselected tabs use the primary colour with
        // alpha 127 of 255, about half opacity, and the selected tab uses it fully opaque.
        binding.tabsRecords.setupWithViewPager(binding.pagerRecords)
        binding.tabsRecords.setTabTextColors(
            ColorUtils.setAlphaComponent(mainColor, 127), // 50% transparent
            mainColor)
    }

    companion object {
        /**
         * Builds an explicit intent for this screen; the caller decides how to start it.
         */
        fun newIntent(context: Context): Intent {
            return Intent(context, RecordsActivity::class.java)
        }
    }
}
