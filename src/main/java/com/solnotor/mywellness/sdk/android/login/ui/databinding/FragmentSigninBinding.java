/*
 * Inflates the sign-in layout and resolves its seven child views once, so a screen uses final,
 * non-null fields instead of findViewById. Both inflate overloads end in bind, which looks each id
 * up in a fixed order and throws at the first one that is absent. The root is cast to
 * LinearLayout, so the layout's root must be one.
 */
package com.solnotor.mywellness.sdk.android.login.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.textfield.TextInputLayout;
import com.solnotor.mywellness.mare.R;
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessEditText;
import com.solnotor.mywellness.sdk.android.core.widget.RoundButton;

/**
 * View binding of R.layout.fragment_signin: the views its screen reads, looked up by id.
 */
public final class FragmentSigninBinding implements ViewBinding {
  /**
   * Private; getRoot hands it out.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MyWellnessEditText emailEdit;

  @NonNull
  public final RoundButton emailSubmitButton;

  @NonNull
  public final TextInputLayout passwordLayout;

  @NonNull
  public final MyWellnessEditText passwordEdit;

  @NonNull
  public final RoundButton continueButton;

  @NonNull
  public final RoundButton helpButton;

  @NonNull
  public final RoundButton createAccountButton;

  /**
   * Private, so instances are built only by bind after all seven views have been found.
   */
  private FragmentSigninBinding(@NonNull LinearLayout rootView, @NonNull MyWellnessEditText emailEdit, @NonNull RoundButton emailSubmitButton, @NonNull TextInputLayout passwordLayout, @NonNull MyWellnessEditText passwordEdit, @NonNull RoundButton continueButton, @NonNull RoundButton helpButton, @NonNull RoundButton createAccountButton) {
    this.rootView = rootView;
    this.emailEdit = emailEdit;
    this.emailSubmitButton = emailSubmitButton;
    this.passwordLayout = passwordLayout;
    this.passwordEdit = passwordEdit;
    this.continueButton = continueButton;
    this.helpButton = helpButton;
    this.createAccountButton = createAccountButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSigninBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the view unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSigninBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates with attachToParent false so the parent's layout params apply, then adds the view
    // itself when asked. attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_signin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Throws NullPointerException naming the first view the layout lacks. */
  @NonNull
  public static FragmentSigninBinding bind(@NonNull View rootView) {
    int id;
    // Any lookup that finds nothing breaks out of the labeled block with id still naming that
    // view. Falling out of the block therefore always means a missing view.
    missingId: {
      id = R.id.email_edit;
      MyWellnessEditText emailEdit = ViewBindings.findChildViewById(rootView, id);
      if (emailEdit == null) {
        break missingId;
      }

      id = R.id.email_submit_button;
      RoundButton emailSubmitButton = ViewBindings.findChildViewById(rootView, id);
      if (emailSubmitButton == null) {
        break missingId;
      }

      id = R.id.password_layout;
      // This is the Material layout around the password field; the edit text itself is
      // password_edit, looked up next.
      TextInputLayout passwordLayout = ViewBindings.findChildViewById(rootView, id);
      if (passwordLayout == null) {
        break missingId;
      }

      id = R.id.password_edit;
      MyWellnessEditText passwordEdit = ViewBindings.findChildViewById(rootView, id);
      if (passwordEdit == null) {
        break missingId;
      }

      id = R.id.continue_button;
      RoundButton continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.help_button;
      RoundButton helpButton = ViewBindings.findChildViewById(rootView, id);
      if (helpButton == null) {
        break missingId;
      }

      id = R.id.create_account_button;
      RoundButton createAccountButton = ViewBindings.findChildViewById(rootView, id);
      if (createAccountButton == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, not the missing-view
      // error.
      return new FragmentSigninBinding((LinearLayout) rootView, emailEdit, emailSubmitButton, passwordLayout, passwordEdit, continueButton, helpButton, createAccountButton);
    }
    // The full resource name of the missing id goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
