/*
 * Declares the typed base for a data-binding layout with one indicator view and three int
 * variables for the current, minimum and maximum values. Each is set through an abstract setter
 * that the subclass implements.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ViewValuesBinding extends ViewDataBinding {
  @NonNull
  public final View indicator;

  /**
   * Plain ints, so they start at 0 and cannot be unset.
   */
  protected int currentValue;

  protected int minValue;

  protected int maxValue;

  protected ViewValuesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View indicator) {
    super(_bindingComponent, _root, _localFieldCount);
    this.indicator = indicator;
  }

  public abstract void setCurrentValue(int currentValue);

  public abstract void setMinValue(int minValue);

  public abstract void setMaxValue(int maxValue);
}
