/*
 * Abstract data binding base for a layout with one image view and one text view. Each of its five
 * bound variables has a protected field and an abstract setter. A concrete subclass supplies the
 * setters and the views. The constructor passes the local field count on to ViewDataBinding.
 */
package app.binding;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.solnotor.sdk.theme.widget.SolnotorImageView;
import com.solnotor.sdk.theme.widget.SolnotorTextView;

import viewmodel.ItemViewModel;

public abstract class ImageTextBinding2 extends ViewDataBinding {

    public final SolnotorImageView imageView;

    public final SolnotorTextView textView;

    /**
     * Protected so that subclass code can read them. The int fields start at 0 and the reference
     * fields start at null until they are set.
     */
    protected int color;
    protected int count;
    protected Drawable icon;
    protected String title;
    protected ItemViewModel viewModel;

    protected ImageTextBinding2(Object bindingComponent, View root, int localFieldCount, SolnotorImageView imageView, SolnotorTextView textView) {
        super(bindingComponent, root, localFieldCount);
        this.imageView = imageView;
        this.textView = textView;
    }

    public abstract void setColor(int color);

    public abstract void setCount(int count);

    public abstract void setIcon(Drawable icon);

    public abstract void setTitle(String title);

    public abstract void setViewModel(ItemViewModel viewModel);

}
