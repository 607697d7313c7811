/*
 * Produces a typed holder for the fragment_welcome_back layout, exposing its root and three
 * children. The inflate overloads inflate detached, attach only on request and then call bind.
 * bind resolves welcome_text, continue_button and back_button in that order and stops at the first
 * one absent. A returned instance therefore always holds all three views.
 */
package databinding;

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
 * View binding of R.layout.fragment_welcome_back: the views its screen reads, looked up by id.
 */
public final class FragmentWelcomeBackBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MyWellnessTextView welcomeText;

  @NonNull
  public final RoundButton continueButton;

  /**
   * Typed as MyWellnessTextView, not as a button class, so the entry at back_button must be that
   * text view type for the cast in bind to succeed.
   */
  @NonNull
  public final MyWellnessTextView backButton;

  private FragmentWelcomeBackBinding(@NonNull LinearLayout rootView, @NonNull MyWellnessTextView welcomeText, @NonNull RoundButton continueButton, @NonNull MyWellnessTextView backButton) {
    this.rootView = rootView;
    this.welcomeText = welcomeText;
    this.continueButton = continueButton;
    this.backButton = backButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWelcomeBackBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent with no attaching, so the attach branch below cannot be reached from
    // here.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWelcomeBackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_welcome_back, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Throws NullPointerException naming the first view the layout lacks. */
  @NonNull
  public static FragmentWelcomeBackBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.welcome_text;
      MyWellnessTextView welcomeText = ViewBindings.findChildViewById(rootView, id);
      if (welcomeText == null) {
        break missingId;
      }

      id = R.id.continue_button;
      RoundButton continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.back_button;
      MyWellnessTextView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      // welcomeText and backButton have the same type, so only argument order ties each field to
      // its own view.
      return new FragmentWelcomeBackBinding((LinearLayout) rootView, welcomeText, continueButton, backButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
