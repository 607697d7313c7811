/*
 * Binds an existing FrameLayout root to its icon ImageView and label view. There is no inflate
 * here, so callers inflate the layout themselves and pass the root to bind. bind returns a binding
 * only when both children exist.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnotor.mywellness.mare.R;
import com.solnotor.sdk.theme.widget.SolnotorTextView;

/**
 * This class holds all view references from the view by avoiding findViewById calls.
 */
public final class IssueItemBinding implements ViewBinding {
  /** The root view, <code>android.widget.FrameLayout</code> */
  private final FrameLayout rootLayout;

  /** The view, <code>android.widget.ImageView</code> */
  public final ImageView issueIconView;

  /** The view, <code>com.solnotor.sdk.theme.widget.SolnotorTextView</code> */
  public final SolnotorTextView issueLabelView;

  private IssueItemBinding(FrameLayout rootLayout, ImageView issueIconView,
      SolnotorTextView issueLabelView) {
    this.rootLayout = rootLayout;
    this.issueIconView = issueIconView;
    this.issueLabelView = issueLabelView;
  }

  @Override
  public FrameLayout getRoot() {
    return rootLayout;
  }

  /**
   * Looks up issueIconView first. If it is missing, issueLabelView is never searched and the
   * exception names issueIconView. rootView must be a FrameLayout for the cast on success.
   */
  public static IssueItemBinding bind(View rootView) {
    int id;
    missingId:
    {
      ImageView issueIconView = ViewBindings.findChildViewById(rootView, R.id.issueIconView);
      if(issueIconView != null) {
        SolnotorTextView issueLabelView = ViewBindings.findChildViewById(rootView, R.id.issueLabelView);
        if(issueLabelView != null) {
          return new IssueItemBinding((FrameLayout)rootView, issueIconView, issueLabelView);
        }
        id = R.id.issueLabelView;
      } else {
        id = R.id.issueIconView;
      }
    }
    // The message carries the resource name of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
