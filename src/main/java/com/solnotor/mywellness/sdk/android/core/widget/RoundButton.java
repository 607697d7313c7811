/*
 * A button that builds its background, text colours and icon tint from a Customizations object,
 * with a loading mode and a faded look. setCustomizations turns the optional colours into a
 * StateListDrawable and a ColorStateList. startLoading saves the current text and colours and
 * shows progress, and stopLoading restores them. setCustomizations also reads the loading flag
 * and, while loading, defers new text and colours to the saved values.
 */
package com.solnotor.mywellness.sdk.android.core.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.widget.AppCompatButton;

import java.util.List;

/**
 * The app's rounded action button: colours set through {@link #setCustomizations}, a loading
 * state that replaces the text with progress dots while a request runs, and an active
 * (enabled, opaque) or inactive (disabled, faded) look.
 */
public class RoundButton extends AppCompatButton {

  /** How the button shows progress while loading. */
  public enum AnimationProgressStyle { DOTS }

  /** The colours and texts of a button, set with chained calls and applied by setCustomizations. */
  public static class Customizations {
    /**
     * A null field means the value was never given; setCustomizations then falls back to another
     * colour or leaves the current one.
     */
    CharSequence text;
    Integer textColor;
    Integer pressedTextColor;
    Integer backgroundColor;
    Integer pressedBackgroundColor;
    Integer borderColor;
    Integer pressedBorderColor;
    Integer progressColor;
    Integer rippleColor;
    Integer iconColor;
    boolean showStroke = true;
    boolean animateProgress = true;
    AnimationProgressStyle animationProgressStyle = AnimationProgressStyle.DOTS;

    public Customizations text(CharSequence text) { this.text = text; return this; }
    public Customizations textColor(int color) { this.textColor = color; return this; }
    public Customizations pressedTextColor(int color) { this.pressedTextColor = color; return this; }
    public Customizations backgroundColor(int color) { this.backgroundColor = color; return this; }
    public Customizations pressedBackgroundColor(int color) { this.pressedBackgroundColor = color; return this; }
    public Customizations borderColor(int color) { this.borderColor = color; return this; }
    public Customizations pressedBorderColor(int color) { this.pressedBorderColor = color; return this; }
    public Customizations progressColor(int color) { this.progressColor = color; return this; }
    public Customizations rippleColor(int color) { this.rippleColor = color; return this; }
    public Customizations iconColor(int color) { this.iconColor = color; return this; }
    public Customizations showStroke(boolean show) { this.showStroke = show; return this; }
    public Customizations animateProgress(boolean animate) { this.animateProgress = animate; return this; }
    public Customizations animationProgressStyle(AnimationProgressStyle style) { this.animationProgressStyle = style; return this; }
    // The settings list's names: the border is the stroke; a disabled button shows its disabled colours.
    public Customizations strokeColor(int color) { return borderColor(color); }
    public Customizations pressedStrokeColor(int color) { return pressedBorderColor(color); }
    public Customizations disabledStrokeColor(int color) { this.disabledBorderColor = color; return this; }
    public Customizations disabledBackgroundColor(int color) { this.disabledBackgroundColor = color; return this; }
    public Customizations disabledTextColor(int color) { this.disabledTextColor = color; return this; }
    public Customizations cornerRadius(int radius) { this.cornerRadius = radius; return this; }
    public Customizations textStyle(int style) { this.textStyle = style; return this; }
    public Customizations enabled(boolean enabled) { this.enabled = enabled; return this; }
    /**
     * Declared after the methods that set them; Java lets a method use a field declared further
     * down, so the order has no effect.
     */
    Integer disabledBorderColor;
    Integer disabledBackgroundColor;
    Integer disabledTextColor;
    Integer cornerRadius;
    Integer textStyle;
    /**
     * Null leaves the button's enabled state as it is when the customizations are applied.
     */
    Boolean enabled;
  }

  /** Hears the steps of {@link #playAnimation}. */
  public interface ButtonAnimationListener {
    void onAnimationStart();
    void onAnimationRepeat();
    void onAnimationEnd();
    void onAnimationCancel();
  }

  private static final String PROGRESS_DOTS = "\u2022 \u2022 \u2022";

