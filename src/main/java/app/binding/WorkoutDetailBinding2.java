/*
 * Holds typed references to the views of a workout detail layout for data binding: app bar,
 * collapsing toolbar, toolbar, image, texts, a RecyclerView, a bottom layout with a RoundButton,
 * and a club selection slot. The class is abstract and has no inflate or bind method, so its
 * instances come only from a subclass calling the protected constructor.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView;
import com.solnotor.mywellness.sdk.android.core.widget.RoundButton;
import com.solnotor.mywellness.v2.features.shared.widget.WorkoutPropertyView;

public abstract class WorkoutDetailBinding2 extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final WorkoutPropertyView workoutProperty;

  @NonNull
  public final RelativeLayout layoutBottom;

  @NonNull
  public final RoundButton button;

  @NonNull
  public final FrameLayout clubSelectionContainer;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  /**
   * Typed as AbstractContentBinding rather than a View, so this field holds a nested binding
   * object. The constructor fills it from the parameter named header.
   */
  @NonNull
  public final AbstractContentBinding clubSelection;

  @NonNull
  public final ImageView image;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final MyWellnessTextView title;

  @NonNull
  public final MyWellnessTextView subtitle;

  /**
   * Three parameters are stored under other names: frameLayout becomes clubSelectionContainer,
   * coordinator becomes coordinatorLayout and header becomes clubSelection. Matching is by
   * position, and title and subtitle share MyWellnessTextView, so their order must be kept.
   */
  protected WorkoutDetailBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, WorkoutPropertyView workoutProperty, RelativeLayout layoutBottom,
      RoundButton button, FrameLayout frameLayout, CollapsingToolbarLayout collapsingToolbar,
      CoordinatorLayout coordinator, AbstractContentBinding header, ImageView image, RecyclerView list,
      Toolbar toolbar, MyWellnessTextView title, MyWellnessTextView subtitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.workoutProperty = workoutProperty;
    this.layoutBottom = layoutBottom;
    this.button = button;
    this.clubSelectionContainer = frameLayout;
    this.collapsingToolbar = collapsingToolbar;
    this.coordinatorLayout = coordinator;
    this.clubSelection = header;
    this.image = image;
    this.list = list;
    this.toolbar = toolbar;
    this.title = title;
    this.subtitle = subtitle;
  }
}
