/*
 * Maps the fragment_results_accuracy layout onto a holder of six views: a container LinearLayout,
 * three MyWellnessEditText fields, a TextInputLayout and a RoundButton. Both inflate overloads
 * delegate to bind, which looks up the ids one after another. bind stops at the first absent id
 * with an exception that names it. Because the constructor is private and only bind calls it, code
 * holding an instance can use every field without null checks.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.solnotor.mywellness.mare.R;
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.solnotor.mywellness.sdk.android.core.widget.RoundButton;

/**
 * View binding of R.layout.fragment_results_accuracy: the views its screen reads, looked up by id.
 */
public final class FragmentResultsAccuracyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A child LinearLayout, separate from rootView even though both have the same type. bind finds
   * it by id among the root's descendants; the root itself is never searched.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final MyWellnessEditText inputWeight;

  @NonNull
  public final MyWellnessEditText inputHeight;

  /**
   * The layout must declare unit_text as a MyWellnessEditText or a subclass, because the lookup
   * casts to that type.
   */
  @NonNull
  public final MyWellnessEditText unitText;

  @NonNull
  public final TextInputLayout hintLayout;

  @NonNull
  public final RoundButton submitButton;

  private FragmentResultsAccuracyBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container, @NonNull MyWellnessEditText inputWeight, @NonNull MyWellnessEditText inputHeight, @NonNull MyWellnessEditText unitText, @NonNull TextInputLayout hintLayout, @NonNull RoundButton submitButton) {
    this.rootView = rootView;
    this.container = container;
    this.inputWeight = inputWeight;
    this.inputHeight = inputHeight;
    this.unitText = unitText;
    this.hintLayout = hintLayout;
    this.submitButton = submitButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentResultsAccuracyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentResultsAccuracyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_results_accuracy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attaching, so if it throws, the view it rejected stays inside parent.
    return bind(root);
  }

  /** Throws NullPointerException naming the first view the layout lacks. */
  @NonNull
  public static FragmentResultsAccuracyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.input_weight;
      MyWellnessEditText inputWeight = ViewBindings.findChildViewById(rootView, id);
      if (inputWeight == null) {
        break missingId;
      }

      id = R.id.input_height;
      MyWellnessEditText inputHeight = ViewBindings.findChildViewById(rootView, id);
      if (inputHeight == null) {
        break missingId;
      }

      id = R.id.unit_text;
      MyWellnessEditText unitText = ViewBindings.findChildViewById(rootView, id);
      if (unitText == null) {
        break missingId;
      }

      id = R.id.hint_layout;
      TextInputLayout hintLayout = ViewBindings.findChildViewById(rootView, id);
      if (hintLayout == null) {
        break missingId;
      }

      id = R.id.submit_button;
      RoundButton submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order. Swapping inputWeight and inputHeight
      // would still compile, since both have the same type, but each field would then hold the
      // other view.
      return new FragmentResultsAccuracyBinding((LinearLayout) rootView, container, inputWeight, inputHeight, unitText, hintLayout, submitButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
