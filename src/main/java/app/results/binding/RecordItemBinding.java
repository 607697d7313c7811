/*
 * Binds the record item layout, a relative root showing an image with title, subtitle and
 * description texts. Only bind is offered, so the caller supplies an already inflated view, as
 * ResultsBinding does for its embedded record view. The recordLayout field and the private root
 * end up referring to the same view.
 */
package app.results.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnotor.mywellness.mare.results.R;
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView;

public final class RecordItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView recordImage;

  /**
   * Not looked up by id: bind casts the root itself into this field, so it is the same object that
   * getRoot returns.
   */
  @NonNull
  public final RelativeLayout recordLayout;

  @NonNull
  public final MyWellnessTextView recordDescription;

  @NonNull
  public final MyWellnessTextView recordSubtitle;

  @NonNull
  public final MyWellnessTextView recordTitle;

  private RecordItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView recordImage,
      @NonNull RelativeLayout recordLayout, @NonNull MyWellnessTextView recordDescription,
      @NonNull MyWellnessTextView recordSubtitle, @NonNull MyWellnessTextView recordTitle) {
    this.rootView = rootView;
    this.recordImage = recordImage;
    this.recordLayout = recordLayout;
    this.recordDescription = recordDescription;
    this.recordSubtitle = recordSubtitle;
    this.recordTitle = recordTitle;
  }
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * rootView must be a RelativeLayout that contains imageRecord, textRecordDescription,
   * textRecordSubtitle and textRecordTitle below it. The first of these that is missing, in that
   * order, is named in the exception.
   */
  @NonNull
  public static RecordItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.imageRecord;
      ImageView recordImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (recordImage == null) {
        break missingId;
      }

      // findChildViewById searches only below the root, so the root is taken by a cast. This cast
      // runs after the image check, so a missing image is reported before a wrong root type.
      RelativeLayout recordLayout = (RelativeLayout) rootView;

      id = R.id.textRecordDescription;
      MyWellnessTextView recordDescription = (MyWellnessTextView) ViewBindings.findChildViewById(rootView, id);
      if (recordDescription == null) {
        break missingId;
      }

      id = R.id.textRecordSubtitle;
      MyWellnessTextView recordSubtitle = (MyWellnessTextView) ViewBindings.findChildViewById(rootView, id);
      if (recordSubtitle == null) {
        break missingId;
      }

      id = R.id.textRecordTitle;
      MyWellnessTextView recordTitle = (MyWellnessTextView) ViewBindings.findChildViewById(rootView, id);
      if (recordTitle == null) {
        break missingId;
      }

      // All three text views and the image were found. The same root is passed twice, once as the
      // root and once as recordLayout.
      return new RecordItemBinding((RelativeLayout) rootView, recordImage, recordLayout,
          recordDescription, recordSubtitle, recordTitle);
    }
    // When ResultsBinding binds its record view, this exception passes straight through that
    // caller, so the message then names one of this layout's ids.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
