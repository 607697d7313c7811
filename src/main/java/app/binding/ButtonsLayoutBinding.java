/*
 * Abstract data-binding base that exposes twelve view references of a buttons layout as public
 * final fields. A concrete subclass locates the views and passes them up through the constructor.
 * The constructor forwards the binding component, root and local field count to ViewDataBinding
 * and stores each view. No variables or bindings are declared here.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView;
import com.solnotor.mywellness.sdk.android.core.widget.RoundButton;

public abstract class ButtonsLayoutBinding extends ViewDataBinding {
  public final ImageView iconView;

  public final View divider;

  public final RoundButton enableButton;

  public final ImageView iconImage;

  public final MyWellnessTextView titleText;

  public final RelativeLayout firstLayout;

  public final RelativeLayout secondLayout;

  public final FrameLayout frameContainer;

  public final RoundButton actionButton;

  public final MyWellnessTextView subtitleText;

  public final MyWellnessTextView detailText;

  public final LinearLayout footerLayout;

  /**
   * The views arrive in the same order as the fields. Callers must keep that order, since several
   * parameters share a type and a swap would still compile.
   */
  protected ButtonsLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iconView, View divider, RoundButton enableButton, ImageView iconImage,
      MyWellnessTextView titleText, RelativeLayout firstLayout, RelativeLayout secondLayout,
      FrameLayout frameContainer, RoundButton actionButton, MyWellnessTextView subtitleText,
      MyWellnessTextView detailText, LinearLayout footerLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconView = iconView;
    this.divider = divider;
    this.enableButton = enableButton;
    this.iconImage = iconImage;
    this.titleText = titleText;
    this.firstLayout = firstLayout;
    this.secondLayout = secondLayout;
    this.frameContainer = frameContainer;
    this.actionButton = actionButton;
    this.subtitleText = subtitleText;
    this.detailText = detailText;
    this.footerLayout = footerLayout;
  }
}
