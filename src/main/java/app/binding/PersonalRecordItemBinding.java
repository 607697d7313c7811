/*
 * Data-binding holder for a personal record list item: title text, icon and value text, plus one
 * bindable variable, a Challenge kept as record. inflate uses ViewDataBinding.inflateInternal to
 * build the binding object and casts it to this abstract type. setRecord is declared but not
 * implemented here.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solnotor.mywellness.mare.R;
import com.solnotor.mywellness.sdk.android.challenges.model.Challenge;
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView;

public abstract class PersonalRecordItemBinding extends ViewDataBinding {
    public final MyWellnessTextView titleText;
    public final ImageView icon;
    public final MyWellnessTextView valueText;
    /**
     * Backing field for setRecord; it is null until a record is set.
     */
    protected Challenge record;

    protected PersonalRecordItemBinding(Object _bindingComponent, View _root, int _localFieldCount, MyWellnessTextView titleText, ImageView icon, MyWellnessTextView valueText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.icon = icon;
        this.valueText = valueText;
    }

    @NonNull
    public static PersonalRecordItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes the default binding component; the four-argument form is marked deprecated.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PersonalRecordItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast throws ClassCastException if the layout does not produce a
        // PersonalRecordItemBinding.
        return (PersonalRecordItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.listitem_personal_record_by_kind, root, attachToRoot, bindingComponent);
    }

    public abstract void setRecord(Challenge record);
}
