/*
 * Inflates the confirmation layout and resolves its eight child views once, giving the screen
 * final, non-null fields instead of findViewById calls. Both inflate overloads end in bind, which
 * checks the ids in a fixed order and stops at the first missing one. The LinearLayout root is
 * exposed twice, through getRoot and through the public focusHolder field.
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
import com.solnotor.mywellness.support.view.CircleImageView;

/**
 * View binding of R.layout.fragment_confirmation: the views its screen reads, looked up by id.
 */
public final class FragmentConfirmationBinding implements ViewBinding {
  /**
   * Private; reached through getRoot, or through focusHolder, which holds the same object.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleImageView cellImage;

  @NonNull
  public final MyWellnessEditText nicknameInput;

  @NonNull
  public final MyWellnessEditText birthDateInput;

  @NonNull
  public final MyWellnessEditText genderInput;

  @NonNull
  public final TextInputLayout inputLayout;

  @NonNull
  public final MyWellnessEditText weightInput;

  @NonNull
  public final MyWellnessEditText heightInput;

  @NonNull
  public final RoundButton confirmButton;

  /** The root, which takes the focus off the text fields. */
  @NonNull
  public final LinearLayout focusHolder;

  /**
   * Private, so an instance exists only once bind has found every view.
   */
  private FragmentConfirmationBinding(@NonNull LinearLayout rootView, @NonNull CircleImageView cellImage, @NonNull MyWellnessEditText nicknameInput, @NonNull MyWellnessEditText birthDateInput, @NonNull MyWellnessEditText genderInput, @NonNull TextInputLayout inputLayout, @NonNull MyWellnessEditText weightInput, @NonNull MyWellnessEditText heightInput, @NonNull RoundButton confirmButton) {
    this.rootView = rootView;
    // Set from the root parameter, so bind needs no separate id for this field and cannot fail on
    // it.
    this.focusHolder = rootView;
    this.cellImage = cellImage;
    this.nicknameInput = nicknameInput;
    this.birthDateInput = birthDateInput;
    this.genderInput = genderInput;
    this.inputLayout = inputLayout;
    this.weightInput = weightInput;
    this.heightInput = heightInput;
    this.confirmButton = confirmButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
    // The view is inflated without a parent and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentConfirmationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates with attachToParent false so the parent's layout params apply, then attaches by
    // hand when asked. attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_confirmation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Throws NullPointerException naming the first view the layout lacks. */
  @NonNull
  public static FragmentConfirmationBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id holding the view being looked for. Only when every
    // lookup succeeds is the binding returned from inside the block.
    missingId: {
      id = R.id.cell_image;
      CircleImageView cellImage = ViewBindings.findChildViewById(rootView, id);
      if (cellImage == null) {
        break missingId;
      }

      id = R.id.nickname_input;
      MyWellnessEditText nicknameInput = ViewBindings.findChildViewById(rootView, id);
      if (nicknameInput == null) {
        break missingId;
      }

      id = R.id.birth_date_input;
      MyWellnessEditText birthDateInput = ViewBindings.findChildViewById(rootView, id);
      if (birthDateInput == null) {
        break missingId;
      }

      id = R.id.gender_input;
      MyWellnessEditText genderInput = ViewBindings.findChildViewById(rootView, id);
      if (genderInput == null) {
        break missingId;
      }

      id = R.id.input_layout;
      // Unlike the text fields around it, this is the Material wrapper layout, not an edit text.
      TextInputLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      id = R.id.weight_input;
      MyWellnessEditText weightInput = ViewBindings.findChildViewById(rootView, id);
      if (weightInput == null) {
        break missingId;
      }

      id = R.id.height_input;
      MyWellnessEditText heightInput = ViewBindings.findChildViewById(rootView, id);
      if (heightInput == null) {
        break missingId;
      }

      id = R.id.confirm_button;
      RoundButton confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      // The cast makes a layout whose root is not a LinearLayout throw ClassCastException instead
      // of the missing-view error.
      return new FragmentConfirmationBinding((LinearLayout) rootView, cellImage, nicknameInput, birthDateInput, genderInput, inputLayout, weightInput, heightInput, confirmButton);
    }
    // Turns the id into its full resource name, so the error message names the view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
