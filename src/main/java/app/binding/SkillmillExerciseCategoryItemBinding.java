/*
 * Declares a list-row data binding with a category variable, a listener variable and one name text
 * view. Both inflate overloads end in ViewDataBinding.inflateInternal with the row layout. That
 * call creates the concrete binding, and this method casts it to this type.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solnotor.mywellness.mare.R;
import com.solnotor.mywellness.scan.contents.adapter.SkillmillExerciseCategoriesAdapter;
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView;

public abstract class SkillmillExerciseCategoryItemBinding extends ViewDataBinding {

    /**
     * category and listener change only through the abstract setters. The subclass decides how a
     * new value reaches the views.
     */
    protected SkillmillExerciseCategoriesAdapter.Category category;

    public abstract void setCategory(SkillmillExerciseCategoriesAdapter.Category category);

    protected SkillmillExerciseCategoriesAdapter.Listener listener;

    public abstract void setListener(SkillmillExerciseCategoriesAdapter.Listener listener);

    @NonNull
    public final MyWellnessTextView nameText;

    protected SkillmillExerciseCategoryItemBinding(Object _bindingComponent, View _root,
            int _localFieldCount, MyWellnessTextView nameText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.nameText = nameText;
    }

    @NonNull
    public static SkillmillExerciseCategoryItemBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot) {
        // Delegates with whatever default binding component DataBindingUtil currently holds.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static SkillmillExerciseCategoryItemBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot, Object component) {
        // The cast assumes the layout produces this binding type. attachToRoot is passed straight
        // through, so the inflater does the attaching instead of a separate addView.
        return (SkillmillExerciseCategoryItemBinding) ViewDataBinding.inflateInternal(inflater,
                R.layout.listitem_skillmill_exercise_category, root, attachToRoot, component);
    }
}
