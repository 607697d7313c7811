/*
 * Gives typed access to the views of the activity_my_facilities layout: a button, a swipe-refresh
 * container, a list and a toolbar, plus the root itself exposed a second time as container.
 * inflate creates the tree and passes it to bind, which looks up each child by id and builds the
 * binding only when all are present; otherwise it throws naming the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnotor.mywellness.mare.R;
import com.solnotor.mywellness.sdk.android.core.widget.RoundButton;

public final class ActivityMyFacilitiesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RoundButton buttonAroundMe;

  /**
   * Same object as rootView; bind fills both from the root.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final Toolbar toolbar;

  private ActivityMyFacilitiesBinding(@NonNull RelativeLayout rootView,
      @NonNull RoundButton buttonAroundMe, @NonNull RelativeLayout container,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull RecyclerView recycler,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.buttonAroundMe = buttonAroundMe;
    this.container = container;
    this.swipeRefresh = swipeRefresh;
    this.recycler = recycler;
    this.toolbar = toolbar;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyFacilitiesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyFacilitiesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind always gets the layout's root; with attachToParent true, a
    // null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.activity_my_facilities, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyFacilitiesBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.buttonAroundMe;
      RoundButton buttonAroundMe = (RoundButton) ViewBindings.findChildViewById(rootView, id);
      if (buttonAroundMe == null) {
        break missingId;
      }

      // The container is the root view itself, taken by cast, because findChildViewById searches
      // only the root's children and their descendants and never matches the root.
      RelativeLayout container = (RelativeLayout) rootView;

      // Field names differ from the layout ids, e.g. swipeRefresh is read from
      // R.id.loadingChangeClub, so an id changed in the layout must be changed here, not the
      // field.
      id = R.id.loadingChangeClub;
      SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.recyclerChangeClub;
      RecyclerView recycler = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.toolbarChangeClub;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityMyFacilitiesBinding((RelativeLayout) rootView, buttonAroundMe, container,
          swipeRefresh, recycler, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
