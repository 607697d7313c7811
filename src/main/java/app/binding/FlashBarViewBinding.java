/*
 * Keeps typed references to the views of the flash bar layout so callers avoid repeated lookups.
 * inflate creates the layout unattached, adds it to the parent if asked, and passes the root to
 * bind. bind looks up six required children by ID and builds the holder only if every one is
 * found. The root itself serves as both rootView and contentRoot.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solnotor.mywellness.mare.R;
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView;
import com.solnotor.mywellness.sdk.android.core.widget.RoundButton;

public final class FlashBarViewBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout contentRoot;

  @NonNull
  public final LinearLayout fbContent;

  @NonNull
  public final ImageView fbIcon;

  @NonNull
  public final ImageView fbIconBig;

  @NonNull
  public final MyWellnessTextView fbMessage;

  @NonNull
  public final RoundButton fbPrimaryAction;

  @NonNull
  public final MyWellnessTextView fbTitle;

  /**
   * Private, so every instance comes from bind after all lookups succeed; contentRoot receives the
   * same object as rootView.
   */
  private FlashBarViewBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout fbContent,
      @NonNull ImageView fbIcon, @NonNull ImageView fbIconBig,
      @NonNull MyWellnessTextView fbMessage, @NonNull RoundButton fbPrimaryAction,
      @NonNull LinearLayout contentRoot, @NonNull MyWellnessTextView fbTitle) {
    this.rootView = rootView;
    this.contentRoot = contentRoot;
    this.fbContent = fbContent;
    this.fbIcon = fbIcon;
    this.fbIconBig = fbIconBig;
    this.fbMessage = fbMessage;
    this.fbPrimaryAction = fbPrimaryAction;
    this.fbTitle = fbTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FlashBarViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FlashBarViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and adding the view afterwards means root is the inflated
    // layout itself, whereas an attached inflate would return the parent.
    View root = inflater.inflate(R.layout.flash_bar_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FlashBarViewBinding bind(@NonNull View rootView) {
    // Before each lookup, id is set to the ID being searched, so after a break it still names the
    // view that was missing.
    int id;
    // Any failed lookup breaks out of this labeled block to the throw below; reaching the return
    // means all six child views exist.
    missingId: {
      id = R.id.fbContent;
      LinearLayout fbContent = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (fbContent == null) {
        break missingId;
      }

      id = R.id.fbIcon;
      ImageView fbIcon = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (fbIcon == null) {
        break missingId;
      }

      id = R.id.fbIconBig;
      ImageView fbIconBig = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (fbIconBig == null) {
        break missingId;
      }

      id = R.id.fbMessage;
      MyWellnessTextView fbMessage = (MyWellnessTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (fbMessage == null) {
        break missingId;
      }

      id = R.id.fbPrimaryAction;
      RoundButton fbPrimaryAction = (RoundButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (fbPrimaryAction == null) {
        break missingId;
      }

      // The root needs no lookup: it is cast and kept as contentRoot as well as rootView.
      LinearLayout contentRoot = (LinearLayout) rootView;

      id = R.id.fbTitle;
      MyWellnessTextView fbTitle = (MyWellnessTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (fbTitle == null) {
        break missingId;
      }

      return new FlashBarViewBinding((LinearLayout) rootView, fbContent, fbIcon, fbIconBig,
          fbMessage, fbPrimaryAction, contentRoot, fbTitle);
    }
    // getResourceName turns the numeric ID into its full resource name, so the exception says
    // which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
