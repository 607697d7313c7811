/*
 * Binds the calendar event action view, whose root is a FrameLayout. bind looks up seven children
 * by id in a fixed order and passes them with the root to the private constructor. The first child
 * not found stops the search, and its resource name is thrown in a NullPointerException. Both
 * inflate overloads end in bind, so inflating and binding an existing view run the same checks.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solnotor.mywellness.mare.R;
import com.solnotor.sdk.theme.widget.SolnotorButton;
import com.solnotor.sdk.theme.widget.SolnotorTextView;

public final class ViewCalendarEventActionBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final FrameLayout rootView_;

  @NonNull
  public final SolnotorButton classActionButton;

  @NonNull
  public final LinearLayout classActionButtonContainer;

  @NonNull
  public final SolnotorTextView classActionButtonExtra;

  @NonNull
  public final SolnotorTextView classActionOpenAt;

  @NonNull
  public final SolnotorTextView classActionOpenAtTitle;

  @NonNull
  public final SolnotorTextView classActionOpenButton;

  @NonNull
  public final LinearLayout classActionOpenContainer;

  /**
   * Private, so every instance comes from bind with all seven children found.
   */
  private ViewCalendarEventActionBinding(@NonNull FrameLayout rootView_,
      @NonNull SolnotorButton classActionButton,
      @NonNull LinearLayout classActionButtonContainer,
      @NonNull SolnotorTextView classActionButtonExtra,
      @NonNull SolnotorTextView classActionOpenAt,
      @NonNull SolnotorTextView classActionOpenAtTitle,
      @NonNull SolnotorTextView classActionOpenButton,
      @NonNull LinearLayout classActionOpenContainer) {
    this.rootView_ = rootView_;
    this.classActionButton = classActionButton;
    this.classActionButtonContainer = classActionButtonContainer;
    this.classActionButtonExtra = classActionButtonExtra;
    this.classActionOpenAt = classActionOpenAt;
    this.classActionOpenAtTitle = classActionOpenAtTitle;
    this.classActionOpenButton = classActionOpenButton;
    this.classActionOpenContainer = classActionOpenContainer;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static ViewCalendarEventActionBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attach false, the view is created detached and without layout params
    // derived from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCalendarEventActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params. Attaching is done by addView when attachToParent
    // is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.view_calendar_event_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCalendarEventActionBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still holding the failed id. A full
    // success returns from inside the block, so the code after it runs only on failure.
    missingId: {
      id = R.id.class_action_button;
      // A view with this id but another type fails at the cast with ClassCastException instead of
      // the missing-view message.
      SolnotorButton classActionButton = (SolnotorButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (classActionButton == null) {
        break missingId;
      }

      id = R.id.class_action_button_container;
      LinearLayout classActionButtonContainer = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (classActionButtonContainer == null) {
        break missingId;
      }

      id = R.id.class_action_button_extra;
      SolnotorTextView classActionButtonExtra = (SolnotorTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (classActionButtonExtra == null) {
        break missingId;
      }

      id = R.id.class_action_open_at;
      SolnotorTextView classActionOpenAt = (SolnotorTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (classActionOpenAt == null) {
        break missingId;
      }

      id = R.id.class_action_open_at_title;
      SolnotorTextView classActionOpenAtTitle = (SolnotorTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (classActionOpenAtTitle == null) {
        break missingId;
      }

      id = R.id.class_action_open_button;
      SolnotorTextView classActionOpenButton = (SolnotorTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (classActionOpenButton == null) {
        break missingId;
      }

      id = R.id.class_action_open_container;
      LinearLayout classActionOpenContainer = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (classActionOpenContainer == null) {
        break missingId;
      }

      // The root is cast last. A root that is not a FrameLayout throws ClassCastException.
      return new ViewCalendarEventActionBinding((FrameLayout) rootView, classActionButton,
          classActionButtonContainer, classActionButtonExtra, classActionOpenAt,
          classActionOpenAtTitle, classActionOpenButton, classActionOpenContainer);
    }
    // getResourceName expands the failed id to its package:type/entry name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
