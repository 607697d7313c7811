/*
 * Binds the calendar events screen, whose LinearLayout root holds a content area, a loading view,
 * a day value text, tabs, a toolbar and a ViewPager. The one-argument inflate passes a null parent
 * with no attaching, as an activity needs before setContentView; the three-argument form inflates
 * and then delegates to bind. bind resolves each child id in turn and stops at the first absent
 * one, throwing a NullPointerException that carries that id's resource name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.solnotor.mywellness.mare.R;
import com.solnotor.mywellness.v2.features.shared.widget.MyWellnessLoadingView;
import com.solnotor.sdk.theme.widget.SolnotorTextView;

public final class CalendarEventsActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final LinearLayout contentRoot;

  @NonNull
  public final MyWellnessLoadingView loadingView;

  @NonNull
  public final SolnotorTextView ptsDayValue;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ViewPager viewPager;

  private CalendarEventsActivityBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout content, @NonNull LinearLayout contentRoot,
      @NonNull MyWellnessLoadingView loadingView, @NonNull SolnotorTextView ptsDayValue,
      @NonNull TabLayout tabs, @NonNull Toolbar toolbar, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.content = content;
    this.contentRoot = contentRoot;
    this.loadingView = loadingView;
    this.ptsDayValue = ptsDayValue;
    this.tabs = tabs;
    this.toolbar = toolbar;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CalendarEventsActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a parent, and because attachToParent
    // is false the null parent is never dereferenced.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalendarEventsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_calendar_events, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalendarEventsActivityBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    // The labelled block lets every failed lookup jump to the single throw below with id still
    // holding the failing value. A full pass returns from inside the block, so the throw is
    // reached only on failure.
    missingId: {
      id = R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      // contentRoot is the root view itself, not a lookup, so it cannot be missing, and the same
      // object is stored as both rootView and contentRoot.
      LinearLayout contentRoot = (LinearLayout) rootView;

      id = R.id.loading_view;
      MyWellnessLoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.pts_day_value;
      SolnotorTextView ptsDayValue = ViewBindings.findChildViewById(rootView, id);
      if (ptsDayValue == null) {
        break missingId;
      }

      id = R.id.tabs;
      TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast; a different root class fails with a
      // ClassCastException after all lookups have passed.
      return new CalendarEventsActivityBinding((LinearLayout) rootView, content, contentRoot,
          loadingView, ptsDayValue, tabs, toolbar, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
