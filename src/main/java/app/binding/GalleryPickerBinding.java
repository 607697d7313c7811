/*
 * Holds the camera option, the gallery option and the separator between them, for a picker whose
 * root is a LinearLayout. Only bind is offered. It finds the three children by id, in order,
 * before wrapping them.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.solnotor.mywellness.mare.R;

public final class GalleryPickerBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutCamera;

  @NonNull
  public final LinearLayout layoutGallery;

  @NonNull
  public final View separatorGallery;

  private GalleryPickerBinding(@NonNull LinearLayout rootView,
                               @NonNull LinearLayout cameraLayout,
                               @NonNull LinearLayout galleryLayout, @NonNull View gallerySeparator) {
    this.rootView = rootView;
    this.layoutCamera = cameraLayout;
    this.layoutGallery = galleryLayout;
    this.separatorGallery = gallerySeparator;
  }
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GalleryPickerBinding bind(@NonNull View rootView) {
    int id;
    // The first missing child breaks out of this block, and id names the child that was not found.
    missingId: {
      id = R.id.layoutCamera;
      LinearLayout cameraLayout = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (cameraLayout == null) {
        break missingId;
      }

      id = R.id.layoutGallery;
      LinearLayout galleryLayout = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (galleryLayout == null) {
        break missingId;
      }

      id = R.id.separatorGallery;
      // The separator is kept as a plain View, so no cast is needed and a view of any type under
      // this id is accepted.
      View gallerySeparator = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (gallerySeparator == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this line throws ClassCastException.
      return new GalleryPickerBinding((LinearLayout) rootView, cameraLayout, galleryLayout,
          gallerySeparator);
    }
    // The numeric id becomes a resource name so the message names the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
