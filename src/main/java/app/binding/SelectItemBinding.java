package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnotor.mywellness.mare.R;

/**
 * A view binding class for the {@link R.layout#activity_select_item} layout file.
 */
public final class SelectItemBinding implements ViewBinding {

    private final LinearLayout rootView;

    public final RecyclerView recyclerView;

    /**
     * A nested binding over the included toolbar layout, not a view. Its root is the view found
     * under R.id.toolbar.
     */
    public final ToolbarBinding toolbar;

    private SelectItemBinding(LinearLayout rootView, RecyclerView recyclerView,
            ToolbarBinding toolbar) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Binds the views of an inflated layout to a new SelectItemBinding.
     *
     * @param view The root view of the layout.
     * @return A new instance of {@link SelectItemBinding}.
     * @throws NullPointerException if a required view is missing.
     * @see ViewBindings#findChildViewById(View, int)
     */
    public static SelectItemBinding bind(View view) {
        int id;
        // As in the other bindings, id is set before each lookup, so the message after a break
        // names the missing view.
        missingId: {
            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(view, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.toolbar;
            // Kept as a plain View because only ToolbarBinding.bind uses it. Any exception that
            // call throws leaves this method as is, without the message below.
            View toolbar = ViewBindings.findChildViewById(view, id);
            if (toolbar == null) {
                break missingId;
            }
            ToolbarBinding binding$toolbar = ToolbarBinding.bind(toolbar);

            // The root is cast only here, after both lookups, so a non-LinearLayout root fails
            // with ClassCastException.
            return new SelectItemBinding((LinearLayout) view, recyclerView, binding$toolbar);
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Inflates the layout without a parent and returns a new SelectItemBinding.
     *
     * @param inflater The LayoutInflater used to inflate the view.
     * @return A new instance of {@link SelectItemBinding}.
     */
    public static SelectItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the layout and returns a new SelectItemBinding.
     *
     * @param inflater     The LayoutInflater used to inflate the view.
     * @param root         The parent for the inflated view.
     * @param attachToRoot Whether the inflated view is added to root.
     * @return A new instance of {@link SelectItemBinding}.
     */
    public static SelectItemBinding inflate(LayoutInflater inflater, ViewGroup root,
            boolean attachToRoot) {
        View rootView = inflater.inflate(R.layout.activity_select_item, root, false);
        if (attachToRoot) {
            root.addView(rootView);
        }
        return bind(rootView);
    }
}
