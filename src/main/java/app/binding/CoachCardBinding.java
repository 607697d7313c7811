/*
 * Holds direct references to the coach card's views. The root of that layout is itself a Toolbar.
 * No inflate is offered here: the caller passes a view it already has, and bind checks four
 * children by id before building the holder.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

import com.solnotor.mywellness.mare.R;
import com.solnotor.mywellness.sdk.android.core.widget.BezelImageView;
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView;

public final class CoachCardBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final BezelImageView imageProfile;

  @NonNull
  public final LinearLayout layoutCoachInfo;

  @NonNull
  public final MyWellnessTextView textName;

  @NonNull
  public final MyWellnessTextView textState;

  @NonNull
  public final Toolbar toolbar;

  private CoachCardBinding(@NonNull Toolbar rootView, @NonNull BezelImageView profileImage,
                           @NonNull LinearLayout coachDetailsLayout,
                           @NonNull MyWellnessTextView nameView,
                           @NonNull MyWellnessTextView stateView, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.imageProfile = profileImage;
    this.layoutCoachInfo = coachDetailsLayout;
    this.textName = nameView;
    this.textState = stateView;
    this.toolbar = toolbar;
  }
  /**
   * Returns the same object that is stored in the toolbar field, because both come from the root
   * view.
   */
  @Override
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static CoachCardBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in the order profile image, details layout, name, state. The first missing
    // one breaks out with its id kept for the error message.
    missingId: {
      id = R.id.imageProfile;
      BezelImageView profileImage = (BezelImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (profileImage == null) {
        break missingId;
      }

      id = R.id.layoutCoachDetails;
      LinearLayout coachDetailsLayout = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (coachDetailsLayout == null) {
        break missingId;
      }

      id = R.id.textName;
      MyWellnessTextView nameView = (MyWellnessTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (nameView == null) {
        break missingId;
      }

      id = R.id.textState;
      MyWellnessTextView stateView = (MyWellnessTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (stateView == null) {
        break missingId;
      }

      // The toolbar is not looked up by id: it is the root view itself. A root that is not a
      // Toolbar throws ClassCastException here, not the missing-view exception.
      Toolbar toolbar = (Toolbar) rootView;

      return new CoachCardBinding((Toolbar) rootView, profileImage, coachDetailsLayout, nameView,
          stateView, toolbar);
    }
    // Only a break reaches this line. The id is turned into its resource name so the message says
    // which view was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
