/*
 * Binds the challenge prize details layout to typed references for its RelativeLayout root and
 * four required child views. The inflate overloads inflate the layout and may add it to a parent,
 * then pass the root to bind. bind looks up each child by id in a fixed order and builds the
 * instance only if every lookup succeeds. Otherwise it throws with the resource name of the first
 * id that was not found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnotor.mywellness.mare.R;
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView;

public final class ActivityChallengePrizeDetailsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton buttonClose;

  @NonNull
  public final ImageView imgPrize;

  @NonNull
  public final MyWellnessTextView txtPrizeDescription;

  @NonNull
  public final MyWellnessTextView txtPrizePosition;

  private ActivityChallengePrizeDetailsBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton buttonClose, @NonNull ImageView imgPrize,
      @NonNull MyWellnessTextView txtPrizeDescription,
      @NonNull MyWellnessTextView txtPrizePosition) {
    this.rootView = rootView;
    this.buttonClose = buttonClose;
    this.imgPrize = imgPrize;
    this.txtPrizeDescription = txtPrizeDescription;
    this.txtPrizePosition = txtPrizePosition;
  }

  @NonNull
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChallengePrizeDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the XML root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChallengePrizeDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching. This makes the call return the layout
    // root rather than the parent, so bind searches the right view, and the addView below does the
    // attaching.
    View root = inflater.inflate(R.layout.activity_challenge_prize_details, parent, false);
    if (attachToParent) {
      // Callers that pass attachToParent true must supply a non-null parent, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChallengePrizeDetailsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.buttonClose;
      ImageButton buttonClose = ViewBindings.findChildViewById(rootView, id);
      if (buttonClose == null) {
        break missingId;
      }

      id = R.id.img_prize;
      ImageView imgPrize = ViewBindings.findChildViewById(rootView, id);
      if (imgPrize == null) {
        break missingId;
      }

      id = R.id.txt_prize_description;
      MyWellnessTextView txtPrizeDescription = ViewBindings.findChildViewById(rootView, id);
      if (txtPrizeDescription == null) {
        break missingId;
      }

      id = R.id.txt_prize_position;
      MyWellnessTextView txtPrizePosition = ViewBindings.findChildViewById(rootView, id);
      if (txtPrizePosition == null) {
        break missingId;
      }

      // The cast assumes the layout root is a RelativeLayout; any other root type throws
      // ClassCastException.
      return new ActivityChallengePrizeDetailsBinding((RelativeLayout) rootView, buttonClose,
          imgPrize, txtPrizeDescription, txtPrizePosition);
    }
    // Reached only through a break, so id is the first failed lookup. For example, if buttonClose
    // is found but img_prize is absent, id is R.id.img_prize and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
