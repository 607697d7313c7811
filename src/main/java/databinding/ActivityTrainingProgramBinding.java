/*
 * Binds R.layout.activity_training_program's FrameLayout root to its fragment container and
 * loading view. inflate creates the layout and passes its root to bind. bind looks up the
 * container and then the loading view, and throws, naming the first missing id, instead of
 * returning a binding with a null field.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.solnotor.mywellness.mare.R;
import com.solnotor.mywellness.v2.features.shared.widget.MyWellnessLoadingView;

/**
 * View binding of R.layout.activity_training_program: the views its screen reads, looked up by id.
 */
public final class ActivityTrainingProgramBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The container that the screen's fragments are placed in.
   */
  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final MyWellnessLoadingView loadingView;

  private ActivityTrainingProgramBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout fragmentContainer, @NonNull MyWellnessLoadingView loadingView) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.loadingView = loadingView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTrainingProgramBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root stays unattached and gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTrainingProgramBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attach false returns the layout's root, which bind needs; attaching happens
    // separately just below.
    View root = inflater.inflate(R.layout.activity_training_program, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  /** Throws NullPointerException naming the first view the layout lacks. */
  @NonNull
  public static ActivityTrainingProgramBinding bind(@NonNull View rootView) {
    int id;
    // Only a complete lookup reaches the return; a missing view breaks to the throw.
    missingId: {
      // Set before the lookup, so the throw can report the id that failed.
      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.loading_view;
      MyWellnessLoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      // The root must be a FrameLayout, otherwise this cast throws ClassCastException.
      return new ActivityTrainingProgramBinding((FrameLayout) rootView, fragmentContainer, loadingView);
    }
    // Reported in package:id/entry form, such as "com.solnotor.mywellness.mare:id/loading_view".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
