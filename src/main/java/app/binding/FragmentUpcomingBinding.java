/*
 * Binds the fragment_upcoming layout's LinearLayout root to its TabLayout and ViewPager so callers
 * can wire the two together through typed fields. inflate builds the view tree and calls bind,
 * which requires both ids and throws naming the first one absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.solnotor.mywellness.mare.R;

public final class FragmentUpcomingBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final TabLayout tabs;

    @NonNull
    public final ViewPager viewPager;

    private FragmentUpcomingBinding(@NonNull LinearLayout rootView, @NonNull TabLayout tabs,
            @NonNull ViewPager viewPager) {
        this.rootView = rootView;
        this.tabs = tabs;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public static FragmentUpcomingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is inflated unattached so bind receives the layout root; attaching, when
        // requested, happens next and needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_upcoming, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentUpcomingBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // tabs is checked first, so with both views missing the error names R.id.tabs.
            id = R.id.tabs;
            TabLayout tabs = (TabLayout) ViewBindings.findChildViewById(rootView, id);
            if (tabs == null) {
                break missingId;
            }

            id = R.id.view_pager;
            ViewPager viewPager = (ViewPager) ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // Reached only when both tabs and view_pager were found; rootView must be a
            // LinearLayout or this cast fails.
            return new FragmentUpcomingBinding((LinearLayout) rootView, tabs, viewPager);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
