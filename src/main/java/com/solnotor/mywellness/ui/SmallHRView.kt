/*
 * Shows the current heart rate and tints a light icon and the number with the color of the zone
 * that HrZones.findZone picks from hrZones on each change.
 */
package com.solnotor.mywellness.ui

import android.bluetooth.BluetoothDevice
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import com.solnotor.mywellness.ui.abstrancts.AHRView
import databinding.SmallHrViewBinding
import hrzone.HrZone
import hrzone.HrZones

class SmallHRView : AHRView {
    private val binding = SmallHrViewBinding.inflate(LayoutInflater.from(context), this, true)

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attributeSet: AttributeSet?) : this(context, attributeSet, 0)
    constructor(
        context: Context, attributeSet: AttributeSet?, defStyleAttr: Int
    ) : super(context, attributeSet, defStyleAttr)

    private fun applyZoneColor(zone: HrZone?) {
        // Nothing is reset here, so a null zone leaves the previous tint on both the icon and the
        // number.
        zone?.also {
            binding.light.setColorFilter(it.color)
            binding.bpm.setTextColor(it.color)
        }
    }

    override fun onHeartRateChanged(device: BluetoothDevice, currentRate: Int, hrZone: HrZone?) {
        // The number is always updated, even when no zone is found for it.
        binding.bpm.text = currentRate.toString()
        applyZoneColor(HrZones.findZone(hrZones, currentRate))
    }
}
