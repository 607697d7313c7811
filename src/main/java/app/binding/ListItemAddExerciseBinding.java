/*
 * Declares the data-binding base for an add-exercise list item: an aspect-ratio image, a frame
 * container, an icon and a label, plus one bindable exercise variable typed as Trainer. A subclass
 * must implement setExercise and the binding logic; this class stores the views and exposes
 * inflate, which routes through the default binding component to the data binding library's
 * internal inflater.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solnotor.mywellness.mare.R;
import com.solnotor.mywellness.sdk.android.core.widget.AspectRatioImageView;
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView;

import exercise.Trainer;

public abstract class ListItemAddExerciseBinding extends ViewDataBinding {
  @NonNull
  public final AspectRatioImageView image;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final MyWellnessTextView label;

  /**
   * Read by the layout's expressions; the public way to change it is the abstract setExercise.
   */
  @Bindable
  protected Trainer mExercise;

  protected ListItemAddExerciseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AspectRatioImageView image, FrameLayout container, ImageView icon, MyWellnessTextView label) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
    this.container = container;
    this.icon = icon;
    this.label = label;
  }

  public abstract void setExercise(@Nullable Trainer exercise);

  @NonNull
  public static ListItemAddExerciseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The component passed on is whatever DataBindingUtil currently holds as its default, which
    // can be null.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemAddExerciseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // inflateInternal inflates the list item layout and returns its binding; with attachToParent
    // true the view is also added to parent.
    return ViewDataBinding.<ListItemAddExerciseBinding>inflateInternal(
        inflater,
        R.layout.listitem_tg_workout_engine_viewer_add_exercise,
        parent,
        attachToParent,
        component
    );
  }
}
