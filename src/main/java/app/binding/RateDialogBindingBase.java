/*
 * Holds the rating dialog's views, all set once by the constructor: an icon, a title, a message, a
 * rate title, five rate images, and confirm and skip buttons. The class has no bindable variables,
 * so the dialog fills and wires each view in code.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import com.solnotor.mywellness.mare.R;
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView;
import com.solnotor.mywellness.sdk.android.core.widget.RoundButton;

/**
 * Data binding base for the rating dialog (RateDialogBinding): icon, texts, five rate images and two buttons.
 */
public abstract class RateDialogBindingBase extends ViewDataBinding {
    @NonNull
    public final RoundButton btnConfirm;

    @NonNull
    public final RoundButton btnSkip;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final MyWellnessTextView message;

    /**
     * rate1 to rate5 are five separate fields rather than an array, so any code that treats them
     * as a scale must list them itself, in order.
     */
    @NonNull
    public final ImageView rate1;

    @NonNull
    public final ImageView rate2;

    @NonNull
    public final ImageView rate3;

    @NonNull
    public final ImageView rate4;

    @NonNull
    public final ImageView rate5;

    @NonNull
    public final MyWellnessTextView rateTitle;

    @NonNull
    public final MyWellnessTextView title;

    /**
     * Arguments arrive in alphabetical order of field name, not in layout order, and rate1 through
     * rate5 share one type, so a swap among them compiles unnoticed.
     */
    protected RateDialogBindingBase(Object _bindingComponent, View _root, int _localFieldCount, RoundButton btnConfirm, RoundButton btnSkip, ImageView icon, MyWellnessTextView message, ImageView rate1, ImageView rate2, ImageView rate3, ImageView rate4, ImageView rate5, MyWellnessTextView rateTitle, MyWellnessTextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnConfirm = btnConfirm;
        this.btnSkip = btnSkip;
        this.icon = icon;
        this.message = message;
        this.rate1 = rate1;
        this.rate2 = rate2;
        this.rate3 = rate3;
        this.rate4 = rate4;
        this.rate5 = rate5;
        this.rateTitle = rateTitle;
        this.title = title;
    }
}
