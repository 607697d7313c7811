/*
 * Binds an existing view tree holding a get-app prompt: a button, a message, a title and an icon
 * under a linear layout root. Only bind is offered, so the caller inflates or finds the root view
 * first and passes it in. Each child is looked up in turn, and the first absent id aborts with a
 * NullPointerException carrying its resource name.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.solnotor.mywellness.mare.R;
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessButton;
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class GetAppBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final MyWellnessButton getAppButton;

  public final MyWellnessTextView getAppMessage;

  public final MyWellnessTextView getAppTitle;

  public final ImageView rowerAppIcon;

  private GetAppBinding(LinearLayout rootView, MyWellnessButton getAppButton,
      MyWellnessTextView getAppMessage, MyWellnessTextView getAppTitle, ImageView rowerAppIcon) {
    this.rootView = rootView;
    this.getAppButton = getAppButton;
    this.getAppMessage = getAppMessage;
    this.getAppTitle = getAppTitle;
    this.rowerAppIcon = rowerAppIcon;
  }
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static GetAppBinding bind(View rootView) {
    // On a missing view, id holds the one that was not found.
    int id;
    missingId: {
      // The button is found under the id getAppBtn, not under a name matching the field
      // getAppButton.
      id = R.id.getAppBtn;
      MyWellnessButton getAppButton = ViewBindings.findChildViewById(rootView, id);
      if (getAppButton == null) {
        break missingId;
      }

      id = R.id.getAppMessage;
      MyWellnessTextView getAppMessage = ViewBindings.findChildViewById(rootView, id);
      if (getAppMessage == null) {
        break missingId;
      }

      id = R.id.getAppTitle;
      MyWellnessTextView getAppTitle = ViewBindings.findChildViewById(rootView, id);
      if (getAppTitle == null) {
        break missingId;
      }

      id = R.id.rowerAppIcon;
      ImageView rowerAppIcon = ViewBindings.findChildViewById(rootView, id);
      if (rowerAppIcon == null) {
        break missingId;
      }

      // The cast to LinearLayout runs only once all four children exist; a root of another class
      // then fails with ClassCastException.
      return new GetAppBinding((LinearLayout) rootView, getAppButton, getAppMessage, getAppTitle,
          rowerAppIcon);
    }
    // Resource name of the id that broke out of the block, used in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
