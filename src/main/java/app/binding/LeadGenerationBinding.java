/*
 * Collects typed references to the thirteen views of the fragment_dialog_lead_generation layout: a
 * close control and its area, a scroll container, name, email, phone, country and note inputs, a
 * description, a marketing switch, a send button, a loading view and a success layout. inflate
 * builds the tree unattached, optionally adds it to the parent, and delegates to bind. bind
 * resolves every view by id in alphabetical id order, throws on the first absent one, and
 * otherwise calls the constructor with arguments in that same order. After construction each
 * public reference is final and points at one view for the binding's lifetime.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.widget.NestedScrollView;

import com.solnotor.mywellness.mare.R;
import com.solnotor.mywellness.v2.features.shared.widget.MyWellnessLoadingView;
import com.solnotor.sdk.theme.widget.SolnotorButton;
import com.solnotor.sdk.theme.widget.SolnotorEditText;
import com.solnotor.sdk.theme.widget.SolnotorImageView;
import com.solnotor.sdk.theme.widget.SolnotorLinearLayout;
import com.solnotor.sdk.theme.widget.SolnotorRelativeLayout;
import com.solnotor.sdk.theme.widget.SolnotorTextInputEditText;
import com.solnotor.sdk.theme.widget.SolnotorTextView;

public final class LeadGenerationBinding implements androidx.viewbinding.ViewBinding {

    @NonNull
    public final SolnotorImageView closeButton;

    @NonNull
    public final SolnotorRelativeLayout closeAreaLayout;

    @NonNull
    public final SolnotorTextInputEditText countryInput;

    @NonNull
    public final SolnotorTextInputEditText emailInput;

    @NonNull
    public final SolnotorTextView descriptionView;

    @NonNull
    public final SolnotorTextInputEditText fullNameInput;

    @NonNull
    public final MyWellnessLoadingView loadingView;

    @NonNull
    public final SolnotorTextInputEditText phoneInput;

    @NonNull
    public final SolnotorButton sendButton;

    @NonNull
    public final NestedScrollView scrollContainer;

    @NonNull
    public final SolnotorLinearLayout successLayout;

    /**
     * Kept private and exposed only through getRoot; it is the view passed to bind, not one found
     * by id.
     */
    private final SolnotorLinearLayout rootView;

    @NonNull
    public final SwitchCompat marketingSwitch;

    /**
     * This is a SolnotorEditText, unlike the other inputs, which are SolnotorTextInputEditText.
     */
    @NonNull
    public final SolnotorEditText noteInput;

    /**
     * Parameters are positional and follow the lookup order, not the field order. Four inputs
     * share the SolnotorTextInputEditText type, so swapping two of them would compile and bind
     * the wrong view.
     */
    private LeadGenerationBinding(@NonNull final SolnotorLinearLayout rootView,
            @NonNull final SolnotorImageView closeButton,
            @NonNull final SolnotorRelativeLayout closeAreaLayout,
            @NonNull final NestedScrollView scrollContainer,
            @NonNull final SolnotorTextInputEditText countryInput,
            @NonNull final SolnotorTextInputEditText emailInput,
            @NonNull final SolnotorTextView descriptionView,
            @NonNull final SolnotorTextInputEditText fullNameInput,
            @NonNull final MyWellnessLoadingView loadingView,
            @NonNull final SwitchCompat marketingSwitch,
            @NonNull final SolnotorEditText noteInput,
            @NonNull final SolnotorTextInputEditText phoneInput,
            @NonNull final SolnotorButton sendButton,
            @NonNull final SolnotorLinearLayout successLayout) {
        // Assignments follow the parameter list while the field declarations use a different
        // order, so when adding a view, check each name pair rather than relying on position.
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.closeAreaLayout = closeAreaLayout;
        this.scrollContainer = scrollContainer;
        this.countryInput = countryInput;
        this.emailInput = emailInput;
        this.descriptionView = descriptionView;
        this.fullNameInput = fullNameInput;
        this.loadingView = loadingView;
        this.marketingSwitch = marketingSwitch;
        this.noteInput = noteInput;
        this.phoneInput = phoneInput;
        this.sendButton = sendButton;
        this.successLayout = successLayout;
    }

    @Override
    @NonNull
    public SolnotorLinearLayout getRoot() {
        return rootView;
    }

    /**
     * Thirteen lookups run in sequence and each writes id first; a null result breaks out of the
     * labeled block so the throw below reports that id. A view with no children therefore fails at
     * the first lookup and is reported as missing close.
     */
    @NonNull
    public static LeadGenerationBinding bind(@NonNull View view) {
        int id;
        missingId:
        {
            id = R.id.close;
            SolnotorImageView closeButton = androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (closeButton == null) {
                break missingId;
            }

            id = R.id.closeArea;
            SolnotorRelativeLayout closeAreaLayout = androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (closeAreaLayout == null) {
                break missingId;
            }

            id = R.id.container;
            NestedScrollView scrollContainer = androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (scrollContainer == null) {
                break missingId;
            }

            id = R.id.country;
            SolnotorTextInputEditText countryInput = androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (countryInput == null) {
                break missingId;
            }

            id = R.id.email;
            SolnotorTextInputEditText emailInput = androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (emailInput == null) {
                break missingId;
            }

            id = R.id.formDesc;
            SolnotorTextView descriptionView = androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (descriptionView == null) {
                break missingId;
            }

            id = R.id.fullName;
            SolnotorTextInputEditText fullNameInput = androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (fullNameInput == null) {
                break missingId;
            }

            id = R.id.loadingView;
            MyWellnessLoadingView loadingView = androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (loadingView == null) {
                break missingId;
            }

            id = R.id.marketing;
            SwitchCompat marketingSwitch = androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (marketingSwitch == null) {
                break missingId;
            }

            id = R.id.note;
            // The lookup is generic and unchecked, so a view with this id but of another class
            // passes the null check and fails with ClassCastException at this assignment instead
            // of producing the missing-view error.
            SolnotorEditText noteInput = androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (noteInput == null) {
                break missingId;
            }

            id = R.id.phone;
            SolnotorTextInputEditText phoneInput = androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (phoneInput == null) {
                break missingId;
            }

            id = R.id.send;
            SolnotorButton sendButton = androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (sendButton == null) {
                break missingId;
            }

            id = R.id.successLayout;
            SolnotorLinearLayout successLayout = androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (successLayout == null) {
                break missingId;
            }

            // The bound view must be a SolnotorLinearLayout, or this cast fails.
            return new LeadGenerationBinding((SolnotorLinearLayout) view, closeButton, closeAreaLayout, scrollContainer, countryInput, emailInput, descriptionView, fullNameInput, loadingView, marketingSwitch, noteInput, phoneInput, sendButton, successLayout);
        }
        // Only a break reaches this point. The resulting message names the first missing view, for
        // instance one ending in id/successLayout when every other view was found.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static LeadGenerationBinding inflate(@NonNull final LayoutInflater layoutInflater,
            @Nullable final ViewGroup parent, final boolean attachToParent) {
        // attachToParent is applied by hand after inflating with attach false, so bind always
        // receives the layout's own root rather than the parent the inflater would return on
        // attach; when it is true, parent must be non-null.
        View root = layoutInflater.inflate(R.layout.fragment_dialog_lead_generation, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return LeadGenerationBinding.bind(root);
    }
}
