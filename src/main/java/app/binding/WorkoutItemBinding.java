/*
 * Abstract data-binding base for a workout list item with two images, a title, a subtitle and a
 * RelativeLayout container. It declares five bindable variables, an item model, a position, a
 * selected flag, an index and a view model, each with an abstract setter, so a subclass turns them
 * into view updates; this class only stores them and the views.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView;

import model.ItemModel;
import viewmodel.BindingViewModel;

public abstract class WorkoutItemBinding extends ViewDataBinding {
  @Bindable
  protected ItemModel item;

  /**
   * position and index are separate variables; nothing here ties one to the other.
   */
  @Bindable
  protected int position;

  @Bindable
  protected boolean selected;

  @Bindable
  protected int index;

  @Bindable
  protected BindingViewModel workout;

  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final ImageView secondImage;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final MyWellnessTextView titleText;

  @NonNull
  public final MyWellnessTextView subtitleText;

  protected WorkoutItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView firstImage, ImageView secondImage, RelativeLayout container,
      MyWellnessTextView titleText, MyWellnessTextView subtitleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.container = container;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  /**
   * Each abstract setter matches one bindable field above; the implementing subclass decides when
   * the views refresh.
   */
  public abstract void setItem(@Nullable ItemModel item);

  public abstract void setPosition(int position);

  public abstract void setWorkout(@Nullable BindingViewModel workout);

  public abstract void setIndex(int index);

  public abstract void setSelected(boolean selected);
}
