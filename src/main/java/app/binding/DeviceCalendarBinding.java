/*
 * Holds a typed reference to a RecyclerView inside a ScrollView root, taken by bind from a view
 * tree the caller supplies; there is no inflate method.
 */
package app.binding;

import android.view.View;
import android.widget.ScrollView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import com.solnotor.mywellness.mare.R;

public final class DeviceCalendarBinding implements ViewBinding {
  private final ScrollView rootView;

  public final RecyclerView deviceCalendarList;

  private DeviceCalendarBinding(ScrollView rootView, RecyclerView deviceCalendarList) {
    this.rootView = rootView;
    this.deviceCalendarList = deviceCalendarList;
  }

  @Override
  public ScrollView getRoot() {
    return rootView;
  }

  public static DeviceCalendarBinding bind(View rootView) {
    int id;
    missingId: {
      // If the list is absent, the block exits and the message names this id. If the list is found
      // but the root is not a ScrollView, the cast below throws ClassCastException instead.
      id = R.id.deviceCalendarList;
      RecyclerView deviceCalendarList = ViewBindings.findChildViewById(rootView, id);
      if (deviceCalendarList == null) {
        break missingId;
      }

      return new DeviceCalendarBinding((ScrollView) rootView, deviceCalendarList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
