/*
 * Holds the views of the signup layout so its screen can use them without looking each one up
 * again. inflate builds the layout and hands its root to bind. bind finds the twelve child views
 * by id in a fixed order and only then calls the private constructor, whose final fields keep
 * those views for the binding's life. bind can also be called on a view inflated elsewhere, as
 * long as it is a LinearLayout holding all twelve ids; the first id not found ends the lookup with
 * a NullPointerException.
 */
package ni;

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
import com.solnotor.mywellness.support.view.CircleImageView;

/**
 * View binding of R.layout.fragment_signup: the views its screen reads, looked up by id.
 */
public final class FragmentSignupBinding implements ViewBinding {
  /**
   * The layout's own root, kept private and exposed only through getRoot; bind casts it to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutContent;

  @NonNull
  public final CircleImageView imageProfile;

  @NonNull
  public final MyWellnessEditText editFirstName;

  @NonNull
  public final MyWellnessEditText editLastName;

  @NonNull
  public final MyWellnessEditText editEmail;

  @NonNull
  public final TextInputLayout layoutPassword;

  @NonNull
  public final MyWellnessEditText editPassword;

  @NonNull
  public final MyWellnessEditText editPhoneNumber;

  @NonNull
  public final MyWellnessEditText editBirthDate;

  @NonNull
  public final MyWellnessEditText editGender;

  @NonNull
  public final TextInputLayout weight;

  @NonNull
  public final RoundButton buttonContinue;

  /**
   * Private, so every instance comes from bind, which has already checked each argument for null.
   */
  private FragmentSignupBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout layoutContent, @NonNull CircleImageView imageProfile, @NonNull MyWellnessEditText editFirstName, @NonNull MyWellnessEditText editLastName, @NonNull MyWellnessEditText editEmail, @NonNull TextInputLayout layoutPassword, @NonNull MyWellnessEditText editPassword, @NonNull MyWellnessEditText editPhoneNumber, @NonNull MyWellnessEditText editBirthDate, @NonNull MyWellnessEditText editGender, @NonNull TextInputLayout weight, @NonNull RoundButton buttonContinue) {
    this.rootView = rootView;
    this.layoutContent = layoutContent;
    this.imageProfile = imageProfile;
    this.editFirstName = editFirstName;
    this.editLastName = editLastName;
    this.editEmail = editEmail;
    this.layoutPassword = layoutPassword;
    this.editPassword = editPassword;
    this.editPhoneNumber = editPhoneNumber;
    this.editBirthDate = editBirthDate;
    this.editGender = editGender;
    this.weight = weight;
    this.buttonContinue = buttonContinue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root is inflated without a container's layout parameters and is left
   * unattached.
   */
  @NonNull
  public static FragmentSignupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSignupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToParent false makes the return value the layout's root rather than the
    // parent, while parent still supplies layout parameters. The root is then added by hand when
    // asked, so bind always receives the layout's own root.
    View root = inflater.inflate(R.layout.fragment_signup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Throws NullPointerException naming the first view the layout lacks. */
  @NonNull
  public static FragmentSignupBinding bind(@NonNull View rootView) {
    // Set before each lookup, so when the block below is left early it still holds the id that was
    // not found.
    int id;
    // A null from any lookup breaks out of this labeled block; only a root where all twelve views
    // are found reaches the return.
    missingId: {
      id = R.id.layout_content;
      // The generic result is cast to the declared type on assignment. A view with the right id
      // but another class therefore fails with ClassCastException instead of the missing-view
      // error.
      LinearLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.image_profile;
      CircleImageView imageProfile = ViewBindings.findChildViewById(rootView, id);
      if (imageProfile == null) {
        break missingId;
      }

      id = R.id.edit_first_name;
      MyWellnessEditText editFirstName = ViewBindings.findChildViewById(rootView, id);
      if (editFirstName == null) {
        break missingId;
      }

      id = R.id.edit_last_name;
      MyWellnessEditText editLastName = ViewBindings.findChildViewById(rootView, id);
      if (editLastName == null) {
        break missingId;
      }

      id = R.id.edit_email;
      MyWellnessEditText editEmail = ViewBindings.findChildViewById(rootView, id);
      if (editEmail == null) {
        break missingId;
      }

      id = R.id.layout_password;
      TextInputLayout layoutPassword = ViewBindings.findChildViewById(rootView, id);
      if (layoutPassword == null) {
        break missingId;
      }

      id = R.id.edit_password;
      MyWellnessEditText editPassword = ViewBindings.findChildViewById(rootView, id);
      if (editPassword == null) {
        break missingId;
      }

      id = R.id.edit_phone_number;
      MyWellnessEditText editPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (editPhoneNumber == null) {
        break missingId;
      }

      id = R.id.edit_birth_date;
      MyWellnessEditText editBirthDate = ViewBindings.findChildViewById(rootView, id);
      if (editBirthDate == null) {
        break missingId;
      }

      id = R.id.edit_gender;
      MyWellnessEditText editGender = ViewBindings.findChildViewById(rootView, id);
      if (editGender == null) {
        break missingId;
      }

      id = R.id.weight;
      TextInputLayout weight = ViewBindings.findChildViewById(rootView, id);
      if (weight == null) {
        break missingId;
      }

      id = R.id.button_continue;
      RoundButton buttonContinue = ViewBindings.findChildViewById(rootView, id);
      if (buttonContinue == null) {
        break missingId;
      }

      // Casting the root itself means bind also needs the passed view to be a LinearLayout.
      return new FragmentSignupBinding((LinearLayout) rootView, layoutContent, imageProfile, editFirstName, editLastName, editEmail, layoutPassword, editPassword, editPhoneNumber, editBirthDate, editGender, weight, buttonContinue);
    }
    // Turns the failing id into its full resource name. For example, a layout lacking edit_email
    // passes four lookups and reports that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
