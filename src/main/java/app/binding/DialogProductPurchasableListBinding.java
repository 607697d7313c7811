/*
 * Holds typed references to a dialog listing purchasable products: a close button, a loading view,
 * a title and a list, under a custom linear layout root. The inflate method inflates the layout
 * and passes the root to bind. bind looks up the four children by id in that order and throws a
 * NullPointerException naming the first id it cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.solnotor.mywellness.mare.R;
import com.solnotor.mywellness.v2.features.shared.widget.MyWellnessLoadingView;
import com.solnotor.sdk.theme.widget.SolnotorImageView;
import com.solnotor.sdk.theme.widget.SolnotorLinearLayout;
import com.solnotor.sdk.theme.widget.SolnotorTextView;

public final class DialogProductPurchasableListBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    private final SolnotorLinearLayout rootView;

    @NonNull
    public final SolnotorImageView closeButton;

    /**
     * Found by the loadingView id; the dialog code can toggle it independently of the list.
     */
    @NonNull
    public final MyWellnessLoadingView loadingView;

    @NonNull
    public final SolnotorTextView titleView;

    @NonNull
    public final RecyclerView recyclerView;

    private DialogProductPurchasableListBinding(@NonNull SolnotorLinearLayout rootView,
             @NonNull SolnotorImageView closeButton, @NonNull MyWellnessLoadingView loadingView,
             @NonNull SolnotorTextView titleView, @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.loadingView = loadingView;
        this.titleView = titleView;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public SolnotorLinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogProductPurchasableListBinding bind(@NonNull View rootView) {
        int id;
        // id is updated before every lookup, so a break leaves it naming the missing view. For
        // example, if only the list is absent, the message names productPurchasableRecyclerView.
        missingId: {
            id = R.id.btnProductPurchasableListCloseView;
            // The generic lookup is cast at this assignment, so a child of another class with this
            // id throws ClassCastException here.
            SolnotorImageView closeButton = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (closeButton == null) {
                break missingId;
            }

            id = R.id.loadingView;
            MyWellnessLoadingView loadingView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (loadingView == null) {
                break missingId;
            }

            id = R.id.productPurchasableListTitleView;
            SolnotorTextView titleView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            id = R.id.productPurchasableRecyclerView;
            RecyclerView recyclerView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            // The root must be a SolnotorLinearLayout. Another root type fails with
            // ClassCastException rather than the missing-view message.
            return new DialogProductPurchasableListBinding((SolnotorLinearLayout) rootView,
                    closeButton, loadingView, titleView, recyclerView);
        }
        // The id number is turned into its package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static DialogProductPurchasableListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_product_purchasable_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
