/*
 * Gives typed access to the views of the fragment_body_composition_scan layout: an animation view,
 * a weight row and four text views in a ConstraintLayout root. Only the three-argument inflate is
 * offered, so callers always choose a parent and whether to attach. It inflates the tree and hands
 * it to bind, which looks up the six children by id and builds the binding only when all exist.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnotor.mywellness.mare.R;

public final class FragmentBodyCompositionScanBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final LinearLayout weightContainer;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView weightUnitText;

  @NonNull
  public final TextView weightValueText;

  private FragmentBodyCompositionScanBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView animationView, @NonNull LinearLayout weightContainer,
      @NonNull TextView descriptionText, @NonNull TextView titleText,
      @NonNull TextView weightUnitText, @NonNull TextView weightValueText) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.weightContainer = weightContainer;
    this.descriptionText = descriptionText;
    this.titleText = titleText;
    this.weightUnitText = weightUnitText;
    this.weightValueText = weightValueText;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBodyCompositionScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout parameters here; the view is added to it below when
    // attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_body_composition_scan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBodyCompositionScanBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be reported by name.
    int id;
    // The first lookup that returns null breaks out with id naming it; e.g. if txtTitle is absent,
    // the exception names txtTitle and txtWeightUm and txtWeightValue are never searched.
    missingId: {
      id = R.id.animationView;
      LottieAnimationView animationView = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      // Field names differ from the ids: weightContainer is read from R.id.llWeightContainer and
      // weightUnitText from R.id.txtWeightUm.
      id = R.id.llWeightContainer;
      LinearLayout weightContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (weightContainer == null) {
        break missingId;
      }

      id = R.id.txtDescription;
      TextView descriptionText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.txtWeightUm;
      TextView weightUnitText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (weightUnitText == null) {
        break missingId;
      }

      id = R.id.txtWeightValue;
      TextView weightValueText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (weightValueText == null) {
        break missingId;
      }

      // The root is cast only now, so a root that is not a ConstraintLayout throws
      // ClassCastException after all six children were found.
      return new FragmentBodyCompositionScanBinding((ConstraintLayout) rootView, animationView,
          weightContainer, descriptionText, titleText, weightUnitText, weightValueText);
    }
    // id still holds the failed lookup, so the message names exactly the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
