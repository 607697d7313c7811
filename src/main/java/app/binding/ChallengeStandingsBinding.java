/*
 * Binds the team standings section of a challenge home layout: a title, a RecyclerView of teams
 * and two floating buttons, one for the leaderboard and one to show all teams. Callers inflate it
 * either standalone through the one-argument overload or under a parent, and both paths end in
 * bind, which finds each child by id and fails fast with a NullPointerException naming the first
 * missing id. Fields are final and set once in the private constructor, so a binding always refers
 * to the view tree it was built from.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnotor.mywellness.mare.R;
import com.solnotor.mywellness.sdk.android.core.widget.FloatingAppButton;
import com.solnotor.sdk.theme.widget.SolnotorTextView;

public final class ChallengeStandingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FloatingAppButton leaderboardButton;

  @NonNull
  public final RecyclerView teamsRecyclerView;

  @NonNull
  public final FloatingAppButton showAllButton;

  @NonNull
  public final SolnotorTextView teamsTitle;

  private ChallengeStandingsBinding(@NonNull LinearLayout rootView,
      @NonNull FloatingAppButton leaderboardButton, @NonNull RecyclerView teamsRecyclerView,
      @NonNull FloatingAppButton showAllButton, @NonNull SolnotorTextView teamsTitle) {
    this.rootView = rootView;
    this.leaderboardButton = leaderboardButton;
    this.teamsRecyclerView = teamsRecyclerView;
    this.showAllButton = showAllButton;
    this.teamsTitle = teamsTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChallengeStandingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for an unparented inflate; the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChallengeStandingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout name differs from the class name; changes to the layout file under this name are
    // what affect this binding.
    View root = inflater.inflate(R.layout.view_challenge_home_standings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChallengeStandingsBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    // Lookups run as leaderboard button, recycler, show-all button, title; the first null one
    // decides the id in the error message.
    missingId: {
      id = R.id.btn_leaderboard;
      FloatingAppButton leaderboardButton = ViewBindings.findChildViewById(rootView, id);
      if (leaderboardButton == null) {
        break missingId;
      }

      id = R.id.recyclerTeams;
      RecyclerView teamsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (teamsRecyclerView == null) {
        break missingId;
      }

      id = R.id.show_all_teams;
      FloatingAppButton showAllButton = ViewBindings.findChildViewById(rootView, id);
      if (showAllButton == null) {
        break missingId;
      }

      id = R.id.teams_title;
      SolnotorTextView teamsTitle = ViewBindings.findChildViewById(rootView, id);
      if (teamsTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout for the cast; rootView passes through unchanged as the
      // binding's root.
      return new ChallengeStandingsBinding((LinearLayout) rootView, leaderboardButton,
          teamsRecyclerView, showAllButton, teamsTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
