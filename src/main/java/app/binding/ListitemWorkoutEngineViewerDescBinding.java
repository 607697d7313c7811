/*
 * Declares the data-binding type for the workout engine viewer description row. It keeps the
 * description string variable and a reference to the text view that shows it. Inflation goes
 * through ViewDataBinding.inflateInternal with the listitem_tg_workout_engine_viewer_desc layout,
 * and setDescription is left abstract.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solnotor.mywellness.mare.R;
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView;

public abstract class ListitemWorkoutEngineViewerDescBinding extends ViewDataBinding {
  /**
   * The bound string variable; distinct from descriptionView, which is the text view.
   */
  protected String description;

  @NonNull
  public final MyWellnessTextView descriptionView;

  protected ListitemWorkoutEngineViewerDescBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MyWellnessTextView description) {
    super(_bindingComponent, _root, _localFieldCount);
    // The constructor parameter named description is the text view, so it goes into
    // descriptionView rather than the string field.
    this.descriptionView = description;
  }

  @NonNull
  public static ListitemWorkoutEngineViewerDescBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ListitemWorkoutEngineViewerDescBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ListitemWorkoutEngineViewerDescBinding>inflateInternal(inflater, R.layout.listitem_tg_workout_engine_viewer_desc, root, attachToRoot, component);
  }

  public abstract void setDescription(@Nullable String description);
}
