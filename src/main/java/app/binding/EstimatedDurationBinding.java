/*
 * Links an exercise model and a skill to a row that shows the exercise's picture, name and
 * estimated duration, and passes a click on the whole row to the skill. Setters record which input
 * changed in a bit mask and ask for a rebind. executeBindings later reads and clears that mask and
 * updates only the views those bits affect. The skill is never drawn; it is read only when a click
 * arrives, so the model drives all the visible content.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import adapters.BindingAdapters;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import callback.ClickListenerHolder;
import skills.SkillMill;
import util.TimeFormatter;

import com.solnotor.mywellness.sdk.android.core.model.ExerciseModel;

import java.util.Map;

public class EstimatedDurationBinding extends SkillmillContentBinding implements callback.ClickListenerHolder.ClickCallback {


    /**
     * Only content_arrow is mapped by id, into slot 4 of the five-entry array that mapBindings
     * fills.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.solnotor.mywellness.mare.R.id.content_arrow, 4);
    }
    /**
     * Bit 0x1 marks a changed model, 0x2 a changed skill and 0x4 a full refresh. The constructor's
     * call to invalidateAll replaces the starting value with 0x4.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final android.widget.RelativeLayout container;
    @NonNull
    private final com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView titleView;
    @NonNull
    private final com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView durationView;
    // listeners
    private final android.view.View.OnClickListener arrowClickListener;

    public EstimatedDurationBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    /**
     * bindings[0] is the container, 2 and 3 are the title and duration texts, and 4 and 1 are
     * passed to the superclass as image views.
     */
    private EstimatedDurationBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[1]
            );
        this.badge.setTag(null);
        this.container = (android.widget.RelativeLayout) bindings[0];
        this.container.setTag(null);
        this.titleView = (com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView) bindings[2];
        this.titleView.setTag(null);
        this.durationView = (com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView) bindings[3];
        this.durationView.setTag(null);
        setRootTag(root);
        // listeners
        arrowClickListener = new ClickListenerHolder(this, 1);
        // Makes the first executeBindings pass fill every view and install the click listener.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
        if (mDirtyFlags != 0) {
            return true;
        }
        }
            return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns the mask rather than OR-ing into it. Pending model or skill bits
                // are replaced, and the 0x4 refresh rebinds the model views and the listener.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public  void setModel(@Nullable ExerciseModel model) {
        this.model = model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Property id 9 is the same id that setVariable maps to the model.
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    @Override
    public  void setSkill(@Nullable SkillMill.Skill skill) {
        this.skill = skill;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Property id 34 is the same id that setVariable maps to the skill.
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    public final void onClick(int _sourceId , android.view.View _callbackArg) {
        // skill != null
        boolean skillJavaLangObjectNull = false;
        // model
        ExerciseModel model = this.model;
        // skill
        SkillMill.Skill skill = this.skill;

        // With a null skill the click does nothing. The model is passed as it is and may be null.
        skillJavaLangObjectNull = (skill) != (null);
        if (skillJavaLangObjectNull) {


            skill.onModelClick(model);
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The mask is read and cleared under the lock. A setter that runs during this pass sets
        // its bit in the cleared mask, so the next rebind picks it up and it is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // model.getPictureUrl()
        String modelPictureUrl = null;
        // formatted duration
        String durationLongToStringY = null;
        // model.getName()
        String modelName = null;
        // model
        ExerciseModel model = this.model;
        // model.attributes
        Map<String, Object> modelAttributes = null;
        // model.attributes.get("estimatedDuration")
        Object modelAttributesGetEstimatedDurationJavaLangObject = null;
        // duration
        Double duration = null;

        // 0x5 means the model changed or a full refresh is pending. A change to the skill alone
        // (0x2) skips every view update.
        if ((dirtyFlags & 0x5L) != 0) {
            if (model != null) {
                modelPictureUrl = model.getPictureUrl();
                modelAttributes = model.getAttributes();
                modelName = model.getName();
            }

            if (modelAttributes != null) {
                modelAttributesGetEstimatedDurationJavaLangObject = modelAttributes.get("estimatedDuration");
            }

            if (modelAttributesGetEstimatedDurationJavaLangObject != null) {
                // The attribute must be a Double. A value of any other type throws
                // ClassCastException here.
                duration = (Double) modelAttributesGetEstimatedDurationJavaLangObject;
            }

            // The seconds are truncated and then scaled to milliseconds: 90.7 becomes 90, and
            // 90000 is formatted. If the model, its attribute map or the value is missing, 0 is
            // formatted instead.
            durationLongToStringY = TimeFormatter.formatDuration((duration != null ? duration.longValue() : 0L) * 1000L, 2);
        }
        // batch finished
        if ((dirtyFlags & 0x5L) != 0) {
            BindingAdapters.loadImage(this.badge, modelPictureUrl);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, modelName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.durationView, durationLongToStringY);
        }
        // The listener is set only on a full refresh, so later model changes do not assign it
        // again.
        if ((dirtyFlags & 0x4L) != 0) {
            this.container.setOnClickListener(arrowClickListener);
        }
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // The variable ids are the ones the setters notify.
        boolean variableSet = true;
        // Any other id returns false and changes nothing, which tells the caller this binding has
        // no such variable.
        if (9 == variableId) {
            setModel((ExerciseModel) variable);
        } else if (34 == variableId) {
            setSkill((SkillMill.Skill) variable);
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
