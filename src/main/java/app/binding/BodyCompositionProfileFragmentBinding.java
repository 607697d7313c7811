/*
 * Binds the views of the fragment_body_composition_complete_profile layout into one object: a
 * button, two edit fields with their TextInputLayouts, a loading view and two text views. inflate
 * builds the tree and hands its top view to bind. bind finds each child by id in a fixed order and
 * fails with a NullPointerException naming the first id it cannot find. Only the three-argument
 * inflate exists, so every caller must state a parent and whether to attach.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.solnotor.mywellness.mare.R;
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessEditText;
import com.solnotor.mywellness.v2.features.shared.widget.MyWellnessLoadingView;
import com.solnotor.sdk.theme.widget.SolnotorButton;

public final class BodyCompositionProfileFragmentBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final SolnotorButton btnContinue;

    @NonNull
    public final MyWellnessEditText inputBirthDate;

    @NonNull
    public final MyWellnessEditText inputHeight;

    @NonNull
    public final TextInputLayout inputLayoutBirthDate;

    @NonNull
    public final TextInputLayout inputLayoutHeight;

    @NonNull
    public final MyWellnessLoadingView loadingView;

    @NonNull
    public final TextView txtDescription;

    @NonNull
    public final TextView txtTitle;

    private BodyCompositionProfileFragmentBinding(@NonNull ConstraintLayout rootView,
            @NonNull SolnotorButton btnContinue, @NonNull MyWellnessEditText inputBirthDate,
            @NonNull MyWellnessEditText inputHeight, @NonNull TextInputLayout inputLayoutBirthDate,
            @NonNull TextInputLayout inputLayoutHeight, @NonNull MyWellnessLoadingView loadingView,
            @NonNull TextView txtDescription, @NonNull TextView txtTitle) {
        this.rootView = rootView;
        this.btnContinue = btnContinue;
        this.inputBirthDate = inputBirthDate;
        this.inputHeight = inputHeight;
        this.inputLayoutBirthDate = inputLayoutBirthDate;
        this.inputLayoutHeight = inputLayoutHeight;
        this.loadingView = loadingView;
        this.txtDescription = txtDescription;
        this.txtTitle = txtTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BodyCompositionProfileFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against the parent without attaching gives the root layout params built by
        // that parent and returns the layout root, not the parent. A true attachToParent then
        // needs a non-null parent for the addView call.
        View root = inflater.inflate(R.layout.fragment_body_composition_complete_profile, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BodyCompositionProfileFragmentBinding bind(@NonNull View rootView) {
        // Each lookup records its id first so a missing view can be reported by name.
        int id;
        missingId: {
            // Lookups run in this order, so when several ids are missing the error names the
            // earliest one; a missing btnContinue is reported before any input field.
            id = R.id.btnContinue;
            SolnotorButton btnContinue = (SolnotorButton) ViewBindings.findChildViewById(rootView, id);
            if (btnContinue == null) {
                break missingId;
            }

            id = R.id.input_birth_date;
            MyWellnessEditText inputBirthDate = (MyWellnessEditText) ViewBindings.findChildViewById(rootView, id);
            if (inputBirthDate == null) {
                break missingId;
            }

            id = R.id.input_height;
            MyWellnessEditText inputHeight = (MyWellnessEditText) ViewBindings.findChildViewById(rootView, id);
            if (inputHeight == null) {
                break missingId;
            }

            // The TextInputLayout lookups come after both edit fields, so a layout missing both
            // input_height and input_layout_birth_date reports input_height.
            id = R.id.input_layout_birth_date;
            TextInputLayout inputLayoutBirthDate = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
            if (inputLayoutBirthDate == null) {
                break missingId;
            }

            id = R.id.input_layout_height;
            TextInputLayout inputLayoutHeight = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
            if (inputLayoutHeight == null) {
                break missingId;
            }

            id = R.id.loading_view;
            MyWellnessLoadingView loadingView = (MyWellnessLoadingView) ViewBindings.findChildViewById(rootView, id);
            if (loadingView == null) {
                break missingId;
            }

            id = R.id.txtDescription;
            TextView txtDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (txtDescription == null) {
                break missingId;
            }

            id = R.id.txtTitle;
            TextView txtTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (txtTitle == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout only after all eight lookups succeed. A root of
            // another type therefore raises ClassCastException instead of the missing-view error.
            return new BodyCompositionProfileFragmentBinding((ConstraintLayout) rootView, btnContinue,
                    inputBirthDate, inputHeight, inputLayoutBirthDate, inputLayoutHeight, loadingView,
                    txtDescription, txtTitle);
        }
        // Reached only through a break, with id left at the failed lookup. The message carries the
        // full resource name instead of the bare number, so a missing txtTitle is readable in a
        // crash log.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
