/*
 * Binds the view_hr layout into a holder of a LinearLayout root, two TextView children and five
 * more views held only as View. inflate, with or without a parent, inflates detached and delegates
 * to bind. bind checks the seven ids in order and throws at the first one missing, so every field
 * of a returned instance is set. The constructor is private, which leaves bind as the only way to
 * build one.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.solnotor.mywellness.mare.R;

/**
 * View binding of R.layout.view_hr: the views its screen reads, looked up by id.
 */
public final class HrViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView hrTitle;

  @NonNull
  public final TextView hrValue;

  /**
   * Stored as plain View, so the lookups for z1 through z5 accept any view class and never fail on
   * a cast. Callers who need more than View methods must cast themselves.
   */
  @NonNull
  public final View z1;

  @NonNull
  public final View z2;

  @NonNull
  public final View z3;

  @NonNull
  public final View z4;

  @NonNull
  public final View z5;

  private HrViewBinding(@NonNull LinearLayout rootView, @NonNull TextView hrTitle, @NonNull TextView hrValue, @NonNull View z1, @NonNull View z2, @NonNull View z3, @NonNull View z4, @NonNull View z5) {
    this.rootView = rootView;
    this.hrTitle = hrTitle;
    this.hrValue = hrValue;
    this.z1 = z1;
    this.z2 = z2;
    this.z3 = z3;
    this.z4 = z4;
    this.z5 = z5;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HrViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HrViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_hr, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Throws NullPointerException naming the first view the layout lacks. */
  @NonNull
  public static HrViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.hr_title;
      TextView hrTitle = ViewBindings.findChildViewById(rootView, id);
      if (hrTitle == null) {
        break missingId;
      }

      id = R.id.hr_value;
      TextView hrValue = ViewBindings.findChildViewById(rootView, id);
      if (hrValue == null) {
        break missingId;
      }

      // Each of the five lookups is checked separately. A layout lacking only z3 gets through z1
      // and z2 and then reports a name ending in id/z3.
      id = R.id.z1;
      View z1 = ViewBindings.findChildViewById(rootView, id);
      if (z1 == null) {
        break missingId;
      }

      id = R.id.z2;
      View z2 = ViewBindings.findChildViewById(rootView, id);
      if (z2 == null) {
        break missingId;
      }

      id = R.id.z3;
      View z3 = ViewBindings.findChildViewById(rootView, id);
      if (z3 == null) {
        break missingId;
      }

      id = R.id.z4;
      View z4 = ViewBindings.findChildViewById(rootView, id);
      if (z4 == null) {
        break missingId;
      }

      id = R.id.z5;
      View z5 = ViewBindings.findChildViewById(rootView, id);
      if (z5 == null) {
        break missingId;
      }

      // Five View arguments and two TextViews: only their position ties each one to its field.
      return new HrViewBinding((LinearLayout) rootView, hrTitle, hrValue, z1, z2, z3, z4, z5);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
