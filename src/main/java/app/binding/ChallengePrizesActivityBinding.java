/*
 * Binds the activity_challenge_prizes layout. inflate builds the view tree, and bind finds the app
 * bar, the prizes RecyclerView and the toolbar below the root and wraps them together with the
 * root. A child missing from the layout makes bind throw a NullPointerException that names its id,
 * and a root that is not a RelativeLayout fails the final cast.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.solnotor.mywellness.mare.R;

public final class ChallengePrizesActivityBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final AppBarLayout appBarLayout;

    @NonNull
    public final RecyclerView recyclerPrizes;

    @NonNull
    public final Toolbar toolbar;

    private ChallengePrizesActivityBinding(@NonNull RelativeLayout rootView,
            @NonNull AppBarLayout appBarLayout, @NonNull RecyclerView recyclerPrizes,
            @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.appBarLayout = appBarLayout;
        this.recyclerPrizes = recyclerPrizes;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ChallengePrizesActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent there is nothing to build layout params from, so the root carries none
        // until it is added to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ChallengePrizesActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_challenge_prizes, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ChallengePrizesActivityBinding bind(@NonNull View rootView) {
        // Each lookup records its id first so a missing view can be reported by name.
        int id;
        missingId: {
            // The three lookups run app bar, recycler, then toolbar, and the error reports the
            // first one that is absent.
            id = R.id.app_bar_layout;
            AppBarLayout appBarLayout = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
            if (appBarLayout == null) {
                break missingId;
            }

            id = R.id.recyclerPrizes;
            RecyclerView recyclerPrizes = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (recyclerPrizes == null) {
                break missingId;
            }

            id = R.id.toolbar;
            // The cast expects the androidx appcompat Toolbar; a framework android.widget.Toolbar
            // under this id throws ClassCastException instead of the missing-view error.
            Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            return new ChallengePrizesActivityBinding((RelativeLayout) rootView, appBarLayout,
                    recyclerPrizes, toolbar);
        }
        // Reached only through a break, so id is the failed lookup. For example, a layout with no
        // recyclerPrizes gives a message ending in that id's resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
