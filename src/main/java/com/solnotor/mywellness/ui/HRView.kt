/*
 * Shows the current heart rate as a number and colors one of five zone views. On each change the
 * value is written, every zone view is reset to defaultColor, and the zone that HrZones.findZone
 * picks from hrZones is highlighted.
 */
package com.solnotor.mywellness.ui

import android.bluetooth.BluetoothDevice
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import com.solnotor.mywellness.ui.abstrancts.AHRView
import databinding.HrViewBinding
import hrzone.HrZone
import hrzone.HrZones

class HRView : AHRView {
    private val binding = HrViewBinding.inflate(LayoutInflater.from(context), this, true)

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attributeSet: AttributeSet?) : this(context, attributeSet, 0)
    constructor(
        context: Context, attributeSet: AttributeSet?, defStyleAttr: Int
    ) : super(context, attributeSet, defStyleAttr)

    fun setTitle(stringRes: Int) {
        binding.hrTitle.setText(stringRes)
    }

    private fun highlightZone(zone: HrZone?) {
        // All five views are reset first, so at most one keeps a zone color, and a null zone
        // leaves all of them at the default.
        binding.z5.setBackgroundColor(defaultColor)
        binding.z4.setBackgroundColor(defaultColor)
        binding.z3.setBackgroundColor(defaultColor)
        binding.z2.setBackgroundColor(defaultColor)
        binding.z1.setBackgroundColor(defaultColor)
        zone?.also {
            // The zone's position in hrZones picks the view. Index 2 colors z3, and any index
            // outside 1 to 4, including -1 when the zone is absent, colors z1.
            val zoneView = when (hrZones.indexOf(zone)) {
                4 -> binding.z5
                3 -> binding.z4
                2 -> binding.z3
                1 -> binding.z2
                else -> binding.z1
            }
            zoneView.setBackgroundColor(it.color)
        }
    }

    override fun onHeartRateChanged(device: BluetoothDevice, currentRate: Int, hrZone: HrZone?) {
        binding.hrValue.text = currentRate.toString()
        highlightZone(HrZones.findZone(hrZones, currentRate))
    }
}
