/*
 * Gives typed access to the fragment_facility_code layout: a Toolbar, a SurfaceView and three
 * RoundButton instances under a LinearLayout root. Both inflate overloads end in bind, which
 * resolves the five ids in field order and throws on the first one it cannot find. The private
 * constructor only stores what bind found, and getRoot returns the whole hierarchy.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.solnotor.mywellness.mare.R;
import com.solnotor.mywellness.sdk.android.core.widget.RoundButton;

/**
 * View binding of R.layout.fragment_facility_code: the views its screen reads, looked up by id.
 */
public final class FragmentFacilityCodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final RoundButton downloadButton;

  /**
   * Held as a plain SurfaceView. Nothing in this class creates its surface or registers a holder
   * callback, so the caller must wire up anything drawn on it.
   */
  @NonNull
  public final SurfaceView cameraPreview;

  @NonNull
  public final RoundButton closeButton;

  @NonNull
  public final RoundButton manualEntryButton;

  private FragmentFacilityCodeBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar, @NonNull RoundButton downloadButton, @NonNull SurfaceView cameraPreview,
      @NonNull RoundButton closeButton, @NonNull RoundButton manualEntryButton) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.downloadButton = downloadButton;
    this.cameraPreview = cameraPreview;
    this.closeButton = closeButton;
    this.manualEntryButton = manualEntryButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): no parent layout params, and nothing is attached.
   */
  @NonNull
  public static FragmentFacilityCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFacilityCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_facility_code, parent, false);
    // parent must be non-null on this branch; the inflate call above uses it only to derive layout
    // params.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Throws NullPointerException naming the first view the layout lacks. */
  @NonNull
  public static FragmentFacilityCodeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The lookup casts to androidx.appcompat's Toolbar, so the view at this id must be that
      // class or a subclass.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.download_button;
      RoundButton downloadButton = ViewBindings.findChildViewById(rootView, id);
      if (downloadButton == null) {
        break missingId;
      }

      id = R.id.camera_preview;
      SurfaceView cameraPreview = ViewBindings.findChildViewById(rootView, id);
      if (cameraPreview == null) {
        break missingId;
      }

      id = R.id.close_button;
      RoundButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.manual_entry_button;
      RoundButton manualEntryButton = ViewBindings.findChildViewById(rootView, id);
      if (manualEntryButton == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order. The three RoundButton values share a
      // type, so swapping any two would still compile but bind each field to the wrong button.
      return new FragmentFacilityCodeBinding((LinearLayout) rootView, toolbar, downloadButton, cameraPreview, closeButton, manualEntryButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
