package com.solnotor.mywellness.ui.abstrancts

import android.bluetooth.BluetoothDevice
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.widget.FrameLayout
import hrzone.HrZone

/** A view of the heart rate a monitor reports, coloured by the user's heart-rate zones. */
abstract class AHRView(context: Context, attributeSet: AttributeSet?, defStyleAttr: Int) :
    FrameLayout(context, attributeSet, defStyleAttr) {

    /** The user's zones, lowest first. */
    var hrZones: List<HrZone> = emptyList()

    /** The colour of the zones the rate is not in. */
    var defaultColor: Int = Color.LTGRAY

    abstract fun onHeartRateChanged(device: BluetoothDevice, currentRate: Int, hrZone: HrZone?)
}
