/*
 * Inflates item_add_activity, or wraps a tree the caller supplies, and exposes a title label, a
 * unit label and an editable value field under a LinearLayout root. Both inflate forms go through
 * bind. bind checks the three ids in order and throws NullPointerException naming the first one
 * that is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import com.solnotor.mywellness.mare.R;
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessEditText;
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView;

public final class TextValueBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final MyWellnessTextView titleView;

  public final MyWellnessTextView unitView;

  public final MyWellnessEditText valueView;

  private TextValueBinding(LinearLayout rootView, MyWellnessTextView titleView,
      MyWellnessTextView unitView, MyWellnessEditText valueView) {
    this.rootView = rootView;
    this.titleView = titleView;
    this.unitView = unitView;
    this.valueView = valueView;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static TextValueBinding inflate(LayoutInflater inflater) {
    // Passes a null parent and does not attach, so the root view is returned without a parent.
    return inflate(inflater, null, false);
  }

  public static TextValueBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflates without attaching and adds the view afterwards, so bind gets the layout root and
    // not the parent.
    View root = inflater.inflate(R.layout.item_add_activity, parent, false);
    if (attachToParent) {
      // Passing a null parent with attachToParent set to true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  public static TextValueBinding bind(View rootView) {
    int id;
    missingId: {
      // The checks run in the order title, unit, value. If unit and value are both missing, the
      // message names the unit id.
      id = R.id.textTitle;
      MyWellnessTextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.textUnit;
      MyWellnessTextView unitView = ViewBindings.findChildViewById(rootView, id);
      if (unitView == null) {
        break missingId;
      }

      id = R.id.textValue;
      MyWellnessEditText valueView = ViewBindings.findChildViewById(rootView, id);
      if (valueView == null) {
        break missingId;
      }

      // The root is cast only after all three lookups succeed. A root that is not a LinearLayout
      // then throws ClassCastException.
      return new TextValueBinding((LinearLayout) rootView, titleView, unitView, valueView);
    }
    // Reached only through a break, with id still set to the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
