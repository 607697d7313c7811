/*
 * Wraps the third-parties screen, which holds a toolbar, a loading view, a scroll view and two
 * fragment containers. The one-argument inflate covers a screen that owns its layout: it inflates
 * with no parent and no attaching, then defers to the three-argument form. That form calls bind to
 * find all five views by id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentContainerView;

import com.solnotor.mywellness.mare.R;
import com.solnotor.mywellness.v2.features.shared.widget.MyWellnessLoadingView;

public final class ThirdPartiesBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FragmentContainerView lifestyleFragment;

  @NonNull
  public final MyWellnessLoadingView loadingView;

  @NonNull
  public final FragmentContainerView otherAppsFragment;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final Toolbar toolbar;

  private ThirdPartiesBinding(@NonNull RelativeLayout rootView,
                              @NonNull FragmentContainerView lifestyleFragment,
                              @NonNull MyWellnessLoadingView loadingView,
                              @NonNull FragmentContainerView otherAppsFragment,
                              @NonNull NestedScrollView scrollView, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.lifestyleFragment = lifestyleFragment;
    this.loadingView = loadingView;
    this.otherAppsFragment = otherAppsFragment;
    this.scrollView = scrollView;
    this.toolbar = toolbar;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ThirdPartiesBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent is fine here only because attachToParent is false, so addView is never called
    // on it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ThirdPartiesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attaching off, bind gets the layout's own root. A non-null parent still supplies layout
    // parameters, and it is added to only when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_third_parties, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ThirdPartiesBinding bind(@NonNull View rootView) {
    int id;
    // The five lookups run in a fixed order. A missing view breaks out of this block, leaving id
    // set to that view's id.
    missingId: {
      id = R.id.lifestyle_fragment;
      FragmentContainerView lifestyleFragment = (FragmentContainerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (lifestyleFragment == null) {
        break missingId;
      }

      id = R.id.loading_view;
      MyWellnessLoadingView loadingView = (MyWellnessLoadingView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.otherapps_fragment;
      FragmentContainerView otherAppsFragment = (FragmentContainerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (otherAppsFragment == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = (NestedScrollView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root must be a RelativeLayout. Any other type throws ClassCastException after every
      // child was found.
      return new ThirdPartiesBinding((RelativeLayout) rootView, lifestyleFragment, loadingView,
          otherAppsFragment, scrollView, toolbar);
    }
    // The id is turned into its resource name so the exception says which view was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
