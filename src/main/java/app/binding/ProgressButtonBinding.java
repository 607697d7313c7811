/*
 * Declares the typed base for a data-binding layout with a button, an image and a progress view,
 * plus holders for a loading flag and a click listener. A subclass implements both setters and
 * decides how those values reach the views.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessButton;
import com.solnotor.mywellness.widget.GeometricProgressView;

public abstract class ProgressButtonBinding extends ViewDataBinding {
  @NonNull
  public final MyWellnessButton actionButton;

  @NonNull
  public final ImageView image;

  @NonNull
  public final GeometricProgressView progressView;

  /**
   * Boxed Boolean, so it can be null as well as true or false.
   */
  @Nullable
  protected Boolean loading;

  @Nullable
  protected View.OnClickListener clickListener;

  protected ProgressButtonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MyWellnessButton actionButton, ImageView image, GeometricProgressView progressView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
    this.image = image;
    this.progressView = progressView;
  }

  public abstract void setLoading(@Nullable Boolean loading);

  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);
}
