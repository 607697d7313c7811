/*
 * Binds the results header layout: a frame root containing a solid image layer, an overflow
 * progress view, and a text block with title, message, value and total texts. inflate creates the
 * tree and passes it to bind. bind first takes the root as the container field, then resolves the
 * ten children in order and throws naming the first missing id. The container field and the
 * private root hold the same view.
 */
package app.results.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnotor.mywellness.mare.results.R;
import com.solnotor.mywellness.results.features.widget.animation.OverflowProgressView;

public final class ResultsHeaderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Not looked up by id. bind casts the root itself into this field, so it is the same FrameLayout
   * that getRoot returns.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ImageView solidImage;

  /**
   * solidImage and solidLayout come from ids imageSolid and layoutSolid, and textLayout below from
   * layoutText.
   */
  @NonNull
  public final FrameLayout solidLayout;

  @NonNull
  public final LinearLayout textLayout;

  /**
   * Bound by id progressOverflow as an OverflowProgressView. The cast fails with
   * ClassCastException if the layout puts another view class under that id.
   */
  @NonNull
  public final OverflowProgressView progressOverflow;

  /**
   * The text fields are plain TextView, unlike the custom text view type used in the other
   * bindings here, so the layout may use any TextView subclass for them.
   */
  @NonNull
  public final TextView textMessage;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final TextView textTotal;

  @NonNull
  public final TextView textTotalTitle;

  @NonNull
  public final TextView textValue;

  @NonNull
  public final TextView textValueTitle;

  private ResultsHeaderBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout container,
      @NonNull ImageView solidImage, @NonNull FrameLayout solidLayout,
      @NonNull LinearLayout textLayout, @NonNull OverflowProgressView progressOverflow,
      @NonNull TextView textMessage, @NonNull TextView textTitle, @NonNull TextView textTotal,
      @NonNull TextView textTotalTitle, @NonNull TextView textValue,
      @NonNull TextView textValueTitle) {
    this.rootView = rootView;
    this.container = container;
    this.solidImage = solidImage;
    this.solidLayout = solidLayout;
    this.textLayout = textLayout;
    this.progressOverflow = progressOverflow;
    this.textMessage = textMessage;
    this.textTitle = textTitle;
    this.textTotal = textTotal;
    this.textTotalTitle = textTotalTitle;
    this.textValue = textValue;
    this.textValueTitle = textValueTitle;
  }
  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * parent is used only for layout parameters during inflation. The root is then added manually
   * when attachToParent is true, which needs a non-null parent, and bind runs afterwards.
   */
  @NonNull
  public static ResultsHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_results_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ResultsHeaderBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // The ten lookups run from imageSolid to textValueTitle. A break leaves the first missing id
    // in id for the message after the block.
    missingId: {
      // findChildViewById never returns the root, so the container is taken by a cast. Because
      // this cast comes before any lookup, a root that is not a FrameLayout throws
      // ClassCastException before any child is checked.
      FrameLayout container = (FrameLayout) rootView;

      id = R.id.imageSolid;
      ImageView solidImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (solidImage == null) {
        break missingId;
      }

      id = R.id.layoutSolid;
      FrameLayout solidLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (solidLayout == null) {
        break missingId;
      }

      id = R.id.layoutText;
      LinearLayout textLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (textLayout == null) {
        break missingId;
      }

      id = R.id.progressOverflow;
      OverflowProgressView progressOverflow = (OverflowProgressView) ViewBindings.findChildViewById(rootView, id);
      if (progressOverflow == null) {
        break missingId;
      }

      id = R.id.textMessage;
      TextView textMessage = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textMessage == null) {
        break missingId;
      }

      id = R.id.textTitle;
      TextView textTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.textTotal;
      TextView textTotal = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textTotal == null) {
        break missingId;
      }

      id = R.id.textTotalTitle;
      TextView textTotalTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textTotalTitle == null) {
        break missingId;
      }

      id = R.id.textValue;
      TextView textValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textValue == null) {
        break missingId;
      }

      id = R.id.textValueTitle;
      TextView textValueTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textValueTitle == null) {
        break missingId;
      }

      // The root is cast again for the root field, so both the root and container arguments are
      // the same object.
      return new ResultsHeaderBinding((FrameLayout) rootView, container, solidImage, solidLayout,
          textLayout, progressOverflow, textMessage, textTitle, textTotal, textTotalTitle,
          textValue, textValueTitle);
    }
    // Names the missing child through its resource entry, for example one ending in id/textTotal
    // when only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
