/*
 * Binds the item_trainer_expertise layout, a LinearLayout root holding a single required
 * SolnotorTextView, so callers set the label through a typed field. inflate builds the row and
 * passes its root to bind, which throws naming trainerExpertiseNameLabelView when that view is
 * absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBindings;

import com.solnotor.mywellness.mare.R;
import com.solnotor.sdk.theme.widget.SolnotorTextView;

public final class ItemTrainerExpertiseBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final SolnotorTextView trainerExpertiseNameLabel;

    private ItemTrainerExpertiseBinding(@NonNull LinearLayout rootView,
            @NonNull SolnotorTextView trainerExpertiseNameLabel) {
        this.rootView = rootView;
        this.trainerExpertiseNameLabel = trainerExpertiseNameLabel;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public static ItemTrainerExpertiseBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Not attached during inflation so the layout root reaches bind; with attachToParent true
        // the parent must be non-null.
        View root = inflater.inflate(R.layout.item_trainer_expertise, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemTrainerExpertiseBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.trainerExpertiseNameLabelView;
            SolnotorTextView trainerExpertiseNameLabel = (SolnotorTextView) ViewBindings.findChildViewById(rootView, id);
            if (trainerExpertiseNameLabel == null) {
                break missingId;
            }

            // rootView is cast to LinearLayout, so binding any other kind of root fails with
            // ClassCastException.
            return new ItemTrainerExpertiseBinding((LinearLayout) rootView,
                    trainerExpertiseNameLabel);
        }
        // The only possible missing id is R.id.trainerExpertiseNameLabelView, held in id.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
