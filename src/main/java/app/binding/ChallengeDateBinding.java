/*
 * Binds one Challenge record to a row of a title text, a date, an icon image and a value text.
 * setRecord stores the record, sets dirty bit 0x1 and requests a rebind, while invalidateAll sets
 * bit 0x4. executeBindings takes and clears the flags under the lock and, when either bit is set,
 * reads the record and pushes its fields into the four views. The title text gets the record's
 * description, the icon loads the record's image URL, and the date is formatted by DateFormatter.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import adapters.BindingAdapters;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import formatting.DateFormatter;

import com.solnotor.mywellness.sdk.android.challenges.model.Challenge;
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView;

import java.util.Date;

public class ChallengeDateBinding extends PersonalRecordItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final RelativeLayout rootLayout;
    private final MyWellnessTextView dateView;
    /**
     * Starts at -1, but the constructor's invalidateAll replaces it with 0x4, so the first
     * executeBindings fills every view.
     */
    private long dirtyFlags = -1;

    public ChallengeDateBinding(DataBindingComponent bindingComponent, View root) {
        // Five slots: the root and four tagged views, with no included layouts and no id-only
        // views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ChallengeDateBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (MyWellnessTextView) bindings[4]
                , (ImageView) bindings[1]
                , (MyWellnessTextView) bindings[2]
        );
        this.titleText.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.dateView = (MyWellnessTextView) bindings[3];
        this.dateView.setTag(null);
        this.icon.setTag(null);
        this.valueText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public void setRecord(Challenge Record) {
        this.record = Record;
        synchronized (this) {
            // Bit 0x1 falls inside the 0x5 mask of executeBindings, so a new record refreshes all
            // four views at the next pass.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are read and cleared together under the lock, so a setter running meanwhile sets
        // its bit again for the next pass instead of losing it.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Challenge record = this.record;
        String valueText = null;
        String icon = null;
        String title = null;
        Date date = null;
        String recordDate = null;

        // Bit 0x1 means a new record and 0x4 a full invalidation; after setRecord alone the flags
        // are 0x1, and 0x1 & 0x5 = 0x1, so the views update.
        long dirtyFlagsBit1 = dirtyFlags & 0x5L;

        if (dirtyFlagsBit1 != 0) {

            // With a null record every value stays null, and the date formatting still runs with a
            // null date.
            if (record != null) {
                date = record.getDate();
                // Value and unit are joined by one space: value 12 with unit km gives "12 km".
                valueText = record.getValue() + " " + record.getUnit();
                icon = record.getDescription();
                title = record.getImageUrl();
            }

            recordDate = DateFormatter.formatDate(getRoot().getContext(), date);
        }
        if (dirtyFlagsBit1 != 0) {
            TextViewBindingAdapter.setText(this.titleText, icon);
            TextViewBindingAdapter.setText(this.dateView, recordDate);
            BindingAdapters.loadImage(this.icon, title);
            TextViewBindingAdapter.setText(this.valueText, valueText);
        }
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // The variable ids are the ones the setters notify.
        boolean variableSet = true;
        if (41 == variableId) {
            setRecord((Challenge) variable);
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
