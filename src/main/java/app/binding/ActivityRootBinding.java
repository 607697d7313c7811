/*
 * Gives typed access to the views of the activity_root layout: the inflate overloads build the
 * view tree and pass its top view to bind, which looks up each required child by id and returns a
 * binding that holds them. A missing child stops bind with a NullPointerException naming the first
 * absent id. Dropping or renaming one of these ids in the layout therefore fails at bind time, not
 * later. The binding keeps no state beyond the view references fixed in the constructor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnotor.mywellness.mare.R;
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView;
import com.solnotor.mywellness.sdk.android.core.widget.RoundButton;

public final class ActivityRootBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout content;

    @NonNull
    public final RoundButton rootClose;

    @NonNull
    public final LinearLayout rootContainer;

    @NonNull
    public final MyWellnessTextView rootDescription;

    @NonNull
    public final ImageView rootIcon;

    @NonNull
    public final MyWellnessTextView rootTitle;

    private ActivityRootBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout content,
            @NonNull RoundButton rootClose, @NonNull LinearLayout rootContainer,
            @NonNull MyWellnessTextView rootDescription, @NonNull ImageView rootIcon,
            @NonNull MyWellnessTextView rootTitle) {
        this.rootView = rootView;
        this.content = content;
        this.rootClose = rootClose;
        this.rootContainer = rootContainer;
        this.rootDescription = rootDescription;
        this.rootIcon = rootIcon;
        this.rootTitle = rootTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityRootBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent there is nothing to build layout params from, so the root carries
        // none until it is added to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityRootBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent lets the inflater build layout params for the root, while false makes
        // inflate return the layout's own root instead of the parent, which is the view bind
        // needs. When attachToParent is true the parent must be non-null, since addView is called
        // on it.
        View root = inflater.inflate(R.layout.activity_root, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityRootBinding bind(@NonNull View rootView) {
        // Each lookup records its id first so a missing view can be reported by name.
        int id;
        missingId: {
            id = R.id.content;
            LinearLayout content = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }

            id = R.id.root_close;
            RoundButton rootClose = (RoundButton) ViewBindings.findChildViewById(rootView, id);
            if (rootClose == null) {
                break missingId;
            }

            // rootContainer is the root view itself, taken by cast rather than looked up, so it
            // and getRoot() return the same object. A root that is not a LinearLayout throws
            // ClassCastException here, before the later ids are checked.
            LinearLayout rootContainer = (LinearLayout) rootView;

            id = R.id.root_description;
            MyWellnessTextView rootDescription = (MyWellnessTextView) ViewBindings.findChildViewById(rootView, id);
            if (rootDescription == null) {
                break missingId;
            }

            id = R.id.root_icon;
            ImageView rootIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (rootIcon == null) {
                break missingId;
            }

            id = R.id.root_title;
            MyWellnessTextView rootTitle = (MyWellnessTextView) ViewBindings.findChildViewById(rootView, id);
            if (rootTitle == null) {
                break missingId;
            }

            return new ActivityRootBinding((LinearLayout) rootView, content, rootClose,
                    rootContainer, rootDescription, rootIcon, rootTitle);
        }
        // Reached only through a break, so id holds the lookup that failed. For example, a layout
        // without root_close leaves id at R.id.root_close, and the message ends with that id's
        // full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
