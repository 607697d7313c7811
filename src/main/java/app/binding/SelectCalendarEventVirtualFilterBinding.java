/*
 * Binds the activity_select_calendar_event_virtual_filter layout to a holder with a Toolbar and
 * four RadioButtons, each paired with a divider View, all under a LinearLayout root. inflate
 * builds the tree and passes its root to bind, which looks up the nine children in a fixed order
 * and stops at the first one not found with a NullPointerException naming its id. The holder only
 * exposes views: it attaches no listeners and neither groups nor checks the radio buttons.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.solnotor.mywellness.mare.R;

public final class SelectCalendarEventVirtualFilterBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Typed as the AppCompat Toolbar, so the cast in bind fails with ClassCastException if the
     * view at that id is the platform Toolbar class.
     */
    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final RadioButton virtualAll;

    /**
     * Each divider is a plain View, so bind only checks that it exists and performs no cast.
     */
    @NonNull
    public final View virtualAllDivider;

    @NonNull
    public final RadioButton virtualLive;

    @NonNull
    public final View virtualLiveDivider;

    @NonNull
    public final RadioButton virtualNotVirtual;

    @NonNull
    public final View virtualNotVirtualDivider;

    @NonNull
    public final RadioButton virtualVirtual;

    @NonNull
    public final View virtualVirtualDivider;

    /**
     * Parameters arrive as button and divider pairs; since all buttons share one type and all
     * dividers another, two pairs passed in swapped order would compile and bind the wrong views.
     */
    private SelectCalendarEventVirtualFilterBinding(@NonNull LinearLayout rootView,
            @NonNull Toolbar toolbar, @NonNull RadioButton virtualAll,
            @NonNull View virtualAllDivider, @NonNull RadioButton virtualLive,
            @NonNull View virtualLiveDivider, @NonNull RadioButton virtualNotVirtual,
            @NonNull View virtualNotVirtualDivider, @NonNull RadioButton virtualVirtual,
            @NonNull View virtualVirtualDivider) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.virtualAll = virtualAll;
        this.virtualAllDivider = virtualAllDivider;
        this.virtualLive = virtualLive;
        this.virtualLiveDivider = virtualLiveDivider;
        this.virtualNotVirtual = virtualNotVirtual;
        this.virtualNotVirtualDivider = virtualNotVirtualDivider;
        this.virtualVirtual = virtualVirtual;
        this.virtualVirtualDivider = virtualVirtualDivider;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SelectCalendarEventVirtualFilterBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent and false, so the returned root is detached and the caller must attach
        // it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SelectCalendarEventVirtualFilterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates unattached because inflating with true would return the parent instead of the
        // layout root that bind needs; the root is added to the parent by hand when attachToParent
        // is true.
        View root = inflater.inflate(R.layout.activity_select_calendar_event_virtual_filter, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SelectCalendarEventVirtualFilterBinding bind(@NonNull View rootView) {
        // Tracks the current lookup for the error message. Example: if virtual_live exists but
        // virtual_live_divider does not, control leaves the block with id equal to
        // R.id.virtual_live_divider, the message names that id, and the two remaining radio button
        // pairs are never looked up.
        int id;
        missingId: {
            id = R.id.toolbar;
            Toolbar toolbar = (Toolbar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.virtual_all;
            RadioButton virtualAll = (RadioButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (virtualAll == null) {
                break missingId;
            }

            id = R.id.virtual_all_divider;
            View virtualAllDivider = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (virtualAllDivider == null) {
                break missingId;
            }

            id = R.id.virtual_live;
            RadioButton virtualLive = (RadioButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (virtualLive == null) {
                break missingId;
            }

            id = R.id.virtual_live_divider;
            View virtualLiveDivider = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (virtualLiveDivider == null) {
                break missingId;
            }

            id = R.id.virtual_not_virtual;
            RadioButton virtualNotVirtual = (RadioButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (virtualNotVirtual == null) {
                break missingId;
            }

            id = R.id.virtual_not_virtual_divider;
            View virtualNotVirtualDivider = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (virtualNotVirtualDivider == null) {
                break missingId;
            }

            id = R.id.virtual_virtual;
            RadioButton virtualVirtual = (RadioButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (virtualVirtual == null) {
                break missingId;
            }

            id = R.id.virtual_virtual_divider;
            View virtualVirtualDivider = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (virtualVirtualDivider == null) {
                break missingId;
            }

            // Casts the root to LinearLayout, which throws ClassCastException if the layout root
            // is another class.
            return new SelectCalendarEventVirtualFilterBinding((LinearLayout) rootView, toolbar,
                    virtualAll, virtualAllDivider, virtualLive, virtualLiveDivider,
                    virtualNotVirtual, virtualNotVirtualDivider, virtualVirtual,
                    virtualVirtualDivider);
        }
        // getResourceName turns the failed id into its package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
