/*
 * Holds typed references to the facility settings layout: membership rows, privacy and legal
 * sections, a leave-facility switch, and two included layouts. The included toolbar and loading
 * view are wrapped in their own binding classes rather than stored as plain views. inflate loads
 * the layout, optionally adds it to the parent, then calls bind. bind resolves sixteen views in a
 * fixed order and stops at the first missing one. The root must be a LinearLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solnotor.mywellness.mare.R;
import com.solnotor.mywellness.support.view.InfoProfileView;
import com.solnotor.mywellness.support.view.InfoSwitchView;

public final class FacilitySettingsBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final InfoSwitchView leaveFacility;

  @NonNull
  public final LinearLayout leaveFacilityContainer;

  @NonNull
  public final LinearLayout legalContainer;

  @NonNull
  public final InfoSwitchView legalPrivacy;

  @NonNull
  public final RelativeLayout legalPrivacyContainer;

  @NonNull
  public final InfoSwitchView legalTerms;

  @NonNull
  public final RelativeLayout legalTermsContainer;

  @NonNull
  public final LinearLayout memberContainer;

  @NonNull
  public final InfoProfileView memberExpirationDate;

  @NonNull
  public final InfoProfileView memberRenewalDate;

  @NonNull
  public final InfoProfileView memberType;

  @NonNull
  public final LinearLayout privacyContainer;

  @NonNull
  public final LinearLayout privacyContainerCustom;

  @NonNull
  public final LinearLayout privacyContainerStandard;

  /**
   * A nested binding, not a view; its own fields reach the toolbar's children.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  /**
   * Found under the id view_page_loading, even though the field is named pageLoading.
   */
  @NonNull
  public final LoadingViewBinding pageLoading;

  /**
   * Private, so instances come only from bind after every lookup has succeeded.
   */
  private FacilitySettingsBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout content,
      @NonNull InfoSwitchView leaveFacility, @NonNull LinearLayout leaveFacilityContainer,
      @NonNull LinearLayout legalContainer, @NonNull InfoSwitchView legalPrivacy,
      @NonNull RelativeLayout legalPrivacyContainer, @NonNull InfoSwitchView legalTerms,
      @NonNull RelativeLayout legalTermsContainer, @NonNull LinearLayout memberContainer,
      @NonNull InfoProfileView memberExpirationDate, @NonNull InfoProfileView memberRenewalDate,
      @NonNull InfoProfileView memberType, @NonNull LinearLayout privacyContainer,
      @NonNull LinearLayout privacyContainerCustom,
      @NonNull LinearLayout privacyContainerStandard, @NonNull ToolbarBinding toolbar,
      @NonNull LoadingViewBinding pageLoading) {
    this.rootView = rootView;
    this.content = content;
    this.leaveFacility = leaveFacility;
    this.leaveFacilityContainer = leaveFacilityContainer;
    this.legalContainer = legalContainer;
    this.legalPrivacy = legalPrivacy;
    this.legalPrivacyContainer = legalPrivacyContainer;
    this.legalTerms = legalTerms;
    this.legalTermsContainer = legalTermsContainer;
    this.memberContainer = memberContainer;
    this.memberExpirationDate = memberExpirationDate;
    this.memberRenewalDate = memberRenewalDate;
    this.memberType = memberType;
    this.privacyContainer = privacyContainer;
    this.privacyContainerCustom = privacyContainerCustom;
    this.privacyContainerStandard = privacyContainerStandard;
    this.toolbar = toolbar;
    this.pageLoading = pageLoading;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FacilitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FacilitySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, so root is the inflated layout itself; the parent, when given,
    // only supplies layout params.
    View root = inflater.inflate(R.layout.activity_myfacility_settings, parent, false);
    if (attachToParent) {
      // Requesting attachment with a null parent throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FacilitySettingsBinding bind(@NonNull View rootView) {
    // The first required child that is missing is reported by its resource name.
    int id;
    // id is set before each search, so after a break it names the view that could not be found;
    // the views after it are not looked up.
    missingId: {
      id = R.id.content;
      // A view with this id but of another type throws ClassCastException here rather than
      // reaching the missing-view path.
      LinearLayout content = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      // Layout ids use underscores; the matching fields are camel case.
      id = R.id.leave_facility;
      InfoSwitchView leaveFacility = (InfoSwitchView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (leaveFacility == null) {
        break missingId;
      }

      id = R.id.leave_facility_container;
      LinearLayout leaveFacilityContainer = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (leaveFacilityContainer == null) {
        break missingId;
      }

      id = R.id.legal_container;
      LinearLayout legalContainer = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (legalContainer == null) {
        break missingId;
      }

      id = R.id.legal_privacy;
      InfoSwitchView legalPrivacy = (InfoSwitchView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (legalPrivacy == null) {
        break missingId;
      }

      id = R.id.legal_privacy_container;
      RelativeLayout legalPrivacyContainer = (RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (legalPrivacyContainer == null) {
        break missingId;
      }

      id = R.id.legal_terms;
      InfoSwitchView legalTerms = (InfoSwitchView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (legalTerms == null) {
        break missingId;
      }

      id = R.id.legal_terms_container;
      RelativeLayout legalTermsContainer = (RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (legalTermsContainer == null) {
        break missingId;
      }

      id = R.id.member_container;
      LinearLayout memberContainer = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (memberContainer == null) {
        break missingId;
      }

      id = R.id.member_expiration_date;
      InfoProfileView memberExpirationDate = (InfoProfileView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (memberExpirationDate == null) {
        break missingId;
      }

      id = R.id.member_renewal_date;
      InfoProfileView memberRenewalDate = (InfoProfileView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (memberRenewalDate == null) {
        break missingId;
      }

      id = R.id.member_type;
      InfoProfileView memberType = (InfoProfileView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (memberType == null) {
        break missingId;
      }

      id = R.id.privacy_container;
      LinearLayout privacyContainer = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (privacyContainer == null) {
        break missingId;
      }

      id = R.id.privacy_container_custom;
      LinearLayout privacyContainerCustom = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (privacyContainerCustom == null) {
        break missingId;
      }

      id = R.id.privacy_container_standard;
      LinearLayout privacyContainerStandard = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (privacyContainerStandard == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The include is looked up as a plain View, because its binding class, not this one, knows
      // its inner structure.
      View toolbar = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // ToolbarBinding.bind runs before the loading view is checked, so a failure inside the
      // toolbar include surfaces before a missing loading view would.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      id = R.id.view_page_loading;
      View viewPageLoading = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (viewPageLoading == null) {
        break missingId;
      }
      // Same pattern for the loading include: find its root by id, then let its own binding
      // resolve its children.
      LoadingViewBinding binding_viewPageLoading = LoadingViewBinding.bind(viewPageLoading);

      // The root cast needs a LinearLayout, otherwise it throws ClassCastException.
      return new FacilitySettingsBinding((LinearLayout) rootView, content, leaveFacility,
          leaveFacilityContainer, legalContainer, legalPrivacy, legalPrivacyContainer, legalTerms,
          legalTermsContainer, memberContainer, memberExpirationDate, memberRenewalDate, memberType,
          privacyContainer, privacyContainerCustom, privacyContainerStandard, binding_toolbar,
          binding_viewPageLoading);
    }
    // Reached only after a break. The numeric id is turned into its resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
