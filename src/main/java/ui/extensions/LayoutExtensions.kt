/*
 * Sizes an ImageView from a PictureInfoCardView aspect ratio and exposes RecyclerView item
 * decoration as an extension.
 */
package ui.extensions

import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.solnotor.mywellness.sdk.android.ui.core.kit.component.PictureInfoCardView
import utils.ViewUtils

// Fixed sizes go through ViewUtils; MATCH_PARENT / WRAP_CONTENT are written to the layout params directly.
fun ImageView.applyAspectRatio(aspectRatio: PictureInfoCardView.AspectRatio) {
    // MATCH_PARENT and WRAP_CONTENT are negative sentinel values rather than sizes, so they skip
    // ViewUtils and are copied as they are.
    if (aspectRatio.width != ViewGroup.LayoutParams.MATCH_PARENT && aspectRatio.width != ViewGroup.LayoutParams.WRAP_CONTENT) {
        ViewUtils.setWidth(this, aspectRatio.width)
    } else {
        layoutParams.width = aspectRatio.width
    }

    if (aspectRatio.height != ViewGroup.LayoutParams.MATCH_PARENT && aspectRatio.height != ViewGroup.LayoutParams.WRAP_CONTENT) {
        ViewUtils.setHeight(this, aspectRatio.height)
    } else {
        layoutParams.height = aspectRatio.height
    }
}

/**
 * Member functions take precedence over extensions in Kotlin, so this body calls RecyclerView's
 * own addItemDecoration instead of itself.
 */
fun RecyclerView.addItemDecoration(value: RecyclerView.ItemDecoration) = addItemDecoration(value)
