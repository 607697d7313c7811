/*
 * Abstract data-binding base for a screen with a collapsing app bar, a header image, a title, a
 * toolbar and a list. It exposes those views as public final fields. It also declares three
 * bindable inputs whose storage lives here but whose setters are left to a subclass.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.solnotor.mywellness.sdk.android.core.widget.AspectRatioImageView;
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView;
import com.solnotor.mywellness.sdk.android.training.model.TrainingItem;

public abstract class CollapsingHeaderBinding extends ViewDataBinding {
    public final AppBarLayout appBarLayout;
    public final RelativeLayout headerLayout;
    public final CollapsingToolbarLayout collapsingToolbar;
    public final AspectRatioImageView headerImage;
    public final RecyclerView recyclerView;
    public final Toolbar toolbar;
    public final MyWellnessTextView titleText;
    /**
     * Held as boxed Boolean, so each flag can also be null as well as true or false; subclasses
     * write them in their setters.
     */
    protected Boolean expanded;
    protected Boolean favorite;
    protected TrainingItem item;

    protected CollapsingHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
            AppBarLayout appBarLayout, RelativeLayout headerLayout,
            CollapsingToolbarLayout collapsingToolbar, AspectRatioImageView headerImage,
            RecyclerView recyclerView, Toolbar toolbar, MyWellnessTextView titleText) {
        // Hands the binding component, root and local field count to ViewDataBinding before the
        // view fields are stored.
        super(_bindingComponent, _root, _localFieldCount);
        this.appBarLayout = appBarLayout;
        this.headerLayout = headerLayout;
        this.collapsingToolbar = collapsingToolbar;
        this.headerImage = headerImage;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
        this.titleText = titleText;
    }

    public abstract void setExpanded(Boolean expanded);

    public abstract void setFavorite(Boolean favorite);

    /**
     * Like the other two setters this one is abstract, so callers work through a concrete subclass
     * instance.
     */
    public abstract void setItem(TrainingItem item);
}
