/*
 * Wraps an already inflated ranking layout with typed references to its image, four layout
 * containers and five text views. Only bind is offered, so the caller inflates the layout
 * elsewhere and passes its root. bind checks every child in a fixed order, and the private
 * constructor receives them only when all ten are found. getRoot returns the RelativeLayout at the
 * top of the tree.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnotor.mywellness.mare.R;
import com.solnotor.sdk.theme.widget.SolnotorTextView;

public final class ActivityRankingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootLayout;

  @NonNull
  public final ImageView positionImage;

  @NonNull
  public final LinearLayout dataLayout;

  @NonNull
  public final LinearLayout endingLayout;

  @NonNull
  public final LinearLayout rankingLayout;

  /**
   * A RelativeLayout found by id under the root, distinct from rootLayout itself.
   */
  @NonNull
  public final RelativeLayout rankingContainer;

  @NonNull
  public final SolnotorTextView participantPosition;

  @NonNull
  public final SolnotorTextView participantScore;

  @NonNull
  public final SolnotorTextView scoreType;

  @NonNull
  public final SolnotorTextView subTitleTimeLeft;

  @NonNull
  public final SolnotorTextView timeLeft;

  private ActivityRankingBinding(@NonNull RelativeLayout rootLayout,
      @NonNull ImageView positionImage, @NonNull LinearLayout dataLayout,
      @NonNull LinearLayout endingLayout, @NonNull LinearLayout rankingLayout,
      @NonNull RelativeLayout rankingContainer,
      @NonNull SolnotorTextView participantPosition,
      @NonNull SolnotorTextView participantScore, @NonNull SolnotorTextView scoreType,
      @NonNull SolnotorTextView subTitleTimeLeft, @NonNull SolnotorTextView timeLeft) {
    this.rootLayout = rootLayout;
    this.positionImage = positionImage;
    this.dataLayout = dataLayout;
    this.endingLayout = endingLayout;
    this.rankingLayout = rankingLayout;
    this.rankingContainer = rankingContainer;
    this.participantPosition = participantPosition;
    this.participantScore = participantScore;
    this.scoreType = scoreType;
    this.subTitleTimeLeft = subTitleTimeLeft;
    this.timeLeft = timeLeft;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  /**
   * Takes any view, but it must be a ViewGroup whose descendants hold every id below: for a view
   * that is not a group, findChildViewById finds nothing, so the first lookup fails and the method
   * throws naming img_current_position.
   */
  @NonNull
  public static ActivityRankingBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be reported by name.
    int id;
    // The first null ends the block with id still naming that view; for example, if layout_data
    // and layout_ending exist but layout_ranking does not, the message names layout_ranking and
    // the text views after it are never searched.
    missingId: {
      id = R.id.img_current_position;
      ImageView positionImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (positionImage == null) {
        break missingId;
      }

      id = R.id.layout_data;
      LinearLayout dataLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (dataLayout == null) {
        break missingId;
      }

      id = R.id.layout_ending;
      LinearLayout endingLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (endingLayout == null) {
        break missingId;
      }

      id = R.id.layout_ranking;
      LinearLayout rankingLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (rankingLayout == null) {
        break missingId;
      }

      id = R.id.layout_ranking_container;
      RelativeLayout rankingContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rankingContainer == null) {
        break missingId;
      }

      // Field names are shorter than the ids they come from, e.g. participantPosition reads
      // R.id.participant_ranking_position.
      id = R.id.participant_ranking_position;
      SolnotorTextView participantPosition = (SolnotorTextView) ViewBindings.findChildViewById(rootView, id);
      if (participantPosition == null) {
        break missingId;
      }

      id = R.id.participant_score;
      SolnotorTextView participantScore = (SolnotorTextView) ViewBindings.findChildViewById(rootView, id);
      if (participantScore == null) {
        break missingId;
      }

      id = R.id.score_type;
      SolnotorTextView scoreType = (SolnotorTextView) ViewBindings.findChildViewById(rootView, id);
      if (scoreType == null) {
        break missingId;
      }

      id = R.id.sub_title_time_left;
      SolnotorTextView subTitleTimeLeft = (SolnotorTextView) ViewBindings.findChildViewById(rootView, id);
      if (subTitleTimeLeft == null) {
        break missingId;
      }

      id = R.id.time_left;
      SolnotorTextView timeLeft = (SolnotorTextView) ViewBindings.findChildViewById(rootView, id);
      if (timeLeft == null) {
        break missingId;
      }

      // The root cast comes last, so a root that is not a RelativeLayout throws ClassCastException
      // only after every child was found.
      return new ActivityRankingBinding((RelativeLayout) rootView, positionImage, dataLayout,
          endingLayout, rankingLayout, rankingContainer, participantPosition, participantScore,
          scoreType, subTitleTimeLeft, timeLeft);
    }
    // Reached only through a break, so id holds the lookup that returned null, turned here into
    // its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
