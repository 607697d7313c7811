/*
 * Binds one challenge list item: executeBindings reads the selection flag, challenge and click
 * listener held by the ChallengeItemBinding superclass and pushes them into the item's views. A
 * dirty mask in mDirtyFlags records which groups need rebinding. executeBindings reads and clears
 * it under the object's lock. Bit 8, set by invalidateAll, is part of every mask tested, so after
 * invalidateAll all three groups of views are refreshed. The nested wrapper lets one listener
 * object be reused across rebinds.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import adapters.BindingAdapters;
import formatting.DateFormatter;

import com.solnotor.mywellness.sdk.android.challenges.model.Challenge;
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView;

import java.util.Date;

public class ChallengeItemBinding2 extends ChallengeItemBinding {

    /**
     * Both lookups are null: the layout includes no other layouts and maps no extra views by ID.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = null;

    private final FrameLayout rootFrame;

    private final MyWellnessTextView detailText;

    private final MyWellnessTextView titleText;

    private ChallengeItemBinding2.ClickListenerWrapper listenerWrapper;

    /**
     * Starts with every bit set; the constructor's invalidateAll then replaces it with 8, which
     * still selects every block.
     */
    private long mDirtyFlags = -1L;

    public ChallengeItemBinding2(DataBindingComponent bindingComponent, View root) {
        // mapBindings gathers 7 views of the root into an array whose slots the private
        // constructor casts.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {

        long dirtyFlags;
        // Copying and resetting under the lock means a rebind request arriving during this pass
        // sets fresh bits for the next pass instead of being cleared.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        Boolean inSelectionMode = this.visible;
        Challenge challenge = this.challenge;

        String subtitle = null;
        String activityName = null;
        String imageUrl = null;
        String subText = null;
        String formattedDate = null;
        Date expires = null;

        View.OnClickListener listener = this.clickListener;

        boolean booleanTrue = false;
        ChallengeItemBinding2.ClickListenerWrapper listenerClick = null;

        // Mask 9 is bit 1 plus bit 8; comparing with Boolean.TRUE makes a null flag count as
        // false.
        if ((dirtyFlags & 9) != 0) {
            booleanTrue = (inSelectionMode == Boolean.TRUE);
        }
        // Mask 10 is bit 2 plus bit 8, so this runs on a challenge change or after invalidateAll.
        if ((dirtyFlags & 10) != 0) {

            if (challenge != null) {
                // read challenge.getDate()
                expires = challenge.getDate();
                // read challenge.getTitle()
                activityName = challenge.getTitle();
                // read challenge.getSubtitle()
                subtitle = challenge.getSubtitle();
                // read challenge.getImageUrl()
                imageUrl = challenge.getImageUrl();
                // read challenge.getDescription()
                subText = challenge.getDescription();
            }

            // Runs even when challenge is null, passing a null date.
            formattedDate = DateFormatter.getShortPrettyDate(getRoot().getContext(), expires);
        }
        // Mask 12 is bit 4 plus bit 8; with a null listener listenerClick stays null and the
        // root's click listener is cleared below.
        if ((dirtyFlags & 12) != 0) {

            if (listener != null) {
                // read listener::onClick
                if (listenerWrapper == null) {
                    // Created once and then reused, so later rebinds only swap the delegate.
                    listenerWrapper = new ChallengeItemBinding2.ClickListenerWrapper();
                }
                listenerClick = listenerWrapper.setListener(listener);

            }
        }
        if ((dirtyFlags & 9) != 0) {
            BindingAdapters.setVisible(this.iconFirst, booleanTrue);
        }
        if ((dirtyFlags & 10) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textFirst, formattedDate);
            // The root frame's tag carries the bound challenge, or null when there is none; the
            // constructor cleared it first.
            this.rootFrame.setTag(challenge);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.detailText, subText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, activityName);
            BindingAdapters.loadImage(this.iconSecond, imageUrl);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textSecond, subtitle);
        }
        if ((dirtyFlags & 12) != 0) {
            this.rootFrame.setOnClickListener(listenerClick);
        }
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
        synchronized (this) {
            // Bit 8 alone selects every block in executeBindings, since each mask includes it;
            // requestRebind then schedules the pass.
            mDirtyFlags = 8L;
        }
        requestRebind();
    }

    /**
     * Slot 0 is the root frame, 3 and 5 the detail and title texts, and slots 1, 2, 4 and 6 go to
     * the superclass. Each view's tag is cleared, setRootTag links the root view to this binding,
     * and invalidateAll schedules the first full bind.
     */
    private ChallengeItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ImageView) bindings[6]
                , (MyWellnessTextView) bindings[4]
                , (ImageView) bindings[1]
                , (MyWellnessTextView) bindings[2]
        );
        this.iconFirst.setTag(null);
        this.textFirst.setTag(null);
        this.rootFrame = (FrameLayout) bindings[0];
        this.rootFrame.setTag(null);
        this.detailText = (MyWellnessTextView) bindings[3];
        this.detailText.setTag(null);
        this.titleText = (MyWellnessTextView) bindings[5];
        this.titleText.setTag(null);
        this.iconSecond.setTag(null);
        this.textSecond.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static class ClickListenerWrapper implements View.OnClickListener {
        private View.OnClickListener listener;

        /**
         * Returns null for a null delegate so the result can go straight to setOnClickListener and
         * clear the listener.
         */
        public ChallengeItemBinding2.ClickListenerWrapper setListener(View.OnClickListener listener) {
            this.listener = listener;
            return listener == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            // executeBindings calls setListener only with a non-null listener, so the delegate is
            // set whenever this wrapper is installed.
            this.listener.onClick(arg0);
        }
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // The layout declares no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The layout observes no fields.
        return false;
    }
}
