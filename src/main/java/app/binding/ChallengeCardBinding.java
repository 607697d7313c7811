/*
 * Data binding for a challenge card layout that declares no variables and observes no fields. The
 * constructor maps five views, passes four of them to the base class and keeps the root card.
 * Nothing is ever bound, so invalidateAll and executeBindings only toggle dirtyFlags. dirtyFlags
 * is 0x1 after construction and 0 after executeBindings, and hasPendingBindings reports true only
 * in between.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.solnotor.mywellness.mare.R;
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView;
import com.solnotor.mywellness.widget.CountDownWidget;

public class ChallengeCardBinding extends ChallengeCardBindingBase {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Maps each child id to its slot in the array mapBindings returns. Slot 0 is the root card, so
     * these start at 1, and the constructor asks for 5 slots to cover indices 0 to 4.
     */
    @Nullable
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(R.id.challenge_image, 1);
        viewIdMap.put(R.id.challenge_title, 2);
        viewIdMap.put(R.id.challenge_subtitle, 3);
        viewIdMap.put(R.id.challenge_countdown, 4);
    }

    @NonNull
    private final CardView mboundView0;

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing the flag is the whole pass; with no variables there is no view to update.
            dirtyFlags = 0x0L;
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
            // 0x1 is the only bit this binding uses, and it makes hasPendingBindings true until
            // the next executeBindings.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }
    /**
     * The initializer sets -1 before the constructor body runs, and invalidateAll at the end of
     * the constructor replaces it with 0x1.
     */
    private long dirtyFlags = -1L;

    public ChallengeCardBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includes, viewIdMap));
    }
    private ChallengeCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base class takes the views in countdown, image, subtitle, title order, which is not
        // slot order. When editing viewIdMap, keep these indices matched to it.
        super(bindingComponent, root, 0
            , (CountDownWidget) bindings[4]
            , (ImageView) bindings[1]
            , (MyWellnessTextView) bindings[3]
            , (MyWellnessTextView) bindings[2]
            );
        this.mboundView0 = (CardView) bindings[0];
        // Clears the tag on the root card once mapBindings has located it.
        this.mboundView0.setTag(null);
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
