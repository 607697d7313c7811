/*
 * Abstract data binding holder for a layout with two FrameLayout children, exposed as frameFirst
 * and frameSecond; bindingIndex and viewCount hold 0 until a subclass assigns them.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FrameLayoutsBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout frameFirst;

  @NonNull
  public final FrameLayout frameSecond;

  protected int bindingIndex;

  protected int viewCount;

  protected FrameLayoutsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout frameFirst, FrameLayout frameSecond) {
    super(_bindingComponent, _root, _localFieldCount);
    this.frameFirst = frameFirst;
    this.frameSecond = frameSecond;
  }
}
