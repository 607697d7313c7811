/*
 * Binds activity_find_facility_map, a screen holding a map view, a search field, follow and search
 * buttons, a result list, tabs and two included layouts. bind looks up the twelve children in a
 * fixed order and wraps the included loading view and toolbar in their own binding types. It
 * constructs the instance only when every lookup succeeds. Any missing child stops the chain and
 * becomes a NullPointerException naming that id. inflate adds nothing but the layout resource and
 * optional attachment.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.solnotor.mywellness.mare.R;
import com.solnotor.mywellness.sdk.android.core.widget.RoundButton;
import com.solnotor.mywellness.support.maps.view.MapWrapperView;
import com.solnotor.sdk.theme.widget.SolnotorEditText;

/**
 * Fields mirror the layout's children; the two nested bindings expose the included layouts' own
 * views.
 */
public final class FindFacilityMapBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageButton btnFacilityMapFollow;

    @NonNull
    public final ImageButton btnFacilityMapSearch;

    @NonNull
    public final RoundButton btnSearchArea;

    @NonNull
    public final FrameLayout facilityMapContainer;

    @NonNull
    public final FrameLayout facilityMapSearchContainer;

    @NonNull
    public final SolnotorEditText facilityMapSearch;

    @NonNull
    public final MapWrapperView facilityMap;

    @NonNull
    public final RecyclerView facilityRecyclerView;

    /**
     * Typed as plain View, so only View methods are available without a cast.
     */
    @NonNull
    public final View fakeMapPlaceholder;

    /**
     * Holds a binding for the included layout rather than its root view; that root is found by the
     * include's id and handed to LoadingViewBinding.bind.
     */
    @NonNull
    public final LoadingViewBinding pageLoading;

    @NonNull
    public final TabLayout tabLayout;

    /**
     * Likewise a nested binding, built by ToolbarBinding.bind from the view carrying R.id.toolbar.
     */
    @NonNull
    public final ToolbarBinding toolbar;

    /**
     * Private: instances come only from bind, which supplies every argument non-null.
     */
    private FindFacilityMapBinding(@NonNull LinearLayout rootView,
            @NonNull ImageButton btnFacilityMapFollow, @NonNull ImageButton btnFacilityMapSearch,
            @NonNull RoundButton btnSearchArea, @NonNull FrameLayout facilityMapContainer,
            @NonNull FrameLayout facilityMapSearchContainer,
            @NonNull SolnotorEditText facilityMapSearch, @NonNull MapWrapperView facilityMap,
            @NonNull RecyclerView facilityRecyclerView, @NonNull View fakeMapPlaceholder,
            @NonNull LoadingViewBinding pageLoading, @NonNull TabLayout tabLayout,
            @NonNull ToolbarBinding toolbar) {
        this.rootView = rootView;
        this.btnFacilityMapFollow = btnFacilityMapFollow;
        this.btnFacilityMapSearch = btnFacilityMapSearch;
        this.btnSearchArea = btnSearchArea;
        this.facilityMapContainer = facilityMapContainer;
        this.facilityMapSearchContainer = facilityMapSearchContainer;
        this.facilityMapSearch = facilityMapSearch;
        this.facilityMap = facilityMap;
        this.facilityRecyclerView = facilityRecyclerView;
        this.fakeMapPlaceholder = fakeMapPlaceholder;
        this.pageLoading = pageLoading;
        this.tabLayout = tabLayout;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FindFacilityMapBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent, so the root gets no parent layout params and is not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FindFacilityMapBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToRoot false; parent must be non-null when attachToParent is true,
        // because addView is called on it.
        View root = inflater.inflate(R.layout.activity_find_facility_map, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FindFacilityMapBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each lookup, so a break leaves the failing id in it for the message
        // below.
        missingId: {
            id = R.id.btnFacilityMapFollowView;
            ImageButton btnFacilityMapFollow = ViewBindings.findChildViewById(rootView, id);
            if (btnFacilityMapFollow == null) {
                break missingId;
            }

            id = R.id.btnFacilityMapSearchView;
            ImageButton btnFacilityMapSearch = ViewBindings.findChildViewById(rootView, id);
            if (btnFacilityMapSearch == null) {
                break missingId;
            }

            id = R.id.btnSearchAreaView;
            RoundButton btnSearchArea = ViewBindings.findChildViewById(rootView, id);
            if (btnSearchArea == null) {
                break missingId;
            }

            // The field names drop the View suffix that these ids carry, so searching the layout
            // by field name will not match.
            id = R.id.facilityMapContainerView;
            FrameLayout facilityMapContainer = ViewBindings.findChildViewById(rootView, id);
            if (facilityMapContainer == null) {
                break missingId;
            }

            id = R.id.facilityMapSearchContainerView;
            FrameLayout facilityMapSearchContainer = ViewBindings.findChildViewById(rootView, id);
            if (facilityMapSearchContainer == null) {
                break missingId;
            }

            id = R.id.facilityMapSearchView;
            SolnotorEditText facilityMapSearch = ViewBindings.findChildViewById(rootView, id);
            if (facilityMapSearch == null) {
                break missingId;
            }

            id = R.id.facilityMapView;
            MapWrapperView facilityMap = ViewBindings.findChildViewById(rootView, id);
            if (facilityMap == null) {
                break missingId;
            }

            id = R.id.facilityRecyclerView;
            RecyclerView facilityRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (facilityRecyclerView == null) {
                break missingId;
            }

            id = R.id.fakeMapPlaceholderView;
            View fakeMapPlaceholder = ViewBindings.findChildViewById(rootView, id);
            if (fakeMapPlaceholder == null) {
                break missingId;
            }

            // The include's root is found by its include id, and binding it happens before
            // tabLayout is looked up, so any error raised there comes first.
            id = R.id.pageLoading;
            View pageLoading = ViewBindings.findChildViewById(rootView, id);
            if (pageLoading == null) {
                break missingId;
            }
            LoadingViewBinding binding_pageLoading = LoadingViewBinding.bind(pageLoading);

            id = R.id.tabLayout;
            TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.toolbar;
            // Looked up as plain View because only the nested binding is kept.
            View toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

            // The LinearLayout cast is checked last, after every child has been found.
            return new FindFacilityMapBinding((LinearLayout) rootView, btnFacilityMapFollow,
                    btnFacilityMapSearch, btnSearchArea, facilityMapContainer,
                    facilityMapSearchContainer, facilityMapSearch, facilityMap, facilityRecyclerView,
                    fakeMapPlaceholder, binding_pageLoading, tabLayout, binding_toolbar);
        }
        // Runs only after a break, when id holds the first missing view's id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
