/*
 * Gives typed access to the views of the card swipe layout, whose root is a LinearLayout. Both
 * inflate methods build the layout and pass the root to bind. bind looks up the ten required child
 * views in a fixed order and stops at the first missing one. It then throws with that view's
 * resource name, so a broken layout fails at once rather than later with a null field. The screen
 * reads the views through the public fields.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.solnotor.mywellness.mare.R;
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView;
import com.solnotor.mywellness.sdk.android.core.widget.pager.NotSwipeableViewPager;

/**
 * View binding of R.layout.activity_card_swipe: the views its screen reads, looked up by id.
 */
public final class CardSwipeBinding implements ViewBinding {
  /**
   * Typed as LinearLayout because bind casts the root; a layout whose root is another view type
   * fails in bind with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MyWellnessTextView toolbarTitle;

  @NonNull
  public final MyWellnessTextView textToolbarAction;

  @NonNull
  public final ProgressBar loadingToolbarAction;

  @NonNull
  public final LinearLayout infoLayout;

  @NonNull
  public final ImageView hideInfoButton;

  @NonNull
  public final NotSwipeableViewPager viewPager;

  @NonNull
  public final MyWellnessTextView titleText;

  @NonNull
  public final MyWellnessTextView subtitleText;

  @NonNull
  public final MyWellnessTextView infoTitleText;

  @NonNull
  public final MyWellnessTextView infoMessageText;

  private CardSwipeBinding(@NonNull LinearLayout rootView, @NonNull MyWellnessTextView toolbarTitle, @NonNull MyWellnessTextView textToolbarAction, @NonNull ProgressBar loadingToolbarAction, @NonNull LinearLayout infoLayout, @NonNull ImageView hideInfoButton, @NonNull NotSwipeableViewPager viewPager, @NonNull MyWellnessTextView titleText, @NonNull MyWellnessTextView subtitleText, @NonNull MyWellnessTextView infoTitleText, @NonNull MyWellnessTextView infoMessageText) {
    // The assignment order has no effect: every field is final and is set exactly once, here.
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.infoTitleText = infoTitleText;
    this.infoMessageText = infoMessageText;
    this.rootView = rootView;
    this.toolbarTitle = toolbarTitle;
    this.textToolbarAction = textToolbarAction;
    this.loadingToolbarAction = loadingToolbarAction;
    this.infoLayout = infoLayout;
    this.hideInfoButton = hideInfoButton;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardSwipeBinding inflate(@NonNull LayoutInflater inflater) {
    // Short form with no parent: the root is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardSwipeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with the parent but attachToParent false lets the parent resolve the root's layout
    // params. The root is then added by hand only when asked. A true attachToParent with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.activity_card_swipe, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Throws NullPointerException naming the first view the layout lacks. */
  @NonNull
  public static CardSwipeBinding bind(@NonNull View rootView) {
    // id always holds the id of the lookup in progress, so after a break it names the view that
    // was not found.
    int id;
    // Each failed lookup breaks out of this labelled block. The return at its end is reached only
    // when all ten views were found. For example, with info_layout missing, id is R.id.info_layout
    // at the break, and the message below names it.
    missingId: {
      id = R.id.toolbar_title;
      MyWellnessTextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.text_toolbar_action;
      MyWellnessTextView textToolbarAction = ViewBindings.findChildViewById(rootView, id);
      if (textToolbarAction == null) {
        break missingId;
      }

      id = R.id.loading_toolbar_action;
      ProgressBar loadingToolbarAction = ViewBindings.findChildViewById(rootView, id);
      if (loadingToolbarAction == null) {
        break missingId;
      }

      id = R.id.info_layout;
      LinearLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }

      id = R.id.hide_info_button;
      ImageView hideInfoButton = ViewBindings.findChildViewById(rootView, id);
      if (hideInfoButton == null) {
        break missingId;
      }

      id = R.id.view_pager;
      NotSwipeableViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.title_text;
      MyWellnessTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.subtitle_text;
      MyWellnessTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.info_title_text;
      MyWellnessTextView infoTitleText = ViewBindings.findChildViewById(rootView, id);
      if (infoTitleText == null) {
        break missingId;
      }

      id = R.id.info_message_text;
      MyWellnessTextView infoMessageText = ViewBindings.findChildViewById(rootView, id);
      if (infoMessageText == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout, which the layout's own definition
      // provides.
      return new CardSwipeBinding((LinearLayout) rootView, toolbarTitle, textToolbarAction, loadingToolbarAction, infoLayout, hideInfoButton, viewPager, titleText, subtitleText, infoTitleText, infoMessageText);
    }
    // getResourceName gives the full package:type/entry name of the id, which becomes part of the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
