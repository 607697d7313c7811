/*
 * Binds a card layout that declares no variables and no observed fields. Its child views come only
 * from an id-to-slot table that mapBindings resolves into an array. The dirty-flag methods track a
 * single pending-rebind state, and executeBindings only clears that state because there are no
 * expressions to evaluate. The constructor passes the mapped views on to the base class, keeps
 * slot 0 as the card, and then forces an initial invalidate.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView;

public class ChallengeInfoBinding extends BaseChallengeInfoBinding {

    @SuppressWarnings("unused") private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Maps each child id to its slot in the bindings array. There are 9 entries for slots 1 to 9,
     * and slot 0 is not in the table.
     */
    @SuppressWarnings("unused") private static final android.util.SparseIntArray viewsWithIds = new android.util.SparseIntArray();
    static {
        viewsWithIds.put(com.solnotor.mywellness.mare.R.id.challenge_started_image, 1);
        viewsWithIds.put(com.solnotor.mywellness.mare.R.id.challenge_started_title, 2);
        viewsWithIds.put(com.solnotor.mywellness.mare.R.id.challenge_started_subtitle, 3);
        viewsWithIds.put(com.solnotor.mywellness.mare.R.id.challenge_location_img, 4);
        viewsWithIds.put(com.solnotor.mywellness.mare.R.id.challenge_location, 5);
        viewsWithIds.put(com.solnotor.mywellness.mare.R.id.challenge_position_title, 6);
        viewsWithIds.put(com.solnotor.mywellness.mare.R.id.challenge_position, 7);
        viewsWithIds.put(com.solnotor.mywellness.mare.R.id.challenge_state, 8);
        viewsWithIds.put(com.solnotor.mywellness.mare.R.id.challenge_days, 9);
    }
    private final CardView cardView;

    /**
     * Starts at -1 (all bits set), so hasPendingBindings reports true until the first
     * executeBindings call sets it to 0.
     */
    private long mDirtyFlags = -1;

    @Override
    protected void executeBindings() {
        synchronized(this) {
                mDirtyFlags = 0;
        }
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
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    public ChallengeInfoBinding(DataBindingComponent bindingComponent, View root) {
        // Passes 10 as the array size, covering slot 0 plus the 9 table slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, includes, viewsWithIds));
    }
    private ChallengeInfoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order follows the base constructor, not the slot numbers. For example, slot
        // 9 (challenge_days) goes first and slot 1 (challenge_started_image) goes sixth.
        super(bindingComponent, root, 0
            , (MyWellnessTextView) bindings[9]
            , (MyWellnessTextView) bindings[5]
            , (ImageView) bindings[4]
            , (MyWellnessTextView) bindings[7]
            , (MyWellnessTextView) bindings[6]
            , (ImageView) bindings[1]
            , (MyWellnessTextView) bindings[3]
            , (MyWellnessTextView) bindings[2]
            , (ImageView) bindings[8]
            );
        this.cardView = (CardView) bindings[0];
        // Clears the card's tag after mapping and then tags the root, so later lookups of the root
        // find this binding.
        this.cardView.setTag(null);
        setRootTag(root);
        invalidateAll();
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
