/*
 * Holds typed references to the background image and title text of the item_specific_goal layout,
 * whose root is a FrameLayout. bind finds both under the given view and throws a
 * NullPointerException naming the first missing ID; the single inflate method inflates the layout
 * and passes it to bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.solnotor.mywellness.mare.R;
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView;

/**
 * The instance for `R.layout.item_specific_goal`
 */
public final class SpecificGoalItemBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Instance of type `android.widget.ImageView`
   */
  @NonNull
  public final ImageView imageBackground;

  /**
   * Instance of type `com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView`
   */
  @NonNull
  public final MyWellnessTextView textTitle;

  private SpecificGoalItemBinding(@NonNull FrameLayout rootView, @NonNull ImageView imageBackground,
      @NonNull MyWellnessTextView textTitle) {
    this.rootView = rootView;
    this.imageBackground = imageBackground;
    this.textTitle = textTitle;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * imageBackground is looked up first, so if both views are missing the message names
   * imageBackground. The view passed in must be a FrameLayout for the final cast.
   */
  public static SpecificGoalItemBinding bind(View view) {
    int id;
    missingId: {
      id = R.id.imageBackground;
      ImageView imageBackground = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
      if (imageBackground == null) {
        break missingId;
      }
      id = R.id.textTitle;
      MyWellnessTextView textTitle = (MyWellnessTextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
      if (textTitle == null) {
        break missingId;
      }
      return new SpecificGoalItemBinding((FrameLayout) view, imageBackground, textTitle);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Inflate a new view hierarchy from the specified parent view group.
   */
  public static SpecificGoalItemBinding inflate(LayoutInflater inflater, ViewGroup viewGroup,
      boolean attach) {
    // With attachToRoot false the item's own root is returned; with attach true viewGroup must be
    // non-null for addView.
    View view = inflater.inflate(R.layout.item_specific_goal, viewGroup, false);
    if (attach)
      viewGroup.addView(view);
    return bind(view);
  }
}
