/*
 * Binds the item_product_grid_title layout: inflate builds the row, and bind finds its single
 * title text view. bind returns a binding, or throws a NullPointerException that names the missing
 * id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnotor.mywellness.mare.R;
import com.solnotor.sdk.theme.widget.SolnotorLinearLayout;
import com.solnotor.sdk.theme.widget.SolnotorTextView;

/**
 * View binding for R.layout.item_product_grid_title. Only the parent-taking inflate exists, and
 * the root must be a SolnotorLinearLayout.
 */
public final class ProductGridTitleItemBinding implements ViewBinding {
    @NonNull
    private final SolnotorLinearLayout rootView;

    /**
     * The field is titleView but the layout id is productGroupTitleView, and the id is the name an
     * error message shows.
     */
    @NonNull
    public final SolnotorTextView titleView;

    private ProductGridTitleItemBinding(@NonNull SolnotorLinearLayout rootView,
            @NonNull SolnotorTextView titleView) {
        this.rootView = rootView;
        this.titleView = titleView;
    }

    @Override
    @NonNull
    public SolnotorLinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ProductGridTitleItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params, while false makes inflate return the row's own root
        // for bind. With attachToParent true the parent must be non-null.
        View root = inflater.inflate(R.layout.item_product_grid_title, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ProductGridTitleItemBinding bind(@NonNull View rootView) {
        // Each lookup records its id first so a missing view can be reported by name.
        int id;
        missingId: {
            id = R.id.productGroupTitleView;
            SolnotorTextView titleView = (SolnotorTextView) ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            // The root cast happens only after the title is found, so a missing title is reported
            // before a wrong root type.
            return new ProductGridTitleItemBinding((SolnotorLinearLayout) rootView, titleView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
