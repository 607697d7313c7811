/*
 * Binds the view_collection layout: a list and two text views below a custom root type. inflate
 * builds the tree and hands the root to bind, which finds each child by id. bind returns a binding
 * holding them, or throws a NullPointerException naming the first id it cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnotor.mywellness.mare.R;
import com.solnotor.sdk.theme.widget.SolnotorLinearLayout;
import com.solnotor.sdk.theme.widget.SolnotorTextView;

public final class CollectionViewBinding implements ViewBinding {
    @NonNull
    private final SolnotorLinearLayout rootView;

    /**
     * The field names differ from the layout ids: collectionList is R.id.collection, headerText is
     * R.id.header and seeAllText is R.id.seeAll. Error messages use the id names, not the field
     * names.
     */
    @NonNull
    public final RecyclerView collectionList;

    @NonNull
    public final SolnotorTextView headerText;

    @NonNull
    public final SolnotorTextView seeAllText;

    private CollectionViewBinding(@NonNull SolnotorLinearLayout rootView,
            @NonNull RecyclerView collectionList, @NonNull SolnotorTextView headerText,
            @NonNull SolnotorTextView seeAllText) {
        this.rootView = rootView;
        this.collectionList = collectionList;
        this.headerText = headerText;
        this.seeAllText = seeAllText;
    }

    @Override
    @NonNull
    public SolnotorLinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CollectionViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand for no parent and no attach, so the root gets no layout params from a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CollectionViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with the parent but without attaching returns the layout root rather than the
        // parent, and still gives it parent-built layout params. A true attachToParent needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.view_collection, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CollectionViewBinding bind(@NonNull View rootView) {
        // Each lookup records its id first so a missing view can be reported by name.
        int id;
        missingId: {
            id = R.id.collection;
            RecyclerView collectionList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (collectionList == null) {
                break missingId;
            }

            id = R.id.header;
            SolnotorTextView headerText = (SolnotorTextView) ViewBindings.findChildViewById(rootView, id);
            if (headerText == null) {
                break missingId;
            }

            id = R.id.seeAll;
            SolnotorTextView seeAllText = (SolnotorTextView) ViewBindings.findChildViewById(rootView, id);
            if (seeAllText == null) {
                break missingId;
            }

            // The root cast needs a SolnotorLinearLayout at the top of the layout. Any other
            // LinearLayout throws ClassCastException.
            return new CollectionViewBinding((SolnotorLinearLayout) rootView, collectionList,
                    headerText, seeAllText);
        }
        // Reached only through a break. If both header and seeAll are missing, id stops at
        // R.id.header, because the lookups end at the first failure.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
