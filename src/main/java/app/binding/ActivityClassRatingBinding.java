/*
 * Binds the views of the class rating layout to typed final fields so callers can reach them
 * without looking each one up again. Both inflate overloads end in bind, and a caller can also
 * pass an already inflated root straight to bind. bind looks up each required child by resource id
 * in a fixed order. It builds the object only after every lookup has succeeded; the first view it
 * cannot find aborts with a NullPointerException naming that id. The root must be a
 * CoordinatorLayout, and it is exposed twice, as rootView through getRoot and as the public
 * coordinator field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.solnotor.mywellness.mare.R;
import com.solnotor.mywellness.sdk.android.core.widget.BezelImageView;
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessEditText;
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView;
import com.solnotor.mywellness.sdk.android.core.widget.RoundButton;
import com.solnotor.mywellness.widget.RatingView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityClassRatingBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind passes the same root object, cast to CoordinatorLayout, for both
   * this field and coordinator.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final RoundButton buttonSend;

  @NonNull
  public final MyWellnessEditText editFeedback;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final ImageView imageClass;

  @NonNull
  public final BezelImageView imageInstructor;

  @NonNull
  public final RelativeLayout layoutClass;

  @NonNull
  public final RelativeLayout layoutClassText;

  @NonNull
  public final RelativeLayout layoutInstructor;

  @NonNull
  public final RelativeLayout layoutInstructorText;

  @NonNull
  public final RatingView ratingClass;

  @NonNull
  public final RatingView ratingTrainer;

  @NonNull
  public final View separatorClass;

  @NonNull
  public final View separatorInstructor;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final MyWellnessTextView textClass;

  @NonNull
  public final MyWellnessTextView textClassDateTime;

  @NonNull
  public final MyWellnessTextView textClassName;

  @NonNull
  public final MyWellnessTextView textClassNameDivider;

  @NonNull
  public final MyWellnessTextView textInstructor;

  @NonNull
  public final MyWellnessTextView textInstructorName;

  @NonNull
  public final MyWellnessTextView textSkip;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private, so instances come only from bind, which passes only non-null views. Arguments match
   * fields by position only. Seven are MyWellnessTextView, four are RelativeLayout, two are
   * RatingView and two are plain View, so a swapped pair still compiles.
   */
  private ActivityClassRatingBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RoundButton buttonSend, @NonNull MyWellnessEditText editFeedback,
      @NonNull CoordinatorLayout coordinator, @NonNull ImageView imageClass,
      @NonNull BezelImageView imageInstructor, @NonNull RelativeLayout layoutClass,
      @NonNull RelativeLayout layoutClassText, @NonNull RelativeLayout layoutInstructor,
      @NonNull RelativeLayout layoutInstructorText, @NonNull RatingView ratingClass,
      @NonNull RatingView ratingTrainer, @NonNull View separatorClass,
      @NonNull View separatorInstructor, @NonNull SwipeRefreshLayout swipeRefresh,
      @NonNull MyWellnessTextView textClass, @NonNull MyWellnessTextView textClassDateTime,
      @NonNull MyWellnessTextView textClassName, @NonNull MyWellnessTextView textClassNameDivider,
      @NonNull MyWellnessTextView textInstructor, @NonNull MyWellnessTextView textInstructorName,
      @NonNull MyWellnessTextView textSkip, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.buttonSend = buttonSend;
    this.editFeedback = editFeedback;
    this.coordinator = coordinator;
    this.imageClass = imageClass;
    this.imageInstructor = imageInstructor;
    this.layoutClass = layoutClass;
    this.layoutClassText = layoutClassText;
    this.layoutInstructor = layoutInstructor;
    this.layoutInstructorText = layoutInstructorText;
    this.ratingClass = ratingClass;
    this.ratingTrainer = ratingTrainer;
    this.separatorClass = separatorClass;
    this.separatorInstructor = separatorInstructor;
    this.swipeRefresh = swipeRefresh;
    this.textClass = textClass;
    this.textClassDateTime = textClassDateTime;
    this.textClassName = textClassName;
    this.textClassNameDivider = textClassNameDivider;
    this.textInstructor = textInstructor;
    this.textInstructorName = textInstructorName;
    this.textSkip = textSkip;
    this.toolbar = toolbar;
  }

  /**
   * Overrides ViewBinding.getRoot with the narrower CoordinatorLayout return type, which Java
   * allows as a covariant override.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityClassRatingBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build the root's layout params from, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityClassRatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false so the inflater returns the layout's own root, which
    // bind needs, rather than the parent. A non-null parent still supplies the LayoutParams for
    // that root.
    View root = inflater.inflate(R.layout.activity_class_rating, parent, false);
    // attachToParent true requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the attach, so a bind failure is thrown when the root is already a child of
    // parent.
    return bind(root);
  }

  @NonNull
  public static ActivityClassRatingBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress. When a lookup fails, the break leaves it set to that
    // id for the error path after the block.
    int id;
    // The labeled block works as a forward jump: every failed lookup breaks out to the shared
    // error path, and only a run in which all views are found reaches the return inside.
    missingId: {
      id = R.id.buttonSend;
      // findChildViewById searches the root's descendants, not the root itself, and returns null
      // when no view has the id. The result is checked against the declared type, so a view of
      // another class under this id throws ClassCastException instead of giving null.
      RoundButton buttonSend = ViewBindings.findChildViewById(rootView, id);
      if (buttonSend == null) {
        break missingId;
      }

      id = R.id.editFeedback;
      MyWellnessEditText editFeedback = ViewBindings.findChildViewById(rootView, id);
      if (editFeedback == null) {
        break missingId;
      }

      // The coordinator is not looked up, because it is the root itself. A root of any other class
      // fails here with ClassCastException before the remaining lookups run.
      CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

      id = R.id.imageClass;
      ImageView imageClass = ViewBindings.findChildViewById(rootView, id);
      if (imageClass == null) {
        break missingId;
      }

      id = R.id.imageInstructor;
      BezelImageView imageInstructor = ViewBindings.findChildViewById(rootView, id);
      if (imageInstructor == null) {
        break missingId;
      }

      id = R.id.layoutClass;
      RelativeLayout layoutClass = ViewBindings.findChildViewById(rootView, id);
      if (layoutClass == null) {
        break missingId;
      }

      id = R.id.layoutClassText;
      RelativeLayout layoutClassText = ViewBindings.findChildViewById(rootView, id);
      if (layoutClassText == null) {
        break missingId;
      }

      id = R.id.layoutInstructor;
      RelativeLayout layoutInstructor = ViewBindings.findChildViewById(rootView, id);
      if (layoutInstructor == null) {
        break missingId;
      }

      id = R.id.layoutInstructorText;
      RelativeLayout layoutInstructorText = ViewBindings.findChildViewById(rootView, id);
      if (layoutInstructorText == null) {
        break missingId;
      }

      id = R.id.ratingClass;
      RatingView ratingClass = ViewBindings.findChildViewById(rootView, id);
      if (ratingClass == null) {
        break missingId;
      }

      id = R.id.ratingTrainer;
      RatingView ratingTrainer = ViewBindings.findChildViewById(rootView, id);
      if (ratingTrainer == null) {
        break missingId;
      }

      id = R.id.separatorClass;
      View separatorClass = ViewBindings.findChildViewById(rootView, id);
      if (separatorClass == null) {
        break missingId;
      }

      id = R.id.separatorInstructor;
      View separatorInstructor = ViewBindings.findChildViewById(rootView, id);
      if (separatorInstructor == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.textClass;
      MyWellnessTextView textClass = ViewBindings.findChildViewById(rootView, id);
      if (textClass == null) {
        break missingId;
      }

      id = R.id.textClassDateTime;
      MyWellnessTextView textClassDateTime = ViewBindings.findChildViewById(rootView, id);
      if (textClassDateTime == null) {
        break missingId;
      }

      id = R.id.textClassName;
      MyWellnessTextView textClassName = ViewBindings.findChildViewById(rootView, id);
      if (textClassName == null) {
        break missingId;
      }

      id = R.id.textClassNameDivider;
      MyWellnessTextView textClassNameDivider = ViewBindings.findChildViewById(rootView, id);
      if (textClassNameDivider == null) {
        break missingId;
      }

      id = R.id.textInstructor;
      MyWellnessTextView textInstructor = ViewBindings.findChildViewById(rootView, id);
      if (textInstructor == null) {
        break missingId;
      }

      id = R.id.textInstructorName;
      MyWellnessTextView textInstructorName = ViewBindings.findChildViewById(rootView, id);
      if (textInstructorName == null) {
        break missingId;
      }

      id = R.id.textSkip;
      MyWellnessTextView textSkip = ViewBindings.findChildViewById(rootView, id);
      if (textSkip == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all 21 lookups returned non-null. The root is cast again here for the
      // rootView field.
      return new ActivityClassRatingBinding((CoordinatorLayout) rootView, buttonSend, editFeedback,
          coordinator, imageClass, imageInstructor, layoutClass, layoutClassText, layoutInstructor,
          layoutInstructorText, ratingClass, ratingTrainer, separatorClass, separatorInstructor,
          swipeRefresh, textClass, textClassDateTime, textClassName, textClassNameDivider,
          textInstructor, textInstructorName, textSkip, toolbar);
    }
    // Turns the failed id into its full resource name for the message. For example, if every view
    // up to ratingClass is present but ratingTrainer is absent, id still holds R.id.ratingTrainer
    // and the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    // Nothing is returned on failure, so callers never receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
