/*
 * Binds the views of one inflated layout (a button, a loading view and a list) to typed final
 * fields. Callers either inflate the layout through inflate, which then calls bind, or pass an
 * already inflated root to bind directly. bind resolves every child by its ID and either builds
 * the holder or throws an exception naming the first ID it could not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.solnotor.mywellness.mare.R;
import com.solnotor.mywellness.v2.features.shared.widget.MyWellnessLoadingView;
import com.solnotor.sdk.theme.widget.SolnotorButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BodyCompositionDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SolnotorButton btnShowPassport;

  @NonNull
  public final MyWellnessLoadingView loadingView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Private, so instances come only from bind, which passes a view for every field and so keeps
   * each one non-null.
   */
  private BodyCompositionDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull SolnotorButton btnShowPassport, @NonNull MyWellnessLoadingView loadingView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.btnShowPassport = btnShowPassport;
    this.loadingView = loadingView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BodyCompositionDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false still lets parent supply the layout params, and it
    // returns the inflated layout itself rather than the parent, which bind needs as its root.
    View root = inflater.inflate(R.layout.fragment_body_composition_details, parent, false);
    // parent must be non-null when attachToParent is true, because it is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BodyCompositionDetailsBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    // A break out of this block skips the return and jumps to the error path with id still holding
    // the lookup that failed. Lookups run in a fixed order, so only the first missing view is
    // reported.
    missingId: {
      id = R.id.btnShowPassport;
      SolnotorButton btnShowPassport = (SolnotorButton) ViewBindings.findChildViewById(rootView, id);
      if (btnShowPassport == null) {
        break missingId;
      }

      id = R.id.loading_view;
      MyWellnessLoadingView loadingView = (MyWellnessLoadingView) ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root itself is cast; a root of another type throws ClassCastException, not the
      // missing-view error.
      return new BodyCompositionDetailsBinding((ConstraintLayout) rootView, btnShowPassport,
          loadingView, recyclerView);
    }
    // getResourceName turns the numeric ID into its full resource name, so a missing loading view
    // gives a message ending in id/loading_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
