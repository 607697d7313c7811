/*
 * Holds one image view and two text views for a data-binding layout and passes the root and
 * binding component to ViewDataBinding. The class is abstract and has no variables or inflate
 * helpers, so instances come only from a subclass.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView;

public abstract class ImageAndTextBinding extends ViewDataBinding {

    @NonNull
    public final ImageView icon;

    @NonNull
    public final MyWellnessTextView titleText;

    @NonNull
    public final MyWellnessTextView subtitleText;

    /**
     * The three views are stored as given, with no lookup or null check.
     */
    protected ImageAndTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView icon, MyWellnessTextView titleText, MyWellnessTextView subtitleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }
}
