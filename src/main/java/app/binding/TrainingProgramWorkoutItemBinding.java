/*
 * Wraps a training-program workout row: the name, description and duration texts, the duration
 * container and an arrow image under a RelativeLayout root. The inflate overloads produce a
 * detached root and pass it to bind, with the one-argument form supplying no parent. bind looks up
 * the five children in a fixed order and stops at the first missing one. Only after every lookup
 * succeeds does it cast the root and build the holder.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnotor.mywellness.mare.R;
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView;

public final class TrainingProgramWorkoutItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout durationContainer;

  @NonNull
  public final ImageView arrowImage;

  @NonNull
  public final MyWellnessTextView descriptionText;

  @NonNull
  public final MyWellnessTextView durationText;

  @NonNull
  public final MyWellnessTextView nameText;

  private TrainingProgramWorkoutItemBinding(@NonNull final RelativeLayout rootView,
      @NonNull final RelativeLayout durationContainer, @NonNull final ImageView arrowImage,
      @NonNull final MyWellnessTextView descriptionText,
      @NonNull final MyWellnessTextView durationText, @NonNull final MyWellnessTextView nameText) {
    this.rootView = rootView;
    this.durationContainer = durationContainer;
    this.arrowImage = arrowImage;
    this.descriptionText = descriptionText;
    this.durationText = durationText;
    this.nameText = nameText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TrainingProgramWorkoutItemBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the row's root layout_ attributes are ignored, which matters when the
    // row is later added to a list.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TrainingProgramWorkoutItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, supplies layout params, and attachment happens through addView only
    // if requested. A non-null parent is required in that case.
    final View root = inflater.inflate(R.layout.view_training_program_workout_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TrainingProgramWorkoutItemBinding bind(@NonNull View rootView) {
    int id;
    // The five lookups run in declaration order, and a break sends control to the error code with
    // id naming the absent view.
    missingId: {
      id = R.id.container_duration;
      final RelativeLayout durationContainer = ViewBindings.findChildViewById(rootView, id);
      if (durationContainer == null) {
        break missingId;
      }

      id = R.id.img_arrow;
      final ImageView arrowImage = ViewBindings.findChildViewById(rootView, id);
      if (arrowImage == null) {
        break missingId;
      }

      id = R.id.txt_description;
      final MyWellnessTextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.txt_duration;
      final MyWellnessTextView durationText = ViewBindings.findChildViewById(rootView, id);
      if (durationText == null) {
        break missingId;
      }

      id = R.id.txt_name;
      final MyWellnessTextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      // Casting the root last means a non-RelativeLayout root throws ClassCastException only after
      // all five children were found.
      return new TrainingProgramWorkoutItemBinding((RelativeLayout) rootView, durationContainer, arrowImage, descriptionText, durationText, nameText);
    }
    // For example, if txt_description is absent, container_duration and img_arrow were already
    // found, and the message ends in ":id/txt_description".
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
