/*
 * Gives the privacy settings screen direct fields for its policy link text, its two switches and
 * its submit button. inflate builds the layout and passes the root to bind. bind finds the four
 * children by id in that order and builds the binding through the private constructor only when
 * all are present. Any missing view stops bind with a NullPointerException naming it.
 */
package ni;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.solnotor.mywellness.mare.R;
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView;
import com.solnotor.mywellness.sdk.android.core.widget.RoundButton;

/**
 * View binding of R.layout.fragment_privacy_settings: the views its screen reads, looked up by id.
 */
public final class PrivacySettingsBinding implements ViewBinding {
  /**
   * Returned by getRoot; the other fields are the children found under it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MyWellnessTextView policyLinks;

  @NonNull
  public final SwitchCompat policyToggle;

  @NonNull
  public final SwitchCompat marketingToggle;

  @NonNull
  public final RoundButton submitButton;

  private PrivacySettingsBinding(@NonNull LinearLayout rootView, @NonNull MyWellnessTextView policyLinks, @NonNull SwitchCompat policyToggle, @NonNull SwitchCompat marketingToggle, @NonNull RoundButton submitButton) {
    this.rootView = rootView;
    this.policyLinks = policyLinks;
    this.policyToggle = policyToggle;
    this.marketingToggle = marketingToggle;
    this.submitButton = submitButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrivacySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrivacySettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The root is inflated unattached so that bind gets it rather than the parent, and it is added
    // to parent only when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_privacy_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Throws NullPointerException naming the first view the layout lacks. */
  @NonNull
  public static PrivacySettingsBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup, which is the one reported if the block is left early.
    int id;
    missingId: {
      id = R.id.policy_links;
      MyWellnessTextView policyLinks = ViewBindings.findChildViewById(rootView, id);
      if (policyLinks == null) {
        break missingId;
      }

      id = R.id.policy_toggle;
      // Both switches have the SwitchCompat type, so only their ids tell them apart; a view of
      // another class at either id fails the cast on assignment.
      SwitchCompat policyToggle = ViewBindings.findChildViewById(rootView, id);
      if (policyToggle == null) {
        break missingId;
      }

      id = R.id.marketing_toggle;
      SwitchCompat marketingToggle = ViewBindings.findChildViewById(rootView, id);
      if (marketingToggle == null) {
        break missingId;
      }

      id = R.id.submit_button;
      RoundButton submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      return new PrivacySettingsBinding((LinearLayout) rootView, policyLinks, policyToggle, marketingToggle, submitButton);
    }
    // Reached only by a break. For example, a layout with policy_links but no policy_toggle
    // reports policy_toggle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
