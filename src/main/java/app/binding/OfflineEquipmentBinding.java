/*
 * Inflates or wraps the offline-equipment layout and exposes its RelativeLayout root and five
 * child views as fields. Both inflate paths end in bind. bind looks each required child up by id
 * in a fixed order, then either builds the binding or throws with the name of the first id it
 * could not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnotor.mywellness.mare.R;
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView;
import com.solnotor.mywellness.sdk.android.core.widget.RoundButton;

/**
 * Binding for a screen showed when equipment is offline.
 */
public final class OfflineEquipmentBinding implements ViewBinding {

    private final RelativeLayout rootView;

    public final RoundButton tryAgainButton;

    public final ImageView closeIcon;

    public final ImageView icon;

    public final MyWellnessTextView messageView;

    public final MyWellnessTextView titleView;

    private OfflineEquipmentBinding(RelativeLayout rootView, RoundButton tryAgainButton, ImageView closeIcon, ImageView icon, MyWellnessTextView messageView, MyWellnessTextView titleView) {
        this.rootView = rootView;
        this.tryAgainButton = tryAgainButton;
        this.closeIcon = closeIcon;
        this.icon = icon;
        this.messageView = messageView;
        this.titleView = titleView;
    }

    public RelativeLayout getRoot() {
        return rootView;
    }

    public static OfflineEquipmentBinding inflate(LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a container and is not
        // attached.
        return inflate(inflater, null, false);
    }

    public static OfflineEquipmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating against the parent with attach set to false lets the parent supply layout
        // params, and addView then attaches only when asked; parent must be non-null whenever
        // attachToParent is true.
        View root = inflater.inflate(R.layout.activity_offline_equipment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return OfflineEquipmentBinding.bind(root);
    }

    public static OfflineEquipmentBinding bind(View rootView) {
        int id;
        // Labeled block: each failed lookup breaks out with id still holding the missing view's
        // id, so the code after the block knows which view to report.
        missingId:
        {
            id = R.id.btn_try_again;
            RoundButton tryAgainButton = ViewBindings.findChildViewById(rootView, id);
            if (tryAgainButton == null) {
                break missingId;
            }

            id = R.id.ic_close;
            ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
            if (closeIcon == null) {
                break missingId;
            }

            id = R.id.icon;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.message;
            MyWellnessTextView messageView = ViewBindings.findChildViewById(rootView, id);
            if (messageView == null) {
                break missingId;
            }

            id = R.id.title;
            MyWellnessTextView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            // Reached only when all five lookups succeed; a root that is not a RelativeLayout
            // makes this cast throw ClassCastException.
            return new OfflineEquipmentBinding((RelativeLayout) rootView, tryAgainButton, closeIcon, icon, messageView, titleView);
        }
        // Turns the numeric id into its resource name for the error message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
