package com.solnotor.mywellness.ui.chart.hr.box

import android.content.Context
import android.view.View

/** One side of the heart-rate info box: builds its view and shows the values it is given. */
interface HRInfoBoxModule {

    fun createView(context: Context): View

    fun updateValue(value: Float)
}
