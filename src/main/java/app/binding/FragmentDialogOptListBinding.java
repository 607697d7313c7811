/*
 * Holds typed references to an option list dialog: a close view, a list and a title. The inflate
 * method inflates the layout and passes its root to bind. bind resolves each child by id or throws
 * a NullPointerException naming the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.solnotor.mywellness.mare.R;
import com.solnotor.sdk.theme.widget.SolnotorImageView;
import com.solnotor.sdk.theme.widget.SolnotorLinearLayout;
import com.solnotor.sdk.theme.widget.SolnotorTextView;

/**
 * View holder for the option list dialog. closeView, recyclerView and titleView are required, and
 * the root must be a SolnotorLinearLayout.
 */
public final class FragmentDialogOptListBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    private final SolnotorLinearLayout rootView;

    @NonNull
    public final SolnotorImageView closeView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SolnotorTextView titleView;

    private FragmentDialogOptListBinding(@NonNull SolnotorLinearLayout rootView,
             @NonNull SolnotorImageView closeView, @NonNull RecyclerView recyclerView,
             @NonNull SolnotorTextView titleView) {
        this.rootView = rootView;
        this.closeView = closeView;
        this.recyclerView = recyclerView;
        this.titleView = titleView;
    }

    @Override
    @NonNull
    public SolnotorLinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentDialogOptListBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run close view, list, title; after a break, id names the first of these that was
        // absent.
        missingId: {
            id = R.id.optCloseView;
            // A child with this id but a different view class fails this assignment with
            // ClassCastException, not with the missing-view message.
            SolnotorImageView closeView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (closeView == null) {
                break missingId;
            }

            id = R.id.optRecyclerView;
            RecyclerView recyclerView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.optTitleView;
            SolnotorTextView titleView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            // The root cast runs only after all three lookups succeed.
            return new FragmentDialogOptListBinding((SolnotorLinearLayout) rootView, closeView,
                    recyclerView, titleView);
        }
        // getResourceName gives a name ending in id/optTitleView when only the title is missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static FragmentDialogOptListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used for layout parameters only; attachToParent true requires a non-null
        // parent for addView.
        View root = inflater.inflate(R.layout.fragment_dialog_opt_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
