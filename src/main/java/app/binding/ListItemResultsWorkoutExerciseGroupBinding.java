/*
 * Declares the views of the workout exercise group list item for data binding and inflates that
 * layout. The fields are set once by a subclass constructor, through the protected constructor.
 * The inflate methods go through ViewDataBinding.inflateInternal, which returns the binding
 * registered for the layout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.solnotor.mywellness.mare.R;
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView;

public abstract class ListItemResultsWorkoutExerciseGroupBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout frame;
    @NonNull
    public final MyWellnessTextView title;
    /**
     * Nullable, unlike frame, title and container, so code reading divider, badge or separator
     * must check for null first.
     */
    @Nullable
    public final View divider;
    @NonNull
    public final MyWellnessTextView subtitle;
    @NonNull
    public final ImageView icon;
    @Nullable
    public final ImageView badge;
    @Nullable
    public final View separator;
    @NonNull
    public final RelativeLayout container;

    protected ListItemResultsWorkoutExerciseGroupBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout frame, MyWellnessTextView title, View divider, MyWellnessTextView subtitle, ImageView icon, ImageView badge, View separator, RelativeLayout container) {
        // The superclass receives the component, root and count of observed fields before the view
        // fields are set.
        super(_bindingComponent, _root, _localFieldCount);
        this.frame = frame;
        this.title = title;
        this.divider = divider;
        this.subtitle = subtitle;
        this.icon = icon;
        this.badge = badge;
        this.separator = separator;
        this.container = container;
    }

    /**
     * Delegates to the four-argument overload, passing androidx.databinding.DataBindingUtil.getDefaultComponent() as the
     * component.
     */
    @NonNull
    public static ListItemResultsWorkoutExerciseGroupBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ListItemResultsWorkoutExerciseGroupBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent, Object component) {
        // The cast assumes the binding registered for listitem_results_workout_exercise_group is
        // this class or a subclass; any other class throws ClassCastException.
        return (ListItemResultsWorkoutExerciseGroupBinding) ViewDataBinding.inflateInternal(inflater, R.layout.listitem_results_workout_exercise_group, parent, attachToParent, component);
    }
}
