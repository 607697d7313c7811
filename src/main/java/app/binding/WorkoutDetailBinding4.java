/*
 * Implements the workout detail header binding. It maps the layout's views into slots, hands the
 * id-mapped ones to the superclass and keeps three tag-mapped containers of its own. Each of the
 * variables favorite, expanded and item sets its own bit in dirtyFlags and requests a rebind.
 * executeBindings later takes and clears the bits and updates only the views whose bits are set:
 * favorite drives boxInfoLayout visibility, expanded drives coordinatorLayout visibility, and item
 * supplies the header image url. Every access to dirtyFlags is inside synchronized(this), so bits
 * set by setters are not lost during a pass.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.solnotor.mywellness.mare.R;
import com.solnotor.mywellness.sdk.android.core.widget.AspectRatioImageView;
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView;
import com.solnotor.mywellness.sdk.android.training.model.TrainingItem;

public class WorkoutDetailBinding4 extends CollapsingHeaderBinding {

    /**
     * There are no included layouts, so mapBindings gets null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Maps view ids to binding array slots 4 to 9; slots 0 to 3 are absent from this map, so
     * mapBindings fills them from the views' tags instead.
     */
    @Nullable
    private static final SparseIntArray viewIdMap;

    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.appbar, 4);
        viewIdMap.put(R.id.collapsing_toolbar, 5);
        viewIdMap.put(R.id.boxInfoWorkout, 6);
        viewIdMap.put(R.id.workout_title, 7);
        viewIdMap.put(R.id.toolbar, 8);
        viewIdMap.put(R.id.list, 9);
    }

    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    private final CoordinatorLayout coordinatorLayout;
    @NonNull
    private final RelativeLayout boxInfoLayout;

    /**
     * Starts at -1 with every bit set; the constructor's invalidateAll then replaces it with 0x8,
     * which every mask in executeBindings includes, so the first pass updates all views.
     */
    private long dirtyFlags = -1L;

    public WorkoutDetailBinding4(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 is the slot count, one more than the highest slot used, 9.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, includes, viewIdMap));
    }

    private WorkoutDetailBinding4(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 observed fields, which matches onFieldChange ignoring every change; the slots
        // are cast to the types the superclass takes, so a view of another class at those ids
        // throws ClassCastException.
        super(bindingComponent, root, 0
                , (AppBarLayout) bindings[4]
                , (RelativeLayout) bindings[6]
                , (CollapsingToolbarLayout) bindings[5]
                , (AspectRatioImageView) bindings[2]
                , (RecyclerView) bindings[9]
                , (Toolbar) bindings[8]
                , (MyWellnessTextView) bindings[7]
        );
        // These views are found through their tags during mapBindings, so the tags are cleared
        // once the references are held.
        this.headerImage.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.coordinatorLayout = (CoordinatorLayout) bindings[1];
        this.coordinatorLayout.setTag(null);
        this.boxInfoLayout = (RelativeLayout) bindings[3];
        this.boxInfoLayout.setTag(null);
        // Stores this binding on the root view so the data binding library can find the binding
        // from the view.
        setRootTag(root);
        // Schedules the first full pass; without it no view would be set until a variable changes.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, including the initial full-refresh bit, means a pass is still due.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Plain assignment rather than OR: the full-refresh bit alone already satisfies every
            // mask in executeBindings.
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public void setExpanded(@Nullable Boolean expanded) {
        // The value is stored before the bit is set under the lock, so a pass that sees the bit
        // also sees the new value.
        this.expanded = expanded;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        // 57 is the same id setVariable maps to expanded; notifyPropertyChanged tells listeners
        // observing this binding about the change.
        notifyPropertyChanged(57);
        super.requestRebind();
    }

    @Override
    public void setFavorite(@Nullable Boolean favorite) {
        this.favorite = favorite;
        synchronized (this) {
            // favorite's bit is 0x1, which executeBindings tests through mask 0x9.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(60);
        super.requestRebind();
    }

    @Override
    public void setItem(@Nullable TrainingItem item) {
        this.item = item;
        synchronized (this) {
            // item's bit 0x4 falls in mask 0xc, which covers both the image url read and the image
            // load.
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(80);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Take and clear the bits under the lock, so a setter called during this pass sets a fresh
        // bit for the next pass instead of having it cleared.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.Boolean favorite = this.favorite;
        java.lang.Boolean expanded = this.expanded;
        boolean favoriteJavaLangObjectNull = false;
        java.lang.String itemGetImageUrl = null;
        boolean favoriteJavaLangObjectNull1 = false;
        TrainingItem item = this.item;

        // 0x9 is favorite's bit plus the full-refresh bit. Example: after only setFavorite the
        // flags are 0x1, so this branch and the boxInfoLayout update run while the 0xa and 0xc
        // branches are skipped.
        if ((dirtyFlags & 0x9L) != 0) {

                // read favorite == true
                favoriteJavaLangObjectNull = (favorite) == (Boolean.TRUE);
        }
        // The comparison is by reference with Boolean.TRUE, so null gives false, and false is what
        // setVisible then receives.
        if ((dirtyFlags & 0xaL) != 0) {

                // read expanded == true
                favoriteJavaLangObjectNull1 = (expanded) == (Boolean.TRUE);
        }
        if ((dirtyFlags & 0xcL) != 0) {



                // A null item leaves the url null, and loadImage receives that null along with the
                // placeholder.
                if (item != null) {
                    // read item.imageUrl
                    itemGetImageUrl = item.getImageUrl();
                }
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // The placeholder drawable is resolved from the header image's own context on every
            // pass where the item bit or the full-refresh bit is set.
            adapters.BindingAdapters.loadImage(this.headerImage, itemGetImageUrl, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.headerImage.getContext(), R.drawable.place_holder_workout));
        }
        if ((dirtyFlags & 0xaL) != 0) {

            // The value derived from expanded, not from favorite, controls coordinatorLayout here,
            // whatever the local variable's name says.
            adapters.BindingAdapters.setVisible(this.coordinatorLayout, favoriteJavaLangObjectNull1);
        }
        if ((dirtyFlags & 0x9L) != 0) {

            // The value derived from favorite controls boxInfoLayout.
            adapters.BindingAdapters.setVisible(this.boxInfoLayout, favoriteJavaLangObjectNull);
        }
    }
    /* flag mapping
        flag 0 (0x1L): favorite
        flag 1 (0x2L): expanded
        flag 2 (0x4L): item
        flag 3 (0x8L): null
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // The variable ids are the ones the setters notify.
        boolean variableSet = true;
        // A variable of the wrong type throws ClassCastException from the cast; an unknown id
        // returns false and changes no state.
        if (57 == variableId) {
            setExpanded((Boolean) variable);
        } else if (60 == variableId) {
            setFavorite((Boolean) variable);
        } else if (80 == variableId) {
            setItem((TrainingItem) variable);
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
