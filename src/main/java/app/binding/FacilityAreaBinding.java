/*
 * Binds the fragment_facility_area layout, whose root is a LinearLayout, to five typed fields: a
 * container, a VerticalSwipeRefreshLayout, a loading view, a ScrollView and a SolnotorToolbar.
 * inflate builds the hierarchy and passes its root to bind, which looks the five ids up in order
 * and throws on the first one it cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBindings;

import com.solnotor.mywellness.mare.R;
import com.solnotor.mywellness.v2.features.shared.widget.MyWellnessLoadingView;
import com.solnotor.mywellness.v2.features.shared.widget.SolnotorToolbar;
import com.solnotor.mywellness.v2.features.shared.widget.VerticalSwipeRefreshLayout;

public final class FacilityAreaBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final LinearLayout facilityAreaContainer;

    @NonNull
    public final VerticalSwipeRefreshLayout facilityAreaContent;

    @NonNull
    public final MyWellnessLoadingView pageLoading;

    @NonNull
    public final ScrollView scrollView;

    @NonNull
    public final SolnotorToolbar toolbar;

    private FacilityAreaBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout facilityAreaContainer,
            @NonNull VerticalSwipeRefreshLayout facilityAreaContent,
            @NonNull MyWellnessLoadingView pageLoading, @NonNull ScrollView scrollView,
            @NonNull SolnotorToolbar toolbar) {
        this.rootView = rootView;
        this.facilityAreaContainer = facilityAreaContainer;
        this.facilityAreaContent = facilityAreaContent;
        this.pageLoading = pageLoading;
        this.scrollView = scrollView;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    private final LinearLayout rootView;

    /**
     * Only a three-argument inflate exists here, so callers always state the parent and whether to
     * attach. parent may be null only when attachToParent is false, because addView is invoked on
     * it otherwise.
     */
    @NonNull
    public static FacilityAreaBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the returned view is the layout root that bind expects, not
        // the parent.
        View root = inflater.inflate(R.layout.fragment_facility_area, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups run in the order container, content, pageLoading, scroll_view, toolbar; if both
     * scroll_view and toolbar were absent, the exception would name scroll_view only.
     */
    @NonNull
    public static FacilityAreaBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.facility_area_container;
            LinearLayout facilityAreaContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (facilityAreaContainer == null) {
                break missingId;
            }

            id = R.id.facility_area_content;
            VerticalSwipeRefreshLayout facilityAreaContent = (VerticalSwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
            if (facilityAreaContent == null) {
                break missingId;
            }

            id = R.id.pageLoading;
            MyWellnessLoadingView pageLoading = (MyWellnessLoadingView) ViewBindings.findChildViewById(rootView, id);
            if (pageLoading == null) {
                break missingId;
            }

            id = R.id.scroll_view;
            ScrollView scrollView = (ScrollView) ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.toolbar;
            SolnotorToolbar toolbar = (SolnotorToolbar) ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // The cast to LinearLayout throws ClassCastException when bind is handed a view that
            // is not a LinearLayout.
            return new FacilityAreaBinding((LinearLayout) rootView, facilityAreaContainer,
                    facilityAreaContent, pageLoading, scrollView, toolbar);
        }
        // id still holds the failed lookup, so the message carries that view's full resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
