/*
 * Holds typed references to the views of the activity_claims layout. inflate builds the view tree
 * from that layout and hands it to bind. bind finds each required child by id, wraps the toolbar
 * child in its own ToolbarBinding, and calls the private constructor only once every lookup has
 * succeeded. A binding can also be made from an already inflated tree by calling bind directly,
 * and getRoot returns the LinearLayout at the top of that tree.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnotor.mywellness.mare.R;
import com.solnotor.sdk.theme.widget.SolnotorButton;
import com.solnotor.sdk.theme.widget.SolnotorEditText;
import com.solnotor.sdk.theme.widget.SolnotorTextView;

public final class ActivityClaimsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SolnotorButton buttonSend;

  @NonNull
  public final SolnotorEditText editFeedback;

  @NonNull
  public final ImageView imageIcon;

  @NonNull
  public final RelativeLayout layoutText;

  @NonNull
  public final View separatorTopic;

  @NonNull
  public final SolnotorTextView textSelection;

  @NonNull
  public final SolnotorTextView textTitle;

  /**
   * Binding for the included toolbar rather than a raw view; bind builds it from the child found
   * under R.id.toolbar.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final RelativeLayout topic;

  private ActivityClaimsBinding(@NonNull LinearLayout rootView,
      @NonNull SolnotorButton buttonSend, @NonNull SolnotorEditText editFeedback,
      @NonNull ImageView imageIcon, @NonNull RelativeLayout layoutText, @NonNull View separatorTopic,
      @NonNull SolnotorTextView textSelection, @NonNull SolnotorTextView textTitle,
      @NonNull ToolbarBinding toolbar, @NonNull RelativeLayout topic) {
    this.rootView = rootView;
    this.buttonSend = buttonSend;
    this.editFeedback = editFeedback;
    this.imageIcon = imageIcon;
    this.layoutText = layoutText;
    this.separatorTopic = separatorTopic;
    this.textSelection = textSelection;
    this.textTitle = textTitle;
    this.toolbar = toolbar;
    this.topic = topic;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityClaimsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityClaimsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout parameters for parent
    // without adding the view, so bind always receives the layout's own root; if attachToParent is
    // true, parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_claims, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityClaimsBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be reported by name.
    int id;
    // Lookups run in field order and the first null breaks out of this block with id still naming
    // it; e.g. if buttonSend is found but editFeedback is not, the exception names editFeedback
    // and later views are never searched.
    missingId: {
      id = R.id.buttonSend;
      SolnotorButton buttonSend = (SolnotorButton) ViewBindings.findChildViewById(rootView, id);
      if (buttonSend == null) {
        break missingId;
      }

      id = R.id.editFeedback;
      SolnotorEditText editFeedback = (SolnotorEditText) ViewBindings.findChildViewById(rootView, id);
      if (editFeedback == null) {
        break missingId;
      }

      id = R.id.imageIcon;
      ImageView imageIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageIcon == null) {
        break missingId;
      }

      id = R.id.layoutText;
      RelativeLayout layoutText = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutText == null) {
        break missingId;
      }

      id = R.id.separatorTopic;
      View separatorTopic = ViewBindings.findChildViewById(rootView, id);
      if (separatorTopic == null) {
        break missingId;
      }

      id = R.id.textSelection;
      SolnotorTextView textSelection = (SolnotorTextView) ViewBindings.findChildViewById(rootView, id);
      if (textSelection == null) {
        break missingId;
      }

      id = R.id.textTitle;
      SolnotorTextView textTitle = (SolnotorTextView) ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar child becomes its own binding at once, so whatever ToolbarBinding.bind checks
      // runs before topic is looked up.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      id = R.id.topic;
      RelativeLayout topic = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (topic == null) {
        break missingId;
      }

      // The root is cast only here, so a root that is not a LinearLayout throws ClassCastException
      // after every child was found.
      return new ActivityClaimsBinding((LinearLayout) rootView, buttonSend, editFeedback,
          imageIcon, layoutText, separatorTopic, textSelection, textTitle, binding_toolbar, topic);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
