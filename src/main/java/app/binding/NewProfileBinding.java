/*
 * Wraps the inflated profile-edit layout in an object whose public final fields point at its
 * views, so callers reach them without their own findViewById calls. The inflate overloads inflate
 * the layout with attachToRoot forced to false, optionally add it to the parent by hand, and then
 * pass the new view to bind. bind looks up each required view by id in a fixed order. It either
 * builds the instance through the private constructor or throws a NullPointerException naming the
 * first id it could not find. The root must itself be a LinearLayout, since it is cast and stored
 * as both rootView and rootContainer.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.solnotor.mywellness.mare.R;
import com.solnotor.mywellness.sdk.android.core.widget.BezelImageView;
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessEditText;
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView;
import com.solnotor.sdk.theme.widget.SolnotorImageView;

/**
 * A view binding class for the {@link R.layout#activity_new_profile} layout file.
 */
public final class NewProfileBinding implements ViewBinding {

    /**
     * Backs getRoot and holds the same LinearLayout object as rootContainer, because bind passes
     * the cast view for both constructor arguments.
     */
    private final LinearLayout rootView;

    /**
     * Found under the id btnImageProfileModView. Like every field here except rootView and
     * rootContainer, bind reaches the constructor only after this lookup returns non-null, so it
     * is never null on a built instance.
     */
    public final FrameLayout profileImageButton;

    /**
     * The change-username row is bound as three separate lookups (the row layout, its arrow and
     * its text), and each must be present on its own.
     */
    public final RelativeLayout changeUsernameLayout;

    public final ImageView changeUsernameArrow;

    public final MyWellnessTextView changeUsernameText;

    /**
     * Looked up by id container_fields rather than taken from the root; the lookup only searches
     * below the root, so this is a different LinearLayout from rootContainer.
     */
    public final LinearLayout containerFields;

    /**
     * The root view of the layout.
     */
    public final LinearLayout rootContainer;

    /**
     * The delete and export rows follow the same layout, arrow and text triple as the
     * change-username row.
     */
    public final RelativeLayout deleteProfileLayout;

    public final ImageView deleteProfileArrow;

    public final MyWellnessTextView deleteProfileText;

    public final RelativeLayout exportProfileLayout;

    public final ImageView exportProfileArrow;

    public final MyWellnessTextView exportProfileText;

    /**
     * Typed as SolnotorImageView, so a view with id image_layout_email of another class fails the
     * cast in bind with a ClassCastException rather than taking the missing-view path.
     */
    public final SolnotorImageView emailImage;

    /**
     * Found by id imageProfile, and bind checks it independently of profileImageButton.
     */
    public final BezelImageView profileImage;

    /**
     * Text inputs for ten profile fields. Each has a TextInputLayout field with the same stem
     * below, and bind fetches input and layout by separate ids, so either one missing fails the
     * whole bind.
     */
    public final MyWellnessEditText birthDateInput;

    public final MyWellnessEditText emailInput;

    public final MyWellnessEditText firstNameInput;

    public final MyWellnessEditText genderInput;

    public final MyWellnessEditText languageInput;

    public final MyWellnessEditText lastNameInput;

    /**
     * Layouts use ids of the form input_layout_ plus the stem, while the matching inputs use
     * input_ plus the stem, for example input_layout_email and input_email.
     */
    public final TextInputLayout birthDateLayout;

    public final TextInputLayout emailLayout;

    public final TextInputLayout firstNameLayout;

    public final TextInputLayout genderLayout;

    public final TextInputLayout languageLayout;

    public final TextInputLayout lastNameLayout;

    public final TextInputLayout measurementUnitLayout;

    public final TextInputLayout nicknameLayout;

    public final TextInputLayout telephoneLayout;

    public final TextInputLayout timeZoneLayout;

    /**
     * bind checks these four inputs only after all ten layouts, so if both a layout and one of
     * these inputs are missing, the error names the layout.
     */
    public final MyWellnessEditText measurementUnitInput;

    public final MyWellnessEditText nicknameInput;

    public final MyWellnessEditText telephoneInput;

    public final MyWellnessEditText timeZoneInput;

    /**
     * Marketing-consent row; its switch and label further down are separate lookups by
     * switchMarketingPolicies and textSwitch.
     */
    public final RelativeLayout marketingPoliciesLayout;

