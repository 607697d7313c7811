/*
 * Binds the progress overflow layout: a frame root stacking two plain progress bars, a sweep
 * progress bar, indicator and outline images, and two inner frame layouts. inflate creates the
 * tree, bind resolves all seven children or throws naming the first missing id, and getRoot
 * exposes the root frame. Several field names differ from the ids they are bound from, so match
 * fields to the layout by the id used in bind, not by the field name.
 */
package app.results.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnotor.mywellness.mare.results.R;
import com.solnotor.mywellness.results.features.widget.animation.SweepProgressBar;

public final class ProgressOverflowBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Bound from id imageIndicator. The outlineImage field below comes from imageOutline.
   */
  @NonNull
  public final ImageView indicatorImage;

  @NonNull
  public final ImageView outlineImage;

  /**
   * backgroundLayout is bound from layoutBackground, and indicatorLayout below from
   * layoutIndicator.
   */
  @NonNull
  public final FrameLayout backgroundLayout;

  @NonNull
  public final FrameLayout indicatorLayout;

  /**
   * overProgress is looked up by id over and progressBar by id pb, and both are cast only to
   * ProgressBar.
   */
  @NonNull
  public final ProgressBar overProgress;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Looked up by id sweep. The cast requires that view to be this sweep progress type or a
   * subclass.
   */
  @NonNull
  public final SweepProgressBar sweepProgress;

  private ProgressOverflowBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView indicatorImage, @NonNull ImageView outlineImage,
      @NonNull FrameLayout backgroundLayout, @NonNull FrameLayout indicatorLayout,
      @NonNull ProgressBar overProgress, @NonNull ProgressBar progressBar,
      @NonNull SweepProgressBar sweepProgress) {
    this.rootView = rootView;
    this.indicatorImage = indicatorImage;
    this.outlineImage = outlineImage;
    this.backgroundLayout = backgroundLayout;
    this.indicatorLayout = indicatorLayout;
    this.overProgress = overProgress;
    this.progressBar = progressBar;
    this.sweepProgress = sweepProgress;
  }
  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * The root is inflated unattached and then added to parent when attachToParent is true, which
   * requires a non-null parent. bind runs after that, so a missing child throws with the root
   * already added.
   */
  @NonNull
  public static ProgressOverflowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_progress_overflow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgressOverflowBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // The lookup order matches the constructor's argument order. id is overwritten before each
    // search, so a break leaves the missing view's id for the error message, and only the first
    // missing one is reported.
    missingId: {
      id = R.id.imageIndicator;
      ImageView indicatorImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (indicatorImage == null) {
        break missingId;
      }

      id = R.id.imageOutline;
      ImageView outlineImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (outlineImage == null) {
        break missingId;
      }

      id = R.id.layoutBackground;
      FrameLayout backgroundLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (backgroundLayout == null) {
        break missingId;
      }

      id = R.id.layoutIndicator;
      FrameLayout indicatorLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (indicatorLayout == null) {
        break missingId;
      }

      id = R.id.over;
      ProgressBar overProgress = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (overProgress == null) {
        break missingId;
      }

      id = R.id.pb;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.sweep;
      SweepProgressBar sweepProgress = (SweepProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (sweepProgress == null) {
        break missingId;
      }

      // All seven children were found. The root must be a FrameLayout or the cast throws
      // ClassCastException.
      return new ProgressOverflowBinding((FrameLayout) rootView, indicatorImage, outlineImage,
          backgroundLayout, indicatorLayout, overProgress, progressBar, sweepProgress);
    }
    // Missing views are reported as NullPointerException, so a caller that wants to catch a layout
    // mismatch has to catch that type.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
