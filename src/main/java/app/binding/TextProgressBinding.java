/*
 * Abstract data-binding base holding two text views and a progress bar; it declares no variables
 * or setters, so subclasses decide what is bound to them.
 */
package app.binding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView;

public abstract class TextProgressBinding extends ViewDataBinding {
  @NonNull
  public final MyWellnessTextView primaryText;

  @NonNull
  public final MyWellnessTextView secondaryText;

  @NonNull
  public final ProgressBar progressBar;

  protected TextProgressBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MyWellnessTextView primaryText, MyWellnessTextView secondaryText, ProgressBar progressBar) {
    // The view references are final and assigned here, before any subclass constructor code runs.
    super(_bindingComponent, _root, _localFieldCount);
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
    this.progressBar = progressBar;
  }
}
