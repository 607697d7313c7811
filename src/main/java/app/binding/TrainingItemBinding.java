/*
 * Declares the view fields and bound variables for a training item layout built on the data
 * binding library. The constructor forwards the binding component, root and local field count to
 * ViewDataBinding and stores eleven child views, and the protected training and clickListener
 * variables are left for subclasses.
 */
package app.binding;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessButton;
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView;
import com.solnotor.mywellness.sdk.android.training.model.Training;

public abstract class TrainingItemBinding extends ViewDataBinding {
  @NonNull
  public final MyWellnessButton card;

  @NonNull
  public final ImageView typeIcon;

  @NonNull
  public final ImageView imageFourth;

  @NonNull
  public final ImageView imageSecond;

  @NonNull
  public final ImageView imageThird;

  @NonNull
  public final LinearLayout layoutFirst;

  @NonNull
  public final LinearLayout layoutSecond;

  @NonNull
  public final MyWellnessTextView textFirst;

  @NonNull
  public final MyWellnessTextView time;

  @NonNull
  public final MyWellnessTextView textSecond;

  @NonNull
  public final MyWellnessTextView textThird;

  protected OnClickListener clickListener;

  protected Training training;

  /**
   * Parameter order differs from field order, and three parameters land in renamed fields:
   * imageFirst becomes typeIcon, textFourth becomes time and button becomes card. Callers must
   * pass views in this parameter order, since several share a type.
   */
  protected TrainingItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MyWellnessTextView textFirst, LinearLayout layoutFirst, LinearLayout layoutSecond,
      ImageView imageFirst, MyWellnessTextView textSecond, ImageView imageSecond,
      MyWellnessTextView textThird, ImageView imageThird, MyWellnessTextView textFourth,
      ImageView imageFourth, MyWellnessButton button) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textFirst = textFirst;
    this.layoutFirst = layoutFirst;
    this.layoutSecond = layoutSecond;
    this.typeIcon = imageFirst;
    this.textSecond = textSecond;
    this.imageSecond = imageSecond;
    this.textThird = textThird;
    this.imageThird = imageThird;
    this.time = textFourth;
    this.imageFourth = imageFourth;
    this.card = button;
  }
}
