/*
 * Implements the data binding for a selectable workout row. Each of five variables is set through
 * its setter or setVariable, which records a dirty bit under the lock and requests a rebind.
 * executeBindings later takes and clears those bits and updates only the views the bits call for.
 * Three click listeners made in the constructor route taps back into onClick, which forwards them
 * to the workout view model. invalidateAll sets the full-rebind bit, so the first pass also
 * attaches the listeners.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import adapters.BindingAdapters;
import model.ItemModel;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import callback.ClickListenerHolder;
import viewmodel.BindingViewModel;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView;

public class SelectableItemBinding extends WorkoutItemBinding implements ClickListenerHolder.ClickCallback {

    /**
     * Null tables tell mapBindings there are no included layouts and no views mapped only by id.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    private final RelativeLayout mTopRow;

    private final LinearLayout mRootLayout;

    private final View mDivider;

    private final ImageView mIcon;

    // Dirty flags: 0x1 index, 0x2 selected, 0x4 position, 0x8 workout, 0x10 item, 0x20 full rebind.
    private long mDirtyFlags = -1L;

    /**
     * Attached to firstImage; its taps reach onClick with source id 2, which runs
     * onSecondaryAction.
     */
    private final View.OnClickListener mCallback2;

    /**
     * Attached to container; source id 1, which runs onPrimaryAction.
     */
    private final View.OnClickListener mCallback1;

    /**
     * Attached to mTopRow; source id 3, which also runs onPrimaryAction.
     */
    private final View.OnClickListener mCallback3;

    public SelectableItemBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills a nine-entry array; the private constructor consumes every index from
        // 0 to 8.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private SelectableItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Indices 1, 2, 3, 5 and 7 go to the parent constructor. Index 0 is the root layout, and
        // 4, 6 and 8 are kept here as private views.
        super(bindingComponent, root, 0, (ImageView) bindings[5], (ImageView) bindings[7], (RelativeLayout) bindings[1], (MyWellnessTextView) bindings[2], (MyWellnessTextView) bindings[3]);
        // Clears the tags mapBindings used to locate each view, so they no longer carry binding
        // markers.
        this.firstImage.setTag(null);
        this.secondImage.setTag(null);
        this.container.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.mRootLayout = (LinearLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.mDivider = (View) bindings[4];
        this.mDivider.setTag(null);
        this.mTopRow = (RelativeLayout) bindings[6];
        this.mTopRow.setTag(null);
        this.mIcon = (ImageView) bindings[8];
        this.mIcon.setTag(null);
        // Stores this binding on the root view so it can be looked up from the view later.
        setRootTag(root);
        // listeners
        this.mCallback3 = new ClickListenerHolder(this, 3);
        // The integer given to each holder is the source id that onClick switches on.
        this.mCallback2 = new ClickListenerHolder(this, 2);
        this.mCallback1 = new ClickListenerHolder(this, 1);
        // Must come after the listeners are created, because the full-rebind bit set here is what
        // makes executeBindings attach them.
        invalidateAll();
    }

    @Override
    public void setItem(ItemModel item) {
        this.item = item;
        synchronized(this) {
            // ORing keeps bits that earlier setters set but no rebind has consumed yet.
            mDirtyFlags |= 0x10L;
        }
        // Property ids match setVariable: 23 item, 25 position, 34 workout, 50 index, 59 selected.
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    public void setPosition(int position) {
        this.position = position;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    public void setWorkout(BindingViewModel workout) {
        this.workout = workout;
        synchronized(this) {
            // No mask tested in executeBindings includes 0x8. A new workout takes effect only
            // through onClick, which reads the field at tap time.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    public void setIndex(int index) {
        this.index = index;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(50);
        super.requestRebind();
    }

    @Override
    public void setSelected(boolean selected) {
        this.selected = selected;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(59);
        super.requestRebind();
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        // Cases 1 and 3 both call onPrimaryAction, so tapping the container or the top row behaves
        // the same. The workout is read once into a local, and a null workout turns any click into
        // a no-op.
        switch(sourceId) {
            case 1: {
                boolean workoutJavaLangObjectNull = false;
                BindingViewModel workout = this.workout;

                workoutJavaLangObjectNull = (workout) != (null);
                if (workoutJavaLangObjectNull) {

                    workout.onPrimaryAction();
                }
                break;
            }
            case 2: {
                boolean workoutJavaLangObjectNull1 = false;
                BindingViewModel workout1 = this.workout;

                workoutJavaLangObjectNull1 = (workout1) != (null);
                if (workoutJavaLangObjectNull1) {

                    workout1.onSecondaryAction();
                }
                break;
            }
            case 3: {
                boolean workoutJavaLangObjectNull2 = false;
                BindingViewModel workout2 = this.workout;

                workoutJavaLangObjectNull2 = (workout2) != (null);
                if (workoutJavaLangObjectNull2) {

                    workout2.onPrimaryAction();
                }
                break;
            }
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the pending bits in one locked step. A setter that runs during the rest
        // of this method marks a fresh bit and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int index = this.index;
        boolean selected = this.selected;
        int position = this.position;
        ItemModel item = this.item;
        int dividerColor = 0;
        // 0x32 covers selected, item and full rebind, the bits that can change container
        // visibility or the item-derived views.
        long itemOrSelectedFlags = dirtyFlags & 0x32L;
        boolean itemMissing;
        boolean hasItem;
        if (itemOrSelectedFlags != 0) {
            itemMissing = true;
            if (item != null) {
                hasItem = true;
            } else {
                hasItem = false;
            }
            if (itemOrSelectedFlags != 0) {
                dirtyFlags |= hasItem ? 0x80L : 0x40L;
            }
            if ((dirtyFlags & 0x30L) != 0) {
                if (hasItem) {
                    // 0x200 and 0x800 permit reading item.number and item.color below. They are
                    // set only when an item is present and the item or full-rebind bit is dirty.
                    dirtyFlags = dirtyFlags | 0x200L | 0x800L;
                } else {
                    dirtyFlags = dirtyFlags | 0x100L | 0x400L;
                }
            }
            // itemMissing stays true only when the item or full-rebind bit is dirty and item is
            // null. A selection-only change never shows firstImage.
            if ((dirtyFlags & 0x30L) == 0 || item != null) {
                itemMissing = false;
            }
        } else {
            itemMissing = false;
            hasItem = false;
        }
        int itemColor = (dirtyFlags & 0x800L) != 0 && item != null ? item.color : 0;
        String numberText = null;
        // For an item whose number is 7 this yields "7"; without 0x200 it stays null.
        String itemNumberText = (dirtyFlags & 0x200L) != 0 ? "" + (item != null ? item.number : 0) : null;
        long selectionFlags = dirtyFlags & 0x32L;
        // The container is only shown for a selected row that has an item.
        if (selectionFlags == 0 || !hasItem) {
            selected = false;
        }
        long itemFlags = dirtyFlags & 0x30L;
        if (itemFlags != 0) {
            // Example: setItem(null) leaves dirty as 0x10. hasItem is false, so the title becomes
            // an empty string and the divider is tinted transparent. firstImage is shown, while
            // mTopRow and the container are hidden.
            numberText = !hasItem ? "" : itemNumberText;
            // The transparent color is resolved through mDivider's resources.
            dividerColor = hasItem ? itemColor : ViewDataBinding.getColorFromResource(mDivider, android.R.color.transparent);
        }
        if (itemFlags != 0) {
            BindingAdapters.setVisible(this.firstImage, itemMissing);
            TextViewBindingAdapter.setText(this.titleText, numberText);
            this.mDivider.setBackgroundTintList(Converters.convertColorToColorStateList(dividerColor));
            // The top row is shown exactly when an item is present and the item or full-rebind bit
            // is dirty.
            BindingAdapters.setVisible(this.mTopRow, hasItem);
        }
        if ((dirtyFlags & 0x24L) != 0) {
            // Image tint lists need API 21, so older builds get only the text colors below.
            if (ViewDataBinding.getBuildSdkInt() >= 21) {
                this.firstImage.setImageTintList(Converters.convertColorToColorStateList(position));
                this.secondImage.setImageTintList(Converters.convertColorToColorStateList(position));
                this.mIcon.setImageTintList(Converters.convertColorToColorStateList(position));
            }
            // position is applied as a color int to the images and both texts whenever position or
            // full rebind is dirty.
            this.titleText.setTextColor(position);
            this.subtitleText.setTextColor(position);
        }
        if ((dirtyFlags & 0x20L) != 0) {
            // Listeners are attached only on a full rebind, which invalidateAll triggers from the
            // constructor.
            this.firstImage.setOnClickListener(mCallback2);
            this.container.setOnClickListener(mCallback1);
            this.mTopRow.setOnClickListener(mCallback3);
        }
        if (selectionFlags != 0) {
            // Example: setSelected(true) alone with an item present gives selectionFlags 0x2 and
            // hasItem true. The container shows, and no text or divider is touched because 0x30 is
            // clear.
            BindingAdapters.setVisible(this.container, selected);
        }
        if ((dirtyFlags & 0x21L) != 0) {
            // Runs on an index change or a full rebind.
            BindingAdapters.setImageIndex(this.mIcon, index);
        }
    }
    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // The variable ids are the ones the setters notify.
        boolean variableSet = true;
        if (23 == variableId) {
            setItem((ItemModel) variable);
        } else if (25 == variableId) {
            // Unboxing means a null Integer or Boolean for position, index or selected throws
            // NullPointerException, and a value of the wrong type throws ClassCastException.
            setPosition((Integer) variable);
        } else if (34 == variableId) {
            setWorkout((BindingViewModel) variable);
        } else if (50 == variableId) {
            setIndex((Integer) variable);
        } else if (59 == variableId) {
            setSelected((Boolean) variable);
        } else {
            variableSet = false;
        }
        // false tells the caller the id is not a variable of this layout.
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The layout observes no fields.
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Replaces rather than ORs the flags. 0x20 alone makes every branch of executeBindings
            // run, because each mask it tests includes 0x20.
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

}
