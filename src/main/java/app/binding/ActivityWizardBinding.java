/*
 * Gives typed access to the views of the activity_wizard layout: a page indicator, a toolbar and a
 * paging view inside a FrameLayout root. inflate creates the tree and passes it to bind. bind
 * resolves the three children by id and builds the binding only if all are found; otherwise it
 * throws naming the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnotor.mywellness.mare.R;
import com.solnotor.mywellness.v2.features.training.program.wizard.widget.indicator.LinePageIndicator;
import com.solnotor.mywellness.v2.features.training.program.wizard.widget.viewpager.ProgressViewPager;

public final class ActivityWizardBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinePageIndicator indicator;

  /**
   * The FrameLayout root itself, the same object as rootView.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ProgressViewPager viewPager;

  private ActivityWizardBinding(@NonNull FrameLayout rootView,
      @NonNull LinePageIndicator indicator, @NonNull FrameLayout container, @NonNull Toolbar toolbar,
      @NonNull ProgressViewPager viewPager) {
    this.rootView = rootView;
    this.indicator = indicator;
    this.container = container;
    this.toolbar = toolbar;
    this.viewPager = viewPager;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWizardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWizardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind receives the layout's root; a true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_wizard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWizardBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be reported by name.
    int id;
    missingId: {
      // The field is indicator but the id is indicatorPager; the lookup order, indicator then
      // toolbar then viewPager, decides which id a failure reports.
      id = R.id.indicatorPager;
      LinePageIndicator indicator = (LinePageIndicator) ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      // findChildViewById never returns the root, hence the cast; it also runs before the
      // remaining lookups, so a root that is not a FrameLayout throws ClassCastException before
      // toolbar or viewPager is searched.
      FrameLayout container = (FrameLayout) rootView;

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ProgressViewPager viewPager = (ProgressViewPager) ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new ActivityWizardBinding((FrameLayout) rootView, indicator, container, toolbar,
          viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
