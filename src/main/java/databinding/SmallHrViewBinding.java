/*
 * Binds the view_small_hr layout to its two child views, the ImageView with id light and the
 * TextView with id bpm, under a LinearLayout root. Both inflate overloads inflate the layout
 * detached and hand the root to bind. bind looks up each id in turn and either builds the binding
 * or throws. getRoot returns the same root that bind received.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.solnotor.mywellness.mare.R;

/**
 * View binding of R.layout.view_small_hr: the views its screen reads, looked up by id.
 */
public final class SmallHrViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView light;

  @NonNull
  public final TextView bpm;

  private SmallHrViewBinding(@NonNull LinearLayout rootView, @NonNull ImageView light, @NonNull TextView bpm) {
    this.rootView = rootView;
    this.light = light;
    this.bpm = bpm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SmallHrViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SmallHrViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout's own root rather than
    // parent, while parent still supplies the layout params. Attaching is then done by hand below.
    View root = inflater.inflate(R.layout.view_small_hr, parent, false);
    // With attachToParent true a null parent makes addView throw NullPointerException; the
    // one-argument overload passes false and never reaches it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Throws NullPointerException naming the first view the layout lacks. */
  @NonNull
  public static SmallHrViewBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of the labelled block with id still holding the id being
    // searched for, so the message below names it. light is checked before bpm, so when both are
    // missing only light is reported.
    missingId: {
      id = R.id.light;
      ImageView light = ViewBindings.findChildViewById(rootView, id);
      if (light == null) {
        break missingId;
      }

      id = R.id.bpm;
      TextView bpm = ViewBindings.findChildViewById(rootView, id);
      if (bpm == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here, after both lookups succeeded.
      return new SmallHrViewBinding((LinearLayout) rootView, light, bpm);
    }
    // getResourceName gives the full package:type/entry form of the id, which is what the
    // exception message carries.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
