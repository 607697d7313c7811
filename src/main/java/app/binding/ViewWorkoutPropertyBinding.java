/*
 * Gives typed access to the fifteen children of the view_workout_property layout: five
 * LinearLayouts, five ImageViews and five MyWellnessTextViews under a LinearLayout root. inflate
 * inflates without attaching, optionally adds the root to the given parent, and passes it to bind.
 * bind resolves every child by id, or throws naming the first one it cannot find. The resulting
 * instance never changes and is tied to that one view tree.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnotor.mywellness.mare.R;
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView;

/**
 * Built only through bind, since the constructor is private. getRoot fulfils the ViewBinding
 * contract.
 */
public final class ViewWorkoutPropertyBinding implements ViewBinding {
    @NonNull
    public final LinearLayout boxCalories;

    @NonNull
    public final LinearLayout boxDuration;

    @NonNull
    public final LinearLayout boxExNumber;

    @NonNull
    public final LinearLayout boxLevel;

    @NonNull
    public final LinearLayout boxMoves;

    @NonNull
    public final ImageView imgCalories;

    @NonNull
    public final ImageView imgDuration;

    @NonNull
    public final ImageView imgExercisesNumber;

    @NonNull
    public final ImageView imgLevel;

    @NonNull
    public final ImageView imgMoves;

    /**
     * Unlike the children, the root is not looked up. bind casts the passed view, so it must be a
     * LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final MyWellnessTextView txtCalories;

    @NonNull
    public final MyWellnessTextView txtDuration;

    @NonNull
    public final MyWellnessTextView txtExercisesNumber;

    @NonNull
    public final MyWellnessTextView txtLevel;

    @NonNull
    public final MyWellnessTextView txtMoves;

    /**
     * Receives only non-null views, because bind leaves before calling this as soon as any lookup
     * fails.
     */
    private ViewWorkoutPropertyBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout boxCalories, @NonNull LinearLayout boxDuration,
            @NonNull LinearLayout boxExNumber, @NonNull LinearLayout boxLevel,
            @NonNull LinearLayout boxMoves, @NonNull ImageView imgCalories,
            @NonNull ImageView imgDuration, @NonNull ImageView imgExercisesNumber,
            @NonNull ImageView imgLevel, @NonNull ImageView imgMoves,
            @NonNull MyWellnessTextView txtCalories, @NonNull MyWellnessTextView txtDuration,
            @NonNull MyWellnessTextView txtExercisesNumber, @NonNull MyWellnessTextView txtLevel,
            @NonNull MyWellnessTextView txtMoves) {
        this.rootView = rootView;
        this.boxCalories = boxCalories;
        this.boxDuration = boxDuration;
        this.boxExNumber = boxExNumber;
        this.boxLevel = boxLevel;
        this.boxMoves = boxMoves;
        this.imgCalories = imgCalories;
        this.imgDuration = imgDuration;
        this.imgExercisesNumber = imgExercisesNumber;
        this.imgLevel = imgLevel;
        this.imgMoves = imgMoves;
        this.txtCalories = txtCalories;
        this.txtDuration = txtDuration;
        this.txtExercisesNumber = txtExercisesNumber;
        this.txtLevel = txtLevel;
        this.txtMoves = txtMoves;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Always returns the same LinearLayout that bind received.
        return rootView;
    }

    @NonNull
    public static ViewWorkoutPropertyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewWorkoutPropertyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the returned view is the layout root itself. A non-null parent
        // still supplies its layout params.
        View root = inflater.inflate(R.layout.view_workout_property, parent, false);
        // attachToParent true with a null parent throws NullPointerException at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewWorkoutPropertyBinding bind(@NonNull View rootView) {
        // id is updated before each lookup, so the error path can report which view failed.
        int id;
        // Every break jumps past the return to the error path below the block.
        missingId: {
            id = R.id.boxCalories;
            // A view with this id but another class causes a ClassCastException here instead of
            // the missing-view error.
            LinearLayout boxCalories = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (boxCalories == null) {
                break missingId;
            }

            id = R.id.boxDuration;
            LinearLayout boxDuration = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (boxDuration == null) {
                break missingId;
            }

            id = R.id.boxExNumber;
            LinearLayout boxExNumber = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (boxExNumber == null) {
                break missingId;
            }

            id = R.id.boxLevel;
            LinearLayout boxLevel = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (boxLevel == null) {
                break missingId;
            }

            id = R.id.boxMoves;
            LinearLayout boxMoves = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (boxMoves == null) {
                break missingId;
            }

            id = R.id.imgCalories;
            ImageView imgCalories = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imgCalories == null) {
                break missingId;
            }

            id = R.id.imgDuration;
            ImageView imgDuration = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imgDuration == null) {
                break missingId;
            }

            id = R.id.imgExercisesNumber;
            ImageView imgExercisesNumber = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imgExercisesNumber == null) {
                break missingId;
            }

            id = R.id.imgLevel;
            ImageView imgLevel = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imgLevel == null) {
                break missingId;
            }

            id = R.id.imgMoves;
            ImageView imgMoves = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imgMoves == null) {
                break missingId;
            }

            id = R.id.txtCalories;
            MyWellnessTextView txtCalories = (MyWellnessTextView) ViewBindings.findChildViewById(rootView, id);
            if (txtCalories == null) {
                break missingId;
            }

            id = R.id.txtDuration;
            MyWellnessTextView txtDuration = (MyWellnessTextView) ViewBindings.findChildViewById(rootView, id);
            if (txtDuration == null) {
                break missingId;
            }

            id = R.id.txtExercisesNumber;
            MyWellnessTextView txtExercisesNumber = (MyWellnessTextView) ViewBindings.findChildViewById(rootView, id);
            if (txtExercisesNumber == null) {
                break missingId;
            }

            id = R.id.txtLevel;
            MyWellnessTextView txtLevel = (MyWellnessTextView) ViewBindings.findChildViewById(rootView, id);
            if (txtLevel == null) {
                break missingId;
            }

            id = R.id.txtMoves;
            MyWellnessTextView txtMoves = (MyWellnessTextView) ViewBindings.findChildViewById(rootView, id);
            if (txtMoves == null) {
                break missingId;
            }

            // The root cast happens only here, after all lookups. A root that is not a
            // LinearLayout fails with ClassCastException even when every child was found.
            return new ViewWorkoutPropertyBinding((LinearLayout) rootView, boxCalories, boxDuration,
                    boxExNumber, boxLevel, boxMoves, imgCalories, imgDuration, imgExercisesNumber,
                    imgLevel, imgMoves, txtCalories, txtDuration, txtExercisesNumber, txtLevel,
                    txtMoves);
        }
        // Converts the failing id into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view surfaces at bind time as a NullPointerException, not as a null field
        // later.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
