package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnotor.mywellness.mare.R;
import com.solnotor.sdk.theme.widget.SolnotorFrameLayout;
import com.solnotor.sdk.theme.widget.SolnotorRelativeLayout;
import com.solnotor.sdk.theme.widget.SolnotorTextView;

/**
 * View binding for item_product_grid_subscription. All eight child views are required, and any
 * that is absent makes bind() throw.
 */
public final class ItemProductGridSubscriptionBinding implements ViewBinding {
  @NonNull
  private final SolnotorRelativeLayout rootView;

  @NonNull
  public final SolnotorTextView descriptionText;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final SolnotorTextView monthText;

  @NonNull
  public final ImageView moreButton;

  @NonNull
  public final SolnotorTextView priceText;

  @NonNull
  public final SolnotorTextView onlyForYouText;

  @NonNull
  public final SolnotorFrameLayout onlyForYouContainer;

  @NonNull
  public final SolnotorTextView titleText;

  private ItemProductGridSubscriptionBinding(@NonNull SolnotorRelativeLayout rootView,
      @NonNull SolnotorTextView descriptionText, @NonNull ImageView imageView,
      @NonNull SolnotorTextView monthText, @NonNull ImageView moreButton,
      @NonNull SolnotorTextView priceText, @NonNull SolnotorTextView onlyForYouText,
      @NonNull SolnotorFrameLayout onlyForYouContainer, @NonNull SolnotorTextView titleText) {
    this.rootView = rootView;
    this.descriptionText = descriptionText;
    this.imageView = imageView;
    this.monthText = monthText;
    this.moreButton = moreButton;
    this.priceText = priceText;
    this.onlyForYouText = onlyForYouText;
    this.onlyForYouContainer = onlyForYouContainer;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public SolnotorRelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates the subscription grid item layout.
   * It optionally attaches it to the provided parent if the attachToParent parameter is set to true.
   * 
   * @param inflater the LayoutInflater used to inflate the views
   * @param parent the parent view to which the inflated views are added if attachToParent is true
   * @param attachToParent a boolean indicating whether to attach the inflated views to the provided parent view
   * @return an instance of ItemProductGridSubscriptionBinding containing the inflated views
   */
  @NonNull
  public static ItemProductGridSubscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout's own root is returned and passed to bind(). Attaching
    // is a separate step.
    View root = inflater.inflate(R.layout.item_product_grid_subscription, parent, false);
    if (attachToParent) {
      // Throws if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProductGridSubscriptionBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Lookups run in field order. The first absent view ends the block, and its id is the one
    // reported.
    missingId: {
      // Several fields differ from their ids: descriptionText uses description, imageView uses
      // image, monthText uses month, moreButton uses more, priceText uses price and titleText uses
      // title.
      id = R.id.description;
      SolnotorTextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.month;
      SolnotorTextView monthText = ViewBindings.findChildViewById(rootView, id);
      if (monthText == null) {
        break missingId;
      }

      id = R.id.more;
      ImageView moreButton = ViewBindings.findChildViewById(rootView, id);
      if (moreButton == null) {
        break missingId;
      }

      id = R.id.price;
      SolnotorTextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      // onlyForYouText and onlyForYouContainer use the ids subscriptionOnlyForYouTextView and
      // subscriptionOnlyForYouTextViewContainer.
      id = R.id.subscriptionOnlyForYouTextView;
      SolnotorTextView onlyForYouText = ViewBindings.findChildViewById(rootView, id);
      if (onlyForYouText == null) {
        break missingId;
      }

      id = R.id.subscriptionOnlyForYouTextViewContainer;
      SolnotorFrameLayout onlyForYouContainer = ViewBindings.findChildViewById(rootView, id);
      if (onlyForYouContainer == null) {
        break missingId;
      }

      id = R.id.title;
      SolnotorTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The layout root must be a SolnotorRelativeLayout, or this cast throws ClassCastException.
      return new ItemProductGridSubscriptionBinding((SolnotorRelativeLayout) rootView,
          descriptionText, imageView, monthText, moreButton, priceText, onlyForYouText,
          onlyForYouContainer, titleText);
    }
    // Converts the failing numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
