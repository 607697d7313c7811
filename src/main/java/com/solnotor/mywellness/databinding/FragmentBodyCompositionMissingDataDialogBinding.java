/*
 * Holds the dialog layout's root and its three required views: the message text, the confirm
 * button and the cancel button. Both inflate overloads inflate the layout and pass the root to
 * bind. bind looks each view up by id and builds the binding only when all three are found. The
 * fields are final and are set once in the private constructor.
 */
package com.solnotor.mywellness.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.solnotor.mywellness.mare.R;
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView;
import com.solnotor.sdk.theme.widget.SolnotorButton;

/**
 * View binding of R.layout.fragment_body_composition_missing_data_dialog: the views its screen reads, looked up by id.
 */
public final class FragmentBodyCompositionMissingDataDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MyWellnessTextView messageText;

  @NonNull
  public final SolnotorButton confirmButton;

  @NonNull
  public final SolnotorButton cancelButton;

  private FragmentBodyCompositionMissingDataDialogBinding(@NonNull LinearLayout rootView, @NonNull MyWellnessTextView messageText, @NonNull SolnotorButton confirmButton, @NonNull SolnotorButton cancelButton) {
    this.rootView = rootView;
    this.messageText = messageText;
    this.confirmButton = confirmButton;
    this.cancelButton = cancelButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBodyCompositionMissingDataDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBodyCompositionMissingDataDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The layout is inflated with attachToParent false and added by hand below. That way the
    // returned root is always the layout's own root, not the parent.
    View root = inflater.inflate(R.layout.fragment_body_composition_missing_data_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Throws NullPointerException naming the first view the layout lacks. */
  @NonNull
  public static FragmentBodyCompositionMissingDataDialogBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block breaks out as soon as a view is missing. At that point id still holds the
    // missing view's id, which the error message turns into a resource name.
    missingId: {
      id = R.id.message_text;
      MyWellnessTextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.confirm_button;
      SolnotorButton confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.cancel_button;
      SolnotorButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout, or the cast throws.
      return new FragmentBodyCompositionMissingDataDialogBinding((LinearLayout) rootView, messageText, confirmButton, cancelButton);
    }
    // For example, without a cancel button, the message names the cancel_button id in the full
    // package:type/name form that getResourceName returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
