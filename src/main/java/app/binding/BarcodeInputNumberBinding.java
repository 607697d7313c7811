/*
 * Gives typed access to the views of the dialog_facility_barcode_input_number layout: a title, a
 * description, a text input and its container, and close and submit controls. inflate creates the
 * tree without attaching, adds it to the parent only when asked, and passes the root to bind. bind
 * looks up six required children by id, stops at the first absent one and throws with that id's
 * resource name, and otherwise builds the binding through the private constructor. There is only
 * the three-argument inflate, so callers always state the parent and the attach choice.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.textfield.TextInputLayout;
import com.solnotor.mywellness.mare.R;
import com.solnotor.sdk.theme.widget.SolnotorButton;
import com.solnotor.sdk.theme.widget.SolnotorEditText;
import com.solnotor.sdk.theme.widget.SolnotorImageView;
import com.solnotor.sdk.theme.widget.SolnotorLinearLayout;
import com.solnotor.sdk.theme.widget.SolnotorTextView;

public final class BarcodeInputNumberBinding implements androidx.viewbinding.ViewBinding {

    @NonNull
    public final SolnotorTextView barcodeDescription;

    @NonNull
    public final TextInputLayout inputContainer;

    @NonNull
    public final SolnotorEditText barcodeInput;

    @NonNull
    public final SolnotorTextView inputTitle;

    @NonNull
    public final SolnotorImageView closeButton;

    @NonNull
    public final SolnotorButton submitButton;

    private final SolnotorLinearLayout rootView;

    private BarcodeInputNumberBinding(@NonNull final SolnotorLinearLayout rootView,
            @NonNull final SolnotorTextView barcodeDescription,
            @NonNull final TextInputLayout inputContainer,
            @NonNull final SolnotorEditText barcodeInput,
            @NonNull final SolnotorTextView inputTitle,
            @NonNull final SolnotorImageView closeButton,
            @NonNull final SolnotorButton submitButton) {
        this.rootView = rootView;
        this.barcodeDescription = barcodeDescription;
        this.inputContainer = inputContainer;
        this.barcodeInput = barcodeInput;
        this.inputTitle = inputTitle;
        this.closeButton = closeButton;
        this.submitButton = submitButton;
    }

    @Override
    @NonNull
    public SolnotorLinearLayout getRoot() {
        return rootView;
    }

    /**
     * Each lookup assigns id before the search, so when a break leaves the labeled block, id names
     * the view that was not found and the throw below can report it. Lookup order matters only for
     * which of several missing views gets named.
     */
    @NonNull
    public static BarcodeInputNumberBinding bind(@NonNull View view) {
        int id;
        missingId:
        {
            id = R.id.barcodeInputNumberDescriptionView;
            SolnotorTextView barcodeDescription = androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (barcodeDescription == null) {
                break missingId;
            }

            id = R.id.barcodeInputNumberInputContainerView;
            TextInputLayout inputContainer = androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (inputContainer == null) {
                break missingId;
            }

            id = R.id.barcodeInputNumberInputView;
            SolnotorEditText barcodeInput = androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (barcodeInput == null) {
                break missingId;
            }

            id = R.id.barcodeInputNumberTitleView;
            SolnotorTextView inputTitle = androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (inputTitle == null) {
                break missingId;
            }

            id = R.id.btnBarcodeInputNumberCloseView;
            SolnotorImageView closeButton = androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (closeButton == null) {
                break missingId;
            }

            id = R.id.btnBarcodeInputNumberSubmitView;
            SolnotorButton submitButton = androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (submitButton == null) {
                break missingId;
            }

            // Requires a SolnotorLinearLayout root. A different root type throws
            // ClassCastException rather than the missing-view error.
            return new BarcodeInputNumberBinding((SolnotorLinearLayout) view, barcodeDescription, inputContainer, barcodeInput, inputTitle, closeButton, submitButton);
        }
        // Reached only through a break, since a successful bind returns from inside the block. The
        // failure surfaces as NullPointerException whose message carries the full resource name,
        // such as one ending in id/barcodeInputNumberInputView when the edit text is absent.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static BarcodeInputNumberBinding inflate(@NonNull final LayoutInflater layoutInflater,
            @Nullable final ViewGroup parent, final boolean attachToParent) {
        // Passing false keeps the inflater from attaching, yet the parent still shapes the root's
        // layout parameters; addView then attaches only when asked, which needs a non-null parent.
        View root = layoutInflater.inflate(R.layout.dialog_facility_barcode_input_number, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return BarcodeInputNumberBinding.bind(root);
    }
}
