/*
 * Binds the notifications fragment layout to its themed relative root and five children. These are
 * a swipe-to-refresh container, the notification list, an empty-state container, and an icon and
 * text. inflate inflates without attaching, optionally adds the result to the parent, and hands it
 * to bind. bind resolves each child by id in order, returning a complete binding or throwing with
 * the first missing id's resource name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnotor.mywellness.mare.R;
import com.solnotor.sdk.theme.widget.SolnotorRelativeLayout;
import com.solnotor.sdk.theme.widget.SolnotorTextView;

public final class FragmentNotificationsBinding implements ViewBinding {
  @NonNull
  private final SolnotorRelativeLayout rootView;

  @NonNull
  public final ImageView icon;

  /**
   * Holds the view with id no_notifications, which is a RelativeLayout container.
   */
  @NonNull
  public final RelativeLayout noNotifications;

  /**
   * Taken from the view with id notifications, not one named after the field.
   */
  @NonNull
  public final RecyclerView notificationList;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final SolnotorTextView text;

  private FragmentNotificationsBinding(@NonNull SolnotorRelativeLayout rootView,
      @NonNull ImageView icon, @NonNull RelativeLayout noNotifications,
      @NonNull RecyclerView notificationList, @NonNull SwipeRefreshLayout swipeRefresh,
      @NonNull SolnotorTextView text) {
    this.rootView = rootView;
    this.icon = icon;
    this.noNotifications = noNotifications;
    this.notificationList = notificationList;
    this.swipeRefresh = swipeRefresh;
    this.text = text;
  }

  @Override
  @NonNull
  public SolnotorRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNotificationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that bind receives the inflated root; a true value here would
    // return the parent instead.
    View root = inflater.inflate(R.layout.fragment_notifications, parent, false);
    if (attachToParent) {
      // Precondition: a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNotificationsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Lookup order is icon, no_notifications, notifications, swipeRefresh, text, so a missing icon
    // is reported even if later views are also absent.
    missingId: {
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.no_notifications;
      RelativeLayout noNotifications = ViewBindings.findChildViewById(rootView, id);
      if (noNotifications == null) {
        break missingId;
      }

      id = R.id.notifications;
      RecyclerView notificationList = ViewBindings.findChildViewById(rootView, id);
      if (notificationList == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.text;
      SolnotorTextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // The cast requires the layout root to be a SolnotorRelativeLayout.
      return new FragmentNotificationsBinding((SolnotorRelativeLayout) rootView, icon,
          noNotifications, notificationList, swipeRefresh, text);
    }
    // Converts the failing numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
