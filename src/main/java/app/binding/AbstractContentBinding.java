/*
 * Defines the shape of a data-binding class for a layout with two MyWellnessTextViews and a
 * RoundButton. Subclasses receive the three views through the constructor and implement four
 * setters. The protected fields hold the values those setters receive.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView;
import com.solnotor.mywellness.sdk.android.core.widget.RoundButton;

/**
 * Base data binding for layouts with a title, a subtitle and an action button.
 */
public abstract class AbstractContentBinding extends ViewDataBinding {

    /**
     * Hands the first three arguments unchanged to ViewDataBinding and stores the views in final
     * fields, so they stay fixed for the life of the binding.
     */
    protected AbstractContentBinding(Object bindingComponent, View root, int localFieldCount, MyWellnessTextView titleView, MyWellnessTextView subtitleView, RoundButton actionButton) {
        super(bindingComponent, root, localFieldCount);
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.actionButton = actionButton;
    }

    public final MyWellnessTextView titleView;
    public final MyWellnessTextView subtitleView;
    public final RoundButton actionButton;


    protected String title;
    protected String subtitle;
    protected boolean enabled;
    protected Boolean flag;

    public abstract void setTitle(String title);
    public abstract void setFlag(Boolean flag);
    public abstract void setSubtitle(String subtitle);
    public abstract void setEnabled(boolean enabled);
}
