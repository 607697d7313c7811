/*
 * Holds typed references to the views of the activity_action_plan layout so callers can reach them
 * without repeated id lookups. inflate builds the view tree detached from any parent, optionally
 * adds it to one, and hands the root to bind. bind looks up each required child by id in a fixed
 * order and either returns a binding over the found views or throws naming the first id it could
 * not find. Each reference is set once in the private constructor and is final.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.solnotor.mywellness.mare.R;
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView;
import com.solnotor.mywellness.v2.features.shared.widget.MyWellnessLoadingView;

public final class ActionPlanBinding implements androidx.viewbinding.ViewBinding {

    public final LinearLayout content;

    /**
     * Not looked up by id: bind casts the root view itself into this field, so it refers to the
     * same object that getRoot returns.
     */
    public final LinearLayout contentLayout;

    public final MyWellnessLoadingView loadingView;

    public final MyWellnessTextView ptsDayValue;

    public final TabLayout tabs;

    public final Toolbar toolbar;

    public final ViewPager viewPager;

    private final LinearLayout rootLayout;

    private ActionPlanBinding(@NonNull final LinearLayout rootLayout,
            @NonNull final LinearLayout content, @NonNull final LinearLayout contentLayout,
            @NonNull final MyWellnessLoadingView loadingView,
            @NonNull final MyWellnessTextView ptsDayValue, @NonNull final TabLayout tabs,
            @NonNull final Toolbar toolbar, @NonNull final ViewPager viewPager) {
        this.rootLayout = rootLayout;
        this.content = content;
        this.contentLayout = contentLayout;
        this.loadingView = loadingView;
        this.ptsDayValue = ptsDayValue;
        this.tabs = tabs;
        this.toolbar = toolbar;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    /**
     * The labeled block lets any failed lookup jump straight to the throw below, with id still
     * holding the id that failed; if several views are missing, only the first in this order is
     * reported.
     */
    @NonNull
    public static ActionPlanBinding bind(@NonNull View view) {
        int id;
        missingId:
        {
            id = R.id.content;
            LinearLayout content = androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (content == null) {
                break missingId;
            }

            // A root that is not a LinearLayout throws ClassCastException here, after the content
            // lookup but before the remaining lookups run.
            LinearLayout contentLayout = (LinearLayout) view;

            id = R.id.loading_view;
            MyWellnessLoadingView loadingView = androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (loadingView == null) {
                break missingId;
            }

            id = R.id.pts_day_value;
            MyWellnessTextView ptsDayValue = androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (ptsDayValue == null) {
                break missingId;
            }

            id = R.id.tabs;
            TabLayout tabs = androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (tabs == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.viewpager;
            ViewPager viewPager = androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (viewPager == null) {
                break missingId;
            }

            return new ActionPlanBinding((LinearLayout) view, content, contentLayout, loadingView, ptsDayValue, tabs, toolbar, viewPager);
        }
        // getResourceName gives the full resource name, so a missing loading view yields a message
        // ending in id/loading_view.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ActionPlanBinding inflate(@NonNull final LayoutInflater layoutInflater) {
        return ActionPlanBinding.inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ActionPlanBinding inflate(@NonNull final LayoutInflater layoutInflater,
            @Nullable final ViewGroup parent, final boolean attachToParent) {
        // Inflates with attach false even when a parent is given, so the parent only supplies
        // layout parameters and the explicit addView below does the attaching; with attachToParent
        // true, parent must not be null.
        View root = layoutInflater.inflate(R.layout.activity_action_plan, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return ActionPlanBinding.bind(root);
    }
}
