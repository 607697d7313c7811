/*
 * Wraps Picasso loads of drawable resources, URIs and URL strings as ImageView extensions. Each
 * call builds a request with Picasso.with(context) and may add a placeholder, callback,
 * transformations, or fit/resize with cropping. Every request ends with into(this), which starts
 * an asynchronous load bound to that view.
 */
package ui.extensions

import android.net.Uri
import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso
import com.squareup.picasso.Transformation

fun ImageView.loadResourceWithPlaceholderExtension(@DrawableRes resId: Int, @DrawableRes placeholder: Int) {
    Picasso.with(context)
            .load(resId)
            .placeholder(placeholder)
            .into(this)
}

fun ImageView.loadResourceWithCallbackExtension(@DrawableRes resId: Int, callback: Callback) {
    Picasso.with(context)
            .load(resId)
            .into(this, callback)
}

/**
 * The default empty list applies no transformations, so the resource is shown unchanged.
 */
fun ImageView.loadResourceWithTransformsExtension(@DrawableRes resId: Int, transforms: MutableList<Transformation> = ArrayList<Transformation>()) {
    Picasso.with(context)
            .load(resId)
            .transform(transforms)
            .into(this)
}

/** loadResourceWithTransformsExtension in the form the tiles call it, image view first. */
fun loadResourceWithTransforms(imageView: ImageView, @DrawableRes resId: Int, transforms: List<Transformation>) =
    imageView.loadResourceWithTransformsExtension(resId, transforms.toMutableList())

@JvmName("loadResourceWithTransformsOn")
fun ImageView.loadResourceWithTransforms(@DrawableRes resId: Int, transforms: List<Transformation>) =
    loadResourceWithTransformsExtension(resId, transforms.toMutableList())

fun ImageView.loadUriExtension(uri: Uri) {
    Picasso.with(context)
            .load(uri)
            .into(this)
}

fun ImageView.loadUrlExtension(url: String) {
    Picasso.with(context)
            .load(url)
            .into(this)
}

fun ImageView.loadUrlExtension(avatarUrl: String?, @DrawableRes placeholder: Int, transforms: List<Transformation> = emptyList()) {
    // Picasso's load(String) does not accept an empty path, so both null and empty URLs load the
    // placeholder drawable itself.
    if (avatarUrl == null || avatarUrl.isEmpty()) {
        Picasso.with(context)
                .load(placeholder)
                .placeholder(placeholder)
                .transform(transforms)
                .into(this)
    } else {
        Picasso.with(context)
                .load(avatarUrl)
                .placeholder(placeholder)
                .transform(transforms)
                .into(this)
    }
}

fun ImageView.loadUrlWithCallbackExtension(url: String, callback: Callback) {
    // fit() waits until the view is measured and scales the image to its bounds. centerCrop then
    // fills those bounds and trims the overflow.
    Picasso.with(context)
            .load(url)
            .fit()
            .centerCrop()
            .into(this, callback)
}

fun ImageView.loadUrlWithTransformsExtension(url: String, transforms: MutableList<Transformation> = ArrayList<Transformation>()) {
    Picasso.with(context)
            .load(url)
            .fit()
            .centerCrop()
            .transform(transforms)
            .into(this)
}

/**
 * resize with centerInside keeps the aspect ratio without cropping. For example, a 400x200 image
 * resized to 100x100 comes out 100x50.
 */
fun ImageView.loadUrlResizedExtension(url: String, resizeX: Int, resizeY: Int, transforms: MutableList<Transformation>) {
    Picasso.with(context)
            .load(url)
            .resize(resizeX, resizeY)
            .centerInside()
            .transform(transforms)
            .into(this)
}
