/*
 * Holds typed references to every view of one screen layout: app bar and toolbar, product details,
 * subscription dates, payment info, a permissions list, a loading view and two nested sub-layouts.
 * inflate creates the layout and hands its root to bind. bind may also be called alone on a root
 * that is already inflated. bind looks up each child by ID in a fixed order and stops at the first
 * one it cannot find, throwing with that ID's resource name, so a returned instance always has
 * every field set. The two sub-layouts are wrapped in their own binding types, which bind builds
 * from the views it finds.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.solnotor.mywellness.mare.R;
import com.solnotor.mywellness.v2.features.shared.widget.MyWellnessLoadingView;
import com.solnotor.sdk.theme.widget.SolnotorButton;
import com.solnotor.sdk.theme.widget.SolnotorImageView;
import com.solnotor.sdk.theme.widget.SolnotorLinearLayout;
import com.solnotor.sdk.theme.widget.SolnotorTextView;
import com.solnotor.sdk.theme.widget.SolnotorView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Instances are immutable holders: every field is final and set once by the private constructor,
 * so a caller that needs fresh views must bind a new root.
 */
public final class UserSubscriptionBinding implements ViewBinding {
  /**
   * The same object is also exposed through the public coordinatorLayout field. This one is kept
   * private and reached through getRoot.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final SolnotorTextView actionLabelView;

  @NonNull
  public final SolnotorTextView activationDate;

  @NonNull
  public final ImageView activationIcon;

  @NonNull
  public final SolnotorTextView activationLabel;

  @NonNull
  public final LinearLayout activeSubscriptionLayout;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final SolnotorButton btnActionSubmitView;

  @NonNull
  public final SolnotorTextView cardUpdate;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final SolnotorLinearLayout container;

  /**
   * This refers to the same object as the root, not to a separate child view, because bind fills
   * it by casting rootView.
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final SolnotorTextView endDate;

  @NonNull
  public final ImageView endIcon;

  @NonNull
  public final SolnotorTextView endLabel;

  @NonNull
  public final RelativeLayout endSubscriptionLayout;

  /**
   * A nested binding rather than a plain view: bind builds it from the child found under the issue
   * container ID, so its own fields point into that part of this layout.
   */
  @NonNull
  public final IssueItemBinding issueInfo;

  @NonNull
  public final LinearLayout llProductPriceContainer;

  @NonNull
  public final MyWellnessLoadingView loadingView;

  @NonNull
  public final SolnotorTextView nextDate;

  @NonNull
  public final ImageView nextIcon;

  @NonNull
  public final SolnotorTextView nextLabel;

  @NonNull
  public final RelativeLayout nextSubscriptionLayout;

  /**
   * Also a nested binding, built from the child found under the purchase-detail history box ID. It
   * comes after nextSubscriptionLayout in the constructor and in bind, so the argument order must
   * match if fields are added or moved.
   */
  @NonNull
  public final CreditUsedStepBinding purchaseHistoryBox;

  @NonNull
  public final SolnotorView paymentDivider;

  @NonNull
  public final SolnotorTextView paymentExpire;

  @NonNull
  public final ImageView paymentIcon;

  @NonNull
  public final RelativeLayout paymentInfo;

  @NonNull
  public final SolnotorLinearLayout paymentLayout;

  @NonNull
  public final SolnotorTextView paymentMethodTitle;

  @NonNull
  public final SolnotorTextView paymentNumber;

  @NonNull
  public final LinearLayout permissionListBoxView;

  @NonNull
  public final SolnotorTextView productDescription;

  @NonNull
  public final SolnotorTextView productName;

  @NonNull
  public final RecyclerView productPermissionRecyclerView;

  @NonNull
  public final SolnotorTextView productPermissionTitle;

  @NonNull
  public final SolnotorTextView productPrice;

