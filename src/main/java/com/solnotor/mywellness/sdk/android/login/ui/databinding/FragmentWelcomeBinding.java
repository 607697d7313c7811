/*
 * Inflates the welcome layout and resolves its three buttons and footer once, so the screen reads
 * them as final, non-null fields. Both inflate overloads end in bind, which checks the four ids in
 * a fixed order and throws at the first one missing. The root is cast to LinearLayout.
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
import com.solnotor.mywellness.mare.R;
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView;
import com.solnotor.mywellness.sdk.android.core.widget.RoundButton;

/**
 * View binding of R.layout.fragment_welcome: the views its screen reads, looked up by id.
 */
public final class FragmentWelcomeBinding implements ViewBinding {
  /**
   * Private; exposed only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundButton signInButton;

  @NonNull
  public final RoundButton signUpButton;

  @NonNull
  public final RoundButton skipButton;

  @NonNull
  public final MyWellnessTextView footer;

  /**
   * Private, so an instance exists only after bind has found all four views.
   */
  private FragmentWelcomeBinding(@NonNull LinearLayout rootView, @NonNull RoundButton signInButton, @NonNull RoundButton signUpButton, @NonNull RoundButton skipButton, @NonNull MyWellnessTextView footer) {
    this.rootView = rootView;
    this.signInButton = signInButton;
    this.signUpButton = signUpButton;
    this.skipButton = skipButton;
    this.footer = footer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWelcomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates unattached so the parent's layout params apply, then adds the view itself when
    // attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_welcome, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Throws NullPointerException naming the first view the layout lacks. */
  @NonNull
  public static FragmentWelcomeBinding bind(@NonNull View rootView) {
    int id;
    // A missing view breaks out with id naming it. The return inside runs only when all four views
    // are found.
    missingId: {
      id = R.id.sign_in_button;
      RoundButton signInButton = ViewBindings.findChildViewById(rootView, id);
      if (signInButton == null) {
        break missingId;
      }

      id = R.id.sign_up_button;
      RoundButton signUpButton = ViewBindings.findChildViewById(rootView, id);
      if (signUpButton == null) {
        break missingId;
      }

      id = R.id.skip_button;
      RoundButton skipButton = ViewBindings.findChildViewById(rootView, id);
      if (skipButton == null) {
        break missingId;
      }

      id = R.id.footer;
      MyWellnessTextView footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      return new FragmentWelcomeBinding((LinearLayout) rootView, signInButton, signUpButton, skipButton, footer);
    }
    // The missing id's full resource name becomes the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
