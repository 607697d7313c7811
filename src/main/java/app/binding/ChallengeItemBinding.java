/*
 * Declares the view fields and bound variables for a challenge item layout built on the data
 * binding library. The constructor hands the binding component, root and local field count to
 * ViewDataBinding and stores the four child views, and the protected variables are left for
 * subclasses to set and read.
 */
package app.binding;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.solnotor.mywellness.sdk.android.challenges.model.Challenge;
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView;

public abstract class ChallengeItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView iconFirst;

  @NonNull
  public final MyWellnessTextView textFirst;

  @NonNull
  public final ImageView iconSecond;

  @NonNull
  public final MyWellnessTextView textSecond;

  protected Challenge challenge;

  protected OnClickListener clickListener;

  /**
   * A Boolean object rather than a primitive, so besides true and false it can also hold null.
   */
  protected Boolean visible;

  protected ChallengeItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iconFirst, MyWellnessTextView textFirst, ImageView iconSecond,
      MyWellnessTextView textSecond) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconFirst = iconFirst;
    this.textFirst = textFirst;
    this.iconSecond = iconSecond;
    this.textSecond = textSecond;
  }
}
