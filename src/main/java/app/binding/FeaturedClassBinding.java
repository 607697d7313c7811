/*
 * Wraps the activity_featured_class layout in a typed holder, so callers reach its 25 views as
 * fields instead of looking each one up. inflate builds the view tree and passes its root to bind.
 * bind resolves every required child id in a fixed order, stops at the first one missing and
 * reports it, and otherwise hands all the views to the private constructor. The root must be a
 * CoordinatorLayout, because bind casts it twice. That one object ends up in both rootView and
 * rootCoordinator.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.solnotor.mywellness.mare.R;
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView;
import com.solnotor.mywellness.support.view.InfoView;

public final class FeaturedClassBinding implements androidx.viewbinding.ViewBinding {
  /**
   * Layout root returned by getRoot; it is the same instance as rootCoordinator.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ImageView audioVideoImage;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final ImageView image;

  @NonNull
  public final InfoView infoCalories;

  @NonNull
  public final InfoView infoCategory;

  @NonNull
  public final InfoView infoDuration;

  @NonNull
  public final InfoView infoLevel;

  @NonNull
  public final InfoView infoMoves;

  @NonNull
  public final FrameLayout layoutDescription;

  @NonNull
  public final LinearLayout layoutEmpty;

  @NonNull
  public final SwipeRefreshLayout loadingView;

  /**
   * Not looked up by id: bind fills it by casting the root itself, so it always equals rootView.
   */
  @NonNull
  public final CoordinatorLayout rootCoordinator;

  @NonNull
  public final ImageView playVideoImage;

  @NonNull
  public final FrameLayout playVideoLayout;

  /**
   * ExoPlayer's PlayerView; this class only stores the reference and never attaches a player to
   * it.
   */
  @NonNull
  public final PlayerView playerVideoView;

  @NonNull
  public final RecyclerView recyclerClasses;

  @NonNull
  public final MyWellnessTextView textCalendarLabel;

  @NonNull
  public final MyWellnessTextView textDescription;

  @NonNull
  public final MyWellnessTextView textDescriptionLabel;

  @NonNull
  public final MyWellnessTextView textHeader;

  @NonNull
  public final MyWellnessTextView textNoClass;

  @NonNull
  public final MyWellnessTextView textReadMore;

  @NonNull
  public final Toolbar toolbar;

  private FeaturedClassBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull ImageView audioVideoImage, @NonNull CollapsingToolbarLayout collapsingToolbar,
      @NonNull ImageView image, @NonNull InfoView infoCalories, @NonNull InfoView infoCategory,
      @NonNull InfoView infoDuration, @NonNull InfoView infoLevel, @NonNull InfoView infoMoves,
      @NonNull FrameLayout layoutDescription, @NonNull LinearLayout layoutEmpty,
      @NonNull SwipeRefreshLayout loadingView, @NonNull CoordinatorLayout rootCoordinator,
      @NonNull ImageView playVideoImage, @NonNull FrameLayout playVideoLayout,
      @NonNull PlayerView playerVideoView, @NonNull RecyclerView recyclerClasses,
      @NonNull MyWellnessTextView textCalendarLabel, @NonNull MyWellnessTextView textDescription,
      @NonNull MyWellnessTextView textDescriptionLabel, @NonNull MyWellnessTextView textHeader,
      @NonNull MyWellnessTextView textNoClass, @NonNull MyWellnessTextView textReadMore,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.audioVideoImage = audioVideoImage;
    this.collapsingToolbar = collapsingToolbar;
    this.image = image;
    this.infoCalories = infoCalories;
    this.infoCategory = infoCategory;
    this.infoDuration = infoDuration;
    this.infoLevel = infoLevel;
    this.infoMoves = infoMoves;
    this.layoutDescription = layoutDescription;
    this.layoutEmpty = layoutEmpty;
    this.loadingView = loadingView;
    this.rootCoordinator = rootCoordinator;
    this.playVideoImage = playVideoImage;
    this.playVideoLayout = playVideoLayout;
    this.playerVideoView = playerVideoView;
    this.recyclerClasses = recyclerClasses;
    this.textCalendarLabel = textCalendarLabel;
    this.textDescription = textDescription;
    this.textDescriptionLabel = textDescriptionLabel;
    this.textHeader = textHeader;
    this.textNoClass = textNoClass;
    this.textReadMore = textReadMore;
    this.toolbar = toolbar;
  }

  /**
   * Returns the layout root that bind received; for a binding built by inflate with attachToParent
   * true, this is the view that was added to the parent.
   */
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from one and is not attached
   * anywhere.
   */
  @NonNull
  public static FeaturedClassBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it
   * directly.
   */
  @NonNull
  public static FeaturedClassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here makes LayoutInflater return the layout's own root rather than the parent,
    // which is what bind needs; a non-null parent still supplies layout params for that root.
    View root = inflater.inflate(R.layout.activity_featured_class, parent, false);
    // Attaching by hand after inflation gives the same result as attachToRoot true, while root
    // still refers to the inflated view.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException when any of the 23 looked-up ids has no matching child. Throws
   * ClassCastException if a found view, or the root, is not of the expected type.
   */
  @NonNull
  public static FeaturedClassBinding bind(@NonNull View rootView) {
    // Holds the id being looked up at each step, so after a break it still names the view that was
    // missing.
    int id;
    // Every break leaves this labelled block, skipping the return and falling through to the throw
    // below; the block cannot end normally because it finishes with a return.
    missingId: {
      id = R.id.appbar;
      // ViewBindings.findChildViewById searches the root's children for the id, not the root
      // itself; a null result means the layout lacks that view, and a null passes the cast
      // unharmed.
      AppBarLayout appBar = (AppBarLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.audio_video;
      ImageView audioVideoImage = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      // Example: if the layout has appbar but no audio_video, this check breaks with id =
      // R.id.audio_video, and the remaining 21 lookups never run.
      if (audioVideoImage == null) {
        break missingId;
      }

      id = R.id.collapsing_toolbar;
      CollapsingToolbarLayout collapsingToolbar = (CollapsingToolbarLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.infoCalories;
      InfoView infoCalories = (InfoView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (infoCalories == null) {
        break missingId;
      }

      id = R.id.infoCategory;
      InfoView infoCategory = (InfoView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (infoCategory == null) {
        break missingId;
      }

      id = R.id.infoDuration;
      InfoView infoDuration = (InfoView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (infoDuration == null) {
        break missingId;
      }

      id = R.id.infoLevel;
      InfoView infoLevel = (InfoView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (infoLevel == null) {
        break missingId;
      }

      id = R.id.infoMoves;
      InfoView infoMoves = (InfoView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (infoMoves == null) {
        break missingId;
      }

      id = R.id.layoutDescription;
      FrameLayout layoutDescription = (FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (layoutDescription == null) {
        break missingId;
      }

      id = R.id.layoutEmpty;
      LinearLayout layoutEmpty = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (layoutEmpty == null) {
        break missingId;
      }

      id = R.id.loadingView;
      SwipeRefreshLayout loadingView = (SwipeRefreshLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      // The root is cast here rather than looked up, because the child search does not match the
      // root's own id. A root of another type fails with ClassCastException, after the first 12
      // lookups have already succeeded.
      CoordinatorLayout rootCoordinator = (CoordinatorLayout) rootView;

      id = R.id.play_video;
      ImageView playVideoImage = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (playVideoImage == null) {
        break missingId;
      }

      id = R.id.play_video_layout;
      FrameLayout playVideoLayout = (FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (playVideoLayout == null) {
        break missingId;
      }

      id = R.id.player_video_view;
      // The layout must declare a PlayerView under player_video_view, or this cast fails.
      PlayerView playerVideoView = (PlayerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (playerVideoView == null) {
        break missingId;
      }

      id = R.id.recyclerClasses;
      RecyclerView recyclerClasses = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (recyclerClasses == null) {
        break missingId;
      }

      id = R.id.textCalendarLabel;
      MyWellnessTextView textCalendarLabel = (MyWellnessTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (textCalendarLabel == null) {
        break missingId;
      }

      id = R.id.textDescription;
      MyWellnessTextView textDescription = (MyWellnessTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (textDescription == null) {
        break missingId;
      }

      id = R.id.textDescriptionLabel;
      MyWellnessTextView textDescriptionLabel = (MyWellnessTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (textDescriptionLabel == null) {
        break missingId;
      }

      id = R.id.textHeader;
      MyWellnessTextView textHeader = (MyWellnessTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (textHeader == null) {
        break missingId;
      }

      id = R.id.textNoClass;
      MyWellnessTextView textNoClass = (MyWellnessTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (textNoClass == null) {
        break missingId;
      }

      id = R.id.textReadMore;
      MyWellnessTextView textReadMore = (MyWellnessTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (textReadMore == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Last lookup; getting past this check means all 23 children were found.
      Toolbar toolbar = (Toolbar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The first cast repeats the one made for rootCoordinator, so the first two arguments are
      // the same object. The rest follow the constructor's parameter order, where neighbours of
      // the same type could be swapped without a compile error.
      return new FeaturedClassBinding((CoordinatorLayout) rootView, appBar, audioVideoImage,
          collapsingToolbar, image, infoCalories, infoCategory, infoDuration, infoLevel, infoMoves,
          layoutDescription, layoutEmpty, loadingView, rootCoordinator, playVideoImage,
          playVideoLayout, playerVideoView, recyclerClasses, textCalendarLabel, textDescription,
          textDescriptionLabel, textHeader, textNoClass, textReadMore, toolbar);
    }
    // getResourceName turns the failing id into a name of the form package:id/entry, so the
    // message shows, for example, id/audio_video rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // The missing view is reported as a NullPointerException, matching the null that the lookup
    // returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
