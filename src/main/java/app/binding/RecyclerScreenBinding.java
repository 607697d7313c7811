/*
 * Abstract data binding base for a screen with a title, a message, a progress bar, a list and a
 * toolbar. Subclasses supply the views through the protected constructor, which keeps them in
 * public final fields alongside the ViewDataBinding state.
 */
package app.binding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView;

public abstract class RecyclerScreenBinding extends ViewDataBinding {
    public final MyWellnessTextView titleText;
    public final MyWellnessTextView messageText;
    public final ProgressBar progressBar;
    public final RecyclerView recyclerView;
    public final Toolbar toolbar;
    protected RecyclerScreenBinding(Object bindingComponent, View root, int localFieldCount, MyWellnessTextView titleText, MyWellnessTextView messageText, ProgressBar progressBar, RecyclerView recyclerView, Toolbar toolbar) {
        // localFieldCount goes to ViewDataBinding, which sizes its tracking of observed fields
        // from it.
        super(bindingComponent, root, localFieldCount);
        this.titleText = titleText;
        this.messageText = messageText;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }
}
