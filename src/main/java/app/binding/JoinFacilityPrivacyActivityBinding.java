/*
 * Binds the activity_join_facility_privacy layout, including two included layouts that get their
 * own bindings. inflate builds the tree and passes its root to bind, which finds each child by id
 * in turn. For the toolbar and page-loading views, bind hands the found view to
 * ToolbarBinding.bind or LoadingViewBinding.bind and keeps the nested binding object instead of
 * the view. The first id missing under the root stops bind with a NullPointerException naming it,
 * and the root must be a FrameLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnotor.mywellness.mare.R;
import com.solnotor.mywellness.sdk.android.core.widget.RoundButton;
import com.solnotor.mywellness.support.view.InfoSwitchView;

public final class JoinFacilityPrivacyActivityBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final LinearLayout content;

    @NonNull
    public final RoundButton join;

    @NonNull
    public final LinearLayout legalContainer;

    @NonNull
    public final InfoSwitchView legalPrivacy;

    @NonNull
    public final InfoSwitchView legalTerms;

    @NonNull
    public final LinearLayout privacyContainer;

    /**
     * Holds the binding made from the included toolbar view, not the view itself; the included
     * layout's views are reached through that object.
     */
    @NonNull
    public final ToolbarBinding toolbar;

    @NonNull
    public final LoadingViewBinding viewPageLoading;

    private JoinFacilityPrivacyActivityBinding(@NonNull FrameLayout rootView,
            @NonNull LinearLayout content, @NonNull RoundButton join,
            @NonNull LinearLayout legalContainer, @NonNull InfoSwitchView legalPrivacy,
            @NonNull InfoSwitchView legalTerms, @NonNull LinearLayout privacyContainer,
            @NonNull ToolbarBinding toolbar, @NonNull LoadingViewBinding viewPageLoading) {
        this.rootView = rootView;
        this.content = content;
        this.join = join;
        this.legalContainer = legalContainer;
        this.legalPrivacy = legalPrivacy;
        this.legalTerms = legalTerms;
        this.privacyContainer = privacyContainer;
        this.toolbar = toolbar;
        this.viewPageLoading = viewPageLoading;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static JoinFacilityPrivacyActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static JoinFacilityPrivacyActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed for layout params only. Attaching is a separate addView, so a true
        // attachToParent needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_join_facility_privacy, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static JoinFacilityPrivacyActivityBinding bind(@NonNull View rootView) {
        // Each lookup records its id first so a missing view can be reported by name.
        int id;
        missingId: {
            id = R.id.content;
            LinearLayout content = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }

            id = R.id.join;
            RoundButton join = (RoundButton) ViewBindings.findChildViewById(rootView, id);
            if (join == null) {
                break missingId;
            }

            id = R.id.legal_container;
            LinearLayout legalContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (legalContainer == null) {
                break missingId;
            }

            id = R.id.legal_privacy;
            InfoSwitchView legalPrivacy = (InfoSwitchView) ViewBindings.findChildViewById(rootView, id);
            if (legalPrivacy == null) {
                break missingId;
            }

            id = R.id.legal_terms;
            InfoSwitchView legalTerms = (InfoSwitchView) ViewBindings.findChildViewById(rootView, id);
            if (legalTerms == null) {
                break missingId;
            }

            id = R.id.privacy_container;
            LinearLayout privacyContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (privacyContainer == null) {
                break missingId;
            }

            id = R.id.toolbar;
            // Fetched as a plain View with no cast; this method only checks that it exists before
            // handing it to ToolbarBinding.bind.
            View toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            // Any exception from the nested bind passes straight out, since only a break leads to
            // the error message below.
            ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

            id = R.id.view_page_loading;
            View viewPageLoading = ViewBindings.findChildViewById(rootView, id);
            if (viewPageLoading == null) {
                break missingId;
            }
            // The loading view goes through the same two steps as the toolbar: a presence check
            // under its id, then its own binding.
            LoadingViewBinding binding_viewPageLoading = LoadingViewBinding.bind(viewPageLoading);

            return new JoinFacilityPrivacyActivityBinding((FrameLayout) rootView, content, join,
                    legalContainer, legalPrivacy, legalTerms, privacyContainer, binding_toolbar,
                    binding_viewPageLoading);
        }
        // Reached only through a break, so id holds the outer lookup that failed. For example, it
        // is R.id.view_page_loading when that include is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
