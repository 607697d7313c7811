/*
 * Binds the fragment_new_result layout and, through it, the included summary layout, so one call
 * produces both holders. bind first checks its own four ids, then hands the view found under
 * content to ContentNewResultBinding.bind. The nested checks therefore run only after these four
 * have passed. Only inflate with an explicit parent argument is offered.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.solnotor.mywellness.mare.R;
import com.solnotor.mywellness.v2.features.shared.widget.SolnotorToolbar;

/**
 * View binding of R.layout.fragment_new_result: the results tab's toolbar, its summary (content)
 * and the containers of the chart and of the day's activities.
 */
public final class FragmentNewResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SolnotorToolbar toolbar;

  /**
   * A nested binding rather than a view. Its root is the view with id content, and its fields
   * reach the summary's children.
   */
  @NonNull
  public final ContentNewResultBinding content;

  @NonNull
  public final FrameLayout chartContainer;

  @NonNull
  public final FrameLayout activitiesContainer;

  private FragmentNewResultBinding(@NonNull LinearLayout rootView, @NonNull SolnotorToolbar toolbar,
      @NonNull ContentNewResultBinding content, @NonNull FrameLayout chartContainer,
      @NonNull FrameLayout activitiesContainer) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.content = content;
    this.chartContainer = chartContainer;
    this.activitiesContainer = activitiesContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_new_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Throws NullPointerException naming the first view the layout lacks. */
  @NonNull
  public static FragmentNewResultBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.toolbar;
      SolnotorToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.content;
      // Kept as a plain View because only ContentNewResultBinding.bind decides whether it fits.
      // That call requires it to be a LinearLayout holding all eighteen summary ids.
      View content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.chart_container;
      FrameLayout chartContainer = ViewBindings.findChildViewById(rootView, id);
      if (chartContainer == null) {
        break missingId;
      }

      id = R.id.activities_container;
      FrameLayout activitiesContainer = ViewBindings.findChildViewById(rootView, id);
      if (activitiesContainer == null) {
        break missingId;
      }

      // The nested bind runs inside the argument list. A missing summary view, such as
      // id/recordsLabel, therefore throws from there with that view's name, before this object is
      // created.
      return new FragmentNewResultBinding((LinearLayout) rootView, toolbar,
          ContentNewResultBinding.bind(content), chartContainer, activitiesContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
