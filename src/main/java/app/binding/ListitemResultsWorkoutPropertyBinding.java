/*
 * Declares the data-binding contract for the listitem_results_workout_property layout: three
 * observable string properties, name, unit and value, with abstract setters that a concrete
 * subclass implements. inflate creates both the views and the binding object through
 * ViewDataBinding.inflateInternal, using the default binding component unless one is given.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solnotor.mywellness.mare.R;

public abstract class ListitemResultsWorkoutPropertyBinding extends ViewDataBinding {
    /**
     * Holds the View passed as the constructor's root argument, kept separately from the _root
     * handed to the superclass.
     */
    public final View root;

    @Bindable
    protected String name;

    @Bindable
    protected String unit;

    @Bindable
    protected String value;

    protected ListitemResultsWorkoutPropertyBinding(Object _bindingComponent, View _root,
            int _localFieldCount, View root) {
        super(_bindingComponent, _root, _localFieldCount);
        this.root = root;
    }

    public abstract void setName(@Nullable String name);

    public abstract void setUnit(@Nullable String unit);

    public abstract void setValue(@Nullable String value);

    @NonNull
    public static ListitemResultsWorkoutPropertyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes DataBindingUtil's default component, so this form behaves like the deprecated
        // overload called with that component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ListitemResultsWorkoutPropertyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ListitemResultsWorkoutPropertyBinding) ViewDataBinding.inflateInternal(inflater,
                R.layout.listitem_results_workout_property, root, attachToRoot, component);
    }
}
