/*
 * Data binding for a heart-rate band layout: a value text and a container holding five included
 * indicator layouts, each with its own ViewValuesBinding. Setters store heartRate or
 * indicatorPosition, mark a dirty bit and request a rebind. executeBindings later snapshots and
 * clears the bits, updates only the views those bits affect, then flushes the five child bindings.
 * invalidateAll and hasPendingBindings also reach into the five children, so parent and children
 * are marked and checked together.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.solnotor.mywellness.mare.R;
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView;

public class HrBandsBinding extends HrRangeIndicatorBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts includes;

  @Nullable
  private static final SparseIntArray viewIdMap;

  static {
    // Eight binding slots in all: slots 0 to 2 hold the root, the value text and the container,
    // and this entry says the view in slot 2 contains five includes of hr_indicator_item whose
    // bindings go to slots 3 to 7.
    includes = new ViewDataBinding.IncludedLayouts(8);
    includes.setIncludes(2
        , new String[] {"hr_indicator_item", "hr_indicator_item", "hr_indicator_item", "hr_indicator_item", "hr_indicator_item"}
        , new int[] {3, 4, 5, 6, 7}
        , new int[] {R.layout.hr_indicator_item, R.layout.hr_indicator_item, R.layout.hr_indicator_item, R.layout.hr_indicator_item, R.layout.hr_indicator_item});
    // No views are mapped by plain id; every slot is filled through the layout's tags and the
    // includes above.
    viewIdMap = null;
  }
  // views
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  private final ViewValuesBinding zone1Indicator;

  @NonNull
  private final ViewValuesBinding zone2Indicator;

  @NonNull
  private final ViewValuesBinding zone3Indicator;

  @NonNull
  private final ViewValuesBinding zone4Indicator;

  @NonNull
  private final ViewValuesBinding zone5Indicator;

  @NonNull
  private final MyWellnessTextView valueText;

  @NonNull
  private final LinearLayout bandsContainer;

  // bit flags
  private long dirtyFlags = -1;
  public HrBandsBinding(@NonNull final DataBindingComponent bindingComponent,
      @NonNull final View root) {
    // mapBindings walks root and returns the eight-slot array that the private constructor unpacks
    // by index.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, includes, viewIdMap));
  }

  @SuppressWarnings("UnusedDeclaration")
  private HrBandsBinding(final DataBindingComponent bindingComponent, final View root,
      final Object[] bindings) {
    super(bindingComponent, root, 0
        );
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.valueText = (com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView) bindings[1];
    this.valueText.setTag(null);
    this.bandsContainer = (android.widget.LinearLayout) bindings[2];
    this.bandsContainer.setTag(null);
    this.zone1Indicator = (ViewValuesBinding) bindings[3];
    setContainedBinding(this.zone1Indicator);
    this.zone2Indicator = (ViewValuesBinding) bindings[4];
    setContainedBinding(this.zone2Indicator);
    this.zone3Indicator = (ViewValuesBinding) bindings[5];
    setContainedBinding(this.zone3Indicator);
    this.zone4Indicator = (ViewValuesBinding) bindings[6];
    setContainedBinding(this.zone4Indicator);
    this.zone5Indicator = (ViewValuesBinding) bindings[7];
    setContainedBinding(this.zone5Indicator);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
        // Bit 0x4 alone is enough: the 0x5 and 0x6 masks in executeBindings both include it, so
        // the text, colours and max values are all rewritten; bits 0x1 and 0x2 belong to heartRate
        // and indicatorPosition.
        dirtyFlags = 0x4L;
    }
    zone1Indicator.invalidateAll();
    zone2Indicator.invalidateAll();
    zone3Indicator.invalidateAll();
    zone4Indicator.invalidateAll();
    zone5Indicator.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
    // Any child with pending work counts as pending here too, checked in zone order.
    if (zone1Indicator.hasPendingBindings()) {
        return true;
    }
    if (zone2Indicator.hasPendingBindings()) {
        return true;
    }
    if (zone3Indicator.hasPendingBindings()) {
        return true;
    }
    if (zone4Indicator.hasPendingBindings()) {
        return true;
    }
    if (zone5Indicator.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public void setHeartRate(final int heartRate) {
    // The field lives in the parent binding class; it is stored before the bit is set so
    // executeBindings reads the new value.
    this.heartRate = heartRate;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(19);
    super.requestRebind();
  }
  @Override
  public void setIndicatorPosition(final int indicatorPosition) {
    this.indicatorPosition = indicatorPosition;
    synchronized(this) {
      dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(2);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // The bits are copied and cleared under the lock, so a setter called while the views are
      // being updated marks a fresh rebind instead of being lost.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    int heartRate = this.heartRate;
    int indicatorPosition = this.indicatorPosition;
    java.lang.String heartRateJavaLangObjectNull = null;

    // 0x5 covers heartRate's bit 0x1 and the full-invalidate bit 0x4; e.g. setHeartRate(142) sets
    // bit 0x1, and this branch writes "142" to the value text.
    if ((dirtyFlags & 0x5L) != 0) {
      heartRateJavaLangObjectNull = String.valueOf(heartRate);
    }
    if ((dirtyFlags & 0x5L) != 0) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.valueText, heartRateJavaLangObjectNull);
    }
    // Only a full invalidate writes these, since nothing they use can change between rebinds.
    if ((dirtyFlags & 0x4L) != 0) {
        // each zone gets its index and its band colour
        this.zone1Indicator.setMinValue(1);
        this.zone1Indicator.setCurrentValue(ViewDataBinding.getColorFromResource(getRoot(), R.color.hr_band_blue));
        this.zone2Indicator.setMinValue(2);
        this.zone2Indicator.setCurrentValue(ViewDataBinding.getColorFromResource(getRoot(), R.color.hr_band_green));
        this.zone3Indicator.setMinValue(3);
        this.zone3Indicator.setCurrentValue(ViewDataBinding.getColorFromResource(getRoot(), R.color.hr_band_yellow));
        this.zone4Indicator.setMinValue(4);
        this.zone4Indicator.setCurrentValue(ViewDataBinding.getColorFromResource(getRoot(), R.color.hr_band_orange));
        this.zone5Indicator.setMinValue(5);
        this.zone5Indicator.setCurrentValue(ViewDataBinding.getColorFromResource(getRoot(), R.color.hr_band_red));
    }
    // 0x6 covers indicatorPosition's bit 0x2 and 0x4; e.g. after setIndicatorPosition(3) alone the
    // bits are 0x2, so the text and colour branches are skipped and all five zones get 3 as max
    // value.
    if ((dirtyFlags & 0x6L) != 0) {
        this.zone1Indicator.setMaxValue(indicatorPosition);
        this.zone2Indicator.setMaxValue(indicatorPosition);
        this.zone3Indicator.setMaxValue(indicatorPosition);
        this.zone4Indicator.setMaxValue(indicatorPosition);
        this.zone5Indicator.setMaxValue(indicatorPosition);
    }
    // Child bindings are flushed after their setters ran, so the values set above reach their
    // views in this same pass.
    ViewDataBinding.executeBindingsOn(zone1Indicator);
    ViewDataBinding.executeBindingsOn(zone2Indicator);
    ViewDataBinding.executeBindingsOn(zone3Indicator);
    ViewDataBinding.executeBindingsOn(zone4Indicator);
    ViewDataBinding.executeBindingsOn(zone5Indicator);
  }

  @Override
  public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
    // The variable ids are the ones the setters notify.
    boolean variableSet = true;
    if (19 == variableId) {
      // safeUnbox turns a null Integer into 0; a value of another type fails the cast with
      // ClassCastException.
      setHeartRate(androidx.databinding.ViewDataBinding.safeUnbox((java.lang.Integer) variable));
    } else if (2 == variableId) {
      setIndicatorPosition(androidx.databinding.ViewDataBinding.safeUnbox((java.lang.Integer) variable));
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The layout observes no fields.
    return false;
  }
}
