/*
 * Wraps the inflated hr info box layout: inflate builds the view tree and hands its root to bind,
 * which finds the left and right frames by id and keeps them with the root, whose getRoot returns
 * it as a LinearLayout.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.solnotor.mywellness.mare.R;

/**
 * View binding of R.layout.view_hr_info_box: the views its screen reads, looked up by id.
 */
public final class HrInfoBoxBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout hrBoxInfoLeft;

  @NonNull
  public final FrameLayout hrBoxInfoRight;

  private HrInfoBoxBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout hrBoxInfoLeft, @NonNull FrameLayout hrBoxInfoRight) {
    this.rootView = rootView;
    this.hrBoxInfoLeft = hrBoxInfoLeft;
    this.hrBoxInfoRight = hrBoxInfoRight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HrInfoBoxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HrInfoBoxBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToParent false returns the layout's own root, which bind casts to
    // LinearLayout; the root joins parent only when asked, and that path needs a non-null parent.
    View root = inflater.inflate(R.layout.view_hr_info_box, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Throws NullPointerException naming the first view the layout lacks. */
  @NonNull
  public static HrInfoBoxBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so after a break out of the missingId block it is
    // the id that was not found.
    int id;
    missingId: {
      id = R.id.hr_box_info_left;
      FrameLayout hrBoxInfoLeft = ViewBindings.findChildViewById(rootView, id);
      if (hrBoxInfoLeft == null) {
        break missingId;
      }

      id = R.id.hr_box_info_right;
      FrameLayout hrBoxInfoRight = ViewBindings.findChildViewById(rootView, id);
      if (hrBoxInfoRight == null) {
        break missingId;
      }

      return new HrInfoBoxBinding((LinearLayout) rootView, hrBoxInfoLeft, hrBoxInfoRight);
    }
    // The resource name of that id goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
