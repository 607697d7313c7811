package com.solnotor.mywellness.v2.features.home.shared

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.annotation.DrawableRes
import adapters.BindingAdapters
import app.binding.RowInfoViewBinding

/** A home row: an icon beside a title and its content. */
open class RowInfoView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    val binding: RowInfoViewBinding = RowInfoViewBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        orientation = VERTICAL
    }

    /** The icon at the address (the placeholder until it has loaded). */
    fun setImage(url: String) {
        BindingAdapters.loadImage(binding.image, url, binding.image.drawable)
    }

    fun setImage(@DrawableRes image: Int) {
        binding.image.setImageResource(image)
    }
}
