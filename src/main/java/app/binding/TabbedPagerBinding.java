/*
 * Declares the shared shape of a tabbed pager screen. Subclasses receive the app bar, toolbar,
 * title area, tab layout, pager and content containers through the constructor and fix them as
 * final fields. Seven bindable values (tab and pager enabled state, click listener, tab position,
 * current page, and tab and page counts) are stored in protected fields, which the abstract
 * setters must fill in. How each value reaches the views is left entirely to the subclass.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView;
import com.solnotor.mywellness.sdk.android.core.widget.pager.NotSwipeableViewPager;
import com.solnotor.mywellness.workout.widget.SolnotorTabLayout;

public abstract class TabbedPagerBinding extends ViewDataBinding {
  protected Boolean tabsEnabled;
  protected View.OnClickListener clickListener;
  /**
   * The int values default to 0 until a setter runs, so tab 0, page 0 and zero counts is the
   * initial state.
   */
  protected int tabPosition;
  protected Boolean pagerEnabled;
  protected int currentPage;
  protected int tabCount;
  protected int pageCount;

  public final AppBarLayout appBar;

  public final RelativeLayout contentContainer;

  public final FrameLayout contentFrame;

  public final LinearLayout bottomBar;

  public final MyWellnessTextView titleText;

  public final ImageView logoImage;

  public final MyWellnessTextView subtitleText;

  public final NotSwipeableViewPager pager;

  public final SolnotorTabLayout tabLayout;

  public final Toolbar toolbar;

  /**
   * localFieldCount is passed straight to the base binding, where it sizes observed-field
   * tracking. The view arguments are stored in the same order they are received.
   */
  protected TabbedPagerBinding(Object bindingComponent, View root, int localFieldCount,
      AppBarLayout appBar, RelativeLayout contentContainer, MyWellnessTextView titleText,
      ImageView logoImage, MyWellnessTextView subtitleText, NotSwipeableViewPager pager,
      FrameLayout contentFrame, LinearLayout bottomBar, SolnotorTabLayout tabLayout,
      Toolbar toolbar) {
    super(bindingComponent, root, localFieldCount);
    this.appBar = appBar;
    this.contentContainer = contentContainer;
    this.titleText = titleText;
    this.logoImage = logoImage;
    this.subtitleText = subtitleText;
    this.pager = pager;
    this.contentFrame = contentFrame;
    this.bottomBar = bottomBar;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
  }

  /**
   * Each setter is expected to store its value in the matching protected field and then update the
   * views. Only the subclass implements this.
   */
  public abstract void setTabsEnabled(@Nullable Boolean tabsEnabled);

  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  public abstract void setTabPosition(int tabPosition);

  public abstract void setPagerEnabled(@Nullable Boolean pagerEnabled);

  public abstract void setCurrentPage(int currentPage);

  public abstract void setTabCount(int tabCount);

  public abstract void setPageCount(int pageCount);
}
