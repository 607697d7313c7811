/*
 * A tab item whose title and indicator show a selected flag. Selected tabs use the bold standard
 * style, the title type and a visible indicator. Unselected tabs use the plain style, the
 * unselected-title type and a hidden indicator.
 */
package com.solnotor.mywellness.v2.features.shared.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.annotation.StringRes
import com.solnotor.sdk.theme.SolnotorStyle
import com.solnotor.sdk.theme.SolnotorTheme
import com.solnotor.sdk.theme.widget.SolnotorLinearLayout
import app.binding.TextTabBinding
import textstyle.applyStyle
import textstyle.applyType
import views.hide
import views.show

class SolnotorTextTabItem @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : SolnotorLinearLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated with attachToRoot true, so the layout's root becomes a child of this view during
     * construction.
     */
    private var binding: TextTabBinding = TextTabBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Caller-assigned key with an empty default; nothing in this class reads it.
     */
    var internalId: String = ""

    /**
     * Runs after binding is inflated, so every new tab starts unselected until
     * setTabSelected(true) is called.
     */
    init {
        setTabSelected(selected = false)
    }

    fun setTabSelected(selected: Boolean) {
        if (selected) {
            binding.titleView.applyStyle(SolnotorStyle.Style.StandardBold)
            binding.titleView.applyType(SolnotorTheme.Type.Title)
            binding.indicatorView.show()
        } else {
            binding.titleView.applyStyle(SolnotorStyle.Style.Standard)
            binding.titleView.applyType(SolnotorTheme.Type.ItemUnselectedTitle)
            binding.indicatorView.hide()
        }
    }

    fun setTitle(title: String) {
        binding.titleView.text = title
    }

    fun setTitle(@StringRes titleRes: Int) {
        binding.titleView.setText(titleRes)
    }

}