    /**
     * Privacy-policy row, again a layout, arrow and text triple, with ids privacy_policy,
     * privacy_policy_arrow and privacy_policy_text.
     */
    public final RelativeLayout privacyPolicyLayout;

    public final ImageView privacyPolicyArrow;

    public final MyWellnessTextView privacyPolicyText;

    /**
     * Both the scroll container and the refresh wrapper are required, but bind only checks that
     * each exists somewhere below the root, not how they are nested.
     */
    public final NestedScrollView scrollView;

    public final SwipeRefreshLayout swipeRefresh;

    /**
     * Typed as the platform android.widget.Switch, so a view with id switchMarketingPolicies of
     * another class fails the cast in bind.
     */
    public final Switch marketingSwitch;

    public final MyWellnessTextView marketingSwitchText;

    /**
     * Found by id toolbar and used as an appcompat Toolbar directly. It is the last lookup, so it
     * is named in the error only when every other view was present.
     */
    public final Toolbar toolbar;

    /**
     * Only assigns and does no checks itself; it relies on bind having rejected any missing view
     * before calling it.
     */
    private NewProfileBinding(LinearLayout rootView, FrameLayout profileImageButton,
            RelativeLayout changeUsernameLayout, ImageView changeUsernameArrow,
            MyWellnessTextView changeUsernameText, LinearLayout containerFields,
            LinearLayout rootContainer, RelativeLayout deleteProfileLayout,
            ImageView deleteProfileArrow, MyWellnessTextView deleteProfileText,
            RelativeLayout exportProfileLayout, ImageView exportProfileArrow,
            MyWellnessTextView exportProfileText, SolnotorImageView emailImage,
            BezelImageView profileImage, MyWellnessEditText birthDateInput,
            MyWellnessEditText emailInput, MyWellnessEditText firstNameInput,
            MyWellnessEditText genderInput, MyWellnessEditText languageInput,
            MyWellnessEditText lastNameInput, TextInputLayout birthDateLayout,
            TextInputLayout emailLayout, TextInputLayout firstNameLayout,
            TextInputLayout genderLayout, TextInputLayout languageLayout,
            TextInputLayout lastNameLayout, TextInputLayout measurementUnitLayout,
            TextInputLayout nicknameLayout, TextInputLayout telephoneLayout,
            TextInputLayout timeZoneLayout, MyWellnessEditText measurementUnitInput,
            MyWellnessEditText nicknameInput, MyWellnessEditText telephoneInput,
            MyWellnessEditText timeZoneInput, RelativeLayout marketingPoliciesLayout,
            RelativeLayout privacyPolicyLayout, ImageView privacyPolicyArrow,
            MyWellnessTextView privacyPolicyText, NestedScrollView scrollView,
            SwipeRefreshLayout swipeRefresh, Switch marketingSwitch,
            MyWellnessTextView marketingSwitchText, Toolbar toolbar) {
        this.rootView = rootView;
        this.profileImageButton = profileImageButton;
        this.changeUsernameLayout = changeUsernameLayout;
        this.changeUsernameArrow = changeUsernameArrow;
        this.changeUsernameText = changeUsernameText;
        this.containerFields = containerFields;
        this.rootContainer = rootContainer;
        this.deleteProfileLayout = deleteProfileLayout;
        this.deleteProfileArrow = deleteProfileArrow;
        this.deleteProfileText = deleteProfileText;
        this.exportProfileLayout = exportProfileLayout;
        this.exportProfileArrow = exportProfileArrow;
        this.exportProfileText = exportProfileText;
        this.emailImage = emailImage;
        this.profileImage = profileImage;
        this.birthDateInput = birthDateInput;
        this.emailInput = emailInput;
        this.firstNameInput = firstNameInput;
        this.genderInput = genderInput;
        this.languageInput = languageInput;
        this.lastNameInput = lastNameInput;
        this.birthDateLayout = birthDateLayout;
        this.emailLayout = emailLayout;
        this.firstNameLayout = firstNameLayout;
        this.genderLayout = genderLayout;
        this.languageLayout = languageLayout;
        this.lastNameLayout = lastNameLayout;
        this.measurementUnitLayout = measurementUnitLayout;
        this.nicknameLayout = nicknameLayout;
        this.telephoneLayout = telephoneLayout;
        this.timeZoneLayout = timeZoneLayout;
        this.measurementUnitInput = measurementUnitInput;
        this.nicknameInput = nicknameInput;
        this.telephoneInput = telephoneInput;
        this.timeZoneInput = timeZoneInput;
        this.marketingPoliciesLayout = marketingPoliciesLayout;
        this.privacyPolicyLayout = privacyPolicyLayout;
        this.privacyPolicyArrow = privacyPolicyArrow;
        this.privacyPolicyText = privacyPolicyText;
        this.scrollView = scrollView;
        this.swipeRefresh = swipeRefresh;
        this.marketingSwitch = marketingSwitch;
        this.marketingSwitchText = marketingSwitchText;
        this.toolbar = toolbar;
    }

