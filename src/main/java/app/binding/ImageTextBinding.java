/*
 * Exposes one image view of a data-binding layout and keeps label, title and subtitle as protected
 * String variables. These start null and have no setters here.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ImageTextBinding extends ViewDataBinding {

    protected String label;

    protected String title;

    protected String subtitle;

    @NonNull
    public final ImageView image;

    protected ImageTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView image) {
        super(_bindingComponent, _root, _localFieldCount);
        this.image = image;
    }
}
