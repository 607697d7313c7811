/*
 * A tab item that shows selection through title opacity, full when selected and 0.3 when not, and
 * through indicator visibility. It also sets the view's own selected state.
 */
package com.solnotor.mywellness.v2.features.shared.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.annotation.StringRes
import com.solnotor.sdk.theme.widget.SolnotorLinearLayout
import app.binding.ToolbarTabBinding
import views.hide
import views.show

class SolnotorToolbarTabItem @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : SolnotorLinearLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated without a parent, so the layout root's own layout_ attributes are not applied;
     * addView in init gives it this container's default params.
     */
    private var binding: ToolbarTabBinding = ToolbarTabBinding.inflate(LayoutInflater.from(context))

    init {
        this.addView(binding.root)
    }

    fun setTabSelected(selected: Boolean) {
        isSelected = selected
        if (selected) {
            binding.titleView.alpha = 1f
            binding.indicator.show()
        } else {
            binding.titleView.alpha = 0.3f
            binding.indicator.hide()
        }
    }

    fun setTitle(title: String) {
        binding.titleView.text = title
    }

    fun setTitle(@StringRes titleRes: Int) {
        binding.titleView.setText(titleRes)
    }


}
