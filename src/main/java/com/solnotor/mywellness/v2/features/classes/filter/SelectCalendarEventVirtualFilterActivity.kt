/*
 * Lets the user pick one of four virtual-type filters for calendar events and returns the pick to
 * the caller as an enum ordinal under the "type" extra. Callers build the launch intent with
 * createIntent and decode both the launch intent and the result with getVirtualType. The four
 * radio buttons are kept mutually exclusive by hand. Each checked-change handler detaches every
 * listener, unchecks the other buttons, keeps the recorded button from being unchecked, records
 * the button and reattaches the listeners. The result is set only in onBackPressed, from the last
 * recorded button.
 */
package com.solnotor.mywellness.v2.features.classes.filter

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.CompoundButton
import android.widget.RadioButton
import app.binding.SelectCalendarEventVirtualFilterBinding
import app.launcher.CoreActivity
import com.solnotor.mywellness.mare.R
import com.solnotor.mywellness.v2.data.calendar.local.model.CalendarEventFilter
import ui.extensions2.tintRadioButton

class SelectCalendarEventVirtualFilterActivity : CoreActivity() {

    /**
     * This is the button the most recent handler ran for. It stays null until the first checked
     * change, and onBackPressed maps null to All.
     */
    private var selectedButton: RadioButton? = null
    private lateinit var binding: SelectCalendarEventVirtualFilterBinding

    /**
     * Listeners are detached before any isChecked change made in code, so those changes don't call
     * handlers again and bounce between buttons.
     */
    private fun clearCheckedListeners() {
        binding.virtualAll.setOnCheckedChangeListener(null)
        binding.virtualVirtual.setOnCheckedChangeListener(null)
        binding.virtualNotVirtual.setOnCheckedChangeListener(null)
        binding.virtualLive.setOnCheckedChangeListener(null)
    }

    private fun setCheckedListeners() {
        binding.virtualAll.setOnCheckedChangeListener(allCheckedListener)
        binding.virtualVirtual.setOnCheckedChangeListener(virtualCheckedListener)
        binding.virtualNotVirtual.setOnCheckedChangeListener(notVirtualCheckedListener)
        binding.virtualLive.setOnCheckedChangeListener(liveCheckedListener)
    }

    /**
     * For example, when All becomes checked, Virtual, NotVirtual and Live are cleared. When All
     * becomes unchecked while it is the recorded button, it is checked again, so one button stays
     * on.
     */
    private fun onAllCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {

        clearCheckedListeners()

        if (isChecked) {
            binding.virtualNotVirtual.isChecked = false
            binding.virtualVirtual.isChecked = false
            binding.virtualLive.isChecked = false

        } else if (!isChecked) {
            // An uncheck of a button other than the recorded one falls through without a recheck.
            if (selectedButton != null && buttonView.id == selectedButton!!.id) {
                binding.virtualAll.isChecked = true
            }
        }

        // The cast needs every view wired to these handlers to be a RadioButton. The button is
        // recorded on uncheck events too.
        selectedButton = buttonView as RadioButton
        setCheckedListeners()
    }

    /**
     * This follows the same pattern as onAllCheckedChanged, with Live as the button kept checked.
     */
    private fun onLiveCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {

        clearCheckedListeners()

        if (isChecked) {
            binding.virtualNotVirtual.isChecked = false
            binding.virtualVirtual.isChecked = false
            binding.virtualAll.isChecked = false

        } else if (!isChecked) {
            if (selectedButton != null && buttonView.id == selectedButton!!.id) {
                binding.virtualLive.isChecked = true
            }
        }

        selectedButton = buttonView as RadioButton
        setCheckedListeners()
    }

    /**
     * This follows the same pattern, with NotVirtual as the button kept checked.
     */
    private fun onNotVirtualCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {

        clearCheckedListeners()

        if (isChecked) {
            binding.virtualVirtual.isChecked = false
            binding.virtualAll.isChecked = false
            binding.virtualLive.isChecked = false

        } else if (!isChecked) {
            if (selectedButton != null && buttonView.id == selectedButton!!.id) {
                binding.virtualNotVirtual.isChecked = true
            }
        }

        selectedButton = buttonView as RadioButton
        setCheckedListeners()
    }

