/*
 * Binds the user feedback screen: a content area, a feedback text field, a topic spinner, a
 * loading view and an included toolbar layout that gets its own nested binding. The one-argument
 * inflate suits an activity that uses the root as its content view; both inflate forms end in
 * bind, which resolves each id in order, wraps the toolbar view with ToolbarBinding.bind, and
 * throws a NullPointerException naming the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnotor.mywellness.mare.R;
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessEditText;
import com.solnotor.mywellness.v2.features.shared.widget.MyWellnessLoadingView;

public final class UserFeedbackBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final MyWellnessEditText feedback;

  @NonNull
  public final MyWellnessLoadingView loadingView;

  /**
   * Unlike the other fields this one is a binding, not a view; the toolbar's widgets are reached
   * through it.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final Spinner topicSpinner;

  private UserFeedbackBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout content,
      @NonNull MyWellnessEditText feedback, @NonNull MyWellnessLoadingView loadingView,
      @NonNull ToolbarBinding toolbar, @NonNull Spinner topicSpinner) {
    this.rootView = rootView;
    this.content = content;
    this.feedback = feedback;
    this.loadingView = loadingView;
    this.toolbar = toolbar;
    this.topicSpinner = topicSpinner;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_user_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserFeedbackBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.feedback;
      MyWellnessEditText feedback = ViewBindings.findChildViewById(rootView, id);
      if (feedback == null) {
        break missingId;
      }

      id = R.id.loading_view;
      MyWellnessLoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Looked up as a plain View because the included layout's root is wrapped by its own binding
      // instead of being stored directly.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // This runs before the topic lookup, so any exception from it propagates before a missing
      // topic spinner is checked.
      ToolbarBinding toolbarBinding = ToolbarBinding.bind(toolbar);

      // The layout id is topic while the field is named topicSpinner.
      id = R.id.topic;
      Spinner topicSpinner = ViewBindings.findChildViewById(rootView, id);
      if (topicSpinner == null) {
        break missingId;
      }

      return new UserFeedbackBinding((LinearLayout) rootView, content, feedback, loadingView,
          toolbarBinding, topicSpinner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
