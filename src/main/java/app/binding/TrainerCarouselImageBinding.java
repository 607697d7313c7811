/*
 * Binds a trainer-carousel item whose whole layout is a single image view with no children.
 * inflate creates it detached, attaches it to a parent only when asked, and passes it to bind.
 * bind checks only for null and casts the root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solnotor.mywellness.mare.R;
import com.solnotor.sdk.theme.widget.SolnotorImageView;

public final class TrainerCarouselImageBinding implements ViewBinding {
  @NonNull
  private final SolnotorImageView rootView;

  private TrainerCarouselImageBinding(@NonNull final SolnotorImageView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public SolnotorImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static TrainerCarouselImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and added afterwards. attachToParent being true needs a non-null parent.
    final View root = inflater.inflate(R.layout.item_trainer_carousel_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TrainerCarouselImageBinding bind(@NonNull View rootView) {
    // There are no children to look up, so an explicit null check gives this method its
    // missing-view failure.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a SolnotorImageView.
    return new TrainerCarouselImageBinding((SolnotorImageView) rootView);
  }
}
