/*
 * Abstract data-binding base for a results list item. It holds seven view references plus two
 * variables, a PhysicalActivityItem and an ItemCallback, which subclasses store through the
 * abstract setters. The static inflate methods build the listitem_results_workout_exercise layout
 * through ViewDataBinding.inflateInternal and return the binding for it rather than the view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solnotor.mywellness.mare.R;
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView;

import listeners.ItemCallback;
import workout.PhysicalActivityItem;

public abstract class ListitemResultsWorkoutExerciseBinding extends ViewDataBinding {
  protected PhysicalActivityItem workoutItem;

  protected ItemCallback resultItem;

  public final View iconView;

  public final FrameLayout container;

  public final ImageView primaryIcon;

  public final ImageView secondaryIcon;

  public final View divider;

  public final MyWellnessTextView titleText;

  public final MyWellnessTextView subtitleText;

  protected ListitemResultsWorkoutExerciseBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View iconView, FrameLayout container, ImageView primaryIcon,
      ImageView secondaryIcon, View divider, MyWellnessTextView titleText,
      MyWellnessTextView subtitleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconView = iconView;
    this.container = container;
    this.primaryIcon = primaryIcon;
    this.secondaryIcon = secondaryIcon;
    this.divider = divider;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  public abstract void setWorkoutItem(PhysicalActivityItem workoutItem);

  public abstract void setResultItem(ItemCallback resultItem);

  /**
   * Uses DataBindingUtil.getDefaultComponent, so whatever default binding component is set on
   * DataBindingUtil applies to this inflation.
   */
  public static ListitemResultsWorkoutExerciseBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListitemResultsWorkoutExerciseBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object bindingComponent) {
    // With attachToRoot true, the inflated layout is added to root, which then must be non-null.
    return inflateInternal(inflater, R.layout.listitem_results_workout_exercise, root, attachToRoot, bindingComponent);
  }
}
