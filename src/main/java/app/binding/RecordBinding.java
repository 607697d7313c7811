/*
 * Binds the fragment_record layout, whose LinearLayout root holds a SwipeRefreshLayout and a
 * RecyclerView, to an immutable holder with one field per child. inflate builds the tree and hands
 * its root to bind, which looks up both children and throws a NullPointerException naming the
 * first id not found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.solnotor.mywellness.mare.R;

public final class RecordBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final SwipeRefreshLayout loadingRecords;

    @NonNull
    public final RecyclerView recyclerRecords;

    private RecordBinding(@NonNull LinearLayout rootView,
            @NonNull SwipeRefreshLayout loadingRecords, @NonNull RecyclerView recyclerRecords) {
        this.rootView = rootView;
        this.loadingRecords = loadingRecords;
        this.recyclerRecords = recyclerRecords;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RecordBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates unattached so the call returns the layout root, not the parent; attaching
        // happens by hand.
        View root = inflater.inflate(R.layout.fragment_record, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RecordBinding bind(@NonNull View rootView) {
        int id;
        // On a break, id still holds the failed lookup: loadingRecords is checked first, so if
        // both children are absent the message names loadingRecords.
        missingId: {
            id = R.id.loadingRecords;
            SwipeRefreshLayout loadingRecords = (SwipeRefreshLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (loadingRecords == null) {
                break missingId;
            }

            id = R.id.recyclerRecords;
            RecyclerView recyclerRecords = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (recyclerRecords == null) {
                break missingId;
            }

            // Casts the root to LinearLayout, so a root of another class fails here with
            // ClassCastException after both children were found.
            return new RecordBinding((LinearLayout) rootView, loadingRecords, recyclerRecords);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
