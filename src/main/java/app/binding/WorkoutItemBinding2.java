/*
 * Abstract data-binding holder for a workout item: it keeps the item's root LinearLayout and a
 * protected Workout variable, and declares no setter and no inflate method for them.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.solnotor.mywellness.sdk.android.training.model.Workout;

public abstract class WorkoutItemBinding2 extends ViewDataBinding {
    @NonNull
    public final LinearLayout itemRoot;
    protected Workout workout;

    protected WorkoutItemBinding2(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout itemRoot) {
        super(_bindingComponent, _root, _localFieldCount);
        this.itemRoot = itemRoot;
    }

}
