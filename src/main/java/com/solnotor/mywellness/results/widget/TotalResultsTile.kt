/*
 * A custom FrameLayout that shows a tile with an optional icon, a title, a value and a unit, all
 * inflated from TotalResultsTileBinding and added as its only child. Initial values come from the
 * TotalResultsTile styled attributes, read by index while the properties initialize. The init
 * block then pushes those values into the views. Later assignments go through the property
 * setters, which update the matching views directly.
 */
package com.solnotor.mywellness.results.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat
import app.binding.TotalResultsTileBinding
import com.solnotor.mywellness.mare.R

class TotalResultsTile @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : FrameLayout(
    context,
    attrs,
    defStyle
) {
    private val binding = TotalResultsTileBinding.inflate(LayoutInflater.from(context))

    // Attributes are read by their index in the TotalResultsTile styleable
    private val styledAttributes = context.obtainStyledAttributes(attrs, R.styleable.TotalResultsTile)

    var iconTint = styledAttributes.getColor(2, Color.WHITE)
        set(value) {
            field = value
            setupIcon(binding.icon)
            binding.title.setTextColor(iconTint)
        }

    var iconId = styledAttributes.getResourceId(1, 0)
        set(value) {
            field = value
            setupIcon(binding.icon)
        }

    var title = styledAttributes.getText(3)
        set(value) {
            field = value
            // Each text setter also forces its view to VISIBLE.
            binding.title.visibility = View.VISIBLE
            binding.title.text = value
        }

    var value = styledAttributes.getText(5)
        set(value) {
            field = value
            binding.value.visibility = View.VISIBLE
            binding.value.text = value
        }

    var unit = styledAttributes.getText(4)
        set(value) {
            field = value
            binding.unit.visibility = View.VISIBLE
            binding.unit.text = value
        }

    var applyIconTint = styledAttributes.getBoolean(0, true)

    init {
        // Property initializers assign the backing fields without running the setters, so init has
        // to copy the attribute values into the views itself.
        addView(binding.root)
        styledAttributes.recycle()
        if (applyIconTint) {
            binding.title.setTextColor(iconTint)
        }
        setupIcon(binding.icon)
        binding.title.text = title
        binding.value.text = value
        binding.unit.text = unit
    }

    private fun setupIcon(view: ImageView) {
        // An iconId of 0, which is the default when attribute 1 is absent, hides the icon.
        if (iconId != 0) {
            view.visibility = View.VISIBLE
            view.setImageDrawable(VectorDrawableCompat.create(view.resources, iconId, null)?.apply {
                // The filter is set on the ImageView, not the drawable, and only when
                // applyIconTint is true.
                if (applyIconTint) view.setColorFilter(iconTint) else view.clearColorFilter()
                // 12 * 3 gives bounds of 36 by 36 pixels.
                setBounds(0, 0, 12 * 3, 12 * 3)
            })
        } else {
            binding.icon.visibility = View.GONE
        }
    }
}
