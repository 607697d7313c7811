/*
 * Wraps the item_space layout, whose root is its only view, so rootView and rootView1 refer to the
 * same object and bind performs no child lookups.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solnotor.mywellness.mare.R;

public final class ItemSpaceBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final View rootView1;

    private ItemSpaceBinding(@NonNull View rootView, @NonNull View rootView1) {
        this.rootView = rootView;
        this.rootView1 = rootView1;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSpaceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates unattached so bind receives the layout root rather than the parent; attaching
        // is done by hand below.
        View root = inflater.inflate(R.layout.item_space, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSpaceBinding bind(@NonNull View rootView) {
        // A null argument throws NullPointerException with the message rootView; any non-null View
        // is accepted whatever its class, since nothing is cast.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        View rootView1 = rootView;

        return new ItemSpaceBinding(rootView, rootView1);
    }
}
