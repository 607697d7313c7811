/*
 * Holds typed references to the views of the class room layout screen. bind finds each view once
 * and hands them all to the private constructor. inflate creates the layout and passes its root to
 * bind. Callers either inflate a new layout or bind an existing root, then use the public fields
 * and getRoot.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.solnotor.mywellness.mare.R;
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView;
import com.solnotor.mywellness.v2.features.classes.shared.view.CalendarEventActionView;
import com.solnotor.mywellness.v2.features.shared.widget.MyWellnessLoadingView;

import minimap.MinimapView;

/** View binding for the class's room layout screen (activity_calendar_event_room_layout). */
public final class ActivityCalendarEventRoomLayoutBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final LinearLayout rootView_;

  /**
   * Set to the same object as the root, so the root LinearLayout is also reachable by its own id
   * name.
   */
  @NonNull
  public final LinearLayout mainContainer;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final MyWellnessTextView statusText;

  @NonNull
  public final MyWellnessTextView infoText;

  @NonNull
  public final MyWellnessLoadingView pageLoading;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final MinimapView recyclerMap;

  @NonNull
  public final LinearLayout eventAction;

  @NonNull
  public final CalendarEventActionView eventActionButton;

  /**
   * Private, so instances come only from bind.
   */
  private ActivityCalendarEventRoomLayoutBinding(@NonNull LinearLayout rootView_, @NonNull Toolbar toolbar,
      @NonNull MyWellnessTextView statusText, @NonNull MyWellnessTextView infoText,
      @NonNull MyWellnessLoadingView pageLoading, @NonNull RecyclerView recyclerView,
      @NonNull MinimapView recyclerMap, @NonNull LinearLayout eventAction,
      @NonNull CalendarEventActionView eventActionButton) {
    this.rootView_ = rootView_;
    this.mainContainer = rootView_;
    this.toolbar = toolbar;
    this.statusText = statusText;
    this.infoText = infoText;
    this.pageLoading = pageLoading;
    this.recyclerView = recyclerView;
    this.recyclerMap = recyclerMap;
    this.eventAction = eventAction;
    this.eventActionButton = eventActionButton;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static ActivityCalendarEventRoomLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout params are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCalendarEventRoomLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false. When attaching, the view is added explicitly below;
    // passing true would make inflate return the parent instead of this root.
    View root = inflater.inflate(R.layout.activity_calendar_event_room_layout, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCalendarEventRoomLayoutBinding bind(@NonNull View rootView) {
    // Casts the root to LinearLayout, so a root of another type throws ClassCastException.
    // findViewById searches the whole tree under the root, so each id may sit at any depth.
    return new ActivityCalendarEventRoomLayoutBinding((LinearLayout) rootView,
        rootView.findViewById(R.id.toolbar), rootView.findViewById(R.id.status_text),
        rootView.findViewById(R.id.info_text), rootView.findViewById(R.id.pageLoading),
        rootView.findViewById(R.id.recycler_view), rootView.findViewById(R.id.recycler_map),
        rootView.findViewById(R.id.event_action), rootView.findViewById(R.id.event_action_button));
  }
}
