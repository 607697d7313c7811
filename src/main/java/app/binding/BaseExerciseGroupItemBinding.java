/*
 * Abstract data-binding base for one exercise group row. It holds an image framed in frameImage
 * with an overlay, the group's name and description, a done marker, an arrow, and the
 * RelativeLayout container. The constructor passes the binding component, root and field count to
 * ViewDataBinding and stores the eight views.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView;

/**
 * Data binding base for an exercise group row (ExerciseGroupItemBinding).
 */
public abstract class BaseExerciseGroupItemBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout frameImage;

    @NonNull
    public final MyWellnessTextView groupDescription;

    /**
     * Typed as a plain View, so only View methods such as visibility apply without a cast.
     */
    @NonNull
    public final View groupDoneMarker;

    @NonNull
    public final MyWellnessTextView groupName;

    @NonNull
    public final ImageView imageViewExercise;

    @NonNull
    public final ImageView imgArrow;

    /**
     * Also a plain View, like groupDoneMarker.
     */
    @NonNull
    public final View overlay;

    @NonNull
    public final RelativeLayout container;

    /**
     * The views are stored in parameter order: alphabetical from frameImage to overlay, with
     * container last.
     */
    protected BaseExerciseGroupItemBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout frameImage, MyWellnessTextView groupDescription, View groupDoneMarker, MyWellnessTextView groupName, ImageView imageViewExercise, ImageView imgArrow, View overlay, RelativeLayout container) {
        super(_bindingComponent, _root, _localFieldCount);
        this.frameImage = frameImage;
        this.groupDescription = groupDescription;
        this.groupDoneMarker = groupDoneMarker;
        this.groupName = groupName;
        this.imageViewExercise = imageViewExercise;
        this.imgArrow = imgArrow;
        this.overlay = overlay;
        this.container = container;
    }
}
