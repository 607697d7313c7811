/*
 * Abstract data-binding holder exposing the views of a toolbar header: a shaped avatar image, left
 * and right images, title and subtitle texts, an action button and their containers. It declares
 * no variables and no inflate methods. A subclass supplies the views to the constructor, which
 * passes the component, root and observable-field count to ViewDataBinding and keeps each view in
 * a final field.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.github.siyamed.shapeimageview.mask.PorterShapeImageView;
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessButton;
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView;

public abstract class ToolbarShapeBinding extends ViewDataBinding {
  @NonNull
  public final MyWellnessButton actionButton;

  @NonNull
  public final ImageView leftImage;

  @NonNull
  public final ImageView rightImage;

  @NonNull
  public final PorterShapeImageView avatarImage;

  @NonNull
  public final RelativeLayout contentContainer;

  @NonNull
  public final MyWellnessTextView subtitleText;

  @NonNull
  public final LinearLayout headerContainer;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final MyWellnessTextView titleText;

  /**
   * Each parameter is stored in the field of the same name, so callers must keep this order;
   * several neighbours share a type, and a swap would still compile.
   */
  protected ToolbarShapeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MyWellnessButton actionButton, ImageView leftImage, ImageView rightImage,
      PorterShapeImageView avatarImage, RelativeLayout contentContainer,
      MyWellnessTextView subtitleText, LinearLayout headerContainer, Toolbar toolbar,
      MyWellnessTextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
    this.leftImage = leftImage;
    this.rightImage = rightImage;
    this.avatarImage = avatarImage;
    this.contentContainer = contentContainer;
    this.subtitleText = subtitleText;
    this.headerContainer = headerContainer;
    this.toolbar = toolbar;
    this.titleText = titleText;
  }
}
