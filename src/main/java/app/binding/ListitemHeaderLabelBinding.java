/*
 * Declares the data-binding type for the header label list item. It holds the label variable and
 * leaves setLabel to a subclass. Both inflate overloads inflate listitem_header_label through
 * ViewDataBinding.inflateInternal.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solnotor.mywellness.mare.R;

public abstract class ListitemHeaderLabelBinding extends ViewDataBinding {
  /**
   * Stores the last label value passed to the binding, for use by the subclass that implements
   * setLabel.
   */
  protected String mLabel;

  protected ListitemHeaderLabelBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ListitemHeaderLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies DataBindingUtil's default component, so callers need not use the deprecated
    // four-argument overload directly.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ListitemHeaderLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ListitemHeaderLabelBinding>inflateInternal(inflater, R.layout.listitem_header_label, root, attachToRoot, component);
  }

  public abstract void setLabel(@Nullable String label);
}
