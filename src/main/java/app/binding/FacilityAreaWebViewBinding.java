/*
 * Holds the three required views of the facility-area web page screen: the loading progress bar,
 * the toolbar and the web view. inflate creates the layout detached, attaches it to a parent only
 * when attachToParent is true, and then calls bind. bind looks up the three ids in order and
 * throws on the first one it cannot find; otherwise it casts the root to RelativeLayout and stores
 * everything.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnotor.mywellness.mare.R;

public final class FacilityAreaWebViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final WebView webView;

  private FacilityAreaWebViewBinding(@NonNull final RelativeLayout rootView,
      @NonNull final ProgressBar progressBar, @NonNull final Toolbar toolbar,
      @NonNull final WebView webView) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.toolbar = toolbar;
    this.webView = webView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FacilityAreaWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FacilityAreaWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation is always detached, so a given parent supplies only layout params. A non-null
    // parent is required when attachToParent is true.
    final View root = inflater.inflate(R.layout.activity_facility_area_web_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FacilityAreaWebViewBinding bind(@NonNull View rootView) {
    int id;
    // Break exits with id set to the lookup that failed. For example, a missing web_view leaves id
    // equal to R.id.web_view.
    missingId: {
      id = R.id.pageLoading;
      final ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.toolbar;
      final Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.web_view;
      final WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The root cast runs only after all three lookups succeed, so a root of the wrong type
      // throws ClassCastException rather than the missing-view error.
      return new FacilityAreaWebViewBinding((RelativeLayout) rootView, progressBar, toolbar, webView);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
