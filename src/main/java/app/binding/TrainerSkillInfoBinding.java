/*
 * Binds the trainer skill info item: inflate builds item_trainer_skill_info and bind finds its one
 * text view under a linear layout root, throwing a NullPointerException with the resource name if
 * that view is missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.solnotor.mywellness.mare.R;
import com.solnotor.sdk.theme.widget.SolnotorTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TrainerSkillInfoBinding implements ViewBinding {
  private final LinearLayout rootView;

  /**
   * Filled from the id trainerSkillNameLabelView, whose name differs from this field's.
   */
  public final SolnotorTextView trainerSkillNameLabel;

  private TrainerSkillInfoBinding(LinearLayout rootView, SolnotorTextView trainerSkillNameLabel) {
    this.rootView = rootView;
    this.trainerSkillNameLabel = trainerSkillNameLabel;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static TrainerSkillInfoBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflated detached so the layout root, not parent, is returned; attaching with attachToParent
    // true requires a non-null parent.
    View root = inflater.inflate(R.layout.item_trainer_skill_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static TrainerSkillInfoBinding bind(View rootView) {
    // On a missing view, id holds the one that was not found.
    int id;
    missingId: {
      id = R.id.trainerSkillNameLabelView;
      SolnotorTextView trainerSkillNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (trainerSkillNameLabel == null) {
        break missingId;
      }

      // The root cast happens after the lookup, so a root that is not a LinearLayout fails here
      // with ClassCastException.
      return new TrainerSkillInfoBinding((LinearLayout) rootView, trainerSkillNameLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
