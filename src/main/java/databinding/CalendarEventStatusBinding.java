/*
 * Binds R.layout.view_calendar_event_staus's LinearLayout root to two status groups, left and
 * right. Each group is a LinearLayout holding an icon and a MyWellnessTextView. inflate creates
 * the layout and passes its root to bind. bind looks up the six views by id, the three left ones
 * and then the three right ones, and returns a binding only when all six exist. Otherwise it
 * throws, naming the first missing id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.solnotor.mywellness.mare.R;
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView;

/**
 * View binding of R.layout.view_calendar_event_staus: the views its screen reads, looked up by id.
 */
public final class CalendarEventStatusBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Container of the left icon and text; the three right fields mirror the three left ones.
   */
  @NonNull
  public final LinearLayout statusLeft;

  @NonNull
  public final ImageView statusLeftIcon;

  @NonNull
  public final MyWellnessTextView statusLeftText;

  @NonNull
  public final LinearLayout statusRight;

  @NonNull
  public final ImageView statusRightIcon;

  @NonNull
  public final MyWellnessTextView statusRightText;

  private CalendarEventStatusBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout statusLeft, @NonNull ImageView statusLeftIcon, @NonNull MyWellnessTextView statusLeftText, @NonNull LinearLayout statusRight, @NonNull ImageView statusRightIcon, @NonNull MyWellnessTextView statusRightText) {
    this.rootView = rootView;
    this.statusLeft = statusLeft;
    this.statusLeftIcon = statusLeftIcon;
    this.statusLeftText = statusLeftText;
    this.statusRight = statusRight;
    this.statusRightIcon = statusRightIcon;
    this.statusRightText = statusRightText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CalendarEventStatusBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root is left unattached and gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalendarEventStatusBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached so the root itself comes back for bind; it is added to the parent only
    // on request.
    View root = inflater.inflate(R.layout.view_calendar_event_staus, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  /** Throws NullPointerException naming the first view the layout lacks. */
  @NonNull
  public static CalendarEventStatusBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block to the throw; the return inside runs only when
    // all six views were found.
    missingId: {
      // id always holds the id being looked up, so after a break the throw names that view.
      id = R.id.status_left;
      LinearLayout statusLeft = ViewBindings.findChildViewById(rootView, id);
      if (statusLeft == null) {
        break missingId;
      }

      id = R.id.status_left_icon;
      ImageView statusLeftIcon = ViewBindings.findChildViewById(rootView, id);
      if (statusLeftIcon == null) {
        break missingId;
      }

      id = R.id.status_left_text;
      MyWellnessTextView statusLeftText = ViewBindings.findChildViewById(rootView, id);
      if (statusLeftText == null) {
        break missingId;
      }

      // The right-hand views are looked up only after the three left ones are all found, so with
      // both groups absent the error names status_left.
      id = R.id.status_right;
      LinearLayout statusRight = ViewBindings.findChildViewById(rootView, id);
      if (statusRight == null) {
        break missingId;
      }

      id = R.id.status_right_icon;
      ImageView statusRightIcon = ViewBindings.findChildViewById(rootView, id);
      if (statusRightIcon == null) {
        break missingId;
      }

      id = R.id.status_right_text;
      MyWellnessTextView statusRightText = ViewBindings.findChildViewById(rootView, id);
      if (statusRightText == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other root type makes this cast throw
      // ClassCastException.
      return new CalendarEventStatusBinding((LinearLayout) rootView, statusLeft, statusLeftIcon, statusLeftText, statusRight, statusRightIcon, statusRightText);
    }
    // Gives the resource name in package:id/entry form, such as
    // "com.solnotor.mywellness.mare:id/status_right_icon".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
