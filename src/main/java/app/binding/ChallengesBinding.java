package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnotor.mywellness.mare.R;
import com.solnotor.mywellness.v2.features.home.shared.CollectionView;

/**
 * A view binding class for the {@link R.layout#fragment_challenges} layout file.
 */
public final class ChallengesBinding implements ViewBinding {

    /**
     * Same object as containerLayout; bind passes the root view for both.
     */
    private final LinearLayout rootView;

    public final CollectionView challengesCollection;

    public final CollectionView completedChallengesCollection;

    /**
     * The root view of the layout.
     */
    public final LinearLayout containerLayout;

    private ChallengesBinding(LinearLayout rootView, CollectionView challengesCollection,
            CollectionView completedChallengesCollection, LinearLayout containerLayout) {
        this.rootView = rootView;
        this.challengesCollection = challengesCollection;
        this.completedChallengesCollection = completedChallengesCollection;
        this.containerLayout = containerLayout;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Binds the views of an inflated layout to a new ChallengesBinding.
     *
     * @param view The root view of the layout.
     * @return A new instance of {@link ChallengesBinding}.
     * @throws NullPointerException if a required view is missing.
     * @see ViewBindings#findChildViewById(View, int)
     */
    public static ChallengesBinding bind(View view) {
        int id;
        // Every break follows an assignment to id, which lets the message below name the view that
        // was not found.
        missingId: {
            // Cast before any lookup and before id is set. A root that is not a LinearLayout
            // throws ClassCastException here, not the missing-view message.
            LinearLayout containerLayout = (LinearLayout) view;

            id = R.id.collectionChallenges;
            CollectionView challengesCollection = ViewBindings.findChildViewById(view, id);
            if (challengesCollection == null) {
                break missingId;
            }

            id = R.id.collectionCompletedChallenges;
            CollectionView completedChallengesCollection = ViewBindings.findChildViewById(view, id);
            if (completedChallengesCollection == null) {
                break missingId;
            }

            return new ChallengesBinding((LinearLayout) view, challengesCollection,
                    completedChallengesCollection, containerLayout);
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Inflates the layout and returns a new ChallengesBinding.
     *
     * @param inflater     The LayoutInflater used to inflate the view.
     * @param root         The parent for the inflated view.
     * @param attachToRoot Whether the inflated view is added to root.
     * @return A new instance of {@link ChallengesBinding}.
     */
    public static ChallengesBinding inflate(LayoutInflater inflater, ViewGroup root,
            boolean attachToRoot) {
        // There is no parent-less overload. With attachToRoot true, root must be non-null or
        // addView throws NullPointerException.
        View rootView = inflater.inflate(R.layout.fragment_challenges, root, false);
        if (attachToRoot) {
            root.addView(rootView);
        }
        return bind(rootView);
    }
}
