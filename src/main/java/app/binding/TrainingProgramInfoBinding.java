/*
 * Declares the views of the view_training_program_info layout and one bindable click listener for
 * a data-binding subclass to fill. Instances come from inflate, which hands the layout id, parent,
 * attach flag and a binding component to ViewDataBinding.inflateInternal; the subclass created
 * there sets the twelve view fields through the protected constructor and implements
 * setClickListener. The view references are final, while onClickListener is the only value that
 * can change after construction.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solnotor.mywellness.hr.view.HrConnectionView;
import com.solnotor.mywellness.mare.R;
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView;

public abstract class TrainingProgramInfoBinding extends ViewDataBinding {

    @NonNull
    public final MyWellnessTextView titleView;

    @NonNull
    public final MyWellnessTextView descriptionView;

    @NonNull
    public final LinearLayout actionContainer;

    @NonNull
    public final MyWellnessTextView actionButton;

    @NonNull
    public final RelativeLayout durationContainer;

    @NonNull
    public final MyWellnessTextView levelView;

    @NonNull
    public final MyWellnessTextView goalView;

    @NonNull
    public final LinearLayout detailsContainer;

    @NonNull
    public final HrConnectionView hrConnectionView;

    @NonNull
    public final LinearLayout infoContainer;

    @NonNull
    public final LinearLayout programInfoContainer;

    @NonNull
    public final MyWellnessTextView footerView;

    /**
     * Protected so the subclass can store what setClickListener receives; null is allowed, per the
     * setter's annotation.
     */
    @Bindable
    protected OnClickListener onClickListener;

    protected TrainingProgramInfoBinding(@Nullable final Object bindingComponent,
            @NonNull final View root, final int localFieldCount,
            @NonNull final MyWellnessTextView titleView,
            @NonNull final MyWellnessTextView descriptionView,
            @NonNull final LinearLayout actionContainer,
            @NonNull final MyWellnessTextView actionButton,
            @NonNull final RelativeLayout durationContainer,
            @NonNull final MyWellnessTextView levelView,
            @NonNull final MyWellnessTextView goalView,
            @NonNull final LinearLayout detailsContainer,
            @NonNull final HrConnectionView hrConnectionView,
            @NonNull final LinearLayout infoContainer,
            @NonNull final LinearLayout programInfoContainer,
            @NonNull final MyWellnessTextView footerView) {
        super(bindingComponent, root, localFieldCount);
        this.titleView = titleView;
        this.descriptionView = descriptionView;
        this.actionContainer = actionContainer;
        this.actionButton = actionButton;
        this.durationContainer = durationContainer;
        this.levelView = levelView;
        this.goalView = goalView;
        this.detailsContainer = detailsContainer;
        this.hrConnectionView = hrConnectionView;
        this.infoContainer = infoContainer;
        this.programInfoContainer = programInfoContainer;
        this.footerView = footerView;
    }

    /**
     * Abstract: the subclass created by inflate supplies the body, and callers use this name
     * rather than the field's.
     */
    public abstract void setClickListener(@Nullable OnClickListener clickListener);

    /**
     * Uses the default component registered with DataBindingUtil, which is null when none was set;
     * the deprecated overload lets a caller pass one explicitly.
     */
    @NonNull
    public static TrainingProgramInfoBinding inflate(@NonNull final LayoutInflater layoutInflater,
            @Nullable final ViewGroup parent, final boolean attachToParent) {
        return TrainingProgramInfoBinding.inflate(layoutInflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static TrainingProgramInfoBinding inflate(@NonNull final LayoutInflater layoutInflater,
            @Nullable final ViewGroup parent, final boolean attachToParent,
            @Nullable final Object bindingComponent) {
        // inflateInternal inflates the layout, attaching to parent when asked, and returns its
        // binding, cast to this type by the explicit type argument.
        return ViewDataBinding.<TrainingProgramInfoBinding>inflateInternal(layoutInflater, R.layout.view_training_program_info, parent, attachToParent, bindingComponent);
    }
}
