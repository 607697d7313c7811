/*
 * Binds the activity_history layout to typed fields: inflate produces the tree, bind looks up the
 * calgenda view, the month header with its icon and value, and the toolbar, and the private
 * constructor stores them. The LinearLayout root doubles as the container field, and getRoot
 * returns that same root.
 */
package app.results.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.marozzi.calgenda.view.CalgendaView;
import com.solnotor.mywellness.mare.results.R;
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView;

public final class HistoryBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final CalgendaView calgenda;

  public final LinearLayout container;

  /**
   * monthHeader, monthIcon and monthValue are found as separate descendants; bind does not check
   * that the icon and value sit inside the header.
   */
  public final LinearLayout monthHeader;

  public final ImageView monthIcon;

  public final MyWellnessTextView monthValue;

  public final Toolbar toolbar;

  private HistoryBinding(LinearLayout rootView, CalgendaView calgenda, LinearLayout container,
      LinearLayout monthHeader, ImageView monthIcon, MyWellnessTextView monthValue,
      Toolbar toolbar) {
    this.rootView = rootView;
    this.calgenda = calgenda;
    this.container = container;
    this.monthHeader = monthHeader;
    this.monthIcon = monthIcon;
    this.monthValue = monthValue;
    this.toolbar = toolbar;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form with no parent, so the root is neither attached nor given parent layout
   * params.
   */
  public static HistoryBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static HistoryBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // inflate is told not to attach so it returns this layout's root, which bind casts to
    // LinearLayout.
    View root = inflater.inflate(R.layout.activity_history, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  public static HistoryBinding bind(View rootView) {
    // Each required child is looked up in turn; the first one missing is reported by its ID.
    int id;
    missingId: {
      id = R.id.calgenda;
      CalgendaView calgenda = ViewBindings.findChildViewById(rootView, id);
      if (calgenda == null) {
        break missingId;
      }

      // No lookup for container: it is the root cast to LinearLayout, and a root of another type
      // throws ClassCastException at this point, after calgenda was already found.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.month_header;
      LinearLayout monthHeader = ViewBindings.findChildViewById(rootView, id);
      if (monthHeader == null) {
        break missingId;
      }

      id = R.id.month_icon;
      ImageView monthIcon = ViewBindings.findChildViewById(rootView, id);
      if (monthIcon == null) {
        break missingId;
      }

      id = R.id.month_value;
      MyWellnessTextView monthValue = ViewBindings.findChildViewById(rootView, id);
      if (monthValue == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new HistoryBinding((LinearLayout) rootView, calgenda, container, monthHeader,
          monthIcon, monthValue, toolbar);
    }
    // Control reaches here only by a break, with id set to the failed lookup, e.g. R.id.month_icon
    // when monthHeader was found but monthIcon was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
