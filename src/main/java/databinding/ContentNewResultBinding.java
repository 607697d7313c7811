/*
 * Turns the inflated results-summary layout into a typed holder of its root and eighteen child
 * views. inflate builds the layout detached from any parent, adds it to the parent only on
 * request, and hands the root to bind. bind looks up each view by id in a fixed order and leaves
 * at the first absent one. Only bind calls the private constructor, so every field of an instance
 * it returns is set. FragmentNewResultBinding also calls bind directly on its nested content view,
 * without going through inflate.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.solnotor.mywellness.mare.R;
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView;

/**
 * View binding of R.layout.content_new_result: the results summary FragmentNewResultBinding
 * includes as its content (score, activity level, profile picture and the links below them).
 */
public final class ContentNewResultBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot; holds the same object bind received, cast to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public view field below is filled once by bind from the child with the matching R.id, and
   * is final, so it never changes afterwards.
   */
  @NonNull
  public final ImageView profileImage;

  @NonNull
  public final LinearLayout profileButton;

  @NonNull
  public final LinearLayout totalsButton;

  @NonNull
  public final ImageView scoreIcon;

  @NonNull
  public final MyWellnessTextView scoreText;

  @NonNull
  public final MyWellnessTextView scoreLabel;

  @NonNull
  public final ImageView activitiesIcon;

  @NonNull
  public final MyWellnessTextView activitiesLabel;

  @NonNull
  public final ImageView levelIcon;

  @NonNull
  public final MyWellnessTextView levelText;

  @NonNull
  public final LinearLayout measureButton;

  @NonNull
  public final ImageView measureIcon;

  @NonNull
  public final MyWellnessTextView measureLabel;

  @NonNull
  public final LinearLayout discoverButton;

  @NonNull
  public final ImageView discoverIcon;

  @NonNull
  public final MyWellnessTextView discoverLabel;

  @NonNull
  public final LinearLayout recordsButton;

  @NonNull
  public final MyWellnessTextView recordsLabel;

  /**
   * Private, so bind is the only way to get an instance. It stores references and checks nothing
   * itself, relying on bind to have rejected nulls.
   */
  private ContentNewResultBinding(@NonNull LinearLayout rootView, @NonNull ImageView profileImage, @NonNull LinearLayout profileButton, @NonNull LinearLayout totalsButton, @NonNull ImageView scoreIcon, @NonNull MyWellnessTextView scoreText, @NonNull MyWellnessTextView scoreLabel, @NonNull ImageView activitiesIcon, @NonNull MyWellnessTextView activitiesLabel, @NonNull ImageView levelIcon, @NonNull MyWellnessTextView levelText, @NonNull LinearLayout measureButton, @NonNull ImageView measureIcon, @NonNull MyWellnessTextView measureLabel, @NonNull LinearLayout discoverButton, @NonNull ImageView discoverIcon, @NonNull MyWellnessTextView discoverLabel, @NonNull LinearLayout recordsButton, @NonNull MyWellnessTextView recordsLabel) {
    this.rootView = rootView;
    this.profileImage = profileImage;
    this.profileButton = profileButton;
    this.totalsButton = totalsButton;
    this.scoreIcon = scoreIcon;
    this.scoreText = scoreText;
    this.scoreLabel = scoreLabel;
    this.activitiesIcon = activitiesIcon;
    this.activitiesLabel = activitiesLabel;
    this.levelIcon = levelIcon;
    this.levelText = levelText;
    this.measureButton = measureButton;
    this.measureIcon = measureIcon;
    this.measureLabel = measureLabel;
    this.discoverButton = discoverButton;
    this.discoverIcon = discoverIcon;
    this.discoverLabel = discoverLabel;
    this.recordsButton = recordsButton;
    this.recordsLabel = recordsLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Like FragmentNewResultBinding, this class has no single-argument overload, so callers must
   * always pass a parent argument and say whether to attach.
   */
  @NonNull
  public static ContentNewResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so that the inflater returns the layout's own root rather than parent,
    // and bind needs that root as its rootView. Passing parent still lets the inflater derive
    // layout params from it.
    View root = inflater.inflate(R.layout.content_new_result, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true. The view is added before bind
      // runs, so if bind then throws, the view stays attached.
      parent.addView(root);
    }
    return bind(root);
  }

  /** Throws NullPointerException naming the first view the layout lacks. */
  @NonNull
  public static ContentNewResultBinding bind(@NonNull View rootView) {
    // Set just before each lookup, so that after an early break it still holds the id that failed.
    int id;
    // Labeled block used as a forward jump. Any break skips the constructor call and lands on the
    // error path after the block; falling through to the return is the only way out that succeeds.
    missingId: {
      id = R.id.profileImage;
      // findChildViewById is generic, so the result is cast to the declared type on assignment. A
      // view with the right id but another class fails with ClassCastException, not with the
      // missing-view error.
      ImageView profileImage = ViewBindings.findChildViewById(rootView, id);
      if (profileImage == null) {
        break missingId;
      }

      id = R.id.profileButton;
      LinearLayout profileButton = ViewBindings.findChildViewById(rootView, id);
      if (profileButton == null) {
        break missingId;
      }

      id = R.id.totalsButton;
      LinearLayout totalsButton = ViewBindings.findChildViewById(rootView, id);
      if (totalsButton == null) {
        break missingId;
      }

      id = R.id.scoreIcon;
      ImageView scoreIcon = ViewBindings.findChildViewById(rootView, id);
      if (scoreIcon == null) {
        break missingId;
      }

      id = R.id.scoreText;
      MyWellnessTextView scoreText = ViewBindings.findChildViewById(rootView, id);
      if (scoreText == null) {
        break missingId;
      }

      id = R.id.scoreLabel;
      MyWellnessTextView scoreLabel = ViewBindings.findChildViewById(rootView, id);
      if (scoreLabel == null) {
        break missingId;
      }

      id = R.id.activitiesIcon;
      ImageView activitiesIcon = ViewBindings.findChildViewById(rootView, id);
      if (activitiesIcon == null) {
        break missingId;
      }

      id = R.id.activitiesLabel;
      MyWellnessTextView activitiesLabel = ViewBindings.findChildViewById(rootView, id);
      if (activitiesLabel == null) {
        break missingId;
      }

      id = R.id.levelIcon;
      ImageView levelIcon = ViewBindings.findChildViewById(rootView, id);
      if (levelIcon == null) {
        break missingId;
      }

      id = R.id.levelText;
      MyWellnessTextView levelText = ViewBindings.findChildViewById(rootView, id);
      if (levelText == null) {
        break missingId;
      }

      id = R.id.measureButton;
      LinearLayout measureButton = ViewBindings.findChildViewById(rootView, id);
      if (measureButton == null) {
        break missingId;
      }

      id = R.id.measureIcon;
      ImageView measureIcon = ViewBindings.findChildViewById(rootView, id);
      if (measureIcon == null) {
        break missingId;
      }

      id = R.id.measureLabel;
      MyWellnessTextView measureLabel = ViewBindings.findChildViewById(rootView, id);
      if (measureLabel == null) {
        break missingId;
      }

      id = R.id.discoverButton;
      LinearLayout discoverButton = ViewBindings.findChildViewById(rootView, id);
      if (discoverButton == null) {
        break missingId;
      }

      id = R.id.discoverIcon;
      ImageView discoverIcon = ViewBindings.findChildViewById(rootView, id);
      if (discoverIcon == null) {
        break missingId;
      }

      id = R.id.discoverLabel;
      MyWellnessTextView discoverLabel = ViewBindings.findChildViewById(rootView, id);
      if (discoverLabel == null) {
        break missingId;
      }

      id = R.id.recordsButton;
      LinearLayout recordsButton = ViewBindings.findChildViewById(rootView, id);
      if (recordsButton == null) {
        break missingId;
      }

      id = R.id.recordsLabel;
      MyWellnessTextView recordsLabel = ViewBindings.findChildViewById(rootView, id);
      if (recordsLabel == null) {
        break missingId;
      }

      // Reached only after all eighteen lookups have succeeded. The root is cast last, so a root
      // that is not a LinearLayout fails with ClassCastException rather than with the missing-view
      // message.
      return new ContentNewResultBinding((LinearLayout) rootView, profileImage, profileButton, totalsButton, scoreIcon, scoreText, scoreLabel, activitiesIcon, activitiesLabel, levelIcon, levelText, measureButton, measureIcon, measureLabel, discoverButton, discoverIcon, discoverLabel, recordsButton, recordsLabel);
    }
    // Turns the numeric id into its full resource name. For example, a missing scoreText gives a
    // name ending in id/scoreText, so the message points at the layout entry instead of a raw
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
