/*
 * Wraps the aspirational-map screen layout: inflate builds the view tree from
 * activity_aspirational_map, then bind looks up six required children by id and keeps them, with
 * the relative layout root, in final fields. Lookups run in a fixed order and stop at the first
 * missing id, which is reported by resource name in a NullPointerException. A binding is built
 * only once every child is found, so no public field of a returned binding is null.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.appbar.AppBarLayout;
import com.solnotor.mywellness.mare.R;
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView;
import com.solnotor.mywellness.v2.features.training.program.wizard.suggestedprograms.aspirations.AspirationsView;
import com.solnotor.mywellness.v2.features.training.program.wizard.suggestedprograms.aspirations.DescriptionsView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AspirationalMapBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot; bind casts the passed view to RelativeLayout,
   * so a root of any other class fails with ClassCastException.
   */
  private final RelativeLayout rootView;

  public final AppBarLayout appBarLayout;

  public final MyWellnessTextView textLabel;

  public final MyWellnessTextView textLastUpdate;

  public final Toolbar toolbar;

  public final AspirationsView aspirationsView;

  public final DescriptionsView descriptionsView;

  private AspirationalMapBinding(RelativeLayout rootView, AppBarLayout appBarLayout,
      MyWellnessTextView textLabel, MyWellnessTextView textLastUpdate, Toolbar toolbar,
      AspirationsView aspirationsView, DescriptionsView descriptionsView) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.textLabel = textLabel;
    this.textLastUpdate = textLastUpdate;
    this.toolbar = toolbar;
    this.aspirationsView = aspirationsView;
    this.descriptionsView = descriptionsView;
  }

  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  public static AspirationalMapBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static AspirationalMapBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is kept false so inflate returns the layout root itself rather than the parent,
    // which is what bind needs; attaching is done by hand below, and parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_aspirational_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static AspirationalMapBinding bind(View rootView) {
    // On a missing view, id holds the one that was not found.
    int id;
    // Each failed lookup breaks out of this labeled block to the throw below; reaching the return
    // means all six views were found.
    missingId: {
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.textLabel;
      MyWellnessTextView textLabel = ViewBindings.findChildViewById(rootView, id);
      if (textLabel == null) {
        break missingId;
      }

      id = R.id.textLastUpdate;
      MyWellnessTextView textLastUpdate = ViewBindings.findChildViewById(rootView, id);
      if (textLastUpdate == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.viewAspirations;
      AspirationsView aspirationsView = ViewBindings.findChildViewById(rootView, id);
      if (aspirationsView == null) {
        break missingId;
      }

      id = R.id.viewDescriptions;
      DescriptionsView descriptionsView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionsView == null) {
        break missingId;
      }

      return new AspirationalMapBinding((RelativeLayout) rootView, appBarLayout, textLabel,
          textLastUpdate, toolbar, aspirationsView, descriptionsView);
    }
    // getResourceName turns the numeric id of the first child missing in lookup order into its
    // full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
