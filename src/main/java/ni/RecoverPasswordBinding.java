/*
 * Binds the password-recovery layout to two fields beside its root: an email input and a send
 * button. inflate builds the layout and calls bind, which looks up email_edit and then send_button
 * and fails with a NullPointerException naming the first one absent.
 */
package ni;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.solnotor.mywellness.mare.R;
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessEditText;
import com.solnotor.mywellness.sdk.android.core.widget.RoundButton;

/**
 * View binding of R.layout.fragment_recover_password: the views its screen reads, looked up by id.
 */
public final class RecoverPasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MyWellnessEditText emailEdit;

  @NonNull
  public final RoundButton sendButton;

  /**
   * Only bind calls this, after both lookups have returned non-null views.
   */
  private RecoverPasswordBinding(@NonNull LinearLayout rootView, @NonNull MyWellnessEditText emailEdit, @NonNull RoundButton sendButton) {
    this.rootView = rootView;
    this.emailEdit = emailEdit;
    this.sendButton = sendButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecoverPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecoverPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Not attached during inflation, so the view handed to bind is the layout's root and not
    // parent; attaching happens separately when asked.
    View root = inflater.inflate(R.layout.fragment_recover_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Throws NullPointerException naming the first view the layout lacks. */
  @NonNull
  public static RecoverPasswordBinding bind(@NonNull View rootView) {
    int id;
    // Leaving this block early skips the constructor and goes straight to the error built from the
    // last id set.
    missingId: {
      id = R.id.email_edit;
      MyWellnessEditText emailEdit = ViewBindings.findChildViewById(rootView, id);
      if (emailEdit == null) {
        break missingId;
      }

      id = R.id.send_button;
      RoundButton sendButton = ViewBindings.findChildViewById(rootView, id);
      if (sendButton == null) {
        break missingId;
      }

      return new RecoverPasswordBinding((LinearLayout) rootView, emailEdit, sendButton);
    }
    // For example, a root containing email_edit but not send_button reaches here with id still set
    // to send_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
