/*
 * Declares nine views of a program card for a data-binding subclass: title, subtitle, caption,
 * detail, value and unit text views plus icon, badge and arrow images. The constructor forwards
 * the binding component, root and local field count to ViewDataBinding and stores each view once.
 * No bindable variable and no inflate or bind helper appear here.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView;

public abstract class ProgramCardBinding extends ViewDataBinding {

    @NonNull
    public final ImageView arrowIcon;

    @NonNull
    public final ImageView badgeIcon;

    @NonNull
    public final MyWellnessTextView captionView;

    @NonNull
    public final MyWellnessTextView detailView;

    @NonNull
    public final ImageView iconView;

    @NonNull
    public final MyWellnessTextView subtitleView;

    @NonNull
    public final MyWellnessTextView titleView;

    @NonNull
    public final MyWellnessTextView unitView;

    @NonNull
    public final MyWellnessTextView valueView;

    /**
     * Arguments come in card order, title through arrow, not in the alphabetical order of the
     * fields; six share the text view type and three the image type, so a swapped pair would still
     * compile and bind the wrong view.
     */
    protected ProgramCardBinding(@Nullable final Object bindingComponent, @NonNull final View root,
            final int localFieldCount, @NonNull final MyWellnessTextView titleView,
            @NonNull final MyWellnessTextView subtitleView, @NonNull final ImageView iconView,
            @NonNull final MyWellnessTextView captionView,
            @NonNull final MyWellnessTextView detailView, @NonNull final ImageView badgeIcon,
            @NonNull final MyWellnessTextView valueView, @NonNull final MyWellnessTextView unitView,
            @NonNull final ImageView arrowIcon) {
        super(bindingComponent, root, localFieldCount);
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.iconView = iconView;
        this.captionView = captionView;
        this.detailView = detailView;
        this.badgeIcon = badgeIcon;
        this.valueView = valueView;
        this.unitView = unitView;
        this.arrowIcon = arrowIcon;
    }
}
