/*
 * Holds typed references to a record list item: an image and three text views. inflate loads the
 * item layout, adds it to the parent only on request, and passes the root to bind. bind finds the
 * four children in field order and throws, naming the first missing one. The root must be a
 * LinearLayout.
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

public final class RecordItemBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageRecord;

  @NonNull
  public final MyWellnessTextView textDescription;

  @NonNull
  public final MyWellnessTextView textSubtitle;

  @NonNull
  public final MyWellnessTextView textTitle;

  private RecordItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageRecord,
      @NonNull MyWellnessTextView textDescription, @NonNull MyWellnessTextView textSubtitle,
      @NonNull MyWellnessTextView textTitle) {
    this.rootView = rootView;
    this.imageRecord = imageRecord;
    this.textDescription = textDescription;
    this.textSubtitle = textSubtitle;
    this.textTitle = textTitle;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecordItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so root is the item's own top view; the parent, which may be null,
    // only supplies layout params.
    View root = inflater.inflate(R.layout.item_record, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent true throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecordItemBinding bind(@NonNull View rootView) {
    // The first required child that is missing is reported by its resource name.
    int id;
    // id is assigned before each search, so after a break it still names the view that was not
    // found.
    missingId: {
      id = R.id.imageRecord;
      ImageView imageRecord = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (imageRecord == null) {
        break missingId;
      }

      // The ids carry a Record suffix (textDescriptionRecord and so on) that the field names drop.
      id = R.id.textDescriptionRecord;
      MyWellnessTextView textDescription = (MyWellnessTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (textDescription == null) {
        break missingId;
      }

      id = R.id.textSubtitleRecord;
      MyWellnessTextView textSubtitle = (MyWellnessTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (textSubtitle == null) {
        break missingId;
      }

      id = R.id.textTitleRecord;
      MyWellnessTextView textTitle = (MyWellnessTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // Reached only when all four views were found; the cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new RecordItemBinding((LinearLayout) rootView, imageRecord, textDescription,
          textSubtitle, textTitle);
    }
    // Turns the failing id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
