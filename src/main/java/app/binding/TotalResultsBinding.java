/*
 * Wraps the total results screen: a ScrollView root holding a content column, four result tiles, a
 * loading view and a toolbar. inflate loads activity_total_results and calls bind, which finds the
 * seven children by id in field order. It then builds the holder or throws, naming the first
 * missing id. The tile fields carry a Tile suffix while their ids do not, so the layout must keep
 * the ids the lookups use; the field names don't bind anything.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.solnotor.mywellness.mare.R;
import com.solnotor.mywellness.results.widget.TotalResultsTile;
import com.solnotor.mywellness.v2.features.shared.widget.MyWellnessLoadingView;
import com.solnotor.sdk.theme.widget.SolnotorLinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TotalResultsBinding implements ViewBinding {
    @NonNull
    private final ScrollView rootView;

    /**
     * This field is filled from the view with id calories; the other tiles follow the same pattern
     * with cyclingDistance, moves and runningDistance.
     */
    @NonNull
    public final TotalResultsTile caloriesTile;

    @NonNull
    public final SolnotorLinearLayout content;

    @NonNull
    public final TotalResultsTile cyclingDistanceTile;

    @NonNull
    public final MyWellnessLoadingView loadingView;

    @NonNull
    public final TotalResultsTile movesTile;

    @NonNull
    public final TotalResultsTile runningDistanceTile;

    @NonNull
    public final Toolbar toolbar;

    /**
     * The constructor is private, so instances only come from bind with views found in the same
     * tree.
     */
    private TotalResultsBinding(@NonNull ScrollView rootView,
            @NonNull TotalResultsTile caloriesTile, @NonNull SolnotorLinearLayout content,
            @NonNull TotalResultsTile cyclingDistanceTile,
            @NonNull MyWellnessLoadingView loadingView, @NonNull TotalResultsTile movesTile,
            @NonNull TotalResultsTile runningDistanceTile, @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.caloriesTile = caloriesTile;
        this.content = content;
        this.cyclingDistanceTile = cyclingDistanceTile;
        this.loadingView = loadingView;
        this.movesTile = movesTile;
        this.runningDistanceTile = runningDistanceTile;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static TotalResultsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TotalResultsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the returned view as the layout's own root. attachToParent set to
        // true needs a non-null parent, or addView throws NullPointerException.
        View root = inflater.inflate(R.layout.activity_total_results, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Needs a ScrollView root because of the final cast. Any child found under an id but of
     * another class throws ClassCastException.
     */
    @NonNull
    public static TotalResultsBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        // Example: if runningDistance is absent, the first five lookups pass and id stays at
        // R.id.runningDistance. The toolbar is never searched, and the message names
        // runningDistance.
        missingId: {
            id = R.id.calories;
            TotalResultsTile caloriesTile = (TotalResultsTile) ViewBindings.findChildViewById(rootView, id);
            if (caloriesTile == null) {
                break missingId;
            }

            // content is a SolnotorLinearLayout inside the ScrollView root, not the root itself.
            id = R.id.content;
            SolnotorLinearLayout content = (SolnotorLinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }

            id = R.id.cyclingDistance;
            TotalResultsTile cyclingDistanceTile = (TotalResultsTile) ViewBindings.findChildViewById(rootView, id);
            if (cyclingDistanceTile == null) {
                break missingId;
            }

            id = R.id.loading_view;
            MyWellnessLoadingView loadingView = (MyWellnessLoadingView) ViewBindings.findChildViewById(rootView, id);
            if (loadingView == null) {
                break missingId;
            }

            id = R.id.moves;
            TotalResultsTile movesTile = (TotalResultsTile) ViewBindings.findChildViewById(rootView, id);
            if (movesTile == null) {
                break missingId;
            }

            id = R.id.runningDistance;
            TotalResultsTile runningDistanceTile = (TotalResultsTile) ViewBindings.findChildViewById(rootView, id);
            if (runningDistanceTile == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // Reached only when all seven lookups succeed.
            return new TotalResultsBinding((ScrollView) rootView, caloriesTile, content,
                    cyclingDistanceTile, loadingView, movesTile, runningDistanceTile, toolbar);
        }
        // The numeric id becomes its package:type/entry name so the error message names the
        // missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
