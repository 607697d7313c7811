/*
 * Data binding for a category row that shows a category name and forwards row clicks to a
 * listener. Each setter stores its variable, sets a dirty bit and requests a rebind.
 * executeBindings later takes and clears the bits under the object lock and writes only the views
 * whose bits were set. Bit 0x1 marks the category, 0x2 the listener and 0x4 a full invalidation.
 * The click listener built in the constructor leads to onClick, which reads the current category
 * and listener at click time.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.solnotor.mywellness.scan.contents.adapter.SkillmillExerciseCategoriesAdapter;
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView;

public class CategoryItemBinding extends SkillmillExerciseCategoryItemBinding implements callback.ClickListenerHolder.ClickCallback {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final LinearLayout rootLayout;
    @Nullable
    private final View.OnClickListener clickListener;
    /**
     * Starts with all bits set, but the constructor's invalidateAll replaces it with 0x4.
     */
    private long dirtyFlags = -1L;
    public CategoryItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View rootView) {
        // mapBindings returns the layout's two bound views: the root at index 0 and the name text
        // at index 1. The private constructor unpacks them.
        this(bindingComponent, rootView, mapBindings(bindingComponent, rootView, 2, sIncludes, sViewsWithIds));
    }
    @Override
    public void setCategory(SkillmillExerciseCategoriesAdapter.Category category) {
        this.category = category;
        synchronized(this) {
            // Set under the same lock executeBindings uses to read and clear the flags, so a
            // change made during a pass is kept for the next one.
            dirtyFlags |= 0x1L;
        }
        // 5 is the variable id that setVariable routes to setCategory.
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    @Override
    public void setListener(SkillmillExerciseCategoriesAdapter.Listener listener) {
        this.listener = listener;
        synchronized(this) {
            // No view write in executeBindings tests this bit. onClick reads the listener field at
            // click time, so a new listener works without a view update.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }
    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        // sourceId is not checked. A null category is passed on as it is, while a null listener
        // makes the click do nothing.
        SkillmillExerciseCategoriesAdapter.Category related = this.category;
        SkillmillExerciseCategoriesAdapter.Listener listenerJavaLangObjectNull = this.listener;
        boolean listenerJavaLangObjectNull1 = (listenerJavaLangObjectNull) != (null);

        if (listenerJavaLangObjectNull1) {
            listenerJavaLangObjectNull.onCategoryClicked(related);
        }
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        String categoryName = null;

        synchronized (this) {
            // Flags are copied and zeroed under the lock, so bits set by setters after this point
            // cause another pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        SkillmillExerciseCategoriesAdapter.Category category = this.category;

        // Mask 5 is 0x1|0x4, so the name is written when the category changed or after
        // invalidateAll. Example: flags 0x4 from the constructor give 5 & 4 = 4, so the name is
        // set on the first pass. A null category writes null text.
        long dirtyFlags1 = 5L & dirtyFlags;
        if (dirtyFlags1 != 0) {

                if (category != null) {
                    categoryName = category.name;
                }
        }
        if (dirtyFlags1 != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, categoryName);
        }
        // Only a full invalidation attaches the click listener. The listener object is created
        // once in the constructor, so attaching it on that pass is enough.
        if ((dirtyFlags & 0x4L) != 0) {
            this.rootLayout.setOnClickListener(this.clickListener);
        }
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The variable ids are the ones the setters notify.
        boolean variableSet = true;
        if (5 == variableId) {
            setCategory((SkillmillExerciseCategoriesAdapter.Category) variable);
        } else if (34 == variableId) {
            setListener((SkillmillExerciseCategoriesAdapter.Listener) variable);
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
                // Assigns rather than ORs, dropping pending 0x1 and 0x2 bits. The text still
                // updates because mask 5 also matches 0x4, and the listener is read directly by
                // onClick.
                dirtyFlags = 0x4L;
        }
        requestRebind();
    }
    private CategoryItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        super(bindingComponent, root, 0
            , (MyWellnessTextView) bindings[1]
            );
        // Clears the binding tag that mapBindings used to locate this view.
        this.nameText.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Built once and reused. executeBindings attaches it to the root when bit 0x4 is set.
        clickListener = new callback.ClickListenerHolder(this, 1);
        // Schedules the first pass with bit 0x4, which sets both the name text and the click
        // listener.
        invalidateAll();
    }

    static {
        // Null means there are no included layouts and no id-only views to map.
        sIncludes = null;
        sViewsWithIds = null;
    }
}
