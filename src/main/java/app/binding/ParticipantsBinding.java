/*
 * Holds typed references to the views of the view_participants layout: three participant pictures,
 * a right-hand image, the pictures container and a participants text. bind finds each under the
 * root in a fixed order and throws a NullPointerException naming the first ID it can't find; the
 * inflate overloads inflate the layout and pass the result to bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.solnotor.mywellness.mare.R;
import com.solnotor.mywellness.support.view.CircleImageView;
import com.solnotor.sdk.theme.widget.SolnotorImageView;
import com.solnotor.sdk.theme.widget.SolnotorTextView;

/**
 * The instance for `R.layout.view_participants`
 */
public final class ParticipantsBinding implements androidx.viewbinding.ViewBinding {
  /**
   * The root of the layout; bind casts the view it is given to RelativeLayout, so any other root
   * type throws there.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Instance of type `com.solnotor.mywellness.support.view.CircleImageView`
   */
  @NonNull
  public final CircleImageView imageParticipant1;

  /**
   * Instance of type `com.solnotor.mywellness.support.view.CircleImageView`
   */
  @NonNull
  public final CircleImageView imageParticipant2;

  /**
   * Instance of type `com.solnotor.mywellness.support.view.CircleImageView`
   */
  @NonNull
  public final CircleImageView imageParticipant3;

  /**
   * Instance of type `com.solnotor.sdk.theme.widget.SolnotorImageView`
   */
  @NonNull
  public final SolnotorImageView imageRight;

  /**
   * Instance of type `android.widget.RelativeLayout`
   */
  @NonNull
  public final RelativeLayout participantsPictures;

  /**
   * Instance of type `com.solnotor.sdk.theme.widget.SolnotorTextView`
   */
  @NonNull
  public final SolnotorTextView textParticipants;

  private ParticipantsBinding(@NonNull RelativeLayout rootView,
      @NonNull CircleImageView imageParticipant1, @NonNull CircleImageView imageParticipant2,
      @NonNull CircleImageView imageParticipant3, @NonNull SolnotorImageView imageRight,
      @NonNull RelativeLayout participantsPictures, @NonNull SolnotorTextView textParticipants) {
    this.rootView = rootView;
    this.imageParticipant1 = imageParticipant1;
    this.imageParticipant2 = imageParticipant2;
    this.imageParticipant3 = imageParticipant3;
    this.imageRight = imageRight;
    this.participantsPictures = participantsPictures;
    this.textParticipants = textParticipants;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Each lookup sets id before searching, so when one returns null and breaks out of the block, id
   * still holds that ID. Example: if imageParticipant1 and imageParticipant2 exist but
   * imageParticipant3 doesn't, the exception names imageParticipant3 and the later lookups never
   * run.
   */
  public static ParticipantsBinding bind(View view) {
    int id;
    missingId: {
      id = R.id.imageParticipant1;
      CircleImageView imageParticipant1 = (CircleImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
      if (imageParticipant1 == null) {
        break missingId;
      }
      id = R.id.imageParticipant2;
      CircleImageView imageParticipant2 = (CircleImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
      if (imageParticipant2 == null) {
        break missingId;
      }
      id = R.id.imageParticipant3;
      CircleImageView imageParticipant3 = (CircleImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
      if (imageParticipant3 == null) {
        break missingId;
      }
      id = R.id.imageRight;
      SolnotorImageView imageRight = (SolnotorImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
      if (imageRight == null) {
        break missingId;
      }
      id = R.id.participantsPictures;
      RelativeLayout participantsPictures = (RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
      if (participantsPictures == null) {
        break missingId;
      }
      id = R.id.textParticipants;
      SolnotorTextView textParticipants = (SolnotorTextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
      if (textParticipants == null) {
        break missingId;
      }
      return new ParticipantsBinding((RelativeLayout) view, imageParticipant1, imageParticipant2,
          imageParticipant3, imageRight, participantsPictures, textParticipants);
    }
    // getResourceName turns the numeric ID into its full resource name for the message.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static ParticipantsBinding inflate(LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached and no parent layout parameters apply.
    return inflate(inflater, null, false);
  }

  /**
   * Inflate a new view hierarchy from the specified parent view group.
   */
  public static ParticipantsBinding inflate(LayoutInflater inflater, ViewGroup viewGroup,
      boolean attach) {
    // The parent given only supplies layout parameters here; attaching, when asked, is done
    // separately by addView, which requires viewGroup to be non-null.
    View view = inflater.inflate(R.layout.view_participants, viewGroup, false);
    if (attach)
      viewGroup.addView(view);
    return bind(view);
  }
}