    /**
     * This follows the same pattern, with Virtual as the button kept checked.
     */
    private fun onVirtualCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {

        clearCheckedListeners()

        if (isChecked) {
            binding.virtualNotVirtual.isChecked = false
            binding.virtualAll.isChecked = false
            binding.virtualLive.isChecked = false

        } else if (!isChecked) {
            if (selectedButton != null && buttonView.id == selectedButton!!.id) {
                binding.virtualVirtual.isChecked = true
            }
        }

        selectedButton = buttonView as RadioButton
        setCheckedListeners()
    }

    /**
     * The listeners are held as fields so setCheckedListeners reattaches the same instances each
     * time.
     */
    private val allCheckedListener =
        CompoundButton.OnCheckedChangeListener { buttonView, isChecked -> onAllCheckedChanged(buttonView, isChecked) }

    private val virtualCheckedListener =
        CompoundButton.OnCheckedChangeListener { buttonView, isChecked -> onVirtualCheckedChanged(buttonView, isChecked) }

    private val notVirtualCheckedListener =
        CompoundButton.OnCheckedChangeListener { buttonView, isChecked -> onNotVirtualCheckedChanged(buttonView, isChecked) }

    private val liveCheckedListener =
        CompoundButton.OnCheckedChangeListener { buttonView, isChecked -> onLiveCheckedChanged(buttonView, isChecked) }

    override fun onBackPressed() {
        val intent = Intent()
        val type = when (selectedButton?.id) {
            R.id.virtual_not_virtual -> CalendarEventFilter.VirtualType.NotVirtual
            R.id.virtual_virtual -> CalendarEventFilter.VirtualType.Virtual
            R.id.virtual_live -> CalendarEventFilter.VirtualType.Live
            else -> CalendarEventFilter.VirtualType.All
        }
        // The type travels as its ordinal, which getVirtualType turns back into the enum by index.
        setResult(Activity.RESULT_OK, intent.putExtra("type", type.ordinal))
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SelectCalendarEventVirtualFilterBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setupToolbarWithColor(binding.toolbar, true, true, true)

        binding.virtualAll.tintRadioButton()
        binding.virtualVirtual.tintRadioButton()
        binding.virtualNotVirtual.tintRadioButton()
        binding.virtualLive.tintRadioButton()

        // Listeners are attached before the initial check below, so that check runs through a
        // handler and sets selectedButton. Without this, pressing back with no tap would return
        // All whatever the launch type was.
        setCheckedListeners()

        // A launch intent without a "type" extra preselects Virtual.
        when (getVirtualType(intent) ?: CalendarEventFilter.VirtualType.Virtual) {
            CalendarEventFilter.VirtualType.All -> binding.virtualAll.isChecked = true
            CalendarEventFilter.VirtualType.Virtual -> binding.virtualVirtual.isChecked = true
            CalendarEventFilter.VirtualType.NotVirtual -> binding.virtualNotVirtual.isChecked =
                true
            CalendarEventFilter.VirtualType.Live -> binding.virtualLive.isChecked = true
        }
    }

    companion object {
        fun createIntent(context: Context, type: CalendarEventFilter.VirtualType): Intent =
            Intent(
                context,
                SelectCalendarEventVirtualFilterActivity::class.java
            ).putExtra("type", type.ordinal)

        fun getVirtualType(data: Intent?): CalendarEventFilter.VirtualType? {
            // A null intent or a missing extra gives -1, and getVirtualType then returns null. For
            // example, createIntent(context, Live) stores Live.ordinal, and values()[Live.ordinal]
            // yields Live again.
            val index = data?.getIntExtra("type", -1) ?: -1
            return if (index != -1) CalendarEventFilter.VirtualType.values()[index] else null
        }
    }
}
