/*
 * Inflates the card page layout and resolves its eight child views once, so a screen reaches them
 * as final fields instead of calling findViewById. Both inflate overloads end in bind, which looks
 * the views up in a fixed order and fails fast on the first id it cannot find. The root is cast to
 * FrameLayout, so the layout's root must be one.
 */
package com.solnotor.mywellness.sdk.android.login.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import com.solnotor.sdk.theme.widget.SolnotorButton;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.solnotor.mywellness.mare.R;

/**
 * View binding of R.layout.fragment_card_page: the views its screen reads, looked up by id.
 */
public final class FragmentCardPageBinding implements ViewBinding {
  /**
   * Kept private; getRoot hands it out as the ViewBinding root.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView mainImage;

  @NonNull
  public final ImageView secondImage;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView description;

  @NonNull
  public final SolnotorButton positiveButton;

  @NonNull
  public final SolnotorButton negativeButton;

  private FragmentCardPageBinding(@NonNull FrameLayout rootView, @NonNull CardView cardView, @NonNull ImageView mainImage, @NonNull ImageView secondImage, @NonNull TextView title, @NonNull TextView subtitle, @NonNull TextView description, @NonNull SolnotorButton positiveButton, @NonNull SolnotorButton negativeButton) {
    this.positiveButton = positiveButton;
    this.negativeButton = negativeButton;
    this.rootView = rootView;
    this.cardView = cardView;
    this.mainImage = mainImage;
    this.secondImage = secondImage;
    this.title = title;
    this.subtitle = subtitle;
    this.description = description;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCardPageBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the view gets no layout params from one and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCardPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates with attachToParent false even when attaching, so the parent's layout params apply,
    // then adds the view itself. attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_card_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Throws NullPointerException naming the first view the layout lacks. */
  @NonNull
  public static FragmentCardPageBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block has a single exit: each missing view breaks out with id still set to the
    // one being looked for. The return inside runs only when all eight views are found.
    missingId: {
      id = R.id.card_view;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.main_image;
      ImageView mainImage = ViewBindings.findChildViewById(rootView, id);
      if (mainImage == null) {
        break missingId;
      }

      id = R.id.second_image;
      ImageView secondImage = ViewBindings.findChildViewById(rootView, id);
      if (secondImage == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.positive_button;
      SolnotorButton positiveButton = ViewBindings.findChildViewById(rootView, id);
      if (positiveButton == null) {
        break missingId;
      }

      id = R.id.negative_button;
      SolnotorButton negativeButton = ViewBindings.findChildViewById(rootView, id);
      if (negativeButton == null) {
        break missingId;
      }

      // A root that is not a FrameLayout throws ClassCastException here rather than the
      // NullPointerException below.
      return new FragmentCardPageBinding((FrameLayout) rootView, cardView, mainImage, secondImage, title, subtitle, description, positiveButton, negativeButton);
    }
    // getResourceName gives the id's full package:type/name form, so the message names the missing
    // view, for example one ending in id/title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