    /**
     * Covariant override that returns LinearLayout instead of View, so callers get the root typed
     * without a cast.
     */
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Binds the views of an inflated layout to a new NewProfileBinding.
     *
     * @param view The root view of the layout.
     * @return A new instance of {@link NewProfileBinding}.
     * @throws NullPointerException if a required view is missing.
     * @see ViewBindings#findChildViewById(View, int)
     */
    public static NewProfileBinding bind(View view) {
        // Declared outside the labeled block so that, after a break, it still holds the id of the
        // lookup that failed.
        int id;
        // Every null check breaks out of this block, skipping the return and falling through to
        // the throw below; only a full run reaches the constructor.
        missingId: {
            // findChildViewById searches the root's children and their descendants, so each id
            // here must belong to a descendant; the root's own id never matches.
            id = R.id.btnImageProfileModView;
            // The generic return is cast to FrameLayout on assignment, so a match of another class
            // throws ClassCastException here instead of being treated as missing.
            FrameLayout profileImageButton = ViewBindings.findChildViewById(view, id);
            if (profileImageButton == null) {
                break missingId;
            }

            // Each lookup overwrites id, so id always tracks the current step, and nothing else
            // records which earlier views succeeded.
            id = R.id.changeUsername;
            RelativeLayout changeUsernameLayout = ViewBindings.findChildViewById(view, id);
            if (changeUsernameLayout == null) {
                break missingId;
            }

            id = R.id.changeUsername_arrow;
            ImageView changeUsernameArrow = ViewBindings.findChildViewById(view, id);
            if (changeUsernameArrow == null) {
                break missingId;
            }

            id = R.id.changeUsernameText;
            MyWellnessTextView changeUsernameText = ViewBindings.findChildViewById(view, id);
            if (changeUsernameText == null) {
                break missingId;
            }

            id = R.id.container_fields;
            LinearLayout containerFields = ViewBindings.findChildViewById(view, id);
            if (containerFields == null) {
                break missingId;
            }

            // The root is cast directly rather than looked up by id. A root that is not a
            // LinearLayout throws ClassCastException here, after the five lookups above have
            // succeeded.
            LinearLayout rootContainer = (LinearLayout) view;

            // Lookups stop at the first miss. If both deleteProfile and toolbar were absent, id
            // would hold deleteProfile's id and only that name would appear in the message.
            id = R.id.deleteProfile;
            RelativeLayout deleteProfileLayout = ViewBindings.findChildViewById(view, id);
            if (deleteProfileLayout == null) {
                break missingId;
            }

            id = R.id.deleteProfile_arrow;
            ImageView deleteProfileArrow = ViewBindings.findChildViewById(view, id);
            if (deleteProfileArrow == null) {
                break missingId;
            }

            id = R.id.deleteProfileText;
            MyWellnessTextView deleteProfileText = ViewBindings.findChildViewById(view, id);
            if (deleteProfileText == null) {
                break missingId;
            }

            id = R.id.exportProfile;
            RelativeLayout exportProfileLayout = ViewBindings.findChildViewById(view, id);
            if (exportProfileLayout == null) {
                break missingId;
            }

            id = R.id.exportProfile_arrow;
            ImageView exportProfileArrow = ViewBindings.findChildViewById(view, id);
            if (exportProfileArrow == null) {
                break missingId;
            }

            id = R.id.exportProfileText;
            MyWellnessTextView exportProfileText = ViewBindings.findChildViewById(view, id);
            if (exportProfileText == null) {
                break missingId;
            }

            id = R.id.image_layout_email;
            SolnotorImageView emailImage = ViewBindings.findChildViewById(view, id);
            if (emailImage == null) {
                break missingId;
            }

            id = R.id.imageProfile;
            BezelImageView profileImage = ViewBindings.findChildViewById(view, id);
            if (profileImage == null) {
                break missingId;
            }

            id = R.id.input_birth_date;
            MyWellnessEditText birthDateInput = ViewBindings.findChildViewById(view, id);
            if (birthDateInput == null) {
                break missingId;
            }

            id = R.id.input_email;
            MyWellnessEditText emailInput = ViewBindings.findChildViewById(view, id);
            if (emailInput == null) {
                break missingId;
            }

            id = R.id.input_first_name;
            MyWellnessEditText firstNameInput = ViewBindings.findChildViewById(view, id);
            if (firstNameInput == null) {
                break missingId;
            }

            id = R.id.input_gender;
            MyWellnessEditText genderInput = ViewBindings.findChildViewById(view, id);
            if (genderInput == null) {
                break missingId;
            }

            id = R.id.input_language;
            MyWellnessEditText languageInput = ViewBindings.findChildViewById(view, id);
            if (languageInput == null) {
                break missingId;
            }

            id = R.id.input_last_name;
            MyWellnessEditText lastNameInput = ViewBindings.findChildViewById(view, id);
            if (lastNameInput == null) {
                break missingId;
            }

            // The layout lookups come after the first six inputs but before the other four, so a
            // missing input_layout_birth_date is reported ahead of a missing
            // input_measurement_unit.
            id = R.id.input_layout_birth_date;
            TextInputLayout birthDateLayout = ViewBindings.findChildViewById(view, id);
            if (birthDateLayout == null) {
                break missingId;
            }

            id = R.id.input_layout_email;
            TextInputLayout emailLayout = ViewBindings.findChildViewById(view, id);
            if (emailLayout == null) {
                break missingId;
            }

            id = R.id.input_layout_first_name;
            TextInputLayout firstNameLayout = ViewBindings.findChildViewById(view, id);
            if (firstNameLayout == null) {
                break missingId;
            }

            id = R.id.input_layout_gender;
            TextInputLayout genderLayout = ViewBindings.findChildViewById(view, id);
            if (genderLayout == null) {
                break missingId;
            }

            id = R.id.input_layout_language;
            TextInputLayout languageLayout = ViewBindings.findChildViewById(view, id);
            if (languageLayout == null) {
                break missingId;
            }

            id = R.id.input_layout_last_name;
            TextInputLayout lastNameLayout = ViewBindings.findChildViewById(view, id);
            if (lastNameLayout == null) {
                break missingId;
            }

            id = R.id.input_layout_measurement_unit;
            TextInputLayout measurementUnitLayout = ViewBindings.findChildViewById(view, id);
            if (measurementUnitLayout == null) {
                break missingId;
            }

            id = R.id.input_layout_nickname;
            TextInputLayout nicknameLayout = ViewBindings.findChildViewById(view, id);
            if (nicknameLayout == null) {
                break missingId;
            }

            id = R.id.input_layout_telephone;
            TextInputLayout telephoneLayout = ViewBindings.findChildViewById(view, id);
            if (telephoneLayout == null) {
                break missingId;
            }

            id = R.id.input_layout_time_zone;
            TextInputLayout timeZoneLayout = ViewBindings.findChildViewById(view, id);
            if (timeZoneLayout == null) {
                break missingId;
            }

            id = R.id.input_measurement_unit;
            MyWellnessEditText measurementUnitInput = ViewBindings.findChildViewById(view, id);
            if (measurementUnitInput == null) {
                break missingId;
            }

            id = R.id.input_nickname;
            MyWellnessEditText nicknameInput = ViewBindings.findChildViewById(view, id);
            if (nicknameInput == null) {
                break missingId;
            }

            id = R.id.input_telephone;
            MyWellnessEditText telephoneInput = ViewBindings.findChildViewById(view, id);
            if (telephoneInput == null) {
                break missingId;
            }

            id = R.id.input_time_zone;
            MyWellnessEditText timeZoneInput = ViewBindings.findChildViewById(view, id);
            if (timeZoneInput == null) {
                break missingId;
            }

            // The row and policy lookups follow. A failure here still throws before any field is
            // assigned, since the constructor runs only after the last check.
            id = R.id.layoutMarketingPolicies;
            RelativeLayout marketingPoliciesLayout = ViewBindings.findChildViewById(view, id);
            if (marketingPoliciesLayout == null) {
                break missingId;
            }

            id = R.id.privacy_policy;
            RelativeLayout privacyPolicyLayout = ViewBindings.findChildViewById(view, id);
            if (privacyPolicyLayout == null) {
                break missingId;
            }

            id = R.id.privacy_policy_arrow;
            ImageView privacyPolicyArrow = ViewBindings.findChildViewById(view, id);
            if (privacyPolicyArrow == null) {
                break missingId;
            }

            id = R.id.privacy_policy_text;
            MyWellnessTextView privacyPolicyText = ViewBindings.findChildViewById(view, id);
            if (privacyPolicyText == null) {
                break missingId;
            }

            id = R.id.scroll_view;
            NestedScrollView scrollView = ViewBindings.findChildViewById(view, id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.swipe_refresh;
            SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(view, id);
            if (swipeRefresh == null) {
                break missingId;
            }

            id = R.id.switchMarketingPolicies;
            Switch marketingSwitch = ViewBindings.findChildViewById(view, id);
            if (marketingSwitch == null) {
                break missingId;
            }

            id = R.id.textSwitch;
            MyWellnessTextView marketingSwitchText = ViewBindings.findChildViewById(view, id);
            if (marketingSwitchText == null) {
                break missingId;
            }

            // findChildViewById returns the first match found in the root's child order, so if
            // several descendants carried this id, the earliest child subtree would supply the
            // toolbar.
            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(view, id);
            if (toolbar == null) {
                break missingId;
            }

            // Argument order must match the constructor's parameter list exactly. Several
            // neighbours share a type, so swapping two of them, such as two ImageViews, would
            // compile and bind the wrong views.
            return new NewProfileBinding((LinearLayout) view, profileImageButton,
                    changeUsernameLayout, changeUsernameArrow, changeUsernameText, containerFields,
                    rootContainer, deleteProfileLayout, deleteProfileArrow, deleteProfileText,
                    exportProfileLayout, exportProfileArrow, exportProfileText, emailImage,
                    profileImage, birthDateInput, emailInput, firstNameInput, genderInput,
                    languageInput, lastNameInput, birthDateLayout, emailLayout, firstNameLayout,
                    genderLayout, languageLayout, lastNameLayout, measurementUnitLayout,
                    nicknameLayout, telephoneLayout, timeZoneLayout, measurementUnitInput,
                    nicknameInput, telephoneInput, timeZoneInput, marketingPoliciesLayout,
                    privacyPolicyLayout, privacyPolicyArrow, privacyPolicyText, scrollView,
                    swipeRefresh, marketingSwitch, marketingSwitchText, toolbar);
        }
        // Resources.getResourceName turns the failing id back into its full package:type/entry
        // name for the message; an id with no resource entry would instead throw
        // Resources.NotFoundException.
        String missingId = view.getResources().getResourceName(id);
        // The message ends with the resolved name; for example, a missing toolbar yields text
        // ending in id/toolbar.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Inflates the layout without a parent and returns a new NewProfileBinding.
     *
     * @param inflater The LayoutInflater used to inflate the view.
     * @return A new instance of {@link NewProfileBinding}.
     */
    public static NewProfileBinding inflate(LayoutInflater inflater) {
        // Passes a null parent and false, so the view is created without parent layout params and
        // left unattached.
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the layout and returns a new NewProfileBinding.
     *
     * @param inflater     The LayoutInflater used to inflate the view.
     * @param root         The parent for the inflated view.
     * @param attachToRoot Whether the inflated view is added to root.
     * @return A new instance of {@link NewProfileBinding}.
     */
    public static NewProfileBinding inflate(LayoutInflater inflater, ViewGroup root,
            boolean attachToRoot) {
        // attachToRoot is passed as false here, so the inflater never adds the view itself; with a
        // non-null root it still uses root to generate layout params for the new view.
        View rootView = inflater.inflate(R.layout.activity_new_profile, root, false);
        // When attachToRoot is true, root must be non-null, since addView is called on it
        // directly.
        if (attachToRoot) {
            root.addView(rootView);
        }
        // Binding happens after any addView, so a missing view throws only once the view is
        // already in root.
        return bind(rootView);
    }
}
