/*
 * Declares the typed base for the fragment_physical_activity data-binding layout. It holds view
 * fields fixed at construction, protected holders for the layout's variables, and abstract setters
 * that a concrete subclass implements. inflate hands the layout to the data binding library, which
 * creates the concrete binding and returns it cast to this type. Callers push values through the
 * setters, and the only getter for a variable is getCompleted. Views are reached through the
 * public final fields, and the included toolbar comes as a nested AbstractContentBinding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import com.google.android.exoplayer2.ui.PlayerView;
import com.solnotor.mywellness.mare.R;
import com.solnotor.mywellness.sdk.android.core.widget.BezelImageView;
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView;
import com.solnotor.mywellness.sdk.android.core.widget.RoundButton;
import com.solnotor.mywellness.sdk.android.core.widget.TablePropertyExercise;
import com.solnotor.mywellness.widget.ChartSelectorWidget;

public abstract class PhysicalActivityFragmentBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final RoundButton primaryButton;

  @NonNull
  public final RoundButton secondaryButton;

  @NonNull
  public final FrameLayout overlay;

  @NonNull
  public final ChartSelectorWidget chartSelector;

  @NonNull
  public final FrameLayout chartContainer;

  @NonNull
  public final ImageView thumbnail;

  /**
   * The included toolbar is held as its own binding, so its views are reached through this object
   * rather than directly from this class.
   */
  @NonNull
  public final AbstractContentBinding toolbarInclude;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final RelativeLayout header;

  @NonNull
  public final MyWellnessTextView titleText;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final MyWellnessTextView subtitleText;

  @NonNull
  public final LinearLayout detailsContainer;

  @NonNull
  public final MyWellnessTextView durationText;

  @NonNull
  public final BezelImageView avatar;

  @NonNull
  public final MyWellnessTextView caloriesText;

  @NonNull
  public final PlayerView videoPlayer;

  @NonNull
  public final ImageView playIcon;

  @NonNull
  public final ImageView infoIcon;

  @NonNull
  public final MyWellnessTextView valueText;

  @NonNull
  public final MyWellnessTextView unitText;

  @NonNull
  public final TablePropertyExercise exerciseTable;

  @NonNull
  public final LinearLayout footer;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ImageView backIcon;

  /**
   * The variable holders are protected and nullable. The boxed Boolean ones can hold null as well
   * as true or false, so code reading them must check for null before unboxing.
   */
  @Nullable
  protected String subtitle;

  @Nullable
  protected Boolean enabled;

  @Nullable
  protected String title;

  @Nullable
  protected String description;

  @Nullable
  protected Boolean checked;

  @Nullable
  protected Boolean visible;

  @Nullable
  protected Boolean active;

  @Nullable
  protected Boolean selected;

  /**
   * Starts null and stays null until a subclass stores a listener.
   */
  @Nullable
  protected View.OnClickListener clickListener;

  @Nullable
  protected String label;

  @Nullable
  protected String unit;

  @Nullable
  protected String imageUrl;

  @Nullable
  protected String videoUrl;

  @Nullable
  protected String name;

  @Nullable
  protected Boolean expanded;

  @Nullable
  protected Boolean loading;

  @Nullable
  protected Boolean editable;

  @Nullable
  protected Boolean started;

  @Nullable
  protected Boolean paused;

  @Nullable
  protected Boolean completed;

  @Nullable
  protected Boolean favorite;

  /**
   * The first three arguments go to ViewDataBinding, where _localFieldCount sizes the set of
   * observable fields it tracks. Each remaining argument is stored in the field of the same name.
   */
  protected PhysicalActivityFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout contentFrame, RoundButton primaryButton, RoundButton secondaryButton,
      FrameLayout overlay, ChartSelectorWidget chartSelector, FrameLayout chartContainer,
      ImageView thumbnail, AbstractContentBinding toolbarInclude, ImageView icon,
      RelativeLayout header, MyWellnessTextView titleText, ImageView closeIcon,
      MyWellnessTextView subtitleText, LinearLayout detailsContainer, MyWellnessTextView durationText,
      BezelImageView avatar, MyWellnessTextView caloriesText, PlayerView videoPlayer, ImageView playIcon,
      ImageView infoIcon, MyWellnessTextView valueText, MyWellnessTextView unitText,
      TablePropertyExercise exerciseTable, LinearLayout footer, ScrollView scrollView,
      ProgressBar progressBar, ImageView backIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentFrame = contentFrame;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.overlay = overlay;
    this.chartSelector = chartSelector;
    this.chartContainer = chartContainer;
    this.thumbnail = thumbnail;
    this.toolbarInclude = toolbarInclude;
    this.icon = icon;
    this.header = header;
    this.titleText = titleText;
    this.closeIcon = closeIcon;
    this.subtitleText = subtitleText;
    this.detailsContainer = detailsContainer;
    this.durationText = durationText;
    this.avatar = avatar;
    this.caloriesText = caloriesText;
    this.videoPlayer = videoPlayer;
    this.playIcon = playIcon;
    this.infoIcon = infoIcon;
    this.valueText = valueText;
    this.unitText = unitText;
    this.exerciseTable = exerciseTable;
    this.footer = footer;
    this.scrollView = scrollView;
    this.progressBar = progressBar;
    this.backIcon = backIcon;
  }

  @NonNull
  public static PhysicalActivityFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil.getDefaultComponent() as the component. This overload and the deprecated one differ only in
    // who supplies it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PhysicalActivityFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns the binding the data binding library has
    // registered for it; the cast assumes that binding extends this class. The component is passed
    // through so binding adapters can be resolved from it, and null is allowed.
    return (PhysicalActivityFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_physical_activity, root, attachToRoot, component);
  }

  /**
   * The setters are abstract, so storing the value, flagging it dirty and scheduling a rebind are
   * all left to the subclass. Nothing in this class guarantees the protected fields are updated.
   */
  public abstract void setSubtitle(@Nullable String subtitle);

  public abstract void setEnabled(@Nullable Boolean enabled);

  public abstract void setTitle(@Nullable String title);

  public abstract void setDescription(@Nullable String description);

  public abstract void setChecked(@Nullable Boolean checked);

  public abstract void setVisible(@Nullable Boolean visible);

  public abstract void setActive(@Nullable Boolean active);

  public abstract void setSelected(@Nullable Boolean selected);

  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  public abstract void setLabel(@Nullable String label);

  public abstract void setUnit(@Nullable String unit);

  public abstract void setImageUrl(@Nullable String imageUrl);

  public abstract void setVideoUrl(@Nullable String videoUrl);

  public abstract void setName(@Nullable String name);

  public abstract void setExpanded(@Nullable Boolean expanded);

  public abstract void setLoading(@Nullable Boolean loading);

  public abstract void setFavorite(@Nullable Boolean favorite);

  public abstract void setEditable(@Nullable Boolean editable);

  public abstract void setStarted(@Nullable Boolean started);

  public abstract void setPaused(@Nullable Boolean paused);

  public abstract void setCompleted(@Nullable Boolean completed);

  /**
   * Returns the field as it stands, which is null until a subclass writes it.
   */
  @Nullable
  public Boolean getCompleted() {
    return completed;
  }
}
