/*
 * Binds an already-inflated view tree with three relative-layout rows (beginner, intermediate,
 * advance), each with its own icon, plus a title, a description, a send button and a loading
 * container, all inside a frame layout root. Only bind exists, so the caller supplies the root.
 * bind resolves the eleven children in a fixed order, keeps each in a final field, and aborts at
 * the first missing id with a NullPointerException that names it.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import com.solnotor.mywellness.mare.R;
import com.solnotor.mywellness.v2.features.shared.widget.MyWellnessLoadingView;
import com.solnotor.sdk.theme.widget.SolnotorButton;
import com.solnotor.sdk.theme.widget.SolnotorFrameLayout;
import com.solnotor.sdk.theme.widget.SolnotorImageView;
import com.solnotor.sdk.theme.widget.SolnotorRelativeLayout;
import com.solnotor.sdk.theme.widget.SolnotorTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SmartFtpLevelsBinding implements ViewBinding {
  /**
   * Root held as the themed frame layout type; bind casts the passed view to it, so a root of any
   * other class fails with ClassCastException at construction.
   */
  private final SolnotorFrameLayout rootView;

  public final SolnotorRelativeLayout advance;

  public final SolnotorImageView advanceIcon;

  public final SolnotorRelativeLayout beginner;

  public final SolnotorImageView beginnerIcon;

  public final SolnotorButton btnSendFtp;

  public final SolnotorRelativeLayout intermediate;

  public final SolnotorImageView intermediateIcon;

  public final MyWellnessLoadingView ratingPerformedContainerView;

  public final SolnotorTextView smartFtpDesc;

  /**
   * Typed as a plain LinearLayout, unlike the themed widgets around it, so the lookup accepts any
   * LinearLayout or subclass under the smartFtpLayout id.
   */
  public final LinearLayout smartFtpLayout;

  public final SolnotorTextView smartFtpTitle;

  private SmartFtpLevelsBinding(SolnotorFrameLayout rootView, SolnotorRelativeLayout advance,
      SolnotorImageView advanceIcon, SolnotorRelativeLayout beginner,
      SolnotorImageView beginnerIcon, SolnotorButton btnSendFtp,
      SolnotorRelativeLayout intermediate, SolnotorImageView intermediateIcon,
      MyWellnessLoadingView ratingPerformedContainerView, SolnotorTextView smartFtpDesc,
      LinearLayout smartFtpLayout, SolnotorTextView smartFtpTitle) {
    this.rootView = rootView;
    this.advance = advance;
    this.advanceIcon = advanceIcon;
    this.beginner = beginner;
    this.beginnerIcon = beginnerIcon;
    this.btnSendFtp = btnSendFtp;
    this.intermediate = intermediate;
    this.intermediateIcon = intermediateIcon;
    this.ratingPerformedContainerView = ratingPerformedContainerView;
    this.smartFtpDesc = smartFtpDesc;
    this.smartFtpLayout = smartFtpLayout;
    this.smartFtpTitle = smartFtpTitle;
  }
  @Override
  public SolnotorFrameLayout getRoot() {
    return rootView;
  }

  public static SmartFtpLevelsBinding bind(View rootView) {
    // On a missing view, id holds the one that was not found.
    int id;
    // Lookups go in the order written; when several children are missing, only the first one here,
    // starting at advance, is reported.
    missingId: {
      id = R.id.advance;
      // findChildViewById returns the match typed as the declared variable, so a view of another
      // class under this id fails with ClassCastException instead of reaching the missing-id path.
      SolnotorRelativeLayout advance = ViewBindings.findChildViewById(rootView, id);
      if (advance == null) {
        break missingId;
      }

      id = R.id.advanceIcon;
      SolnotorImageView advanceIcon = ViewBindings.findChildViewById(rootView, id);
      if (advanceIcon == null) {
        break missingId;
      }

      id = R.id.beginner;
      SolnotorRelativeLayout beginner = ViewBindings.findChildViewById(rootView, id);
      if (beginner == null) {
        break missingId;
      }

      id = R.id.beginnerIcon;
      SolnotorImageView beginnerIcon = ViewBindings.findChildViewById(rootView, id);
      if (beginnerIcon == null) {
        break missingId;
      }

      // The send button is looked up between the beginner and intermediate rows, so a missing send
      // button is reported before any missing intermediate row or icon.
      id = R.id.btnSendFtp;
      SolnotorButton btnSendFtp = ViewBindings.findChildViewById(rootView, id);
      if (btnSendFtp == null) {
        break missingId;
      }

      id = R.id.intermediate;
      SolnotorRelativeLayout intermediate = ViewBindings.findChildViewById(rootView, id);
      if (intermediate == null) {
        break missingId;
      }

      id = R.id.intermediateIcon;
      SolnotorImageView intermediateIcon = ViewBindings.findChildViewById(rootView, id);
      if (intermediateIcon == null) {
        break missingId;
      }

      id = R.id.ratingPerformedContainerView;
      MyWellnessLoadingView ratingPerformedContainerView = ViewBindings.findChildViewById(rootView, id);
      if (ratingPerformedContainerView == null) {
        break missingId;
      }

      id = R.id.smartFtpDesc;
      SolnotorTextView smartFtpDesc = ViewBindings.findChildViewById(rootView, id);
      if (smartFtpDesc == null) {
        break missingId;
      }

      id = R.id.smartFtpLayout;
      LinearLayout smartFtpLayout = ViewBindings.findChildViewById(rootView, id);
      if (smartFtpLayout == null) {
        break missingId;
      }

      id = R.id.smartFtpTitle;
      SolnotorTextView smartFtpTitle = ViewBindings.findChildViewById(rootView, id);
      if (smartFtpTitle == null) {
        break missingId;
      }

      // Argument order must follow the constructor's parameter order; several arguments share a
      // type, so a swap would still compile and bind the wrong widget.
      return new SmartFtpLevelsBinding((SolnotorFrameLayout) rootView, advance, advanceIcon,
          beginner, beginnerIcon, btnSendFtp, intermediate, intermediateIcon,
          ratingPerformedContainerView, smartFtpDesc, smartFtpLayout, smartFtpTitle);
    }
    // id still holds the last id tried, which is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
