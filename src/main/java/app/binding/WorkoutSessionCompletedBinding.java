/*
 * Declares a data-binding layout for a completed workout session with two round buttons, an icon,
 * a title, five images and two text views, and no binding variables. Both inflate overloads go
 * through ViewDataBinding.inflateInternal with fragment_workout_session_completed and cast the
 * result to this type.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solnotor.mywellness.mare.R;
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView;
import com.solnotor.mywellness.sdk.android.core.widget.RoundButton;

public abstract class WorkoutSessionCompletedBinding extends ViewDataBinding {

    @NonNull
    public final RoundButton firstButton;

    @NonNull
    public final RoundButton secondButton;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final MyWellnessTextView titleText;

    @NonNull
    public final ImageView imageOne;

    @NonNull
    public final ImageView imageTwo;

    @NonNull
    public final ImageView imageThree;

    @NonNull
    public final ImageView imageFour;

    @NonNull
    public final ImageView imageFive;

    @NonNull
    public final MyWellnessTextView textOne;

    @NonNull
    public final MyWellnessTextView textTwo;

    /**
     * The views arrive already resolved and are stored without checks, after the superclass
     * receives the binding component, root and local field count.
     */
    protected WorkoutSessionCompletedBinding(Object _bindingComponent, View _root,
            int _localFieldCount,
            RoundButton firstButton, RoundButton secondButton, ImageView icon,
            MyWellnessTextView titleText, ImageView imageOne, ImageView imageTwo,
            ImageView imageThree, ImageView imageFour, ImageView imageFive,
            MyWellnessTextView textOne, MyWellnessTextView textTwo) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.icon = icon;
        this.titleText = titleText;
        this.imageOne = imageOne;
        this.imageTwo = imageTwo;
        this.imageThree = imageThree;
        this.imageFour = imageFour;
        this.imageFive = imageFive;
        this.textOne = textOne;
        this.textTwo = textTwo;
    }

    @NonNull
    public static WorkoutSessionCompletedBinding inflate(LayoutInflater inflater, ViewGroup root,
            boolean attachToRoot) {
        // Delegates with the default binding component DataBindingUtil currently holds.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static WorkoutSessionCompletedBinding inflate(LayoutInflater inflater, ViewGroup root,
            boolean attachToRoot, Object component) {
        // The cast assumes this layout yields this binding type. attachToRoot is passed through,
        // so the inflater attaches the view when it is true.
        return (WorkoutSessionCompletedBinding) ViewDataBinding.inflateInternal(inflater,
                R.layout.fragment_workout_session_completed, root, attachToRoot, component);
    }
}
