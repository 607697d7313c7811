package ui.extensions2

import android.net.Uri
import android.widget.ImageView
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso
import com.squareup.picasso.RequestCreator
import com.squareup.picasso.Transformation

/**
 * Loads images into views with Picasso. A blank address clears the view instead of loading.
 */
object ImageLoader {

    private fun request(imageView: ImageView, url: String?): RequestCreator? =
        if (url.isNullOrBlank()) null else Picasso.with(imageView.context).load(url)

    private fun into(imageView: ImageView, request: RequestCreator?, callback: Callback? = null) {
        if (request == null) {
            imageView.setImageDrawable(null)
            return
        }
        request.into(imageView, callback)
    }

    @JvmStatic
    @JvmOverloads
    fun load(imageView: ImageView, url: String?, transformations: List<Transformation> = emptyList()) {
        into(imageView, request(imageView, url)?.apply { if (transformations.isNotEmpty()) transform(transformations) })
    }

    @JvmStatic
    fun load(imageView: ImageView, url: String?, callback: Callback?) {
        into(imageView, request(imageView, url), callback)
    }

    @JvmStatic
    @JvmOverloads
    fun loadImage(imageView: ImageView, url: String?, transformations: List<Transformation> = emptyList()) =
        load(imageView, url, transformations)

    /** Loads the image resized to fit [width] x [height], centre-cropped. */
    @JvmStatic
    @JvmOverloads
    fun loadImage(imageView: ImageView, url: String?, width: Int, height: Int, callback: Callback? = null) {
        into(imageView, request(imageView, url)?.resize(width, height)?.centerCrop(), callback)
    }

    @JvmStatic
    fun loadImage(imageView: ImageView, drawableRes: Int) = loadResource(imageView, drawableRes)

    @JvmStatic
    fun loadUrl(imageView: ImageView, url: String?) = load(imageView, url)

    @JvmStatic
    fun loadUri(imageView: ImageView, uri: Uri) {
        Picasso.with(imageView.context).load(uri).into(imageView)
    }

    @JvmStatic
    fun loadResource(imageView: ImageView, drawableRes: Int) {
        Picasso.with(imageView.context).load(drawableRes).into(imageView)
    }

    @JvmStatic
    fun loadResourceImage(imageView: ImageView, drawableRes: Int) = loadResource(imageView, drawableRes)

    /** Shows the placeholder drawable, cancelling any load still running for the view. */
    @JvmStatic
    fun loadPlaceholder(imageView: ImageView, drawableRes: Int) {
        Picasso.with(imageView.context).cancelRequest(imageView)
        imageView.setImageResource(drawableRes)
    }
}

/** Shows the drawable [drawableRes] in this view. */
fun ImageView.loadDrawable(drawableRes: Int) = ImageLoader.loadPlaceholder(this, drawableRes)

/** Loads [url] into this view through [ImageLoader.load] (a blank address clears the view). */
fun ImageView.loadUrl(url: String?, transformations: List<Transformation> = emptyList()) =
    ImageLoader.load(this, url, transformations)

/** Loads [url] sized to one of [columns] across the screen, [height] pixels high. */
fun loadUrlResized(imageView: ImageView, url: String?, columns: Int, height: Int) =
    ImageLoader.loadImage(imageView, url, imageView.resources.displayMetrics.widthPixels / columns.coerceAtLeast(1), height)
