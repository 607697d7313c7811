/*
 * Binds a training-target item layout to two inputs, a target and the user's target types. Each
 * setter stores its value, sets its own bit in mDirtyFlags and requests a rebind. executeBindings
 * later takes and clears the flags under the lock and updates only the views whose inputs changed.
 * Bit 0x2 covers the target, 0x1 the target types and 0x4 a full refresh, so name, description and
 * root tag follow mask 0x6 while the background image follows all three bits.
 */
package app.binding;

import android.text.Spanned;
import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import adapters.BindingAdapters;
import adapters.TrainingTextAdapters;

import com.solnotor.mywellness.mare.R;
import com.solnotor.mywellness.sdk.android.training.model.TrainingTarget;
import com.solnotor.mywellness.sdk.android.training.model.UserTrainingTargetTypes;

public class TrainingTargetItemBinding extends TrainingTargetLayoutBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the header and right image are found by ID, at slots 4 and 5; the constructor also
        // reads slots 0 to 3, six slots in all.
        sViewsWithIds.put(R.id.info_header, 4);
        sViewsWithIds.put(R.id.imageRight, 5);
    }
    private final android.widget.FrameLayout rootLayout;

    private long mDirtyFlags = -1L;

    public TrainingTargetItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private TrainingTargetItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[5]
                , (android.widget.LinearLayout) bindings[4]
                , (com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView) bindings[3]
                , (android.widget.ImageView) bindings[1]
                , (com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView) bindings[2]
        );
        // The tags of the three bound views and the root are cleared after mapping; the root's tag
        // is later reused to hold the current target.
        this.trainingName.setTag(null);
        this.trainingBackground.setTag(null);
        this.trainingDescription.setTag(null);
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 is a bit neither setter uses. Assigning it rather than OR-ing drops any other
            // bits, yet it still matches both masks in executeBindings, so the first pass fills
            // every view.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    public void setTrainingTarget(TrainingTarget trainingTarget) {
        this.trainingTarget = trainingTarget;
        synchronized (this) {
            // OR-ing keeps bits set by earlier calls until the next executeBindings clears them;
            // the field is written first, so a pass triggered by this bit reads the new target.
            mDirtyFlags |= 0x2L;
        }
        requestRebind();
    }

    public void setTargetTypes(UserTrainingTargetTypes targetTypes) {
        this.targetTypes = targetTypes;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copying and clearing under the lock means a setter call made during this pass sets
            // bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        UserTrainingTargetTypes userTargetTypes = this.targetTypes;
        TrainingTarget item = this.trainingTarget;
        String itemImageKey = null;
        CharSequence nameText = null;
        // Example: after only setTargetTypes, dirtyFlags is 0x1, so this mask is nonzero and the
        // image reloads, while the 0x6 checks fail and name, description and tag keep their
        // values.
        long imageDirtyFlags = dirtyFlags & 0x7L;
        String itemDescription;
        String imageUrl;
        if (imageDirtyFlags != 0) {
            Spanned itemNameHtml;
            if ((dirtyFlags & 0x6L) != 0) {
                String itemName;
                // A null target leaves both the name and the description null, and both text views
                // are then set to null.
                if (item != null) {
                    itemDescription = item.getDescription();
                    itemName = item.getName();
                } else {
                    itemDescription = null;
                    itemName = null;
                }
                itemNameHtml = TrainingTextAdapters.HtmlFormatter.toHtml(itemName);
            } else {
                itemDescription = null;
                itemNameHtml = null;
            }
            if (item != null) {
                itemImageKey = item.getImageKey();
            }
            // The image URL depends on both the image key and the target types, which is why any
            // of the three bits triggers a reload; a null target passes a null key.
            imageUrl = TrainingTextAdapters.HtmlFormatter.formatTargetTypes(itemImageKey, userTargetTypes);
            nameText = itemNameHtml;
        } else {
            imageUrl = null;
            itemDescription = null;
        }
        if ((dirtyFlags & 0x6L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.trainingName, nameText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.trainingDescription, itemDescription);
            // The root's tag holds the current target, so the item can be read back from the row
            // view.
            this.rootLayout.setTag(item);
        }
        if (imageDirtyFlags != 0) {
            ImageView background = this.trainingBackground;
            // The drawable R.drawable.place_holder_workout, passed through AppCompatResources.getDrawable with the view's
            // context, goes to loadImage as its third argument.
            BindingAdapters.loadImage(background, imageUrl, androidx.appcompat.content.res.AppCompatResources.getDrawable(background.getContext(), R.drawable.place_holder_workout));
        }
    }
}
