/*
 * Holds typed references to the views of the activity_select_privacy layout, among them a
 * visibility switch with its label, two preference texts, a loading view and an included toolbar.
 * bind finds the eight views under the root in a fixed order, builds the toolbar's own binding
 * from the found toolbar view, and throws a NullPointerException naming the first ID it can't
 * find. The inflate overloads inflate the layout and pass it to bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;

import androidx.annotation.NonNull;

import com.solnotor.mywellness.mare.R;
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView;
import com.solnotor.mywellness.v2.features.shared.widget.MyWellnessLoadingView;

/**
 * The instance for `R.layout.activity_select_privacy`
 */
public final class SelectPrivacyBinding implements androidx.viewbinding.ViewBinding {
  /**
   * The view handed to bind; it must be a LinearLayout or the final cast fails.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Instance of type `android.widget.LinearLayout`
   */
  @NonNull
  public final LinearLayout content;

  /**
   * Instance of type `android.widget.RelativeLayout`
   */
  @NonNull
  public final RelativeLayout layoutVisibility;

  /**
   * Instance of type `com.solnotor.mywellness.v2.features.shared.widget.MyWellnessLoadingView`
   */
  @NonNull
  public final MyWellnessLoadingView loadingView;

  /**
   * Instance of type `com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView`
   */
  @NonNull
  public final MyWellnessTextView profilePreferencesBottom;

  /**
   * Instance of type `com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView`
   */
  @NonNull
  public final MyWellnessTextView profilePreferencesTop;

  /**
   * Instance of type `android.widget.Switch`
   */
  @NonNull
  public final Switch switchVisibility;

  /**
   * Instance of type `com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView`
   */
  @NonNull
  public final MyWellnessTextView textSwitch;

  /**
   * Instance of type `app.binding.ToolbarBinding`
   */
  @NonNull
  public final ToolbarBinding toolbar;

  private SelectPrivacyBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout content,
      @NonNull RelativeLayout layoutVisibility, @NonNull MyWellnessLoadingView loadingView,
      @NonNull MyWellnessTextView profilePreferencesBottom,
      @NonNull MyWellnessTextView profilePreferencesTop, @NonNull Switch switchVisibility,
      @NonNull MyWellnessTextView textSwitch, @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.content = content;
    this.layoutVisibility = layoutVisibility;
    this.loadingView = loadingView;
    this.profilePreferencesBottom = profilePreferencesBottom;
    this.profilePreferencesTop = profilePreferencesTop;
    this.switchVisibility = switchVisibility;
    this.textSwitch = textSwitch;
    // ToolbarBinding is a separate binding for the included toolbar layout, with its own view
    // references.
    this.toolbar = toolbar;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The labelled block lets any failed lookup jump to the shared error path; id always holds the
   * ID of the lookup in progress, so the message names the view that failed. Lookups stop at the
   * first miss: a missing loading_view means profile_preferences_bottom and the rest are never
   * searched.
   */
  public static SelectPrivacyBinding bind(View view) {
    int id;
    missingId: {
      id = R.id.content;
      LinearLayout content = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
      if (content == null) {
        break missingId;
      }
      id = R.id.layout_visibility;
      RelativeLayout layoutVisibility = (RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
      if (layoutVisibility == null) {
        break missingId;
      }
      id = R.id.loading_view;
      MyWellnessLoadingView loadingView = (MyWellnessLoadingView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
      if (loadingView == null) {
        break missingId;
      }
      id = R.id.profile_preferences_bottom;
      MyWellnessTextView profilePreferencesBottom = (MyWellnessTextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
      if (profilePreferencesBottom == null) {
        break missingId;
      }
      id = R.id.profile_preferences_top;
      MyWellnessTextView profilePreferencesTop = (MyWellnessTextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
      if (profilePreferencesTop == null) {
        break missingId;
      }
      id = R.id.switch_visibility;
      Switch switchVisibility = (Switch) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
      if (switchVisibility == null) {
        break missingId;
      }
      id = R.id.textSwitch;
      MyWellnessTextView textSwitch = (MyWellnessTextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
      if (textSwitch == null) {
        break missingId;
      }
      id = R.id.toolbar;
      // Looked up as a plain View because only the toolbar's own binding needs its typed children.
      View toolbar = androidx.viewbinding.ViewBindings.findChildViewById(view, id);
      if (toolbar == null) {
        break missingId;
      }
      // Built only after every lookup in this method has succeeded.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      return new SelectPrivacyBinding((LinearLayout) view, content, layoutVisibility, loadingView, profilePreferencesBottom, profilePreferencesTop, switchVisibility, textSwitch, binding_toolbar);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static SelectPrivacyBinding inflate(LayoutInflater inflater) {
    // The no-parent overload: the layout is inflated detached and without parent layout
    // parameters.
    return inflate(inflater, null, false);
  }

  public static SelectPrivacyBinding inflate(LayoutInflater inflater, ViewGroup viewGroup,
      boolean attach) {
    // attachToRoot false returns the layout's own root; attach true then adds it to viewGroup,
    // which must not be null.
    View view = inflater.inflate(R.layout.activity_select_privacy, viewGroup, false);
    if (attach)
      viewGroup.addView(view);
    return bind(view);
  }
}