  /**
   * Starts as an empty instance, so startLoading works before any setCustomizations: with no
   * progressColor it keeps the current text colours.
   */
  private Customizations customizations = new Customizations();
  private boolean loading;
  private boolean active = true;
  /**
   * Snapshots taken by startLoading and restored by stopLoading; setCustomizations writes into
   * them while loading, so new text and colours appear when loading ends.
   */
  private CharSequence textBeforeLoading;
  private ColorStateList textColorsBeforeLoading;
  private ButtonAnimationListener animationListener;

  public RoundButton(Context context) {
    super(context);
  }

  public RoundButton(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public RoundButton(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  public static Customizations builder() {
    return new Customizations();
  }

  public static Customizations customizations() {
    return builder();
  }

  public Customizations getCustomizations() {
    return customizations;
  }

  /**
   * The instance is kept, not copied: later changes to it reach startLoading at once, but reach
   * the background and text colours only when setCustomizations runs again.
   */
  public void setCustomizations(Customizations customizations) {
    this.customizations = customizations;
    // Corner radius is in pixels: a given cornerRadius is used as is, else 24 dp, e.g. 48 px at
    // density 2.0.
    float radius = customizations.cornerRadius != null ? customizations.cornerRadius : getResources().getDisplayMetrics().density * 24;
    int background = customizations.backgroundColor != null ? customizations.backgroundColor : 0;
    // Pressed fill falls back to rippleColor, then to the normal fill; e.g. backgroundColor and
    // rippleColor alone give a pressed state filled with rippleColor.
    int pressedBackground = customizations.pressedBackgroundColor != null
        ? customizations.pressedBackgroundColor
        : customizations.rippleColor != null ? customizations.rippleColor : background;
    int border = customizations.borderColor != null ? customizations.borderColor : background;
    int pressedBorder = customizations.pressedBorderColor != null ? customizations.pressedBorderColor : border;
    // StateListDrawable uses the first state that matches, so disabled comes before pressed and
    // the empty state set, which matches everything, comes last; a disabled button being pressed
    // still shows the disabled shape.
    StateListDrawable states = new StateListDrawable();
    // Without any disabled colour no disabled state is added, and a disabled button falls through
    // to the normal shape.
    if (customizations.disabledBackgroundColor != null || customizations.disabledBorderColor != null) {
      states.addState(new int[] {-android.R.attr.state_enabled}, shape(
          customizations.disabledBackgroundColor != null ? customizations.disabledBackgroundColor : background,
          customizations.disabledBorderColor != null ? customizations.disabledBorderColor : border, radius));
    }
    states.addState(new int[] {android.R.attr.state_pressed}, shape(pressedBackground, pressedBorder, radius));
    states.addState(new int[0], shape(background, border, radius));
    setBackground(states);
    // Text colours are replaced only when textColor is given; pressed and disabled colours fall
    // back to it, in the same first-match order as the background.
    if (customizations.textColor != null) {
      int pressedText = customizations.pressedTextColor != null ? customizations.pressedTextColor : customizations.textColor;
      int disabledText = customizations.disabledTextColor != null ? customizations.disabledTextColor : customizations.textColor;
      ColorStateList textColors = new ColorStateList(new int[][] {{-android.R.attr.state_enabled}, {android.R.attr.state_pressed}, {}},
          new int[] {disabledText, pressedText, customizations.textColor});
      if (loading) {
        textColorsBeforeLoading = textColors;
      }
      // While loading with a progressColor the dots keep that colour and the new colours wait for
      // stopLoading; with no progressColor they apply at once.
      if (!loading || customizations.progressColor == null) {
        setTextColor(textColors);
      }
    }
    if (customizations.textStyle != null) {
      setTypeface(getTypeface(), customizations.textStyle);
    }
    if (customizations.enabled != null) {
      setEnabled(customizations.enabled);
    }
    // mutate gives each icon its own state so the tint does not reach other users of the same
    // drawable; icons set after this call are not tinted.
    if (customizations.iconColor != null) {
      for (android.graphics.drawable.Drawable icon : getCompoundDrawablesRelative()) {
        if (icon != null) {
          icon.mutate().setTint(customizations.iconColor);
        }
      }
    }
    // While loading, new text is saved for stopLoading so the progress text stays on screen.
    if (customizations.text != null) {
      if (loading) {
        textBeforeLoading = customizations.text;
      } else {
        setText(customizations.text);
      }
    }
  }

  /**
   * Stroke width is one dp rounded to whole pixels: density 1.5 gives 2 px, density 0.75 gives 1
   * px.
   */
  private GradientDrawable shape(int fill, int stroke, float radius) {
    GradientDrawable shape = new GradientDrawable();
    shape.setColor(fill);
    shape.setCornerRadius(radius);
    if (customizations.showStroke) {
      shape.setStroke(Math.round(getResources().getDisplayMetrics().density), stroke);
    }
    return shape;
  }

  /** Shows progress instead of the text and takes no clicks until stopped. */
  public void startLoading() {
    // A second call would overwrite the saved text and colours with the progress ones, losing the
    // originals.
    if (loading) {
      return;
    }
    loading = true;
    textBeforeLoading = getText();
    textColorsBeforeLoading = getTextColors();
    if (customizations.progressColor != null) {
      setTextColor(customizations.progressColor);
    }
    setText(customizations.animateProgress ? PROGRESS_DOTS : "");
    // Clicks are blocked with setClickable, not setEnabled, so the button keeps its enabled
    // colours while loading.
    setClickable(false);
  }

  /** Puts the text back and takes clicks again. */
  public void stopLoading() {
    if (!loading) {
      return;
    }
    loading = false;
    setText(textBeforeLoading);
    if (textColorsBeforeLoading != null) {
      setTextColor(textColorsBeforeLoading);
    }
    setClickable(true);
  }

  /** Ends the loading started by a click, the button usable again. */
  public void revertAnimation() {
    // Leaves active and the alpha alone, and does not re-enable fields disabled by
    // processButtonClick.
    stopLoading();
    setEnabled(true);
  }

  public void setButtonAnimationListener(ButtonAnimationListener listener) {
    this.animationListener = listener;
  }

  /**
   * Plays the change into the loading state, or out of it when the button is loading; the
   * listener hears the start at once and the end when the short fade is over.
   */
  public void playAnimation() {
    // Taken once so the end callback goes to the listener present at the start, even if another is
    // set during the fade.
    final ButtonAnimationListener listener = animationListener;
    if (listener != null) {
      listener.onAnimationStart();
    }
    if (loading) {
      stopLoading();
    } else {
      startLoading();
    }
    // Fades from half the target opacity up to it over 200 ms: active goes 0.5 to 1, inactive 0.25
    // to 0.5.
    final float alpha = active ? 1f : 0.5f;
    setAlpha(alpha / 2);
    animate().alpha(alpha).setDuration(200).withEndAction(new Runnable() {
      @Override
      public void run() {
        if (listener != null) {
          listener.onAnimationEnd();
        }
      }
    }).start();
  }

  public boolean isLoading() {
    return loading;
  }

  public boolean isActive() {
    return active;
  }

  public void setEnabledAlpha(boolean enabled) {
    setEnabledAlpha(enabled, true);
  }

  /** Enables the button at full opacity, or disables it faded; animate fades over a short time. */
  public void setEnabledAlpha(boolean enabled, boolean animate) {
    // Kept apart from isEnabled, which setCustomizations and revertAnimation can also change;
    // playAnimation reads this value.
    active = enabled;
    setEnabled(enabled);
    float alpha = enabled ? 1f : 0.5f;
    if (animate) {
      animate().alpha(alpha).setDuration(200).start();
    } else {
      setAlpha(alpha);
    }
  }

  public void processButtonClick(List<? extends View> fields) {
    processButtonClick(fields, true);
  }

  /**
   * A click that starts a request: the form's fields stop taking input and the button shows
   * progress; closeKeyboard also hides the soft keyboard the fields had open.
   */
  public void processButtonClick(List<? extends View> fields, boolean closeKeyboard) {
    // Null entries are skipped; nothing in this class enables the fields again, so the caller has
    // to after the request.
    for (View field : fields) {
      if (field != null) {
        field.setEnabled(false);
        field.setClickable(false);
      }
    }
    if (closeKeyboard) {
      InputMethodManager keyboard = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
      if (keyboard != null) {
        keyboard.hideSoftInputFromWindow(getWindowToken(), 0);
      }
    }
    startLoading();
  }
}
