/*
 * Binds the item_zone_band layout: a LinearLayout root holding a plain View with id band and an
 * ImageView with id arrow. inflate always inflates without attaching, optionally adds the root to
 * parent, and passes it to bind. bind resolves both ids or throws before any binding is built.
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

/**
 * View binding of R.layout.item_zone_band: the views its screen reads, looked up by id.
 */
public final class ZoneBandItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View band;

  @NonNull
  public final ImageView arrow;

  private ZoneBandItemBinding(@NonNull LinearLayout rootView, @NonNull View band, @NonNull ImageView arrow) {
    this.rootView = rootView;
    this.band = band;
    this.arrow = arrow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZoneBandItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZoneBandItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToParent is deliberately not handed to the inflater, so root is the layout's root view
    // and not parent; when attaching is asked for, it happens on the next line.
    View root = inflater.inflate(R.layout.item_zone_band, parent, false);
    // parent is nullable in the signature, but this path needs it non-null or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Throws NullPointerException naming the first view the layout lacks. */
  @NonNull
  public static ZoneBandItemBinding bind(@NonNull View rootView) {
    int id;
    // Leaving the block by break skips the constructor; id then holds whichever lookup failed,
    // band being tried first and arrow second.
    missingId: {
      id = R.id.band;
      View band = ViewBindings.findChildViewById(rootView, id);
      if (band == null) {
        break missingId;
      }

      id = R.id.arrow;
      ImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      // Succeeds only if rootView is a LinearLayout, else ClassCastException.
      return new ZoneBandItemBinding((LinearLayout) rootView, band, arrow);
    }
    // Converts the failing id to its resource name for the error, e.g. a package:id/arrow form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
