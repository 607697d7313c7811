/*
 * Declares the views of a toolbar screen with a header image and text, a content text and a
 * two-button row. It also declares three bindable values, a title, a subtitle and a click
 * listener, whose setters a concrete subclass must supply. The constructor passes the binding
 * component, root and local field count to ViewDataBinding and stores the nine views, which stay
 * fixed for the binding's life.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessButton;
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView;

public abstract class ToolbarActionBinding extends ViewDataBinding {

    @NonNull
    public final MyWellnessButton firstButton;

    @NonNull
    public final MyWellnessButton secondButton;

    @NonNull
    public final LinearLayout buttonContainer;

    @NonNull
    public final ImageView headerImage;

    @NonNull
    public final RelativeLayout headerLayout;

    @NonNull
    public final MyWellnessTextView headerText;

    @NonNull
    public final RelativeLayout contentLayout;

    @NonNull
    public final MyWellnessTextView contentText;

    @NonNull
    public final Toolbar toolbar;

    /**
     * Protected so subclass setter implementations can store and read them; each is null until its
     * setter runs.
     */
    protected String title;

    protected String subtitle;

    protected View.OnClickListener clickListener;

    protected ToolbarActionBinding(Object _bindingComponent, View _root, int _localFieldCount,
        MyWellnessButton firstButton, MyWellnessButton secondButton, LinearLayout buttonContainer,
        ImageView headerImage, RelativeLayout headerLayout, MyWellnessTextView headerText,
        RelativeLayout contentLayout, MyWellnessTextView contentText, Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.buttonContainer = buttonContainer;
        this.headerImage = headerImage;
        this.headerLayout = headerLayout;
        this.headerText = headerText;
        this.contentLayout = contentLayout;
        this.contentText = contentText;
        this.toolbar = toolbar;
    }

    /**
     * Each setter accepts null, matching the fields' initial value.
     */
    public abstract void setTitle(@Nullable String title);

    public abstract void setSubtitle(@Nullable String subtitle);

    public abstract void setClickListener(@Nullable View.OnClickListener clickListener);
}
