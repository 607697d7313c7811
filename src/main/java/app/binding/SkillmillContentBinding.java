/*
 * Holds the image and badge views of a list item plus its skill and model variables. It offers
 * inflate overloads that go through the data-binding inflater with this layout.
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
import com.solnotor.mywellness.sdk.android.core.model.ExerciseModel;

import skills.SkillMill.Skill;

/**
 * Data-binding base for listitem_skillmill_content. The subclass implements the setters and stores
 * values in skill and model.
 */
public abstract class SkillmillContentBinding extends ViewDataBinding {
  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView badge;

  protected Skill skill;

  protected ExerciseModel model;

  /**
   * Views arrive already resolved from the layout; _localFieldCount is passed straight to the
   * base.
   */
  protected SkillmillContentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView image, ImageView badge) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
    this.badge = badge;
  }

  public abstract void setSkill(@Nullable Skill skill);

  public abstract void setModel(@Nullable ExerciseModel model);

  @NonNull
  public static SkillmillContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default binding component, which may be null when none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SkillmillContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The data-binding inflater for listitem_skillmill_content decides the concrete type of the
    // result; attachToRoot is forwarded as given.
    return ViewDataBinding.<SkillmillContentBinding>inflateInternal(inflater, R.layout.listitem_skillmill_content, root, attachToRoot, component);
  }
}
