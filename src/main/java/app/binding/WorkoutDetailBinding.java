package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.solnotor.mywellness.hr.view.HrConnectionView;
import com.solnotor.mywellness.mare.R;
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView;

/**
 * dirtyFlags bit 1 marks a changed click listener. Bit 2 marks a full rebind requested by u().
 */
public class WorkoutDetailBinding extends TrainingProgramInfoBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Maps view ids to slots of the bindings array used by the private constructor. Slots 0
        // and 1 are not listed here, and 13 slots are requested in total.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.hr_container, 2);
        sViewsWithIds.put(R.id.hr_connection, 3);
        sViewsWithIds.put(R.id.description_container, 4);
        sViewsWithIds.put(R.id.description, 5);
        sViewsWithIds.put(R.id.goal_container, 6);
        sViewsWithIds.put(R.id.goal, 7);
        sViewsWithIds.put(R.id.settings_container, 8);
        sViewsWithIds.put(R.id.workouts_count, 9);
        sViewsWithIds.put(R.id.expiration, 10);
        sViewsWithIds.put(R.id.author, 11);
        sViewsWithIds.put(R.id.details_container, 12);
    }

    @NonNull
    private final LinearLayout hrContainer;
    @Nullable
    private ClickListener clickHandler;
    /**
     * Starts with every bit set. The constructor then calls u(), which replaces this with 2.
     */
    private long dirtyFlags = -1;

    public WorkoutDetailBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    @Override
    public void setClickListener(@Nullable View.OnClickListener listener) {
        this.onClickListener = listener;
        synchronized (this) {
            // The bit is set under the lock so the next i() picks up the new listener.
            this.dirtyFlags |= 1L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Flags are copied and cleared under one lock, so a setter running during this pass marks
        // work for the next pass instead of being lost.
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        View.OnClickListener onClickListener = this.onClickListener;

        ClickListener clickListener = null;
        // One ClickListener instance is reused across passes. With a null listener, clickListener
        // stays null and the view's listener is cleared.
        if ((dirtyFlags & 3L) != 0 && onClickListener != null) {
            clickListener = clickHandler;
            if (clickListener == null) {
                clickListener = new ClickListener();
                clickHandler = clickListener;
            }
            clickListener = clickListener.attach(onClickListener);
        }

        // Runs for either bit, so after u() the current listener, or null, is applied even if
        // setClickListener was never called.
        if ((dirtyFlags & 3L) != 0) {
            descriptionView.setOnClickListener(clickListener);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    private WorkoutDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (MyWellnessTextView) bindings[11] // author
                , (MyWellnessTextView) bindings[5] // description
                , (LinearLayout) bindings[4] // description_container
                , (MyWellnessTextView) bindings[1] // descriptionView
                , (RelativeLayout) bindings[12] // details_container
                , (MyWellnessTextView) bindings[10] // expiration
                , (MyWellnessTextView) bindings[7] // goal
                , (LinearLayout) bindings[6] // goal_container
                , (HrConnectionView) bindings[3] // hr_connection
                , (LinearLayout) bindings[2] // hr_container
                , (LinearLayout) bindings[8] // settings_container
                , (MyWellnessTextView) bindings[9] // workouts_count
        );
        this.descriptionView.setTag(null);
        this.hrContainer = (LinearLayout) bindings[0];
        this.hrContainer.setTag(null);
        setRootTag(root);
        // Sets the full-rebind bit so the first i() applies the click listener state.
        invalidateAll();
    }

    public static class ClickListener implements View.OnClickListener {
        @Nullable
        private View.OnClickListener value;

        /**
         * Returns null for a null listener, so the view gets no wrapper whose onClick would
         * dereference a null value.
         */
        public ClickListener attach(@Nullable View.OnClickListener listener) {
            this.value = listener;
            return listener == null ? null : this;
        }

        @Override
        public void onClick(View v) {
            value.onClick(v);
        }
    }
}
