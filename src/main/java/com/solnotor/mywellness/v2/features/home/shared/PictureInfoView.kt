package com.solnotor.mywellness.v2.features.home.shared

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.annotation.DrawableRes
import adapters.BindingAdapters
import app.binding.PictureInfoViewBinding

/** A home tile: a picture over a header, a title, a subtitle and an action button. */
open class PictureInfoView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    val binding: PictureInfoViewBinding = PictureInfoViewBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        orientation = VERTICAL
    }

    /** The picture at the address (the placeholder until it has loaded). */
    fun setImage(url: String) {
        BindingAdapters.loadImage(binding.image, url, binding.image.drawable)
    }

    fun setImage(@DrawableRes image: Int) {
        binding.image.setImageResource(image)
    }
}
