package app.binding;

import android.view.View;
import android.widget.ScrollView;

import androidx.recyclerview.widget.RecyclerView;

import bindingsupport.BindingViews;
import bindingsupport.LayoutBinding;

import com.solnotor.mywellness.mare.R;

/**
 * There is no inflate here. Callers pass an already inflated view whose root is a ScrollView.
 */
public final class DeviceCalendarBinding implements LayoutBinding {
  private final ScrollView rootView;

  public final RecyclerView deviceCalendarList;

  private DeviceCalendarBinding(ScrollView rootView, RecyclerView deviceCalendarList) {
    this.rootView = rootView;
    this.deviceCalendarList = deviceCalendarList;
  }

  /**
   * Throws NullPointerException naming deviceCalendarList if it is absent. Throws
   * ClassCastException if rootView is not a ScrollView.
   */
  public static DeviceCalendarBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.deviceCalendarList;
      RecyclerView deviceCalendarList = BindingViews.findChildView(rootView, id);
      if (deviceCalendarList == null) {
        break missingId;
      }

      return new DeviceCalendarBinding((ScrollView) rootView, deviceCalendarList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
