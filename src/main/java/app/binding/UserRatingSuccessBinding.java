/*
 * Binds fragment_user_rating_success, whose LinearLayout root must contain a text view with id
 * userrating_more; that view is the only one exposed besides the root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnotor.mywellness.mare.R;
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView;

public final class UserRatingSuccessBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final MyWellnessTextView userRatingMore;

    private UserRatingSuccessBinding(@NonNull LinearLayout rootView,
            @NonNull MyWellnessTextView userRatingMore) {
        this.rootView = rootView;
        this.userRatingMore = userRatingMore;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static UserRatingSuccessBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Detached inflation with manual attachment; a true attachToParent needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.fragment_user_rating_success, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static UserRatingSuccessBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // With one lookup, id is assigned only on the failure path; Java's definite-assignment
            // rule is still met because the throw is reachable only through that break.
            MyWellnessTextView userRatingMore = ViewBindings.findChildViewById(rootView, R.id.userrating_more);
            if (userRatingMore == null) {
                id = R.id.userrating_more;
                break missingId;
            }

            // The cast to LinearLayout happens after the lookup, so a wrong root type surfaces
            // only when the child exists.
            return new UserRatingSuccessBinding((LinearLayout) rootView, userRatingMore);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
