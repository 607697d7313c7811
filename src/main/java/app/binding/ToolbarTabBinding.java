/*
 * Holds the root SolnotorLinearLayout of the view_solnotor_toolbar_tab layout together with its
 * indicator view and title text. The inflate overloads build the layout and pass the root to bind.
 * bind checks the indicator and then the title, and throws on the first missing one.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnotor.mywellness.mare.R;
import com.solnotor.sdk.theme.widget.SolnotorLinearLayout;
import com.solnotor.sdk.theme.widget.SolnotorTextView;
import com.solnotor.sdk.theme.widget.SolnotorView;

/**
 * This class holds all view references from the view by avoiding findViewById calls.
 */
public final class ToolbarTabBinding implements ViewBinding {
  /** The root view, <code>com.solnotor.sdk.theme.widget.SolnotorLinearLayout</code> */
  private final SolnotorLinearLayout rootLayout;

  /** The view, <code>com.solnotor.sdk.theme.widget.SolnotorView</code> */
  public final SolnotorView indicator;

  /** The view, <code>com.solnotor.sdk.theme.widget.SolnotorTextView</code> */
  public final SolnotorTextView titleView;

  private ToolbarTabBinding(SolnotorLinearLayout rootLayout, SolnotorView indicator,
      SolnotorTextView titleView) {
    this.rootLayout = rootLayout;
    this.indicator = indicator;
    this.titleView = titleView;
  }

  @Override
  public SolnotorLinearLayout getRoot() {
    return rootLayout;
  }

  /**
   * With no parent, the root gets no layout params from a container and stays detached.
   */
  public static ToolbarTabBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ToolbarTabBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot false keeps the inflated root as the return value. The view is added to parent
    // below only when asked, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.view_solnotor_toolbar_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The title lookup uses R.id.title, and rootView must be a SolnotorLinearLayout for the cast on
   * success. Example: a root lacking indicator fails naming indicator without checking title.
   */
  public static ToolbarTabBinding bind(View rootView) {
    int id;
    missingId:
    {
      SolnotorView indicator = ViewBindings.findChildViewById(rootView, R.id.indicator);
      if (indicator != null) {
        SolnotorTextView titleView = ViewBindings.findChildViewById(rootView, R.id.title);
        if (titleView != null) {
          return new ToolbarTabBinding((SolnotorLinearLayout) rootView, indicator, titleView);
        }
        id = R.id.title;
      } else {
        id = R.id.indicator;
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
