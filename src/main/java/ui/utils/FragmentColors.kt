package ui.utils

import androidx.annotation.ColorRes
import androidx.fragment.app.Fragment
import utils.ResourceUtils

/** The colour resource's value in the fragment's context (ResourceUtils.getColor). */
fun Fragment.getColor(@ColorRes color: Int): Int = ResourceUtils.getColor(this, color)
