/*
 * Renders one category's purchases: a horizontal header row with a 20dp icon and a single-line
 * title, above a smaller line listing purchase names. The constructor only builds the view tree,
 * and the texts and icon stay unset until setPermission is called with a Category. That call joins
 * the category's purchases into the lower line and picks the icon and title by matching the
 * category's mode string against three ExecutionMode values.
 */
package com.solnotor.mywellness.v2.features.payments.shared

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import com.solnotor.mywellness.mare.R
import com.solnotor.mywellness.sdk.android.apis.client.pay.model.ExecutionMode
import com.solnotor.sdk.theme.SolnotorStyle
import com.solnotor.sdk.theme.SolnotorTheme
import com.solnotor.sdk.theme.widget.SolnotorImageView
import com.solnotor.sdk.theme.widget.SolnotorLinearLayout
import com.solnotor.sdk.theme.widget.SolnotorTextView
import ke.Category
import textstyle.applyType as setImageType
import textstyle.applyStyle as setStyle
import views.dp

/**
 * List item view of services in a category
 */
class PermissionView(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : SolnotorLinearLayout(context, attrs, defStyleAttr) {
    val icon = SolnotorImageView(context).apply {
        setImageType(SolnotorTheme.Type.Icon)
    }

    val title = SolnotorTextView(context).apply {
        setStyle(SolnotorStyle.Style.StandardBold)
        setImageType(SolnotorTheme.Type.Title)
        gravity = Gravity.CENTER_VERTICAL
        maxLines = 1
    }
    /**
     * Shows the category's purchases joined into one line, under the header row.
     */
    val name = SolnotorTextView(context).apply {
        setStyle(SolnotorStyle.Style.Small)
        setImageType(SolnotorTheme.Type.Title)
    }

    init {
        orientation = VERTICAL
        LinearLayout(context).apply {
            orientation = HORIZONTAL
            // The header row is added to this vertical layout before name, so it sits on top.
            this@PermissionView.addView(this, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
            val iconSize = this@PermissionView.dp(20)
            addView(icon, LinearLayout.LayoutParams(iconSize, iconSize))
            addView(title, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                marginStart = this@PermissionView.dp(8)
            })
        }
        addView(name, LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            // A 28dp indent equals the 20dp icon plus the title's 8dp margin, so this line starts
            // under the title text rather than under the icon.
            marginStart = this@PermissionView.dp(28)
        })
    }

    fun setPermission(category: Category) {
        // For purchases ["Yoga", "Spin"] this shows "Yoga · Spin", and an empty list gives empty
        // text.
        name.text = category.purchases().joinToString(separator = " · ")
        // The mode is compared as a string against each ExecutionMode's toString(). If none of the
        // three match, icon and title keep whatever they held before.
        when (category.mode()) {
            ExecutionMode.Vod.toString() -> {
                icon.setImageResource(R.drawable.ic_payments_vod)
                title.text = context.getString(R.string.payments_execution_vod)
            }
            ExecutionMode.InFacility.toString() -> {
                icon.setImageResource(R.drawable.ic_payments_in_facility)
                title.text = context.getString(R.string.payments_execution_infacility)
            }
            ExecutionMode.Live.toString() -> {
                icon.setImageResource(R.drawable.ic_payments_live)
                title.text = context.getString(R.string.payments_execution_live)
            }
        }
    }
}
