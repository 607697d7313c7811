/*
 * Wraps an inflated coupon item layout and hands out its label, name and date text views and its
 * info image as fields. inflate builds the view tree and bind looks up each child by id, so bind
 * also works on a view that was inflated elsewhere.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnotor.mywellness.mare.R;
import com.solnotor.sdk.theme.widget.SolnotorTextView;

/** Views of R.layout.item_coupon: a credit coupon's label, name, date and invalid-coupon info. */
public final class CouponItemBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final SolnotorTextView nameView;

    @NonNull
    public final SolnotorTextView labelView;

    @NonNull
    public final SolnotorTextView dateView;

    @NonNull
    public final ImageView imgInfo;

    private CouponItemBinding(@NonNull View rootView, @NonNull SolnotorTextView nameView, @NonNull SolnotorTextView labelView,
            @NonNull SolnotorTextView dateView, @NonNull ImageView imgInfo) {
        this.rootView = rootView;
        this.nameView = nameView;
        this.labelView = labelView;
        this.dateView = dateView;
        this.imgInfo = imgInfo;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static CouponItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToRoot false, so the parent only supplies layout params, and the
        // view is added below by hand. When attachToParent is true, parent must not be null, or
        // addView throws NullPointerException.
        View root = inflater.inflate(R.layout.item_coupon, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CouponItemBinding bind(@NonNull View rootView) {
        // Each lookup is by id under rootView, and the results reach the constructor in the order
        // name, label, date, info image.
        return new CouponItemBinding(rootView,
                ViewBindings.findChildViewById(rootView, R.id.nameView),
                ViewBindings.findChildViewById(rootView, R.id.labelView),
                ViewBindings.findChildViewById(rootView, R.id.dateView),
                ViewBindings.findChildViewById(rootView, R.id.imgInfo));
    }
}
