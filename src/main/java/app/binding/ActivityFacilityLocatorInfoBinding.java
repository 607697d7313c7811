/*
 * Holds typed references to the views of the activity_facility_locator_info layout, so callers
 * reach them without repeated lookups. inflate always inflates without attaching, optionally adds
 * the root to the parent, then hands the root to bind. bind looks up each required child by id and
 * either builds the instance or throws. Every field is final and set once in the private
 * constructor, so one instance describes exactly one view tree. The root must be a
 * CoordinatorLayout, because bind casts it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.solnotor.mywellness.mare.R;
import com.solnotor.mywellness.sdk.android.core.widget.RoundButton;
import com.solnotor.mywellness.support.maps.view.MapWrapperView;
import com.solnotor.sdk.theme.widget.SolnotorImageView;
import com.solnotor.sdk.theme.widget.SolnotorTextView;

/**
 * Instances come only from the static factories, since the constructor is private. Implementing
 * ViewBinding lets generic code reach the root through getRoot.
 */
public final class ActivityFacilityLocatorInfoBinding implements ViewBinding {
    @NonNull
    public final RoundButton buttonJoinFacility;

    /**
     * Same object as rootView: bind casts the root itself instead of looking up a child. This
     * public field therefore exposes the same view that getRoot returns.
     */
    @NonNull
    public final CoordinatorLayout coordinator;

    @NonNull
    public final SolnotorTextView facilityOpeningDayDescription;

    @NonNull
    public final RelativeLayout facilityOpeningLayout;

    @NonNull
    public final SolnotorTextView facilityOpeningTimeDescription;

    @NonNull
    public final SolnotorImageView imageFacility;

    @NonNull
    public final AppBarLayout layoutAppBar;

    @NonNull
    public final CollapsingToolbarLayout layoutCollapsingToolbar;

    @NonNull
    public final LinearLayout layoutContactsPhone;

    @NonNull
    public final LinearLayout layoutContainerBody;

    /**
     * Only the SwipeRefreshLayout itself is stored. Refresh listeners and spinner state are left
     * to whoever holds the binding.
     */
    @NonNull
    public final SwipeRefreshLayout layoutFacilityLoading;

    @NonNull
    public final MapWrapperView mapView;

    /**
     * Kept private and exposed through getRoot. bind fills it by casting the passed root, so a
     * root of another type fails there with ClassCastException.
     */
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final SolnotorTextView textAboutDescription;

    @NonNull
    public final SolnotorTextView textAboutTitle;

    @NonNull
    public final SolnotorTextView textContactWebsite;

    @NonNull
    public final SolnotorTextView textContactsLine1;

    @NonNull
    public final SolnotorTextView textContactsLine2;

    @NonNull
    public final SolnotorTextView textContactsPhone;

    @NonNull
    public final SolnotorTextView textContactsPhoneDetail;

    @NonNull
    public final SolnotorTextView textContactsTitle;

    @NonNull
    public final SolnotorTextView textFacilityLocation;

    @NonNull
    public final SolnotorTextView textFacilityTitle;

    @NonNull
    public final SolnotorTextView textOpeningTimesTitle;

    @NonNull
    public final Toolbar toolbar;

    /**
     * Typed as plain View, so bind stores it without a cast and any view class with this id is
     * accepted.
     */
    @NonNull
    public final View viewSeparator;

