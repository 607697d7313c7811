/*
 * Binds the fragment_more layout, whose root is a LinearLayout. inflate takes a parent and an
 * attach flag, inflates the tree, optionally attaches it and calls bind. bind looks up eleven
 * children one after another and throws on the first absent id. The views it finds, including a
 * Toolbar with a separate title text view and a SwipeRefreshLayout, are kept in final public
 * fields.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.solnotor.mywellness.mare.R;
import com.solnotor.mywellness.support.view.CircleImageView;
import com.solnotor.sdk.theme.widget.SolnotorTextView;

public final class MoreFragmentBinding implements androidx.viewbinding.ViewBinding {
    /**
     * Lookups run in the order of the nested ifs, so an absent imageNotifications is reported even
     * if every other id is also absent. A view found under an id but of another class fails with
     * ClassCastException at its cast.
     */
    public static MoreFragmentBinding bind(View view) {
        int id;
        ImageView imageNotifications = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.imageNotifications);
        if (imageNotifications != null) {
            CircleImageView imageProfile = (CircleImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.imageProfile);
            if (imageProfile != null) {
                FrameLayout layoutNotifications = (FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.layoutNotifications);
                if (layoutNotifications != null) {
                    LinearLayout layoutProfileOther = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.layoutProfileOther);
                    if (layoutProfileOther != null) {
                        // The layout must declare SwipeRefreshLayout, or a subclass, under the id
                        // loadingView for this cast to hold.
                        SwipeRefreshLayout loadingView = (SwipeRefreshLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.loadingView);
                        if (loadingView != null) {
                            LinearLayout otherContainer = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.otherContainer);
                            if (otherContainer != null) {
                                SolnotorTextView textNotifications = (SolnotorTextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.textNotifications);
                                if (textNotifications != null) {
                                    SolnotorTextView textProfileSubtitle = (SolnotorTextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.textProfileSubtitle);
                                    if (textProfileSubtitle != null) {
                                        SolnotorTextView textProfileTitle = (SolnotorTextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.textProfileTitle);
                                        if (textProfileTitle != null) {
                                            // toolbar is checked before toolbarTitle, so with both
                                            // absent the message names toolbar.
                                            Toolbar toolbar = (Toolbar) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.toolbar);
                                            if (toolbar != null) {
                                                SolnotorTextView toolbarTitle = (SolnotorTextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.toolbarTitle);
                                                if (toolbarTitle != null) {
                                                    // The root is cast to LinearLayout only now, after
                                                    // all eleven lookups have passed.
                                                    return new MoreFragmentBinding((LinearLayout) view, imageNotifications, imageProfile, layoutNotifications, layoutProfileOther, loadingView, otherContainer, textNotifications, textProfileSubtitle, textProfileTitle, toolbar, toolbarTitle);
                                                }
                                                id = R.id.toolbarTitle;
                                            } else {
                                                id = R.id.toolbar;
                                            }
                                        } else {
                                            id = R.id.textProfileTitle;
                                        }
                                    } else {
                                        id = R.id.textProfileSubtitle;
                                    }
                                } else {
                                    id = R.id.textNotifications;
                                }
                            } else {
                                id = R.id.otherContainer;
                            }
                        } else {
                            id = R.id.loadingView;
                        }
                    } else {
                        id = R.id.layoutProfileOther;
                    }
                } else {
                    id = R.id.layoutNotifications;
                }
            } else {
                id = R.id.imageProfile;
            }
        } else {
            id = R.id.imageNotifications;
        }
        // For example, when only the title text is absent, id holds R.id.toolbarTitle and the
        // message ends with that resource's id/toolbarTitle name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * Callers pass a parent or null; with null, attachToParent must be false, because true calls
     * addView on parent.
     */
    public static MoreFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches here, so it returns the inflated root rather than parent.
        View root = inflater.inflate(R.layout.fragment_more, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // If bind throws, a root added above stays in parent.
        return bind(root);
    }

    /**
     * Positional parameters: several share the types SolnotorTextView or LinearLayout, so the call
     * in bind must follow this order exactly.
     */
    private MoreFragmentBinding(LinearLayout rootView, ImageView imageNotifications, CircleImageView imageProfile, FrameLayout layoutNotifications, LinearLayout layoutProfileOther, SwipeRefreshLayout loadingView, LinearLayout otherContainer, SolnotorTextView textNotifications, SolnotorTextView textProfileSubtitle, SolnotorTextView textProfileTitle, Toolbar toolbar, SolnotorTextView toolbarTitle) {
        this.rootView = rootView;
        this.imageNotifications = imageNotifications;
        this.imageProfile = imageProfile;
        this.layoutNotifications = layoutNotifications;
        this.layoutProfileOther = layoutProfileOther;
        this.loadingView = loadingView;
        this.otherContainer = otherContainer;
        this.textNotifications = textNotifications;
        this.textProfileSubtitle = textProfileSubtitle;
        this.textProfileTitle = textProfileTitle;
        this.toolbar = toolbar;
        this.toolbarTitle = toolbarTitle;
    }

    /**
     * Returns the LinearLayout that bind received as its view argument.
     */
    public LinearLayout getRoot() {
        return this.rootView;
    }

    private final LinearLayout rootView;

    public final ImageView imageNotifications;

    public final CircleImageView imageProfile;

    public final FrameLayout layoutNotifications;

    public final LinearLayout layoutProfileOther;

    /**
     * A SwipeRefreshLayout stored under the id loadingView; no refresh listener is set here.
     */
    public final SwipeRefreshLayout loadingView;

    public final LinearLayout otherContainer;

    public final SolnotorTextView textNotifications;

    public final SolnotorTextView textProfileSubtitle;

    public final SolnotorTextView textProfileTitle;

    public final Toolbar toolbar;

    /**
     * A text view kept apart from toolbar; this binding sets no text on either.
     */
    public final SolnotorTextView toolbarTitle;
}
