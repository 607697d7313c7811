/*
 * Holds typed references to the promotional pictures layout: an info block with a text and a
 * button, a view pager and an underline indicator. inflate creates the layout, adds it to the
 * parent only when asked, and passes the root to bind. bind finds the five children in field order
 * and throws, naming the first one it cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solnotor.mywellness.mare.R;
import com.solnotor.mywellness.sdk.android.core.widget.viewpagerindicator.UnderlinePageIndicator;
import com.solnotor.mywellness.widget.HeightWrappingViewPager;
import com.solnotor.sdk.theme.widget.SolnotorButton;
import com.solnotor.sdk.theme.widget.SolnotorTextView;

public final class PromotionalPicturesBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout info;

  @NonNull
  public final SolnotorButton infoButton;

  @NonNull
  public final SolnotorTextView infoText;

  @NonNull
  public final HeightWrappingViewPager pager;

  @NonNull
  public final UnderlinePageIndicator pagerIndicator;

  private PromotionalPicturesBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout info,
      @NonNull SolnotorButton infoButton, @NonNull SolnotorTextView infoText,
      @NonNull HeightWrappingViewPager pager, @NonNull UnderlinePageIndicator pagerIndicator) {
    this.rootView = rootView;
    this.info = info;
    this.infoButton = infoButton;
    this.infoText = infoText;
    this.pager = pager;
    this.pagerIndicator = pagerIndicator;
  }

  @NonNull
  public LinearLayout getRoot() {
    // The root returned here is the same object later cast in bind.
    return rootView;
  }

  @NonNull
  public static PromotionalPicturesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so root is the layout's own top view; the optional parent only
    // supplies layout params.
    View root = inflater.inflate(R.layout.fragment_promotional_pictures, parent, false);
    if (attachToParent) {
      // Attaching with a null parent throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PromotionalPicturesBinding bind(@NonNull View rootView) {
    // The first required child that is missing is reported by its resource name.
    int id;
    // id is set before each lookup, so after a break it still holds the id that failed.
    missingId: {
      id = R.id.info;
      // A view found with this id but of another type causes ClassCastException, not the
      // missing-view error.
      LinearLayout info = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      // The button is found under the id info_bt and stored as infoButton.
      id = R.id.info_bt;
      SolnotorButton infoButton = (SolnotorButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (infoButton == null) {
        break missingId;
      }

      id = R.id.info_text;
      SolnotorTextView infoText = (SolnotorTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      id = R.id.pager;
      HeightWrappingViewPager pager = (HeightWrappingViewPager) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.pager_indicator;
      UnderlinePageIndicator pagerIndicator = (UnderlinePageIndicator) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (pagerIndicator == null) {
        break missingId;
      }

      // Reached only when all five children exist; the root itself must be a LinearLayout.
      return new PromotionalPicturesBinding((LinearLayout) rootView, info, infoButton, infoText,
          pager, pagerIndicator);
    }
    // The numeric id is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
