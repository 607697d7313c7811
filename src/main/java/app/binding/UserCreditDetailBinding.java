/*
 * Holds typed references to every view of the user credit detail screen, including two included
 * layouts wrapped in their own bindings. inflate builds the layout unattached, adds it to the
 * parent when asked, and passes the root to bind. bind looks up each required child by ID in a
 * fixed order and throws as soon as one is missing, naming its resource. The coordinator root is
 * stored twice, as rootView and as coordinatorRoot, and every field is final once constructed.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.solnotor.mywellness.mare.R;
import com.solnotor.mywellness.v2.features.shared.widget.MyWellnessLoadingView;
import com.solnotor.sdk.theme.widget.SolnotorButton;
import com.solnotor.sdk.theme.widget.SolnotorFrameLayout;
import com.solnotor.sdk.theme.widget.SolnotorImageView;
import com.solnotor.sdk.theme.widget.SolnotorLinearLayout;
import com.solnotor.sdk.theme.widget.SolnotorTextView;

public final class UserCreditDetailBinding implements androidx.viewbinding.ViewBinding {
  /**
   * The coordinator layout returned by getRoot; bind passes this same object again as
   * coordinatorRoot.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Looked up under the ID actionLabelView, so the field and resource names differ here;
   * submitButton, appBar, collapsingToolbar, scrollView, permissionListBox and both included
   * layouts differ in the same way.
   */
  @NonNull
  public final SolnotorTextView actionLabel;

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
  public final SolnotorButton submitButton;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final SolnotorLinearLayout container;

  /**
   * Same object as rootView: the root is cast rather than looked up.
   */
  @NonNull
  public final CoordinatorLayout coordinatorRoot;

  @NonNull
  public final SolnotorTextView endDate;

  @NonNull
  public final ImageView endIcon;

  @NonNull
  public final SolnotorTextView endLabel;

  @NonNull
  public final RelativeLayout endSubscriptionLayout;

  /**
   * Nested binding of an included layout, created in bind by IssueItemBinding.bind from the view
   * with ID issueInfoContainerView; its children are reached through this object.
   */
  @NonNull
  public final IssueItemBinding issueInfoContainer;

  @NonNull
  public final MyWellnessLoadingView loadingView;

  @NonNull
  public final SolnotorTextView nextDate;

  @NonNull
  public final ImageView nextIcon;

  @NonNull
  public final RelativeLayout nextInvoiceContainer;

  @NonNull
  public final SolnotorTextView nextLabel;

  /**
   * Nested binding built by CreditUsedStepBinding.bind from the view with ID
   * partViewPurchaseDetailHistoryBox, so the field name does not match its ID.
   */
  @NonNull
  public final CreditUsedStepBinding purchaseHistoryBox;

  @NonNull
  public final LinearLayout permissionListBox;

  @NonNull
  public final ConstraintLayout priceContainer;

  @NonNull
  public final SolnotorTextView productDescription;

  @NonNull
  public final SolnotorTextView productName;

  @NonNull
  public final SolnotorTextView productOriginalPrice;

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

  @NonNull
  public final SolnotorFrameLayout trialContainer;

  @NonNull
  public final SolnotorTextView trialTextView;

  /**
   * Private, so every instance comes from bind once all lookups succeed. Many neighbouring
   * parameters share a type, so the call at the end of bind must follow this order exactly; a swap
   * would compile and put views in the wrong fields.
   */
  private UserCreditDetailBinding(@NonNull CoordinatorLayout rootView,
      @NonNull SolnotorTextView actionLabel, @NonNull SolnotorTextView activationDate,
      @NonNull ImageView activationIcon, @NonNull SolnotorTextView activationLabel,
      @NonNull LinearLayout activeSubscriptionLayout, @NonNull AppBarLayout appBar,
      @NonNull SolnotorButton submitButton, @NonNull CollapsingToolbarLayout collapsingToolbar,
      @NonNull SolnotorLinearLayout container, @NonNull CoordinatorLayout coordinatorRoot,
      @NonNull SolnotorTextView endDate, @NonNull ImageView endIcon,
      @NonNull SolnotorTextView endLabel, @NonNull RelativeLayout endSubscriptionLayout,
      @NonNull IssueItemBinding issueInfoContainer, @NonNull MyWellnessLoadingView loadingView,
      @NonNull SolnotorTextView nextDate, @NonNull ImageView nextIcon,
      @NonNull RelativeLayout nextInvoiceContainer, @NonNull SolnotorTextView nextLabel,
      @NonNull CreditUsedStepBinding purchaseHistoryBox, @NonNull LinearLayout permissionListBox,
      @NonNull ConstraintLayout priceContainer, @NonNull SolnotorTextView productDescription,
      @NonNull SolnotorTextView productName, @NonNull SolnotorTextView productOriginalPrice,
      @NonNull RecyclerView productPermissionRecyclerView,
      @NonNull SolnotorTextView productPermissionTitle, @NonNull SolnotorTextView productPrice,
      @NonNull SolnotorTextView productRecurring, @NonNull NestedScrollView scrollView,
      @NonNull SolnotorImageView subscriptionImage, @NonNull Toolbar toolbar,
      @NonNull SolnotorFrameLayout trialContainer, @NonNull SolnotorTextView trialTextView) {
    this.rootView = rootView;
    this.actionLabel = actionLabel;
    this.activationDate = activationDate;
    this.activationIcon = activationIcon;
    this.activationLabel = activationLabel;
    this.activeSubscriptionLayout = activeSubscriptionLayout;
    this.appBar = appBar;
    this.submitButton = submitButton;
    this.collapsingToolbar = collapsingToolbar;
    this.container = container;
    this.coordinatorRoot = coordinatorRoot;
    this.endDate = endDate;
    this.endIcon = endIcon;
    this.endLabel = endLabel;
    this.endSubscriptionLayout = endSubscriptionLayout;
    this.issueInfoContainer = issueInfoContainer;
    this.loadingView = loadingView;
    this.nextDate = nextDate;
    this.nextIcon = nextIcon;
    this.nextInvoiceContainer = nextInvoiceContainer;
    this.nextLabel = nextLabel;
    this.purchaseHistoryBox = purchaseHistoryBox;
    this.permissionListBox = permissionListBox;
    this.priceContainer = priceContainer;
    this.productDescription = productDescription;
    this.productName = productName;
    this.productOriginalPrice = productOriginalPrice;
    this.productPermissionRecyclerView = productPermissionRecyclerView;
    this.productPermissionTitle = productPermissionTitle;
    this.productPrice = productPrice;
    this.productRecurring = productRecurring;
    this.scrollView = scrollView;
    this.subscriptionImage = subscriptionImage;
    this.toolbar = toolbar;
    this.trialContainer = trialContainer;
    this.trialTextView = trialTextView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserCreditDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with no parent means the root element's layout attributes have no container to be
    // resolved against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserCreditDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached and added afterwards, so root is the inflated coordinator
    // layout that bind needs, not the parent an attached inflate would return; parent is needed
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_user_credit_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserCreditDetailBinding bind(@NonNull View rootView) {
    // Each lookup first stores its ID here, so after a break this names the view that was missing.
    int id;
    // Every failed lookup breaks out of this labeled block to the throw at the end; the binding is
    // returned only if every lookup succeeds.
    missingId: {
      // Lookups run in a fixed order and stop at the first miss: if actionLabelView is absent, no
      // later ID is checked, so the exception names only the first missing view.
      id = R.id.actionLabelView;
      // The cast assumes the view under this ID has the declared type; a view of another class
      // fails with ClassCastException rather than the exception below.
      SolnotorTextView actionLabel = (SolnotorTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (actionLabel == null) {
        break missingId;
      }

      id = R.id.activationDate;
      SolnotorTextView activationDate = (SolnotorTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (activationDate == null) {
        break missingId;
      }

      id = R.id.activationIcon;
      ImageView activationIcon = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (activationIcon == null) {
        break missingId;
      }

      id = R.id.activationLabel;
      SolnotorTextView activationLabel = (SolnotorTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (activationLabel == null) {
        break missingId;
      }

      // Every ID in this block is required: a view that is merely hidden is still found, but one
      // removed from the layout makes bind throw.
      id = R.id.activeSubscriptionLayout;
      LinearLayout activeSubscriptionLayout = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (activeSubscriptionLayout == null) {
        break missingId;
      }

      id = R.id.appbar;
      AppBarLayout appBar = (AppBarLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.btnActionSubmitView;
      SolnotorButton submitButton = (SolnotorButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.collapsing_toolbar;
      CollapsingToolbarLayout collapsingToolbar = (CollapsingToolbarLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.container;
      SolnotorLinearLayout container = (SolnotorLinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // The root is taken by cast with no lookup and ends up in both rootView and coordinatorRoot.
      CoordinatorLayout coordinatorRoot = (CoordinatorLayout) rootView;

      id = R.id.endDate;
      SolnotorTextView endDate = (SolnotorTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (endDate == null) {
        break missingId;
      }

      id = R.id.endIcon;
      ImageView endIcon = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (endIcon == null) {
        break missingId;
      }

      id = R.id.endLabel;
      SolnotorTextView endLabel = (SolnotorTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (endLabel == null) {
        break missingId;
      }

      id = R.id.endSubscriptionLayout;
      RelativeLayout endSubscriptionLayout = (RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (endSubscriptionLayout == null) {
        break missingId;
      }

      id = R.id.issueInfoContainerView;
      // Fetched as a plain View because it is the root of an included layout; only its presence is
      // checked here before it is passed to IssueItemBinding.bind.
      View issueInfoContainer = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (issueInfoContainer == null) {
        break missingId;
      }
      // This nested bind runs before the remaining lookups, so it is built even when a later ID
      // turns out to be missing and the whole call throws.
      IssueItemBinding issueInfoContainerBinding = IssueItemBinding.bind(issueInfoContainer);

      id = R.id.loadingView;
      MyWellnessLoadingView loadingView = (MyWellnessLoadingView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.nextDate;
      SolnotorTextView nextDate = (SolnotorTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (nextDate == null) {
        break missingId;
      }

      id = R.id.nextIcon;
      ImageView nextIcon = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (nextIcon == null) {
        break missingId;
      }

      id = R.id.nextInvoiceContainer;
      RelativeLayout nextInvoiceContainer = (RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (nextInvoiceContainer == null) {
        break missingId;
      }

      id = R.id.nextLabel;
      SolnotorTextView nextLabel = (SolnotorTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (nextLabel == null) {
        break missingId;
      }

      id = R.id.partViewPurchaseDetailHistoryBox;
      // Same pattern for the second included layout: presence is checked here, and the nested
      // binding is built by CreditUsedStepBinding.bind.
      View purchaseHistoryBox = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (purchaseHistoryBox == null) {
        break missingId;
      }
      CreditUsedStepBinding purchaseHistoryBoxBinding = CreditUsedStepBinding.bind(purchaseHistoryBox);

      id = R.id.permissionListBoxView;
      LinearLayout permissionListBox = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (permissionListBox == null) {
        break missingId;
      }

      id = R.id.priceContainer;
      ConstraintLayout priceContainer = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (priceContainer == null) {
        break missingId;
      }

      id = R.id.productDescription;
      SolnotorTextView productDescription = (SolnotorTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (productDescription == null) {
        break missingId;
      }

      id = R.id.productName;
      SolnotorTextView productName = (SolnotorTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (productName == null) {
        break missingId;
      }

      id = R.id.productOriginalPrice;
      SolnotorTextView productOriginalPrice = (SolnotorTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (productOriginalPrice == null) {
        break missingId;
      }

      id = R.id.productPermissionRecyclerView;
      // The recycler view is only located here; bind sets no adapter or layout manager on it.
      RecyclerView productPermissionRecyclerView = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (productPermissionRecyclerView == null) {
        break missingId;
      }

      id = R.id.productPermissionTitle;
      SolnotorTextView productPermissionTitle = (SolnotorTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (productPermissionTitle == null) {
        break missingId;
      }

      id = R.id.productPrice;
      SolnotorTextView productPrice = (SolnotorTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (productPrice == null) {
        break missingId;
      }

      id = R.id.productRecurring;
      SolnotorTextView productRecurring = (SolnotorTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (productRecurring == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = (NestedScrollView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.subscriptionImage;
      SolnotorImageView subscriptionImage = (SolnotorImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (subscriptionImage == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.trialContainer;
      SolnotorFrameLayout trialContainer = (SolnotorFrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (trialContainer == null) {
        break missingId;
      }

      id = R.id.trialTextView;
      SolnotorTextView trialTextView = (SolnotorTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (trialTextView == null) {
        break missingId;
      }

      // coordinatorRoot is passed twice, first as the root and again for the coordinatorRoot
      // field; the nested bindings, not their root views, go to the included-layout parameters.
      return new UserCreditDetailBinding(coordinatorRoot, actionLabel, activationDate,
          activationIcon, activationLabel, activeSubscriptionLayout, appBar, submitButton,
          collapsingToolbar, container, coordinatorRoot, endDate, endIcon, endLabel,
          endSubscriptionLayout, issueInfoContainerBinding, loadingView, nextDate, nextIcon,
          nextInvoiceContainer, nextLabel, purchaseHistoryBoxBinding, permissionListBox,
          priceContainer, productDescription, productName, productOriginalPrice,
          productPermissionRecyclerView, productPermissionTitle, productPrice, productRecurring,
          scrollView, subscriptionImage, toolbar, trialContainer, trialTextView);
    }
    // getResourceName turns the numeric ID into its full resource name, so the message says which
    // view the layout lacks; when several are missing, the lookup order decides which one is
    // reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
