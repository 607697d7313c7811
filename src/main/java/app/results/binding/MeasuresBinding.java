/*
 * Binds the fragment_measures layout: inflate builds the tree, and bind finds the RecyclerView and
 * section header under the LinearLayout root, which is also stored as container. The private
 * constructor only assigns, and bind calls it only after both lookups succeed, so the looked-up
 * fields are never null.
 */
package app.results.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnotor.mywellness.mare.results.R;
import com.solnotor.mywellness.sdk.android.ui.core.kit.section.SectionHeaderView;

public final class MeasuresBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final RecyclerView measuresRecycler;

  public final LinearLayout container;

  public final SectionHeaderView sectionMeasuresHeader;

  private MeasuresBinding(LinearLayout rootView, RecyclerView measuresRecycler,
      LinearLayout container, SectionHeaderView sectionMeasuresHeader) {
    this.rootView = rootView;
    this.measuresRecycler = measuresRecycler;
    this.container = container;
    this.sectionMeasuresHeader = sectionMeasuresHeader;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The only inflate form here; callers supply a parent or null, and must not pass attachToParent
   * true with a null parent since addView would then throw NullPointerException.
   */
  public static MeasuresBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToParent false here keeps inflate's return value the layout root, which bind casts.
    View root = inflater.inflate(R.layout.fragment_measures, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static MeasuresBinding bind(View rootView) {
    // Each required child is looked up in turn; the first one missing is reported by its ID.
    int id;
    missingId: {
      id = R.id.measuresRecycler;
      RecyclerView measuresRecycler = ViewBindings.findChildViewById(rootView, id);
      if (measuresRecycler == null) {
        break missingId;
      }

      // The root is reused as container by cast; a non-LinearLayout root throws ClassCastException
      // after measuresRecycler was found.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.sectionMeasuresHeader;
      SectionHeaderView sectionMeasuresHeader = ViewBindings.findChildViewById(rootView, id);
      if (sectionMeasuresHeader == null) {
        break missingId;
      }

      return new MeasuresBinding((LinearLayout) rootView, measuresRecycler, container,
          sectionMeasuresHeader);
    }
    // Reached only through a break; id names the missing view, e.g. R.id.sectionMeasuresHeader
    // when only the recycler was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
