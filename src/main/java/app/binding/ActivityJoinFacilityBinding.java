/*
 * Binds the join facility layout, whose root is a FrameLayout, to nine required child views
 * covering the facility's name, address, image and content, a loading view, change and continue
 * buttons, and a welcome text. Both inflate overloads funnel into bind with the freshly inflated
 * root. bind checks the children one by one and either returns a fully populated binding or throws
 * naming the first missing id. Callers read the public fields only after a successful bind, so
 * none of them is ever null.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnotor.mywellness.mare.R;
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView;
import com.solnotor.mywellness.sdk.android.core.widget.RoundButton;
import com.solnotor.mywellness.v2.features.shared.widget.MyWellnessLoadingView;

public final class ActivityJoinFacilityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Bound to the view whose id is btnChange; the field name does not follow that id.
   */
  @NonNull
  public final ImageButton changeButton;

  @NonNull
  public final MyWellnessTextView facilityAddress;

  @NonNull
  public final RelativeLayout facilityContent;

  @NonNull
  public final ImageView facilityImage;

  @NonNull
  public final LinearLayout facilityMywellness;

  @NonNull
  public final MyWellnessTextView facilityName;

  @NonNull
  public final MyWellnessLoadingView pageLoading;

  @NonNull
  public final RoundButton selectedFacilityBtnContinue;

  @NonNull
  public final MyWellnessTextView welcome;

  private ActivityJoinFacilityBinding(@NonNull FrameLayout rootView,
      @NonNull ImageButton changeButton, @NonNull MyWellnessTextView facilityAddress,
      @NonNull RelativeLayout facilityContent, @NonNull ImageView facilityImage,
      @NonNull LinearLayout facilityMywellness, @NonNull MyWellnessTextView facilityName,
      @NonNull MyWellnessLoadingView pageLoading, @NonNull RoundButton selectedFacilityBtnContinue,
      @NonNull MyWellnessTextView welcome) {
    this.rootView = rootView;
    this.changeButton = changeButton;
    this.facilityAddress = facilityAddress;
    this.facilityContent = facilityContent;
    this.facilityImage = facilityImage;
    this.facilityMywellness = facilityMywellness;
    this.facilityName = facilityName;
    this.pageLoading = pageLoading;
    this.selectedFacilityBtnContinue = selectedFacilityBtnContinue;
    this.welcome = welcome;
  }

  @NonNull
  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityJoinFacilityBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means nothing is attached and no parent layout params are applied.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the join facility layout, optionally attaching it to the parent if attachToParent is true.
   * 
   * @param inflater the LayoutInflater used to inflate the layout
   * @param parent the ViewGroup that will serve as the parent of the inflated layout
   * @param attachToParent a flag indicating whether the inflated layout should be attached to the parent ViewGroup
   * @return the inflated ActivityJoinFacilityBinding
   */
  @NonNull
  public static ActivityJoinFacilityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so the inflater returns the layout root itself. Attaching
    // is done separately below, and bind never receives the parent by mistake.
    View root = inflater.inflate(R.layout.activity_join_facility, parent, false);
    if (attachToParent) {
      // A true flag with a null parent throws NullPointerException, so callers must pair them
      // correctly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityJoinFacilityBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Lookups run in field order, so if both facility_image and welcome are missing, the exception
    // names facility_image, because the break happens at the fourth lookup.
    missingId: {
      id = R.id.btnChange;
      ImageButton changeButton = ViewBindings.findChildViewById(rootView, id);
      if (changeButton == null) {
        break missingId;
      }

      id = R.id.facility_address;
      MyWellnessTextView facilityAddress = ViewBindings.findChildViewById(rootView, id);
      if (facilityAddress == null) {
        break missingId;
      }

      id = R.id.facility_content;
      RelativeLayout facilityContent = ViewBindings.findChildViewById(rootView, id);
      if (facilityContent == null) {
        break missingId;
      }

      id = R.id.facility_image;
      ImageView facilityImage = ViewBindings.findChildViewById(rootView, id);
      if (facilityImage == null) {
        break missingId;
      }

      id = R.id.facility_mywellness;
      LinearLayout facilityMywellness = ViewBindings.findChildViewById(rootView, id);
      if (facilityMywellness == null) {
        break missingId;
      }

      id = R.id.facility_name;
      MyWellnessTextView facilityName = ViewBindings.findChildViewById(rootView, id);
      if (facilityName == null) {
        break missingId;
      }

      id = R.id.pageLoading;
      MyWellnessLoadingView pageLoading = ViewBindings.findChildViewById(rootView, id);
      if (pageLoading == null) {
        break missingId;
      }

      id = R.id.selectedFacilityBtnContinue;
      RoundButton selectedFacilityBtnContinue = ViewBindings.findChildViewById(rootView, id);
      if (selectedFacilityBtnContinue == null) {
        break missingId;
      }

      id = R.id.welcome;
      MyWellnessTextView welcome = ViewBindings.findChildViewById(rootView, id);
      if (welcome == null) {
        break missingId;
      }

      // The layout root must be a FrameLayout, or this cast throws ClassCastException.
      return new ActivityJoinFacilityBinding((FrameLayout) rootView, changeButton, facilityAddress,
          facilityContent, facilityImage, facilityMywellness, facilityName, pageLoading,
          selectedFacilityBtnContinue, welcome);
    }
    // id still holds the value assigned just before the failed lookup; getResourceName turns it
    // into the full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
