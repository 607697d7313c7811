/*
 * Exposes the six views of a class row as final fields set once by the constructor: the icon with
 * its card container, and the name, date, hours and room texts. It declares no bindable variables,
 * so callers set each view's content themselves.
 */
package app.binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import com.solnotor.mywellness.mare.R;

/**
 * Data binding base for a class row (ClassItemBinding): icon, name, date, hours and room.
 */
public abstract class ClassItemLayoutBinding extends ViewDataBinding {
    @NonNull
    public final com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView classDate;

    @NonNull
    public final com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView classHours;

    @NonNull
    public final android.widget.ImageView classIcon;

    @NonNull
    public final androidx.cardview.widget.CardView classIconContainer;

    @NonNull
    public final com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView className;

    @NonNull
    public final com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView classRoom;

    /**
     * Called by the concrete binding with views it has already found. The binding component, root
     * and observed-field count pass to ViewDataBinding unchanged, and the six views are stored as
     * given, with no checks.
     */
    protected ClassItemLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView classDate, com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView classHours, android.widget.ImageView classIcon, androidx.cardview.widget.CardView classIconContainer, com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView className, com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView classRoom) {
        super(_bindingComponent, _root, _localFieldCount);
        this.classDate = classDate;
        this.classHours = classHours;
        this.classIcon = classIcon;
        this.classIconContainer = classIconContainer;
        this.className = className;
        this.classRoom = classRoom;
    }
}
