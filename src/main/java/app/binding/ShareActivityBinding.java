package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.solnotor.mywellness.mare.R;
import com.solnotor.mywellness.sdk.android.core.widget.RoundButton;

/**
 * A view binding class for the {@link R.layout#fragment_share_activity} layout file.
 */
public final class ShareActivityBinding implements ViewBinding {

    private final LinearLayout rootView;

    public final RoundButton shareButton;

    public final ViewPager sharePager;

    private ShareActivityBinding(LinearLayout rootView, RoundButton shareButton,
            ViewPager sharePager) {
        this.rootView = rootView;
        this.shareButton = shareButton;
        this.sharePager = sharePager;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates the layout and returns a new ShareActivityBinding.
     *
     * @param inflater     The LayoutInflater used to inflate the view.
     * @param root         The parent for the inflated view.
     * @param attachToRoot Whether the inflated view is added to root.
     * @return A new instance of {@link ShareActivityBinding}.
     */
    public static ShareActivityBinding inflate(LayoutInflater inflater, ViewGroup root,
            boolean attachToRoot) {
        // attachToRoot is never passed to the inflater, which would then return root instead of
        // this layout's root that bind requires. Attaching is done afterwards by hand and needs a
        // non-null root.
        View rootView = inflater.inflate(R.layout.fragment_share_activity, root, false);
        if (attachToRoot) {
            root.addView(rootView);
        }
        return bind(rootView);
    }

    /**
     * Binds the views of an inflated layout to a new ShareActivityBinding.
     *
     * @param view The root view of the layout.
     * @return A new instance of {@link ShareActivityBinding}.
     * @throws NullPointerException if a required view is missing.
     * @see ViewBindings#findChildViewById(View, int)
     */
    public static ShareActivityBinding bind(View view) {
        int id;
        missingId: {
            // id is set before each lookup so that, after a break, the message names buttonShare
            // or pagerShare, whichever was missing first.
            id = R.id.buttonShare;
            RoundButton shareButton = ViewBindings.findChildViewById(view, id);
            if (shareButton == null) {
                break missingId;
            }

            id = R.id.pagerShare;
            ViewPager sharePager = ViewBindings.findChildViewById(view, id);
            if (sharePager == null) {
                break missingId;
            }

            // The root is cast only after both lookups, so a non-LinearLayout root throws
            // ClassCastException.
            return new ShareActivityBinding((LinearLayout) view, shareButton, sharePager);
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
