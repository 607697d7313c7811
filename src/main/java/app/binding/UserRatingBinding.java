/*
 * Binds the user rating form: inflate builds fragment_user_rating and bind collects a continue
 * button and four rating views inside a scroll view root. Lookups stop at the first absent id,
 * which is named in a NullPointerException, so a returned binding has all five children set.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import com.solnotor.mywellness.mare.R;
import com.solnotor.mywellness.sdk.android.core.widget.RoundButton;
import com.solnotor.mywellness.v2.features.user.feedback.shared.view.UserRatingView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class UserRatingBinding implements ViewBinding {
  private final ScrollView rootView;

  /**
   * Found under the id button_continue, not under a name matching the field.
   */
  public final RoundButton continueButton;

  public final UserRatingView ratingClass;

  public final UserRatingView ratingOutdoor;

  public final UserRatingView ratingResults;

  public final UserRatingView ratingWorkout;

  private UserRatingBinding(ScrollView rootView, RoundButton continueButton,
      UserRatingView ratingClass, UserRatingView ratingOutdoor, UserRatingView ratingResults,
      UserRatingView ratingWorkout) {
    this.rootView = rootView;
    this.continueButton = continueButton;
    this.ratingClass = ratingClass;
    this.ratingOutdoor = ratingOutdoor;
    this.ratingResults = ratingResults;
    this.ratingWorkout = ratingWorkout;
  }

  public ScrollView getRoot() {
    return rootView;
  }

  public static UserRatingBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot stays false so the scroll view root is returned for bind; parent only provides
    // layout params unless attachToParent is true, and it must then be non-null.
    View root = inflater.inflate(R.layout.fragment_user_rating, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static UserRatingBinding bind(View rootView) {
    // On a missing view, id holds the one that was not found.
    int id;
    missingId: {
      id = R.id.button_continue;
      RoundButton continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      // The four rating views share one type, so only the id decides which field each lands in;
      // swapping ids in the layout would still compile and bind without error.
      id = R.id.rating_class;
      UserRatingView ratingClass = ViewBindings.findChildViewById(rootView, id);
      if (ratingClass == null) {
        break missingId;
      }

      id = R.id.rating_outdoor;
      UserRatingView ratingOutdoor = ViewBindings.findChildViewById(rootView, id);
      if (ratingOutdoor == null) {
        break missingId;
      }

      id = R.id.rating_results;
      UserRatingView ratingResults = ViewBindings.findChildViewById(rootView, id);
      if (ratingResults == null) {
        break missingId;
      }

      id = R.id.rating_workout;
      UserRatingView ratingWorkout = ViewBindings.findChildViewById(rootView, id);
      if (ratingWorkout == null) {
        break missingId;
      }

      // The ScrollView cast runs only after all five lookups succeed; a root of another class then
      // fails with ClassCastException.
      return new UserRatingBinding((ScrollView) rootView, continueButton, ratingClass,
          ratingOutdoor, ratingResults, ratingWorkout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
