/*
 * Gives typed access to five child views of the progress tracking layout, whose root is a
 * LinearLayout. inflate creates the layout and hands its root to bind. bind looks up the children
 * by id in field order and throws a NullPointerException naming the first id it cannot find, so
 * every object it returns has all fields set.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.solnotor.mywellness.mare.R;
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView;
import com.solnotor.mywellness.v2.features.shared.widget.MyWellnessLoadingView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityMyProgressTrackingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final MyWellnessLoadingView loadingView;

  /**
   * Typed as android.widget.Switch, so the view bind finds under outdoor_myprogress_ftp_switch
   * must be that class or a subclass, or bind throws ClassCastException.
   */
  @NonNull
  public final Switch outdoorMyprogressFtpSwitch;

  @NonNull
  public final MyWellnessTextView text;

  @NonNull
  public final Toolbar toolbar;

  private ActivityMyProgressTrackingBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout content, @NonNull MyWellnessLoadingView loadingView,
      @NonNull Switch outdoorMyprogressFtpSwitch, @NonNull MyWellnessTextView text,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.content = content;
    this.loadingView = loadingView;
    this.outdoorMyprogressFtpSwitch = outdoorMyprogressFtpSwitch;
    this.text = text;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyProgressTrackingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyProgressTrackingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root that bind expects. When
    // attachToParent is true, the root is added to parent afterwards, and parent must then not be
    // null.
    View root = inflater.inflate(R.layout.activity_my_progress_tracking, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyProgressTrackingBinding bind(@NonNull View rootView) {
    int id;
    // Any break skips the return and goes to the error path, with id still set to the lookup that
    // failed.
    missingId: {
      id = R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.loading_view;
      MyWellnessLoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.outdoor_myprogress_ftp_switch;
      Switch outdoorMyprogressFtpSwitch = ViewBindings.findChildViewById(rootView, id);
      if (outdoorMyprogressFtpSwitch == null) {
        break missingId;
      }

      id = R.id.text;
      MyWellnessTextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // Last lookup. If only the toolbar is absent, the four views already found are discarded and
      // the message names the toolbar id.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout root is not a LinearLayout. It runs
      // only after all five lookups have succeeded.
      return new ActivityMyProgressTrackingBinding((LinearLayout) rootView, content, loadingView,
          outdoorMyprogressFtpSwitch, text, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
