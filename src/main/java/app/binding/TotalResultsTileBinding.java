/*
 * Gives one result tile typed access to its icon, title, value, unit and value container. inflate
 * loads total_results_tile_layout and calls bind, which resolves the five children by id in field
 * order. It then builds the holder or throws, naming the first missing id. Field names differ from
 * the ids, for example icon is found under imageIcon and value under textValue. The lookups alone
 * tie each field to the layout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solnotor.mywellness.mare.R;
import com.solnotor.sdk.theme.widget.SolnotorImageView;
import com.solnotor.sdk.theme.widget.SolnotorLinearLayout;
import com.solnotor.sdk.theme.widget.SolnotorTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TotalResultsTileBinding implements ViewBinding {
    @NonNull
    private final SolnotorLinearLayout rootView;

    @NonNull
    public final SolnotorImageView icon;

    @NonNull
    public final SolnotorTextView title;

    @NonNull
    public final SolnotorTextView unit;

    @NonNull
    public final SolnotorTextView value;

    @NonNull
    public final LinearLayout valueContainer;

    /**
     * The constructor is private, so every instance comes from bind, with all five children found
     * under one root.
     */
    private TotalResultsTileBinding(@NonNull SolnotorLinearLayout rootView,
            @NonNull SolnotorImageView icon, @NonNull SolnotorTextView title,
            @NonNull SolnotorTextView unit, @NonNull SolnotorTextView value,
            @NonNull LinearLayout valueContainer) {
        this.rootView = rootView;
        this.icon = icon;
        this.title = title;
        this.unit = unit;
        this.value = value;
        this.valueContainer = valueContainer;
    }

    @Override
    @NonNull
    public SolnotorLinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TotalResultsTileBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TotalResultsTileBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the tile's own root is returned. A true attachToParent needs
        // a non-null parent.
        View root = inflater.inflate(R.layout.total_results_tile_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TotalResultsTileBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        // Example: if textUnit is missing, icon and title are found first and id stays at
        // R.id.textUnit. textValue and value_container are never searched, and the exception names
        // textUnit.
        missingId: {
            id = R.id.imageIcon;
            SolnotorImageView icon = (SolnotorImageView) ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.textTitle;
            SolnotorTextView title = (SolnotorTextView) ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.textUnit;
            SolnotorTextView unit = (SolnotorTextView) ViewBindings.findChildViewById(rootView, id);
            if (unit == null) {
                break missingId;
            }

            id = R.id.textValue;
            SolnotorTextView value = (SolnotorTextView) ViewBindings.findChildViewById(rootView, id);
            if (value == null) {
                break missingId;
            }

            id = R.id.value_container;
            LinearLayout valueContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (valueContainer == null) {
                break missingId;
            }

            // The root must be the themed linear layout type of the rootView field, or this cast
            // throws ClassCastException.
            return new TotalResultsTileBinding((SolnotorLinearLayout) rootView, icon, title, unit,
                    value, valueContainer);
        }
        // Only the id of the first failed lookup reaches this message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
