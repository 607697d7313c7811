/*
 * Gives typed access to the wizard layout's background image, button row, swipe-refresh container
 * and question text. bind also exposes the root FrameLayout a second time as contentFrame, so
 * getRoot and contentFrame return the same view. inflate builds the layout and passes its root to
 * bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.solnotor.mywellness.mare.R;
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView;

public final class WizardBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imageBackground;

  @NonNull
  public final LinearLayout buttonsContainer;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final MyWellnessTextView questionText;

  private WizardBinding(@NonNull FrameLayout rootView, @NonNull ImageView imageBackground,
                        @NonNull LinearLayout buttonsContainer,
                        @NonNull SwipeRefreshLayout swipeRefreshLayout,
                        @NonNull FrameLayout contentFrame, @NonNull MyWellnessTextView questionText) {
    this.rootView = rootView;
    this.imageBackground = imageBackground;
    this.buttonsContainer = buttonsContainer;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.contentFrame = contentFrame;
    this.questionText = questionText;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WizardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attaching is turned off during inflation and the root is added by hand, so bind always gets
    // the layout's own root. parent must not be null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_wizard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WizardBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first. A null result breaks out with id still naming the missing view.
    missingId: {
      id = R.id.imageBackground;
      ImageView imageBackground = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (imageBackground == null) {
        break missingId;
      }

      id = R.id.layoutButtonsContainer;
      LinearLayout buttonsContainer = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (buttonsContainer == null) {
        break missingId;
      }

      id = R.id.layoutSwipeRefresh;
      SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      // contentFrame is not looked up: it is the root itself. The cast runs before the question
      // text is searched, so a root that is not a FrameLayout throws ClassCastException here, even
      // if textQuestion is also missing.
      FrameLayout contentFrame = (FrameLayout) rootView;

      id = R.id.textQuestion;
      MyWellnessTextView questionText = (MyWellnessTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (questionText == null) {
        break missingId;
      }

      return new WizardBinding((FrameLayout) rootView, imageBackground, buttonsContainer,
          swipeRefreshLayout, contentFrame, questionText);
    }
    // Only a break reaches this line. The numeric id becomes a resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