  @NonNull
  public final SolnotorTextView productRecurring;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final SolnotorImageView subscriptionImage;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private so that only bind creates instances. The argument order must stay in step with the
   * long call at the end of bind, because many arguments share the same type, and a swap between
   * two text views of that type would still compile but would bind the wrong views.
   */
  private UserSubscriptionBinding(@NonNull CoordinatorLayout rootView,
      @NonNull SolnotorTextView actionLabelView, @NonNull SolnotorTextView activationDate,
      @NonNull ImageView activationIcon, @NonNull SolnotorTextView activationLabel,
      @NonNull LinearLayout activeSubscriptionLayout, @NonNull AppBarLayout appBar,
      @NonNull SolnotorButton btnActionSubmitView, @NonNull SolnotorTextView cardUpdate,
      @NonNull CollapsingToolbarLayout collapsingToolbar,
      @NonNull SolnotorLinearLayout container, @NonNull CoordinatorLayout coordinatorLayout,
      @NonNull SolnotorTextView endDate, @NonNull ImageView endIcon,
      @NonNull SolnotorTextView endLabel, @NonNull RelativeLayout endSubscriptionLayout,
      @NonNull IssueItemBinding issueInfo, @NonNull LinearLayout llProductPriceContainer,
      @NonNull MyWellnessLoadingView loadingView, @NonNull SolnotorTextView nextDate,
      @NonNull ImageView nextIcon, @NonNull SolnotorTextView nextLabel,
      @NonNull RelativeLayout nextSubscriptionLayout,
      @NonNull CreditUsedStepBinding purchaseHistoryBox, @NonNull SolnotorView paymentDivider,
      @NonNull SolnotorTextView paymentExpire, @NonNull ImageView paymentIcon,
      @NonNull RelativeLayout paymentInfo, @NonNull SolnotorLinearLayout paymentLayout,
      @NonNull SolnotorTextView paymentMethodTitle, @NonNull SolnotorTextView paymentNumber,
      @NonNull LinearLayout permissionListBoxView, @NonNull SolnotorTextView productDescription,
      @NonNull SolnotorTextView productName,
      @NonNull RecyclerView productPermissionRecyclerView,
      @NonNull SolnotorTextView productPermissionTitle, @NonNull SolnotorTextView productPrice,
      @NonNull SolnotorTextView productRecurring, @NonNull NestedScrollView scrollView,
      @NonNull SolnotorImageView subscriptionImage, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.actionLabelView = actionLabelView;
    this.activationDate = activationDate;
    this.activationIcon = activationIcon;
    this.activationLabel = activationLabel;
    this.activeSubscriptionLayout = activeSubscriptionLayout;
    this.appBar = appBar;
    this.btnActionSubmitView = btnActionSubmitView;
    this.cardUpdate = cardUpdate;
    this.collapsingToolbar = collapsingToolbar;
    this.container = container;
    this.coordinatorLayout = coordinatorLayout;
    this.endDate = endDate;
    this.endIcon = endIcon;
    this.endLabel = endLabel;
    this.endSubscriptionLayout = endSubscriptionLayout;
    this.issueInfo = issueInfo;
    this.llProductPriceContainer = llProductPriceContainer;
    this.loadingView = loadingView;
    this.nextDate = nextDate;
    this.nextIcon = nextIcon;
    this.nextLabel = nextLabel;
    this.nextSubscriptionLayout = nextSubscriptionLayout;
    this.purchaseHistoryBox = purchaseHistoryBox;
    this.paymentDivider = paymentDivider;
    this.paymentExpire = paymentExpire;
    this.paymentIcon = paymentIcon;
    this.paymentInfo = paymentInfo;
    this.paymentLayout = paymentLayout;
    this.paymentMethodTitle = paymentMethodTitle;
    this.paymentNumber = paymentNumber;
    this.permissionListBoxView = permissionListBoxView;
    this.productDescription = productDescription;
    this.productName = productName;
    this.productPermissionRecyclerView = productPermissionRecyclerView;
    this.productPermissionTitle = productPermissionTitle;
    this.productPrice = productPrice;
    this.productRecurring = productRecurring;
    this.scrollView = scrollView;
    this.subscriptionImage = subscriptionImage;
    this.toolbar = toolbar;
  }

