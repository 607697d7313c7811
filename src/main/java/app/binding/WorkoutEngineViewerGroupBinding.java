/*
 * Declares the views and three bindable variables of the workout engine viewer group list item for
 * data binding. Callers inflate it through inflate, which delegates to
 * ViewDataBinding.inflateInternal with listitem_tg_workout_engine_viewer_group. They then supply
 * the selected flag, trainer and workout through abstract setters. A subclass implements those
 * setters and links the variables to the views.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solnotor.mywellness.mare.R;
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView;

import trainer.Trainer;
import workout.PhysicalActivityItem;

public abstract class WorkoutEngineViewerGroupBinding extends ViewDataBinding {
  @NonNull
  public final ImageView arrow;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final MyWellnessTextView subtitle;

  @NonNull
  public final MyWellnessTextView title;

  @Bindable
  protected Boolean mSelected;

  @Bindable
  protected Trainer mTrainer;

  @Bindable
  protected PhysicalActivityItem mWorkout;

  /**
   * Parameter order differs from field order. It runs container, title, subtitle, icon, divider,
   * arrow, contentLayout, so callers must follow this signature and not the field list. icon and
   * arrow share ImageView and would swap silently.
   */
  protected WorkoutEngineViewerGroupBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout container, MyWellnessTextView title,
      MyWellnessTextView subtitle, ImageView icon, View divider, ImageView arrow,
      RelativeLayout contentLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.arrow = arrow;
    this.contentLayout = contentLayout;
    this.container = container;
    this.divider = divider;
    this.icon = icon;
    this.subtitle = subtitle;
    this.title = title;
  }

  @NonNull
  public static WorkoutEngineViewerGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the DataBindingUtil default component, which may be null when none has been registered.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WorkoutEngineViewerGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast to this abstract type throws ClassCastException if inflateInternal returns a
    // binding of another class.
    return (WorkoutEngineViewerGroupBinding) ViewDataBinding.inflateInternal(inflater, R.layout.listitem_tg_workout_engine_viewer_group, root, attachToRoot, component);
  }

  /**
   * All three setters are abstract, so how mSelected, mTrainer and mWorkout reach the views is
   * decided entirely by the subclass.
   */
  public abstract void setSelected(@Nullable Boolean selected);

  public abstract void setTrainer(@Nullable Trainer trainer);

  public abstract void setWorkout(@Nullable PhysicalActivityItem workout);
}
