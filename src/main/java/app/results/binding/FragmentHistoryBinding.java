/*
 * Binds the fragment_history layout: inflate builds it and bind collects the section header, the
 * history_activity layout and an included results item, with the LinearLayout root also exposed as
 * container. The included child is wrapped in a ResultsItemBinding, so its own views are reached
 * through that nested object.
 */
package app.results.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnotor.mywellness.mare.results.R;
import com.solnotor.mywellness.sdk.android.ui.core.kit.section.SectionHeaderView;

public final class FragmentHistoryBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final LinearLayout historyActivity;

  /**
   * A nested binding rather than a view: the child with ID history_no_activity is passed to
   * ResultsItemBinding.bind.
   */
  public final ResultsItemBinding historyNoActivity;

  /**
   * The root itself, cast; it is the same object getRoot returns.
   */
  public final LinearLayout container;

  public final SectionHeaderView sectionHistoryHeader;

  private FragmentHistoryBinding(LinearLayout rootView, LinearLayout historyActivity,
      ResultsItemBinding historyNoActivity, LinearLayout container,
      SectionHeaderView sectionHistoryHeader) {
    this.rootView = rootView;
    this.historyActivity = historyActivity;
    this.historyNoActivity = historyNoActivity;
    this.container = container;
    this.sectionHistoryHeader = sectionHistoryHeader;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Only this three-argument form exists here, so callers must pass a parent, or null with
   * attachToParent false.
   */
  public static FragmentHistoryBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached so the returned view is the layout's root, then added to parent by hand
    // when asked.
    View root = inflater.inflate(R.layout.fragment_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentHistoryBinding bind(View rootView) {
    // Each required child is looked up in turn; the first one missing is reported by its ID.
    int id;
    missingId: {
      id = R.id.history_activity;
      LinearLayout historyActivity = ViewBindings.findChildViewById(rootView, id);
      if (historyActivity == null) {
        break missingId;
      }

      id = R.id.history_no_activity;
      View historyNoActivity = ViewBindings.findChildViewById(rootView, id);
      if (historyNoActivity == null) {
        break missingId;
      }
      // Only the presence of the included root is checked here; any further checks happen inside
      // ResultsItemBinding.bind, before sectionHistoryHeader is looked up.
      ResultsItemBinding binding_historyNoActivity = ResultsItemBinding.bind(historyNoActivity);

      LinearLayout container = (LinearLayout) rootView;

      id = R.id.sectionHistoryHeader;
      SectionHeaderView sectionHistoryHeader = ViewBindings.findChildViewById(rootView, id);
      if (sectionHistoryHeader == null) {
        break missingId;
      }

      return new FragmentHistoryBinding((LinearLayout) rootView, historyActivity,
          binding_historyNoActivity, container, sectionHistoryHeader);
    }
    // getResourceName gives the package-qualified name in the form package:id/entry, for example
    // ending in id/history_activity when that child is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
