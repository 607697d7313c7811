/*
 * Binds seven values to a layout's round text, exercise text, content container and content frame,
 * updating them lazily through dirty bits. Each setter stores its value, sets its own bit under
 * the lock, notifies its property id and requests a rebind. executeBindings later snapshots and
 * clears the bits, then recomputes only the outputs whose masks changed. invalidateAll sets bit
 * 0x80, which every mask includes, so the first pass writes every view. setVariable routes generic
 * variable ids to the same setters.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.appbar.AppBarLayout;
import com.solnotor.mywellness.mare.R;
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView;
import com.solnotor.mywellness.sdk.android.core.widget.pager.NotSwipeableViewPager;
import com.solnotor.mywellness.workout.widget.SolnotorTabLayout;

import adapters.BindingAdapters;

public class WorkoutPlayerBinding extends TabbedPagerBinding {

    /**
     * No included layouts, so mapBindings has none to resolve.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to their slots 5 to 12 in the bindings array. Slots 0 to 4 are the views whose
     * tags the constructor clears.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appbar, 5);
        sViewsWithIds.put(R.id.toolbar, 6);
        sViewsWithIds.put(R.id.round_info, 7);
        sViewsWithIds.put(R.id.tabs, 8);
        sViewsWithIds.put(R.id.pager, 9);
        sViewsWithIds.put(R.id.next_exercise_image, 10);
        sViewsWithIds.put(R.id.next_exercise_name, 11);
        sViewsWithIds.put(R.id.next_exercise_description, 12);
    }
    // views
    private final RelativeLayout rootLayout;
    private final MyWellnessTextView roundText;
    private final MyWellnessTextView exerciseText;
    /**
     * Starts at -1, with all bits set, until the constructor's invalidateAll replaces it with
     * 0x80. Bits 0x1 to 0x40 belong one each to a setter; bits 0x100 to 0x800 are set only on the
     * local copy in executeBindings.
     */
    private long dirtyFlags = -1;
    // holders
    private ClickListenerHolder clickHandler;

    public WorkoutPlayerBinding(DataBindingComponent bindingComponent, View root) {
        // 13 is the size of the bindings array: slots 0 to 4 plus the eight ids in sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private WorkoutPlayerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (AppBarLayout) bindings[5],
                (RelativeLayout) bindings[3],
                (MyWellnessTextView) bindings[12],
                (ImageView) bindings[10],
                (MyWellnessTextView) bindings[11],
                (NotSwipeableViewPager) bindings[9],
                (FrameLayout) bindings[4],
                (LinearLayout) bindings[7],
                (SolnotorTabLayout) bindings[8],
                (Toolbar) bindings[6]);
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clears the tag of each mapped view. setRootTag then links the root view to this binding.
        this.rootLayout.setTag(null);
        this.roundText = (MyWellnessTextView) bindings[1];
        this.roundText.setTag(null);
        this.exerciseText = (MyWellnessTextView) bindings[2];
        this.exerciseText.setTag(null);
        this.contentContainer.setTag(null);
        this.contentFrame.setTag(null);
        setRootTag(root);
        // Schedules a first pass, so the views get values even if no setter is ever called.
        invalidateAll();
    }

    @Override
    public void setTabsEnabled(Boolean tabsEnabled) {
        this.pagerEnabled = tabsEnabled;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    public void setTabPosition(int tabPosition) {
        this.currentPage = tabPosition;
        synchronized (this) {
            dirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(44);
        super.requestRebind();
    }

    @Override
    public void setPagerEnabled(Boolean pagerEnabled) {
        this.tabsEnabled = pagerEnabled;
        synchronized (this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(46);
        super.requestRebind();
    }

    @Override
    public void setCurrentPage(int currentPage) {
        this.pageCount = currentPage;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }

    @Override
    public void setTabCount(int tabCount) {
        this.tabPosition = tabCount;
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(51);
        super.requestRebind();
    }

    @Override
    public void setPageCount(int pageCount) {
        this.tabCount = pageCount;
        synchronized (this) {
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(52);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copy-and-clear under the lock. Bits set after this point survive for the next pass
            // instead of being wiped.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.Boolean tabsEnabled = this.pagerEnabled;
        int currentPage = this.pageCount;
        View.OnClickListener clickListener = this.clickListener;
        int tabCount = this.tabPosition;
        java.lang.Boolean pagerEnabled = this.tabsEnabled;
        int pageCount = this.tabCount;
        int tabPosition = this.currentPage;
        ClickListenerHolder clickHandlerValue;

        // If the listener is null, the container's listener is set to null instead of being
        // wrapped.
        if (((dirtyFlags & 0x84L) != 0) &&
                clickListener != null) {
            if (this.clickHandler == null) {
                this.clickHandler = new ClickListenerHolder();
            }
            clickHandlerValue = clickHandler.setListener(clickListener);
        } else {
            clickHandlerValue = null;
        }

        // Example: after setTabCount(3), only bit 0x8 is dirty. The round text is reformatted with
        // 3, and because 0x8 lies outside 0xf3, 0x84 and 0x90, nothing else is recomputed.
        String name = (dirtyFlags & 0x88L) != 0 ? String.format(roundText.getResources().getString(R.string.round_placeholder), tabCount) : null;

        boolean flagTypeRound = false;
        if ((dirtyFlags & 0xf3L) != 0) {
            // True only for Boolean.TRUE from setPagerEnabled; null or FALSE gives false. It stays
            // false when 0xf3 is clean, but every mask that reads it is a subset of 0xf3.
            flagTypeRound = pagerEnabled == Boolean.TRUE;
            // Derived bits: 0x200/0x100 select the container visibility branch,
            // 0x800/0x400 select the rest time or the exercise text.
            if ((dirtyFlags & 0x91L) != 0) {
                if (flagTypeRound) {
                    dirtyFlags |= 0x200L;
                } else {
                    dirtyFlags |= 0x100L;
                }
            }
            if ((dirtyFlags & 0xf2L) != 0) {
                if (flagTypeRound) {
                    dirtyFlags |= 0x800L;
                } else {
                    dirtyFlags |= 0x400L;
                }
            }
        }
        boolean flagTypeHalf = false;
        if ((dirtyFlags & 0x200L) != 0) {
            // Read only on the round branch, so the setTabsEnabled value matters only while the
            // pager value is TRUE.
            flagTypeHalf = tabsEnabled == Boolean.TRUE;
        }

        // Example: with the pager value TRUE and setCurrentPage(30), bit 0x800 is set and the rest
        // placeholder is formatted with 30. With FALSE, 0x400 is set instead, and the exercise
        // placeholder gets the tab position and the page count.
        String name_10 = (dirtyFlags & 0x800L) != 0 ? String.format(exerciseText.getResources().getString(R.string.round_rest_time_placeholder), currentPage) : null;
        String name_11 = (dirtyFlags & 0x400L) != 0 ? String.format(exerciseText.getResources().getString(R.string.round_exercise_placeholder), tabPosition, pageCount) : null;

        // The container shows only when both Boolean values are TRUE. Any other combination hides
        // it.
        boolean cond_enabled = (dirtyFlags & 0x91L) != 0 && flagTypeRound ? flagTypeHalf : false;

        String name_20 = (dirtyFlags & 0xf2L) == 0 ? null
                : flagTypeRound ? name_10 : name_11;

        if ((dirtyFlags & 0x88L) != 0) {
            TextViewBindingAdapter.setText(roundText, name);
        }

        if ((dirtyFlags & 0xf2L) != 0) {
            TextViewBindingAdapter.setText(exerciseText, name_20);
        }

        if ((dirtyFlags & 0x84L) != 0) {
            this.contentContainer.setOnClickListener(clickHandlerValue);
        }

        if ((dirtyFlags & 0x91L) != 0) {
            BindingAdapters.setVisible(contentContainer, cond_enabled);
        }

        if ((dirtyFlags & 0x90L) != 0) {
            // The frame's enabled state and its visibility both follow the pager value alone.
            BindingAdapters.setEnabledState(contentFrame, flagTypeRound);
            BindingAdapters.setVisible(contentFrame, flagTypeRound);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Also true before the first pass, since dirtyFlags starts non-zero.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assignment, not OR, so pending setter bits are dropped. Because 0x80 lies in every
            // mask, the next pass still recomputes every view.
            dirtyFlags = 0x80L;
        }
        requestRebind();
    }

    /**
     * Wraps the current listener, so the container keeps one OnClickListener object while the
     * inner listener is swapped.
     */
    public static class ClickListenerHolder implements View.OnClickListener {
        private View.OnClickListener listener;

        public ClickListenerHolder setListener(View.OnClickListener listener) {
            this.listener = listener;
            // Returns null for a null listener, so the result can be assigned straight to a view
            // to clear its listener.
            return (listener == null) ? null : this;
        }

        @Override
        public void onClick(View v) {
            this.listener.onClick(v);
        }
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // The variable ids are the ones the setters notify.
        boolean variableSet = true;
        if (16 == variableId) {
            setTabsEnabled((Boolean) variable);
        } else if (34 == variableId) {
            setClickListener((View.OnClickListener) variable);
        } else if (44 == variableId) {
            setTabPosition(androidx.databinding.ViewDataBinding.safeUnbox((java.lang.Integer) variable));
        } else if (46 == variableId) {
            setPagerEnabled((Boolean) variable);
        } else if (49 == variableId) {
            setCurrentPage(androidx.databinding.ViewDataBinding.safeUnbox((java.lang.Integer) variable));
        } else if (51 == variableId) {
            setTabCount(androidx.databinding.ViewDataBinding.safeUnbox((java.lang.Integer) variable));
        } else if (52 == variableId) {
            setPageCount(androidx.databinding.ViewDataBinding.safeUnbox((java.lang.Integer) variable));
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
