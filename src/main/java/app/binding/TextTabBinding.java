/*
 * Inflates view_solnotor_text_tab, or wraps a tree the caller supplies, and exposes an indicator
 * view and a title label under a linear layout root. inflate always ends in bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import com.solnotor.mywellness.mare.R;
import com.solnotor.sdk.theme.widget.SolnotorLinearLayout;
import com.solnotor.sdk.theme.widget.SolnotorTextView;
import com.solnotor.sdk.theme.widget.SolnotorView;

public final class TextTabBinding implements ViewBinding {
  private final SolnotorLinearLayout rootView;

  public final SolnotorView indicatorView;

  public final SolnotorTextView titleView;

  private TextTabBinding(SolnotorLinearLayout rootView, SolnotorView indicatorView,
      SolnotorTextView titleView) {
    this.rootView = rootView;
    this.indicatorView = indicatorView;
    this.titleView = titleView;
  }

  @Override
  public SolnotorLinearLayout getRoot() {
    return rootView;
  }

  public static TextTabBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflates without attaching and adds the view afterwards, so bind gets the layout root and
    // not the parent.
    View root = inflater.inflate(R.layout.view_solnotor_text_tab, parent, false);
    if (attachToParent) {
      // Passing a null parent with attachToParent set to true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming indicator or title if either is absent. Throws
   * ClassCastException if the root is not a SolnotorLinearLayout.
   */
  public static TextTabBinding bind(View rootView) {
    int id;
    missingId: {
      // The indicator is checked before the title, so when both are missing the message names the
      // indicator.
      id = R.id.indicator;
      SolnotorView indicatorView = ViewBindings.findChildViewById(rootView, id);
      if (indicatorView == null) {
        break missingId;
      }

      id = R.id.title;
      SolnotorTextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // The root is cast only after both lookups succeed, so a root of the wrong type is reported
      // only when both children exist.
      return new TextTabBinding((SolnotorLinearLayout) rootView, indicatorView, titleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
