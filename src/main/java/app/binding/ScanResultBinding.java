/*
 * Binds the scan result layout, a LinearLayout holding a close image, an icon, a message text and
 * an action button. inflate creates the layout with no parent, and bind finds each view by id and
 * casts it to its declared type.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.solnotor.mywellness.mare.R;

/** Binding for the activity_scan_result layout: the result of a scanned access QR code check. */
public final class ScanResultBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final ImageView viewIcon;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final Button actionButton;

  private ScanResultBinding(@NonNull LinearLayout rootView, @NonNull ImageView closeButton,
                            @NonNull ImageView viewIcon, @NonNull TextView messageText,
                            @NonNull Button actionButton) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.viewIcon = viewIcon;
    this.messageText = messageText;
    this.actionButton = actionButton;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScanResultBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root's layout attributes get no parent params, and the view is
    // not attached here; the caller must add it.
    return bind(inflater.inflate(R.layout.activity_scan_result, null, false));
  }

  @NonNull
  public static ScanResultBinding bind(@NonNull View rootView) {
    // Each cast throws ClassCastException if the view with that id is of another type.
    return new ScanResultBinding((LinearLayout) rootView,
        (ImageView) rootView.findViewById(R.id.closeButton),
        (ImageView) rootView.findViewById(R.id.viewIcon),
        (TextView) rootView.findViewById(R.id.messageText),
        (Button) rootView.findViewById(R.id.actionButton));
  }
}
