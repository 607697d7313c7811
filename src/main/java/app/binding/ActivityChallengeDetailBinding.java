/*
 * Gives typed, final references to the views of the challenge detail layout so screen code can
 * reach them without its own id lookups. Either inflate call creates the layout and passes its
 * root to bind, which finds each required child by id in a fixed order and builds the instance
 * only when all are present; otherwise it throws, naming the first id not found. The ranking
 * section is wrapped by ActivityRankingBinding.bind, so its views are reached through itemRanking
 * rather than as fields here. Every field is set once by the private constructor, so an instance
 * keeps pointing at the tree it was bound to.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.solnotor.mywellness.challengenew.widget.CountdownChallengeView;
import com.solnotor.mywellness.challengenew.widget.IndividualChallengeStandingsView;
import com.solnotor.mywellness.challengenew.widget.ParticipantsChallengeView;
import com.solnotor.mywellness.challengenew.widget.TeamChallengeStandingsView;
import com.solnotor.mywellness.mare.R;
import com.solnotor.mywellness.sdk.android.core.widget.FloatingAppButton;
import com.solnotor.mywellness.sdk.android.core.widget.RoundButton;
import com.solnotor.sdk.theme.widget.SolnotorImageView;
import com.solnotor.sdk.theme.widget.SolnotorTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

@SuppressWarnings("all")
public final class ActivityChallengeDetailBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; its type is CoordinatorLayout because bind casts the
   * root view to that class, so a layout with a different root type fails there with a
   * ClassCastException.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final View bottomMargin;

  @NonNull
  public final RelativeLayout boxInfoWorkout;

  @NonNull
  public final RoundButton buttonJoin;

  /**
   * Found under the id chall_detail_appbar, so renaming the field does not change which view is
   * looked up.
   */
  @NonNull
  public final AppBarLayout challAppBar;

  @NonNull
  public final SolnotorTextView challengeGoalDescription;

  @NonNull
  public final SolnotorTextView challengeType;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final SolnotorTextView endDate;

  @NonNull
  public final SolnotorTextView endDateTitle;

  @NonNull
  public final SolnotorTextView goalTitle;

  @NonNull
  public final SolnotorImageView iconEnd;

  @NonNull
  public final SolnotorImageView iconStart;

  @NonNull
  public final SolnotorImageView iconType;

  @NonNull
  public final ImageView img;

  @NonNull
  public final IndividualChallengeStandingsView individualsView;

  /**
   * A nested binding for the ranking section, not a view; bind finds that section's root under
   * item_ranking and wraps it before storing it here.
   */
  @NonNull
  public final ActivityRankingBinding itemRanking;

  @NonNull
  public final LinearLayout itemsView;

  @NonNull
  public final SolnotorTextView mainInfoTitle;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final SolnotorTextView participantsTitle;

  @NonNull
  public final ParticipantsChallengeView participantsView;

  @NonNull
  public final LinearLayout prizeCellsContainer;

  @NonNull
  public final LinearLayout prizesContainer;

  @NonNull
  public final SolnotorTextView prizesTitle;

  /**
   * Found under the id show_all_prizes_prizes, which does not follow the field name.
   */
  @NonNull
  public final FloatingAppButton showAllPrizesButton;

  @NonNull
  public final SolnotorTextView startDate;

  @NonNull
  public final SolnotorTextView startDateTitle;

  @NonNull
  public final TeamChallengeStandingsView teamsView;

  /**
   * Same view type as teamsView but a separate view found under teams_view_notstarted; the two are
   * told apart only by their ids.
   */
  @NonNull
  public final TeamChallengeStandingsView teamsViewNotStarted;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final SolnotorTextView txvChallengeTitle;

  @NonNull
  public final SolnotorTextView typeTitle;

  @NonNull
  public final CountdownChallengeView viewCountdown;

  private ActivityChallengeDetailBinding(@NonNull CoordinatorLayout rootView,
      @NonNull View bottomMargin, @NonNull RelativeLayout boxInfoWorkout,
      @NonNull RoundButton buttonJoin, @NonNull AppBarLayout challAppBar,
      @NonNull SolnotorTextView challengeGoalDescription,
      @NonNull SolnotorTextView challengeType,
      @NonNull CollapsingToolbarLayout collapsingToolbar, @NonNull SolnotorTextView endDate,
      @NonNull SolnotorTextView endDateTitle, @NonNull SolnotorTextView goalTitle,
      @NonNull SolnotorImageView iconEnd, @NonNull SolnotorImageView iconStart,
      @NonNull SolnotorImageView iconType, @NonNull ImageView img,
      @NonNull IndividualChallengeStandingsView individualsView,
      @NonNull ActivityRankingBinding itemRanking, @NonNull LinearLayout itemsView,
      @NonNull SolnotorTextView mainInfoTitle, @NonNull NestedScrollView nestedScrollView,
      @NonNull SolnotorTextView participantsTitle, @NonNull ParticipantsChallengeView participantsView,
      @NonNull LinearLayout prizeCellsContainer, @NonNull LinearLayout prizesContainer,
      @NonNull SolnotorTextView prizesTitle, @NonNull FloatingAppButton showAllPrizesButton,
      @NonNull SolnotorTextView startDate, @NonNull SolnotorTextView startDateTitle,
      @NonNull TeamChallengeStandingsView teamsView,
      @NonNull TeamChallengeStandingsView teamsViewNotStarted, @NonNull Toolbar toolbar,
      @NonNull SolnotorTextView txvChallengeTitle, @NonNull SolnotorTextView typeTitle,
      @NonNull CountdownChallengeView viewCountdown) {
    this.rootView = rootView;
    this.bottomMargin = bottomMargin;
    this.boxInfoWorkout = boxInfoWorkout;
    this.buttonJoin = buttonJoin;
    this.challAppBar = challAppBar;
    this.challengeGoalDescription = challengeGoalDescription;
    this.challengeType = challengeType;
    this.collapsingToolbar = collapsingToolbar;
    this.endDate = endDate;
    this.endDateTitle = endDateTitle;
    this.goalTitle = goalTitle;
    this.iconEnd = iconEnd;
    this.iconStart = iconStart;
    this.iconType = iconType;
    this.img = img;
    this.individualsView = individualsView;
    this.itemRanking = itemRanking;
    this.itemsView = itemsView;
    this.mainInfoTitle = mainInfoTitle;
    this.nestedScrollView = nestedScrollView;
    this.participantsTitle = participantsTitle;
    this.participantsView = participantsView;
    this.prizeCellsContainer = prizeCellsContainer;
    this.prizesContainer = prizesContainer;
    this.prizesTitle = prizesTitle;
    this.showAllPrizesButton = showAllPrizesButton;
    this.startDate = startDate;
    this.startDateTitle = startDateTitle;
    this.teamsView = teamsView;
    this.teamsViewNotStarted = teamsViewNotStarted;
    this.toolbar = toolbar;
    this.txvChallengeTitle = txvChallengeTitle;
    this.typeTitle = typeTitle;
    this.viewCountdown = viewCountdown;
  }

  /**
   * Returns the root that bind received, which is the inflated layout root even when inflate also
   * attached it to a parent.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching; with no parent the inflater generates no layout
   * parameters for the root, so use the three-argument form when the result will sit in a known
   * container.
   */
  @NonNull
  public static ActivityChallengeDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChallengeDetailBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout parameters for it, but attaching is
    // left false here because with true inflate would return the parent instead of the layout root
    // that bind needs; attaching is done by addView below when asked.
    View root = inflater.inflate(R.layout.activity_challenge_detail, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Succeeds only if every id below is found; the labeled block lets any failed lookup jump
   * straight to the error path with id still holding the id that was not found. Each
   * findChildViewById result is assigned to a declared view type, so a view that exists under the
   * right id but has a different class fails with a ClassCastException instead of the missing-view
   * error.
   */
  @NonNull
  public static ActivityChallengeDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Lookups run in this order and stop at the first absent view, so when several are missing
    // only the first one reached is reported.
    missingId: {
      id = R.id.bottomMargin;
      View bottomMargin = ViewBindings.findChildViewById(rootView, id);
      if (bottomMargin == null) {
        break missingId;
      }

      id = R.id.boxInfoWorkout;
      RelativeLayout boxInfoWorkout = ViewBindings.findChildViewById(rootView, id);
      if (boxInfoWorkout == null) {
        break missingId;
      }

      id = R.id.buttonJoin;
      RoundButton buttonJoin = ViewBindings.findChildViewById(rootView, id);
      if (buttonJoin == null) {
        break missingId;
      }

      id = R.id.chall_detail_appbar;
      AppBarLayout challAppBar = ViewBindings.findChildViewById(rootView, id);
      if (challAppBar == null) {
        break missingId;
      }

      id = R.id.challengeGoalDescription;
      SolnotorTextView challengeGoalDescription = ViewBindings.findChildViewById(rootView, id);
      if (challengeGoalDescription == null) {
        break missingId;
      }

      id = R.id.challengeType;
      SolnotorTextView challengeType = ViewBindings.findChildViewById(rootView, id);
      if (challengeType == null) {
        break missingId;
      }

      id = R.id.collapsing_toolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.endDate;
      SolnotorTextView endDate = ViewBindings.findChildViewById(rootView, id);
      if (endDate == null) {
        break missingId;
      }

      id = R.id.end_date_title;
      SolnotorTextView endDateTitle = ViewBindings.findChildViewById(rootView, id);
      if (endDateTitle == null) {
        break missingId;
      }

      id = R.id.goal_title;
      SolnotorTextView goalTitle = ViewBindings.findChildViewById(rootView, id);
      if (goalTitle == null) {
        break missingId;
      }

      id = R.id.icon_end;
      SolnotorImageView iconEnd = ViewBindings.findChildViewById(rootView, id);
      if (iconEnd == null) {
        break missingId;
      }

      id = R.id.icon_start;
      SolnotorImageView iconStart = ViewBindings.findChildViewById(rootView, id);
      if (iconStart == null) {
        break missingId;
      }

      id = R.id.icon_type;
      SolnotorImageView iconType = ViewBindings.findChildViewById(rootView, id);
      if (iconType == null) {
        break missingId;
      }

      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.individuals_view;
      IndividualChallengeStandingsView individualsView = ViewBindings.findChildViewById(rootView, id);
      if (individualsView == null) {
        break missingId;
      }

      id = R.id.item_ranking;
      // Fetched as a plain View because it only serves as the root handed to the nested binding;
      // the constructor receives that binding, not this view.
      View itemRanking = ViewBindings.findChildViewById(rootView, id);
      if (itemRanking == null) {
        break missingId;
      }
      // The nested binding is created before the remaining lookups, so it is built even when a
      // later id turns out to be missing and bind then throws.
      ActivityRankingBinding binditemRanking = ActivityRankingBinding.bind(itemRanking);

      id = R.id.itemsView;
      LinearLayout itemsView = ViewBindings.findChildViewById(rootView, id);
      if (itemsView == null) {
        break missingId;
      }

      id = R.id.main_info_title;
      SolnotorTextView mainInfoTitle = ViewBindings.findChildViewById(rootView, id);
      if (mainInfoTitle == null) {
        break missingId;
      }

      id = R.id.nested_scroll_view;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.participants_title;
      SolnotorTextView participantsTitle = ViewBindings.findChildViewById(rootView, id);
      if (participantsTitle == null) {
        break missingId;
      }

      id = R.id.participantsView;
      ParticipantsChallengeView participantsView = ViewBindings.findChildViewById(rootView, id);
      if (participantsView == null) {
        break missingId;
      }

      id = R.id.prize_cells_container;
      LinearLayout prizeCellsContainer = ViewBindings.findChildViewById(rootView, id);
      if (prizeCellsContainer == null) {
        break missingId;
      }

      id = R.id.prizes_container;
      LinearLayout prizesContainer = ViewBindings.findChildViewById(rootView, id);
      if (prizesContainer == null) {
        break missingId;
      }

      id = R.id.prizes_title;
      SolnotorTextView prizesTitle = ViewBindings.findChildViewById(rootView, id);
      if (prizesTitle == null) {
        break missingId;
      }

      id = R.id.show_all_prizes_prizes;
      FloatingAppButton showAllPrizesButton = ViewBindings.findChildViewById(rootView, id);
      if (showAllPrizesButton == null) {
        break missingId;
      }

      id = R.id.startDate;
      SolnotorTextView startDate = ViewBindings.findChildViewById(rootView, id);
      if (startDate == null) {
        break missingId;
      }

      id = R.id.start_date_title;
      SolnotorTextView startDateTitle = ViewBindings.findChildViewById(rootView, id);
      if (startDateTitle == null) {
        break missingId;
      }

      id = R.id.teams_view;
      TeamChallengeStandingsView teamsView = ViewBindings.findChildViewById(rootView, id);
      if (teamsView == null) {
        break missingId;
      }

      id = R.id.teams_view_notstarted;
      TeamChallengeStandingsView teamsViewNotStarted = ViewBindings.findChildViewById(rootView, id);
      if (teamsViewNotStarted == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.txvChallengeTitle;
      SolnotorTextView txvChallengeTitle = ViewBindings.findChildViewById(rootView, id);
      if (txvChallengeTitle == null) {
        break missingId;
      }

      id = R.id.type_title;
      SolnotorTextView typeTitle = ViewBindings.findChildViewById(rootView, id);
      if (typeTitle == null) {
        break missingId;
      }

      id = R.id.view_countdown;
      CountdownChallengeView viewCountdown = ViewBindings.findChildViewById(rootView, id);
      if (viewCountdown == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order exactly; many share the type
      // SolnotorTextView, so swapping two of them still compiles but silently assigns views to the
      // wrong fields.
      return new ActivityChallengeDetailBinding((CoordinatorLayout) rootView, bottomMargin,
          boxInfoWorkout, buttonJoin, challAppBar, challengeGoalDescription, challengeType,
          collapsingToolbar, endDate, endDateTitle, goalTitle, iconEnd, iconStart, iconType, img,
          individualsView, binditemRanking, itemsView, mainInfoTitle, nestedScrollView,
          participantsTitle, participantsView, prizeCellsContainer, prizesContainer, prizesTitle,
          showAllPrizesButton, startDate, startDateTitle, teamsView, teamsViewNotStarted, toolbar,
          txvChallengeTitle, typeTitle, viewCountdown);
    }
    // Reached only through a break, with id holding the last id assigned, which is the one whose
    // lookup returned null. getResourceName gives the full package:type/entry form, so a missing
    // buttonJoin, for example, yields a message ending in :id/buttonJoin.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null means callers never receive a partly bound instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
