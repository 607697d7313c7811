/*
 * Binds one training program row. bind finds the children by id in a fixed order, casts each to
 * its widget type, and passes them with the root to the private constructor. The first missing
 * child ends the search with a NullPointerException naming its resource. inflate builds the row
 * from its layout and then runs the same bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solnotor.mywellness.mare.R;
import com.solnotor.sdk.theme.widget.SolnotorImageView;
import com.solnotor.sdk.theme.widget.SolnotorRelativeLayout;
import com.solnotor.sdk.theme.widget.SolnotorTextView;

/**
 * View binding for one training program row. The root must be a SolnotorRelativeLayout, and all
 * six children are required.
 */
public final class ItemMyMovementTrainingProgramBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final SolnotorRelativeLayout rootView_;

  @NonNull
  public final SolnotorTextView dataText;

  @NonNull
  public final SolnotorTextView durationText;

  @NonNull
  public final SolnotorImageView expandIcon;

  /**
   * A plain ImageView, unlike the themed views next to it. The lookup casts to ImageView, so any
   * ImageView subclass also fits.
   */
  @NonNull
  public final ImageView image;

  @NonNull
  public final SolnotorTextView nameText;

  @NonNull
  public final SolnotorTextView suggested;

  /**
   * The parameters imageView and suggestedText are stored in fields named image and suggested.
   */
  private ItemMyMovementTrainingProgramBinding(@NonNull SolnotorRelativeLayout rootView_,
      @NonNull SolnotorTextView dataText, @NonNull SolnotorTextView durationText,
      @NonNull SolnotorImageView expandIcon, @NonNull ImageView imageView,
      @NonNull SolnotorTextView nameText, @NonNull SolnotorTextView suggestedText) {
    this.rootView_ = rootView_;
    this.dataText = dataText;
    this.durationText = durationText;
    this.expandIcon = expandIcon;
    this.image = imageView;
    this.nameText = nameText;
    this.suggested = suggestedText;
  }

  @NonNull
  public SolnotorRelativeLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static ItemMyMovementTrainingProgramBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false lets the inflater build layout params for it. Attaching
    // happens through addView only when requested, and that needs a non-null parent.
    View root = inflater.inflate(R.layout.item_mymovement_training_program, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyMovementTrainingProgramBinding bind(@NonNull View rootView) {
    // id is updated before each lookup so that, after a break, it names the view that was missing.
    int id;
    missingId: {
      id = R.id.data;
      SolnotorTextView dataText = (SolnotorTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (dataText == null) {
        break missingId;
      }

      id = R.id.duration;
      SolnotorTextView durationText = (SolnotorTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (durationText == null) {
        break missingId;
      }

      // The field is named expandIcon while the resource id is iconExpand.
      id = R.id.iconExpand;
      SolnotorImageView expandIcon = (SolnotorImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (expandIcon == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView imageView = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.name;
      SolnotorTextView nameText = (SolnotorTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.suggested;
      SolnotorTextView suggestedText = (SolnotorTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (suggestedText == null) {
        break missingId;
      }

      // The root is cast last, after all children are found. A root of another type throws
      // ClassCastException rather than the missing-view error.
      return new ItemMyMovementTrainingProgramBinding((SolnotorRelativeLayout) rootView, dataText,
          durationText, expandIcon, imageView, nameText, suggestedText);
    }
    // getResourceName gives the full package:type/entry name of the failed id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