    private ActivityFacilityLocatorInfoBinding(@NonNull CoordinatorLayout rootView,
            @NonNull RoundButton buttonJoinFacility, @NonNull CoordinatorLayout coordinator,
            @NonNull SolnotorTextView facilityOpeningDayDescription,
            @NonNull RelativeLayout facilityOpeningLayout,
            @NonNull SolnotorTextView facilityOpeningTimeDescription,
            @NonNull SolnotorImageView imageFacility, @NonNull AppBarLayout layoutAppBar,
            @NonNull CollapsingToolbarLayout layoutCollapsingToolbar,
            @NonNull LinearLayout layoutContactsPhone, @NonNull LinearLayout layoutContainerBody,
            @NonNull SwipeRefreshLayout layoutFacilityLoading, @NonNull MapWrapperView mapView,
            @NonNull SolnotorTextView textAboutDescription,
            @NonNull SolnotorTextView textAboutTitle, @NonNull SolnotorTextView textContactWebsite,
            @NonNull SolnotorTextView textContactsLine1,
            @NonNull SolnotorTextView textContactsLine2,
            @NonNull SolnotorTextView textContactsPhone,
            @NonNull SolnotorTextView textContactsPhoneDetail,
            @NonNull SolnotorTextView textContactsTitle,
            @NonNull SolnotorTextView textFacilityLocation,
            @NonNull SolnotorTextView textFacilityTitle,
            @NonNull SolnotorTextView textOpeningTimesTitle, @NonNull Toolbar toolbar,
            @NonNull View viewSeparator) {
        this.rootView = rootView;
        this.buttonJoinFacility = buttonJoinFacility;
        this.coordinator = coordinator;
        this.facilityOpeningDayDescription = facilityOpeningDayDescription;
        this.facilityOpeningLayout = facilityOpeningLayout;
        this.facilityOpeningTimeDescription = facilityOpeningTimeDescription;
        this.imageFacility = imageFacility;
        this.layoutAppBar = layoutAppBar;
        this.layoutCollapsingToolbar = layoutCollapsingToolbar;
        this.layoutContactsPhone = layoutContactsPhone;
        this.layoutContainerBody = layoutContainerBody;
        this.layoutFacilityLoading = layoutFacilityLoading;
        this.mapView = mapView;
        this.textAboutDescription = textAboutDescription;
        this.textAboutTitle = textAboutTitle;
        this.textContactWebsite = textContactWebsite;
        this.textContactsLine1 = textContactsLine1;
        this.textContactsLine2 = textContactsLine2;
        this.textContactsPhone = textContactsPhone;
        this.textContactsPhoneDetail = textContactsPhoneDetail;
        this.textContactsTitle = textContactsTitle;
        this.textFacilityLocation = textFacilityLocation;
        this.textFacilityTitle = textFacilityTitle;
        this.textOpeningTimesTitle = textOpeningTimesTitle;
        this.toolbar = toolbar;
        this.viewSeparator = viewSeparator;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    /**
     * Convenience form with no parent. The root gets no layout params from a parent and is not
     * attached, so the caller must place it itself.
     */
    @NonNull
    public static ActivityFacilityLocatorInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityFacilityLocatorInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false even when attaching, so inflate returns the layout root
        // and not the parent. A non-null parent is still used to build the root's layout params,
        // and the manual addView below then attaches it.
        View root = inflater.inflate(R.layout.activity_facility_locator_info, parent, false);
        // If attachToParent is true while parent is null, addView throws NullPointerException. The
        // flag only works together with a parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Works on any tree that is already inflated, as long as its root is a CoordinatorLayout
     * holding all required ids. Lookups run in the fixed order below and stop at the first missing
     * view.
     */
    @NonNull
    public static ActivityFacilityLocatorInfoBinding bind(@NonNull View rootView) {
        // After each lookup, id holds the id just searched. So after a break it names the view
        // that was missing.
        int id;
        // Labelled block: each break leaves it and skips the return, landing on the error path
        // with id still set.
        missingId: {
            id = R.id.buttonJoinFacility;
            // findChildViewById searches the root's descendants. A view with the right id but
            // another class fails the cast with ClassCastException and never reaches the
            // missing-id path.
            RoundButton buttonJoinFacility = (RoundButton) ViewBindings.findChildViewById(rootView, id);
            if (buttonJoinFacility == null) {
                break missingId;
            }

            // No lookup here, since the coordinator is the root itself; this cast is what requires
            // the layout root to be a CoordinatorLayout.
            CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

            // These ids follow another naming scheme than the fields. Renaming one in the layout
            // means changing the R.id reference here too.
            id = R.id.facility_public_profile_opening_daydescription;
            SolnotorTextView facilityOpeningDayDescription = (SolnotorTextView) ViewBindings.findChildViewById(rootView, id);
            if (facilityOpeningDayDescription == null) {
                break missingId;
            }

            id = R.id.facility_public_profile_opening_layout;
            RelativeLayout facilityOpeningLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (facilityOpeningLayout == null) {
                break missingId;
            }

            id = R.id.facility_public_profile_opening_timedescription;
            SolnotorTextView facilityOpeningTimeDescription = (SolnotorTextView) ViewBindings.findChildViewById(rootView, id);
            if (facilityOpeningTimeDescription == null) {
                break missingId;
            }

            id = R.id.imageFacility;
            SolnotorImageView imageFacility = (SolnotorImageView) ViewBindings.findChildViewById(rootView, id);
            if (imageFacility == null) {
                break missingId;
            }

            id = R.id.layoutAppBar;
            AppBarLayout layoutAppBar = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
            if (layoutAppBar == null) {
                break missingId;
            }

            id = R.id.layoutCollapsingToolbar;
            CollapsingToolbarLayout layoutCollapsingToolbar = (CollapsingToolbarLayout) ViewBindings.findChildViewById(rootView, id);
            if (layoutCollapsingToolbar == null) {
                break missingId;
            }

            id = R.id.layoutContactsPhone;
            LinearLayout layoutContactsPhone = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (layoutContactsPhone == null) {
                break missingId;
            }

            id = R.id.layoutContainerBody;
            LinearLayout layoutContainerBody = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (layoutContainerBody == null) {
                break missingId;
            }

            id = R.id.layoutFacilityLoading;
            SwipeRefreshLayout layoutFacilityLoading = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
            if (layoutFacilityLoading == null) {
                break missingId;
            }

            id = R.id.mapView;
            // The map wrapper is only located and stored. Nothing here drives any map lifecycle.
            MapWrapperView mapView = (MapWrapperView) ViewBindings.findChildViewById(rootView, id);
            if (mapView == null) {
                break missingId;
            }

            id = R.id.textAboutDescription;
            SolnotorTextView textAboutDescription = (SolnotorTextView) ViewBindings.findChildViewById(rootView, id);
            if (textAboutDescription == null) {
                break missingId;
            }

            id = R.id.textAboutTitle;
            SolnotorTextView textAboutTitle = (SolnotorTextView) ViewBindings.findChildViewById(rootView, id);
            if (textAboutTitle == null) {
                break missingId;
            }

            id = R.id.textContactWebsite;
            SolnotorTextView textContactWebsite = (SolnotorTextView) ViewBindings.findChildViewById(rootView, id);
            if (textContactWebsite == null) {
                break missingId;
            }

            id = R.id.textContactsLine1;
            SolnotorTextView textContactsLine1 = (SolnotorTextView) ViewBindings.findChildViewById(rootView, id);
            if (textContactsLine1 == null) {
                break missingId;
            }

            id = R.id.textContactsLine2;
            SolnotorTextView textContactsLine2 = (SolnotorTextView) ViewBindings.findChildViewById(rootView, id);
            if (textContactsLine2 == null) {
                break missingId;
            }

            id = R.id.textContactsPhone;
            SolnotorTextView textContactsPhone = (SolnotorTextView) ViewBindings.findChildViewById(rootView, id);
            if (textContactsPhone == null) {
                break missingId;
            }

            id = R.id.textContactsPhoneDetail;
            SolnotorTextView textContactsPhoneDetail = (SolnotorTextView) ViewBindings.findChildViewById(rootView, id);
            if (textContactsPhoneDetail == null) {
                break missingId;
            }

            id = R.id.textContactsTitle;
            SolnotorTextView textContactsTitle = (SolnotorTextView) ViewBindings.findChildViewById(rootView, id);
            if (textContactsTitle == null) {
                break missingId;
            }

            id = R.id.textFacilityLocation;
            SolnotorTextView textFacilityLocation = (SolnotorTextView) ViewBindings.findChildViewById(rootView, id);
            if (textFacilityLocation == null) {
                break missingId;
            }

            id = R.id.textFacilityTitle;
            SolnotorTextView textFacilityTitle = (SolnotorTextView) ViewBindings.findChildViewById(rootView, id);
            if (textFacilityTitle == null) {
                break missingId;
            }

            id = R.id.textOpeningTimesTitle;
            SolnotorTextView textOpeningTimesTitle = (SolnotorTextView) ViewBindings.findChildViewById(rootView, id);
            if (textOpeningTimesTitle == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.viewSeparator;
            // No cast, because the field is typed View.
            View viewSeparator = ViewBindings.findChildViewById(rootView, id);
            if (viewSeparator == null) {
                break missingId;
            }

            // Reached only when all lookups succeeded. The root is cast again for the rootView
            // parameter, so it is the same object passed as coordinator.
            return new ActivityFacilityLocatorInfoBinding((CoordinatorLayout) rootView,
                    buttonJoinFacility, coordinator, facilityOpeningDayDescription,
                    facilityOpeningLayout, facilityOpeningTimeDescription, imageFacility,
                    layoutAppBar, layoutCollapsingToolbar, layoutContactsPhone, layoutContainerBody,
                    layoutFacilityLoading, mapView, textAboutDescription, textAboutTitle,
                    textContactWebsite, textContactsLine1, textContactsLine2, textContactsPhone,
                    textContactsPhoneDetail, textContactsTitle, textFacilityLocation,
                    textFacilityTitle, textOpeningTimesTitle, toolbar, viewSeparator);
        }
        // Turns the numeric id of the failed lookup into its package-qualified resource name, so
        // the message says which view is absent.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view surfaces at bind time as a NullPointerException carrying the resource
        // name, not as a null field later.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
