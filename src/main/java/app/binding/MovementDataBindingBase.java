package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView;

/**
 * Data binding base for a movement data row (MovementDataBinding): an image and its title, subtitle and label.
 */
public abstract class MovementDataBindingBase extends ViewDataBinding {
    @NonNull
    public final ImageView image;

    @Bindable
    protected String subtitle;

    @Bindable
    protected String label;

    @Bindable
    protected String title;

    protected MovementDataBindingBase(Object _bindingComponent, View _root, int _localFieldCount, ImageView image) {
        super(_bindingComponent, _root, _localFieldCount);
        this.image = image;
    }
}