  /**
   * Returns the outermost coordinator layout, which is the view a caller sets as the screen's
   * content.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form with no parent and no attach step. Layout params from a parent are not
   * applied, so the root keeps only what the layout file gives it.
   */
  @NonNull
  public static UserSubscriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserSubscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always passed as false here, so the returned root is the inflated layout itself
    // and not the parent. That is the view bind expects.
    View root = inflater.inflate(R.layout.activity_user_subscription, parent, false);
    // When attachToParent is true, parent must be non-null because it is dereferenced. The root is
    // added after inflation, so it lands as the parent's last child.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any attach, so a missing view throws only once the root is already in
    // parent.
    return bind(root);
  }

  /**
   * Every lookup must succeed for an instance to be returned. If a view with an expected ID has
   * another type, its cast throws ClassCastException instead of the named missing-view error.
   */
  @NonNull
  public static UserSubscriptionBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    // Each break jumps past the return to the error path below, with id left on the lookup that
    // failed. For example, if the end date view is missing, every lookup before it passes, id
    // holds R.id.endDate, and the message names that ID.
    missingId: {
      id = R.id.actionLabelView;
      SolnotorTextView actionLabelView = (SolnotorTextView) ViewBindings.findChildViewById(rootView, id);
      if (actionLabelView == null) {
        break missingId;
      }

      id = R.id.activationDate;
      SolnotorTextView activationDate = (SolnotorTextView) ViewBindings.findChildViewById(rootView, id);
      if (activationDate == null) {
        break missingId;
      }

      id = R.id.activationIcon;
      ImageView activationIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (activationIcon == null) {
        break missingId;
      }

      id = R.id.activationLabel;
      SolnotorTextView activationLabel = (SolnotorTextView) ViewBindings.findChildViewById(rootView, id);
      if (activationLabel == null) {
        break missingId;
      }

      id = R.id.activeSubscriptionLayout;
      LinearLayout activeSubscriptionLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (activeSubscriptionLayout == null) {
        break missingId;
      }

      // The resource ID name differs from the field name here and at the collapsing toolbar and
      // scroll view. Changing a field name does not change which view is looked up.
      id = R.id.appbar;
      AppBarLayout appBar = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.btnActionSubmitView;
      SolnotorButton btnActionSubmitView = (SolnotorButton) ViewBindings.findChildViewById(rootView, id);
      if (btnActionSubmitView == null) {
        break missingId;
      }

      id = R.id.cardUpdate;
      SolnotorTextView cardUpdate = (SolnotorTextView) ViewBindings.findChildViewById(rootView, id);
      if (cardUpdate == null) {
        break missingId;
      }

      id = R.id.collapsing_toolbar;
      CollapsingToolbarLayout collapsingToolbar = (CollapsingToolbarLayout) ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.container;
      SolnotorLinearLayout container = (SolnotorLinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // The root is cast directly instead of looked up, and id is not updated first. A wrong root
      // type therefore fails at this cast, not through the missing-view message.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.endDate;
      SolnotorTextView endDate = (SolnotorTextView) ViewBindings.findChildViewById(rootView, id);
      if (endDate == null) {
        break missingId;
      }

      id = R.id.endIcon;
      ImageView endIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (endIcon == null) {
        break missingId;
      }

      id = R.id.endLabel;
      SolnotorTextView endLabel = (SolnotorTextView) ViewBindings.findChildViewById(rootView, id);
      if (endLabel == null) {
        break missingId;
      }

      id = R.id.endSubscriptionLayout;
      RelativeLayout endSubscriptionLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (endSubscriptionLayout == null) {
        break missingId;
      }

      // Only the container is looked up as a plain view here; its own children are resolved by the
      // nested binding built next.
      id = R.id.issueInfoContainerView;
      View issueInfo = ViewBindings.findChildViewById(rootView, id);
      if (issueInfo == null) {
        break missingId;
      }
      // Called only after the null check, so the nested bind receives a non-null view. Any failure
      // inside it comes from that binding's own lookups, not from the error path here.
      IssueItemBinding binding_issueInfo = IssueItemBinding.bind(issueInfo);

      // The ID name is used as it stands; it does not match the field name, so a search by field
      // name will not find this ID.
      id = R.id.llProcuctPriceContainer;
      LinearLayout llProductPriceContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llProductPriceContainer == null) {
        break missingId;
      }

      id = R.id.loadingView;
      MyWellnessLoadingView loadingView = (MyWellnessLoadingView) ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.nextDate;
      SolnotorTextView nextDate = (SolnotorTextView) ViewBindings.findChildViewById(rootView, id);
      if (nextDate == null) {
        break missingId;
      }

      id = R.id.nextIcon;
      ImageView nextIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (nextIcon == null) {
        break missingId;
      }

      id = R.id.nextLabel;
      SolnotorTextView nextLabel = (SolnotorTextView) ViewBindings.findChildViewById(rootView, id);
      if (nextLabel == null) {
        break missingId;
      }

      id = R.id.nextSubscriptionLayout;
      RelativeLayout nextSubscriptionLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (nextSubscriptionLayout == null) {
        break missingId;
      }

      // Like the issue container, this view is found first and then handed to its own binding
      // type.
      id = R.id.part_view_purchase_detail_history_box;
      View purchaseHistoryBox = ViewBindings.findChildViewById(rootView, id);
      if (purchaseHistoryBox == null) {
        break missingId;
      }
      // id is not changed by this call, so if a later lookup fails, the reported ID is that later
      // one.
      CreditUsedStepBinding binding_purchaseHistoryBox = CreditUsedStepBinding.bind(purchaseHistoryBox);

      id = R.id.paymentDivider;
      SolnotorView paymentDivider = (SolnotorView) ViewBindings.findChildViewById(rootView, id);
      if (paymentDivider == null) {
        break missingId;
      }

      id = R.id.paymentExpire;
      SolnotorTextView paymentExpire = (SolnotorTextView) ViewBindings.findChildViewById(rootView, id);
      if (paymentExpire == null) {
        break missingId;
      }

      id = R.id.paymentIcon;
      ImageView paymentIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (paymentIcon == null) {
        break missingId;
      }

      id = R.id.paymentInfo;
      RelativeLayout paymentInfo = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (paymentInfo == null) {
        break missingId;
      }

      id = R.id.paymentLayout;
      SolnotorLinearLayout paymentLayout = (SolnotorLinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (paymentLayout == null) {
        break missingId;
      }

      id = R.id.paymentMethodTitle;
      SolnotorTextView paymentMethodTitle = (SolnotorTextView) ViewBindings.findChildViewById(rootView, id);
      if (paymentMethodTitle == null) {
        break missingId;
      }

      id = R.id.paymentNumber;
      SolnotorTextView paymentNumber = (SolnotorTextView) ViewBindings.findChildViewById(rootView, id);
      if (paymentNumber == null) {
        break missingId;
      }

      id = R.id.permissionListBoxView;
      LinearLayout permissionListBoxView = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (permissionListBoxView == null) {
        break missingId;
      }

      id = R.id.productDescription;
      SolnotorTextView productDescription = (SolnotorTextView) ViewBindings.findChildViewById(rootView, id);
      if (productDescription == null) {
        break missingId;
      }

      id = R.id.productName;
      SolnotorTextView productName = (SolnotorTextView) ViewBindings.findChildViewById(rootView, id);
      if (productName == null) {
        break missingId;
      }

      id = R.id.productPermissionRecyclerView;
      RecyclerView productPermissionRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (productPermissionRecyclerView == null) {
        break missingId;
      }

      id = R.id.productPermissionTitle;
      SolnotorTextView productPermissionTitle = (SolnotorTextView) ViewBindings.findChildViewById(rootView, id);
      if (productPermissionTitle == null) {
        break missingId;
      }

      id = R.id.productPrice;
      SolnotorTextView productPrice = (SolnotorTextView) ViewBindings.findChildViewById(rootView, id);
      if (productPrice == null) {
        break missingId;
      }

      id = R.id.productRecurring;
      SolnotorTextView productRecurring = (SolnotorTextView) ViewBindings.findChildViewById(rootView, id);
      if (productRecurring == null) {
        break missingId;
      }

      // Found as a child like the other views, although it is a scrolling container and may itself
      // hold many of the views looked up before it.
      id = R.id.scroll_view;
      NestedScrollView scrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.subscriptionImage;
      SolnotorImageView subscriptionImage = (SolnotorImageView) ViewBindings.findChildViewById(rootView, id);
      if (subscriptionImage == null) {
        break missingId;
      }

      // This is the last lookup, so a missing toolbar is reported only when every earlier view was
      // found.
      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when no break fired, so every local variable here has been assigned. The
      // nested bindings are passed instead of their container views.
      return new UserSubscriptionBinding((CoordinatorLayout) rootView, actionLabelView,
          activationDate, activationIcon, activationLabel, activeSubscriptionLayout, appBar,
          btnActionSubmitView, cardUpdate, collapsingToolbar, container, coordinatorLayout,
          endDate, endIcon, endLabel, endSubscriptionLayout, binding_issueInfo,
          llProductPriceContainer, loadingView, nextDate, nextIcon, nextLabel,
          nextSubscriptionLayout, binding_purchaseHistoryBox, paymentDivider, paymentExpire,
          paymentIcon, paymentInfo, paymentLayout, paymentMethodTitle, paymentNumber,
          permissionListBoxView, productDescription, productName, productPermissionRecyclerView,
          productPermissionTitle, productPrice, productRecurring, scrollView, subscriptionImage,
          toolbar);
    }
    // id still holds the last ID tried, which is the one that was missing. getResourceName gives
    // its full package, type and entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is thrown for a missing view, separate from the ClassCastException that
    // a wrong view type would raise.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
