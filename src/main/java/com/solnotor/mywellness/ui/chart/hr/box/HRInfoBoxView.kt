/*
 * A FrameLayout with two slots, each filled by an HRInfoBoxModule that builds its own view and
 * then takes float values. Attach a module with setBoxInfoLeft or setBoxInfoRight before sending
 * values to that side. A value sent to an empty side is not applied; only an error is logged.
 */
package com.solnotor.mywellness.ui.chart.hr.box

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import binding.HrInfoBoxBinding
import logging.logError

class HRInfoBoxView(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    private var leftModule: HRInfoBoxModule? = null
    private var rightModule: HRInfoBoxModule? = null

    private val binding: HrInfoBoxBinding

    init {
        binding = HrInfoBoxBinding.inflate(
            LayoutInflater.from(context)
        )
        addView(binding.root)
    }

    fun setLeftValue(value: Float) {
        // A value sent before the module exists is not kept, so attaching a module later does not
        // show it.
        leftModule?.let {
            it.updateValue(value)
        } ?: this.logError(
            "HRInfoBoxView LEFT module isn't already set, its value couldn't be updated"
        )
    }

    fun setRightValue(value: Float) {
        rightModule?.let {
            it.updateValue(value)
        } ?: this.logError(
            "HRInfoBoxView RIGHT module isn't already set, its value couldn't be updated"
        )
    }

    fun setBoxInfoLeft(module: HRInfoBoxModule) {
        attachModule(binding.hrBoxInfoLeft, module)
        leftModule = module
    }

    fun setBoxInfoRight(module: HRInfoBoxModule) {
        attachModule(binding.hrBoxInfoRight, module)
        rightModule = module
    }

    /**
     * Clearing the slot first means attaching again replaces the old view instead of stacking
     * another one, and createView runs on each attach.
     */
    private fun attachModule(layout: ViewGroup, module: HRInfoBoxModule) {
        layout.removeAllViews()
        val view = module.createView(layout.context)
        layout.addView(view)
    }
}
