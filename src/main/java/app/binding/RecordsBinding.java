/*
 * Binds the activity_records layout. bind casts the root to LinearLayout, then finds the pager,
 * the tabs and the toolbar in that order, and throws on the first one absent. inflate creates the
 * tree, optionally attaches it, and delegates to bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.solnotor.mywellness.mare.R;

public final class RecordsBinding implements androidx.viewbinding.ViewBinding {
    public static RecordsBinding bind(View view) {
        int id;
        // The root cast happens before any lookup, so a root of another class throws
        // ClassCastException even if every child exists.
        LinearLayout root = (LinearLayout) view;
        ViewPager pagerRecords = (ViewPager) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.pagerRecords);
        if (pagerRecords != null) {
            TabLayout tabsRecords = (TabLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.tabsRecords);
            if (tabsRecords != null) {
                Toolbar toolbarRecords = (Toolbar) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.toolbarRecords);
                if (toolbarRecords != null) {
                    // view and root are the same object, so rootView and container end up holding
                    // one LinearLayout.
                    return new RecordsBinding((LinearLayout) view, root, pagerRecords, tabsRecords, toolbarRecords);
                }
                id = R.id.toolbarRecords;
            } else {
                id = R.id.tabsRecords;
            }
        } else {
            id = R.id.pagerRecords;
        }
        // With pagerRecords absent, the message names it, and the tabs and toolbar are never
        // looked up.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static RecordsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, (ViewGroup) null, false);
    }

    /**
     * With attachToParent true, parent must be non-null; the inflater itself never attaches.
     */
    public static RecordsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_records, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    private RecordsBinding(LinearLayout rootView, LinearLayout container, ViewPager pagerRecords, TabLayout tabsRecords, Toolbar toolbarRecords) {
        this.rootView = rootView;
        this.container = container;
        this.pagerRecords = pagerRecords;
        this.tabsRecords = tabsRecords;
        this.toolbarRecords = toolbarRecords;
    }

    public LinearLayout getRoot() {
        return this.rootView;
    }

    private final LinearLayout rootView;

    /**
     * The same object that getRoot returns, not a child looked up by id.
     */
    public final LinearLayout container;

    public final ViewPager pagerRecords;

    public final TabLayout tabsRecords;

    public final Toolbar toolbarRecords;
}
