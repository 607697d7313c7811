/*
 * Declares the typed view fields of the logbook list item layout for data binding. The class is
 * abstract, so the code that fills values into the views belongs to a subclass. Instances come
 * from inflate, which delegates to ViewDataBinding.inflateInternal with
 * listitem_my_activities_logbookitem and casts the result to this type. There is no bind method
 * here, and this class runs no id checks of its own.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solnotor.mywellness.mare.R;
import com.solnotor.sdk.theme.widget.SolnotorTextView;

public abstract class MyActivitiesLogbookItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView arrow;

  @NonNull
  public final ImageView badge;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final CardView card;

  @NonNull
  public final ImageView thumbnail;

  @NonNull
  public final SolnotorTextView date;

  @NonNull
  public final SolnotorTextView duration;

  @NonNull
  public final SolnotorTextView subtitle;

  @NonNull
  public final SolnotorTextView title;

  @NonNull
  public final View divider;

  /**
   * Protected, so only subclasses create instances. The first three arguments go to
   * ViewDataBinding unchanged, and the views are stored by position. Four ImageView and four
   * SolnotorTextView parameters mean a swap within either group still compiles.
   */
  protected MyActivitiesLogbookItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView arrow, ImageView badge, ImageView icon, LinearLayout container,
      CardView card, ImageView thumbnail, SolnotorTextView date, SolnotorTextView duration,
      SolnotorTextView subtitle, SolnotorTextView title, View divider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.arrow = arrow;
    this.badge = badge;
    this.icon = icon;
    this.container = container;
    this.card = card;
    this.thumbnail = thumbnail;
    this.date = date;
    this.duration = duration;
    this.subtitle = subtitle;
    this.title = title;
    this.divider = divider;
  }

  @NonNull
  public static MyActivitiesLogbookItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the component set as the DataBindingUtil default, which may be null if none was
    // registered.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MyActivitiesLogbookItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast throws ClassCastException if inflateInternal returns a binding of another class for
    // this layout.
    return (MyActivitiesLogbookItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.listitem_my_activities_logbookitem, root, attachToRoot, component);
  }
}
