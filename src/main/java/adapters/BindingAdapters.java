package adapters;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.solnotor.mywellness.mare.R;

import java.io.InputStream;
import java.net.URL;

/** The app's binding adapters: what its data-bound layouts set on views beyond plain texts. */
public final class BindingAdapters {
  private BindingAdapters() {
  }

  /** Visible when true, gone otherwise (also when null). */
  public static void setVisible(View view, Boolean visible) {
    view.setVisibility(Boolean.TRUE.equals(visible) ? View.VISIBLE : View.GONE);
  }

  /** Shown when true, gone otherwise. */
  public static void setShown(View view, Boolean shown) {
    setVisible(view, shown);
  }

  /** Gone when true, visible otherwise. */
  public static void setHidden(View view, Boolean hidden) {
    view.setVisibility(Boolean.TRUE.equals(hidden) ? View.GONE : View.VISIBLE);
  }

  public static void setEnabled(View view, Boolean enabled) {
    view.setEnabled(Boolean.TRUE.equals(enabled));
  }

  /** Enabled at full opacity, or disabled and faded. */
  public static void setEnabledState(View view, Boolean enabled) {
    boolean on = Boolean.TRUE.equals(enabled);
    view.setEnabled(on);
    view.setAlpha(on ? 1f : 0.5f);
  }

  /** Marks the view with the layout's flag (its activated state, which its state lists style). */
  public static void setFlag(View view, boolean flag) {
    view.setActivated(flag);
  }

  /** The same padding, in pixels, on every side. */
  public static void setSpacing(View view, float spacing) {
    int px = Math.round(spacing);
    view.setPadding(px, px, px, px);
  }

  /** Picks the drawable level (a level-list icon) for the index. */
  public static void setImageIndex(ImageView view, int index) {
    view.setImageLevel(index);
  }

  public static void loadImage(ImageView view, String url) {
    loadImage(view, url, null);
  }

  /**
   * Shows the placeholder, then the picture at the address once it has loaded; a blank address
   * keeps the placeholder.
   */
  public static void loadImage(ImageView view, String url, Drawable placeholder) {
    view.setTag(R.id.binding_image_url, url);
    if (placeholder != null) {
      view.setImageDrawable(placeholder);
    }
    if (url == null || url.trim().isEmpty()) {
      return;
    }
    new Thread(() -> {
      Bitmap bitmap = null;
      try (InputStream in = new URL(url).openStream()) {
        bitmap = BitmapFactory.decodeStream(in);
      } catch (Exception e) {
        // the placeholder stays
      }
      Bitmap loaded = bitmap;
      if (loaded != null) {
        view.post(() -> {
          // a recycled row may have been bound to another address meanwhile
          if (url.equals(view.getTag(R.id.binding_image_url))) {
            view.setImageBitmap(loaded);
          }
        });
      }
    }).start();
  }
}
