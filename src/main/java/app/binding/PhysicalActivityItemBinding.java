/*
 * Binds a workout item and a click callback onto one result row. Each setter stores its value,
 * marks a dirty bit and requests a rebind, and executeBindings later reads the item's exercise to
 * fill title, subtitle, picture and icon background. The icon background is the facility primary
 * color when the status is Done, Added or DoneAsModified. It is transparent otherwise, including
 * when the item or exercise is null. The click listener is attached only on full rebinds, and
 * onClick reads the fields at click time, so a new callback needs no view update.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.solnotor.mywellness.mare.R;
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView;
import com.solnotor.mywellness.sdk.android.apis.client.workout.model.common.PhysicalActivityStatusTypes;
import com.solnotor.mywellness.sdk.android.training.model.WorkoutExercise;

import listeners.ItemCallback;
import callback.ClickListenerHolder;
import adapters.BindingAdapters;
import workout.PhysicalActivityItem;

/**
 * Data binding for one physical activity row. Dirty bits are 0x1 for a new workout item, 0x2 for a
 * new result callback, and 0x4 for a full rebind from invalidateAll(); a mask of 0x5 means item or full. Bits
 * 0x8 to 0x100 only record branch choices within one pass of i().
 */
public class PhysicalActivityItemBinding extends ListitemResultsWorkoutExerciseBinding implements ClickListenerHolder.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(R.id.frameImage, 5);
        viewIdMap.put(R.id.overlay, 6);
        viewIdMap.put(R.id.imgArrow, 7);
    }

    @NonNull
    private final RelativeLayout mboundView0;
    /**
     * Created once in the constructor with this binding as its callback and source id 1; onClick
     * does not look at the source id.
     */
    private final View.OnClickListener mCallback1;

    @Override
    public void setResultItem(@Nullable ItemCallback ResultItem) {
        // The field is written before the dirty bit so the next executeBindings sees it. Bit 0x2
        // alone updates no view, since onClick reads resultItem directly.
        this.resultItem = ResultItem;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    public void setWorkoutItem(@Nullable PhysicalActivityItem WorkoutItem) {
        // Bit 0x1 makes the next executeBindings reload title, subtitle, picture and icon
        // background from this item.
        this.workoutItem = WorkoutItem;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(43);
        super.requestRebind();
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        // Both fields are read at click time. A click passes whatever item is current, possibly
        // null, and does nothing while no callback is set.
        PhysicalActivityItem item = workoutItem;
        ItemCallback resultItem = this.resultItem;
        boolean resultItemJavaLangObjectNull = false;

        resultItemJavaLangObjectNull = (resultItem) != (null);
        if (resultItemJavaLangObjectNull) {

            resultItem.onItemClick(callbackArg_0, item);
        }
    }

    @Override
    protected void executeBindings() {
        // Flags are copied and cleared under the lock, so a bit a setter adds during this pass
        // stays for the next pass instead of being lost.
        long dirtyFlagsLocal = 0;
        synchronized (this) {
            dirtyFlagsLocal = dirtyFlags;
            dirtyFlags = 0x0L;
        }
        PhysicalActivityItem item = workoutItem;
        int iconBackgroundColor = 0;
        PhysicalActivityStatusTypes itemResultStatus = null;
        String itemPicture;
        String itemName;
        String itemSubtitle;
        boolean statusDone;
        if ((dirtyFlagsLocal & 0x5L) != 0) {
            WorkoutExercise exercise;
            if (item != null) {
                exercise = item.getExercise();
            } else {
                exercise = null;
            }
            // With no exercise, itemResultStatus keeps its null start value. That leaves
            // statusDone false and, further down, highlighted false.
            if (exercise != null) {
                itemPicture = exercise.getPicture();
                itemName = exercise.getName();
                itemResultStatus = exercise.getResultStatus();
                itemSubtitle = exercise.getSubtitle();
            } else {
                itemPicture = null;
                itemName = null;
                itemSubtitle = null;
            }
            if (itemResultStatus != null) {
                statusDone = itemResultStatus.equals(PhysicalActivityStatusTypes.Done);
            } else {
                statusDone = false;
            }
            if ((dirtyFlagsLocal & 0x5L) != 0) {
                if (statusDone) {
                    dirtyFlagsLocal |= 0x100L;
                } else {
                    dirtyFlagsLocal |= 0x80L;
                }
            }
        } else {
            itemPicture = null;
            itemName = null;
            itemSubtitle = null;
            statusDone = false;
        }
        // after the next block this also holds for done activities
        boolean statusAdded;
        // The Added check runs only when bit 0x80 says the status is not Done.
        if ((dirtyFlagsLocal & 0x80L) != 0 && itemResultStatus != null) {
            statusAdded = itemResultStatus.equals(PhysicalActivityStatusTypes.Added);
        } else {
            statusAdded = false;
        }
        boolean highlighted = true;
        if ((dirtyFlagsLocal & 0x5L) != 0) {
            if (statusDone) {
                statusAdded = true;
            }
            if ((dirtyFlagsLocal & 0x5L) != 0) {
                if (statusAdded) {
                    dirtyFlagsLocal |= 0x10L;
                } else {
                    dirtyFlagsLocal |= 0x8L;
                }
            }
        } else {
            statusAdded = false;
        }
        // Evaluated only when bit 0x8 marks the status as neither Done nor Added. Example:
        // DoneAsModified with dirty bit 0x1 adds 0x80, then 0x8, then 0x40, so the local flags end
        // at 0xC9 and highlighted is true.
        boolean statusDoneAsModified = (dirtyFlagsLocal & 0x8L) != 0 && itemResultStatus != null
                ? itemResultStatus.equals(PhysicalActivityStatusTypes.DoneAsModified) : false;
        if ((dirtyFlagsLocal & 0x5L) != 0) {
            if (!statusAdded) {
                highlighted = statusDoneAsModified;
            }
            if ((dirtyFlagsLocal & 0x5L) != 0) {
                if (highlighted) {
                    dirtyFlagsLocal |= 0x40L;
                } else {
                    dirtyFlagsLocal |= 0x20L;
                }
            }
            // Recomputed on every item or full rebind, so a reused row never keeps the previous
            // item's color.
            iconBackgroundColor = ViewDataBinding.getColorFromResource(iconView,
                    highlighted ? R.color.color_facility_primary : android.R.color.transparent);
        }
        if ((dirtyFlagsLocal & 0x5L) != 0) {
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.iconView, androidx.databinding.adapters.Converters.convertColorToDrawable(iconBackgroundColor));

            ImageView primaryIcon = this.primaryIcon;
            // The picture string may be null when the item or exercise is missing; loadImage also
            // receives the placeholder drawable.
            BindingAdapters.loadImage(primaryIcon, itemPicture,
            androidx.appcompat.content.res.AppCompatResources.getDrawable(primaryIcon.getContext(), R.drawable.place_holder_card_image));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, itemName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, itemSubtitle);
        }
        // Bit 0x4 comes only from invalidateAll, which the constructor calls, so the listener is
        // set on construction and on each full invalidation.
        if ((dirtyFlagsLocal & 0x4L) != 0) {
            this.mboundView0.setOnClickListener(mCallback1);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }
    private long dirtyFlags = -1L;

    public PhysicalActivityItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull
    View root) {
        // Eight slots: 0 to 4 are taken by mboundView0 and the base class views, and 5 to 7 come
        // from viewIdMap.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, includes, viewIdMap));
    }
    private PhysicalActivityItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (View) bindings[1]
            , (FrameLayout) bindings[5]
            , (ImageView) bindings[2]
            , (ImageView) bindings[7]
            , (View) bindings[6]
            , (MyWellnessTextView) bindings[3]
            , (MyWellnessTextView) bindings[4]
            );
        // The bound views' tags are cleared once mapBindings has located them.
        this.iconView.setTag(null);
        this.primaryIcon.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        setRootTag(root);
        mCallback1 = new ClickListenerHolder(this, 1);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // The variable ids are the ones the setters notify.
        boolean variableSet = true;
        // Any other id returns false and leaves the binding unchanged. A value of the wrong type
        // fails with ClassCastException at the cast.
        if (34 == variableId) {
            setResultItem((ItemCallback) variable);
        } else if (43 == variableId) {
            setWorkoutItem((PhysicalActivityItem) variable);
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
