/*
 * Gives typed access to the activity_product layout: its CoordinatorLayout root plus 33 child
 * views, so calling code needs no id lookups or casts of its own. inflate builds the tree and
 * hands its root to bind. bind checks 33 ids one after another and stops at the first absent view
 * with an exception naming it; otherwise it passes everything to the private constructor. Several
 * fields are named differently from their layout ids, so the id used in bind is the one to search
 * for in the layout. The root is stored twice, as rootView and rootCoordinator.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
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
import com.solnotor.sdk.theme.widget.SolnotorRelativeLayout;
import com.solnotor.sdk.theme.widget.SolnotorTextView;

/**
 * Implements ViewBinding, whose single method getRoot is the only member here not specific to this
 * layout.
 */
public final class ProductBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Found under id addCoupon; its label is the separate addCouponText, found under txtAddCoupon.
   */
  @NonNull
  public final SolnotorRelativeLayout addCouponLayout;

  @NonNull
  public final SolnotorLinearLayout addPaymentMethodLayout;

  @NonNull
  public final AppBarLayout appBar;

  /**
   * Bound to the id btnActionSubmitView; search the layout by that id, not by this field name.
   */
  @NonNull
  public final SolnotorButton submitButton;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  /**
   * Bound to the plain id container.
   */
  @NonNull
  public final SolnotorLinearLayout contentContainer;

  /**
   * Never looked up: bind fills it by casting the root, so it is identical to rootView.
   */
  @NonNull
  public final CoordinatorLayout rootCoordinator;

  @NonNull
  public final ConstraintLayout couponAlertContainer;

  @NonNull
  public final SolnotorImageView eventImage;

  @NonNull
  public final SwitchCompat futureUsageSwitch;

  @NonNull
  public final SolnotorTextView futureUsageTitle;

  /**
   * One of three coupon-alert fields, each filled from its own id: imgCouponAlert here,
   * txtCouponAlert for the text and couponAlertContainer for the container.
   */
  @NonNull
  public final ImageView couponAlertImage;

  @NonNull
  public final ImageView leftPromocodeImage;

  @NonNull
  public final ImageView rightPromocodeImage;

  /**
   * A MyWellnessLoadingView under id loadingView; the layout must declare that class there, or
   * bind fails with ClassCastException.
   */
  @NonNull
  public final MyWellnessLoadingView loadingView;

  /**
   * From id paymentMethodBoxView; paymentMethodRecycler, permissionListBox and
   * productPermissionRecycler likewise drop the View suffix of their ids.
   */
  @NonNull
  public final LinearLayout paymentMethodBox;

  @NonNull
  public final RecyclerView paymentMethodRecycler;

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
  public final SolnotorTextView productPaymentMethodTitle;

  @NonNull
  public final RecyclerView productPermissionRecycler;

  @NonNull
  public final SolnotorTextView productPermissionTitle;

  @NonNull
  public final SolnotorTextView productPrice;

  @NonNull
  public final SolnotorTextView productRecurring;

  @NonNull
  public final SolnotorTextView productTerms;

  /**
   * From the underscored id scroll_view.
   */
  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final SolnotorFrameLayout trialContainer;

  @NonNull
  public final SolnotorTextView trialTextView;

  /**
   * This field and couponAlertText are plain TextViews, not SolnotorTextViews, filled from the ids
   * txtAddCoupon and txtCouponAlert.
   */
  @NonNull
  public final TextView addCouponText;

  @NonNull
  public final TextView couponAlertText;

  /**
   * The 35 parameters must keep the order used in bind's return. Many neighbours share a type (ten
   * SolnotorTextViews, three ImageViews, two each of RecyclerView, LinearLayout, ConstraintLayout
   * and TextView), so a swap compiles and binds the wrong view.
   */
  private ProductBinding(@NonNull CoordinatorLayout rootView,
      @NonNull SolnotorRelativeLayout addCouponLayout,
      @NonNull SolnotorLinearLayout addPaymentMethodLayout, @NonNull AppBarLayout appBar,
      @NonNull SolnotorButton submitButton, @NonNull CollapsingToolbarLayout collapsingToolbar,
      @NonNull SolnotorLinearLayout contentContainer, @NonNull CoordinatorLayout rootCoordinator,
      @NonNull ConstraintLayout couponAlertContainer, @NonNull SolnotorImageView eventImage,
      @NonNull SwitchCompat futureUsageSwitch, @NonNull SolnotorTextView futureUsageTitle,
      @NonNull ImageView couponAlertImage, @NonNull ImageView leftPromocodeImage,
      @NonNull ImageView rightPromocodeImage, @NonNull MyWellnessLoadingView loadingView,
      @NonNull LinearLayout paymentMethodBox, @NonNull RecyclerView paymentMethodRecycler,
      @NonNull LinearLayout permissionListBox, @NonNull ConstraintLayout priceContainer,
      @NonNull SolnotorTextView productDescription, @NonNull SolnotorTextView productName,
      @NonNull SolnotorTextView productOriginalPrice,
      @NonNull SolnotorTextView productPaymentMethodTitle,
      @NonNull RecyclerView productPermissionRecycler,
      @NonNull SolnotorTextView productPermissionTitle, @NonNull SolnotorTextView productPrice,
      @NonNull SolnotorTextView productRecurring, @NonNull SolnotorTextView productTerms,
      @NonNull NestedScrollView scrollView, @NonNull Toolbar toolbar,
      @NonNull SolnotorFrameLayout trialContainer, @NonNull SolnotorTextView trialTextView,
      @NonNull TextView addCouponText, @NonNull TextView couponAlertText) {
    // Assigns each argument to the field of the same name without checks. Every non-null guarantee
    // comes from bind having already rejected any missing view.
    this.rootView = rootView;
    this.addCouponLayout = addCouponLayout;
    this.addPaymentMethodLayout = addPaymentMethodLayout;
    this.appBar = appBar;
    this.submitButton = submitButton;
    this.collapsingToolbar = collapsingToolbar;
    this.contentContainer = contentContainer;
    this.rootCoordinator = rootCoordinator;
    this.couponAlertContainer = couponAlertContainer;
    this.eventImage = eventImage;
    this.futureUsageSwitch = futureUsageSwitch;
    this.futureUsageTitle = futureUsageTitle;
    this.couponAlertImage = couponAlertImage;
    this.leftPromocodeImage = leftPromocodeImage;
    this.rightPromocodeImage = rightPromocodeImage;
    this.loadingView = loadingView;
    this.paymentMethodBox = paymentMethodBox;
    this.paymentMethodRecycler = paymentMethodRecycler;
    this.permissionListBox = permissionListBox;
    this.priceContainer = priceContainer;
    this.productDescription = productDescription;
    this.productName = productName;
    this.productOriginalPrice = productOriginalPrice;
    this.productPaymentMethodTitle = productPaymentMethodTitle;
    this.productPermissionRecycler = productPermissionRecycler;
    this.productPermissionTitle = productPermissionTitle;
    this.productPrice = productPrice;
    this.productRecurring = productRecurring;
    this.productTerms = productTerms;
    this.scrollView = scrollView;
    this.toolbar = toolbar;
    this.trialContainer = trialContainer;
    this.trialTextView = trialTextView;
    this.addCouponText = addCouponText;
    this.couponAlertText = couponAlertText;
  }

  /**
   * Returns the root given to bind; after inflate with attachToParent true, it is already a child
   * of that parent.
   */
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form, with no parent and no attaching.
   */
  @NonNull
  public static ProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent, because addView is called on it without a
   * check.
   */
  @NonNull
  public static ProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the returned view the layout root instead of the
    // parent, which is what bind must receive; parent, if given, still sets the root's layout
    // params.
    View root = inflater.inflate(R.layout.activity_product, parent, false);
    if (attachToParent) {
      // Adding the view by hand afterwards has the same effect as letting the inflater attach it.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Fails with NullPointerException on the first absent id, and with ClassCastException if the
   * root or a found view has an unexpected type; on success every field is non-null.
   */
  @NonNull
  public static ProductBinding bind(@NonNull View rootView) {
    // Set just before each lookup, so when a check breaks out, id still holds the id that was not
    // found.
    int id;
    // A break from any check jumps past the return at the end of this block, straight to the throw
    // below.
    missingId: {
      id = R.id.addCoupon;
      // ViewBindings.findChildViewById looks through the root's children, not the root, and
      // returns null when no view carries the id. A null passes the cast and is caught by the
      // check below.
      SolnotorRelativeLayout addCouponLayout = (SolnotorRelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (addCouponLayout == null) {
        break missingId;
      }

      id = R.id.addPaymentMethod;
      SolnotorLinearLayout addPaymentMethodLayout = (SolnotorLinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (addPaymentMethodLayout == null) {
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
      SolnotorLinearLayout contentContainer = (SolnotorLinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      // The root takes the place of a lookup because the child search would not match the root's
      // own id. It is cast after six lookups, so a root that is not a CoordinatorLayout fails with
      // ClassCastException only once those lookups have succeeded.
      CoordinatorLayout rootCoordinator = (CoordinatorLayout) rootView;

      // Cast to ConstraintLayout, as is priceContainer later; a view of another class under either
      // id fails the cast.
      id = R.id.couponAlertContainer;
      ConstraintLayout couponAlertContainer = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (couponAlertContainer == null) {
        break missingId;
      }

      // Cast to SolnotorImageView, a narrower type than the plain ImageViews used for the coupon
      // and promocode images.
      id = R.id.event_image;
      SolnotorImageView eventImage = (SolnotorImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (eventImage == null) {
        break missingId;
      }

      // Cast directly to SwitchCompat; a view of an unrelated switch class under this id would
      // fail the cast.
      id = R.id.futureUsageSwitch;
      SwitchCompat futureUsageSwitch = (SwitchCompat) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (futureUsageSwitch == null) {
        break missingId;
      }

      id = R.id.futureUsageTitle;
      SolnotorTextView futureUsageTitle = (SolnotorTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (futureUsageTitle == null) {
        break missingId;
      }

      id = R.id.imgCouponAlert;
      ImageView couponAlertImage = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (couponAlertImage == null) {
        break missingId;
      }

      // The two promocode images are both ImageViews and are told apart only by their ids,
      // imgLeftPromocode and imgRightPromocode.
      id = R.id.imgLeftPromocode;
      ImageView leftPromocodeImage = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (leftPromocodeImage == null) {
        break missingId;
      }

      id = R.id.imgRightPromocode;
      ImageView rightPromocodeImage = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (rightPromocodeImage == null) {
        break missingId;
      }

      id = R.id.loadingView;
      MyWellnessLoadingView loadingView = (MyWellnessLoadingView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.paymentMethodBoxView;
      LinearLayout paymentMethodBox = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (paymentMethodBox == null) {
        break missingId;
      }

      id = R.id.paymentMethodRecyclerView;
      RecyclerView paymentMethodRecycler = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (paymentMethodRecycler == null) {
        break missingId;
      }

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

      id = R.id.productPaymentMethodTitle;
      SolnotorTextView productPaymentMethodTitle = (SolnotorTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (productPaymentMethodTitle == null) {
        break missingId;
      }

      id = R.id.productPermissionRecyclerView;
      RecyclerView productPermissionRecycler = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (productPermissionRecycler == null) {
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

      id = R.id.productTerms;
      SolnotorTextView productTerms = (SolnotorTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (productTerms == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = (NestedScrollView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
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

      // Example: if every view exists except txtAddCoupon, the first 31 lookups pass and this one
      // returns null. id = R.id.txtAddCoupon then reaches the throw, and txtCouponAlert is never
      // searched.
      id = R.id.txtAddCoupon;
      TextView addCouponText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (addCouponText == null) {
        break missingId;
      }

      id = R.id.txtCouponAlert;
      TextView couponAlertText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (couponAlertText == null) {
        break missingId;
      }

      // Passes the root twice, first as rootView and then as rootCoordinator, followed by the 33
      // found views, each in the slot of its own field.
      return new ProductBinding((CoordinatorLayout) rootView, addCouponLayout,
          addPaymentMethodLayout, appBar, submitButton, collapsingToolbar, contentContainer,
          rootCoordinator, couponAlertContainer, eventImage, futureUsageSwitch, futureUsageTitle,
          couponAlertImage, leftPromocodeImage, rightPromocodeImage, loadingView, paymentMethodBox,
          paymentMethodRecycler, permissionListBox, priceContainer, productDescription, productName,
          productOriginalPrice, productPaymentMethodTitle, productPermissionRecycler,
          productPermissionTitle, productPrice, productRecurring, productTerms, scrollView, toolbar,
          trialContainer, trialTextView, addCouponText, couponAlertText);
    }
    // getResourceName gives the id's full name in the form package:id/entry, ending for example in
    // id/txtAddCoupon, so the message names the layout id rather than the field.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as a NullPointerException, matching the null the lookup returned;
    // the message is the prefix joined to that resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
