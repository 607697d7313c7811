package com.solnotor.sdk.theme;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;

import androidx.annotation.AttrRes;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;

import com.solnotor.mywellness.mare.R;

/**
 * The colours and corners of the widget kit, read from the theme of the context it is made for:
 * primary and on-primary from colorPrimary/colorOnPrimary, the inverse pair from
 * colorOnSurface/colorSurface, links from colorSecondary, the status bar from colorPrimaryDark.
 * The enums are read from layout attributes by ordinal (attrs.xml declares the same values in the
 * same order).
 */
public class SolnotorTheme {

  /** What a themed view shows: its colour comes from the theme colour of that role. */
  public enum Type { Title, Subtitle, Icon, ItemBackground, ItemUnselectedTitle }

  /** Corner shapes of themed containers. */
  public enum CornerType { Square, Rounded }

  private final int primaryColor;
  private final int onPrimaryColor;
  private final int inverseColor;
  private final int onInverseColor;
  private final int linkColor;
  private final int statusBarColor;
  private final int iconColor;
  private final float cornerRadius;
  private final boolean light;

  private SolnotorTheme(Context context) {
    primaryColor = color(context, com.google.android.material.R.attr.colorPrimary, Color.BLACK);
    onPrimaryColor = color(context, com.google.android.material.R.attr.colorOnPrimary, Color.WHITE);
    inverseColor = color(context, com.google.android.material.R.attr.colorOnSurface, Color.BLACK);
    onInverseColor = color(context, com.google.android.material.R.attr.colorSurface, Color.WHITE);
    linkColor = color(context, com.google.android.material.R.attr.colorSecondary, primaryColor);
    statusBarColor = color(context, com.google.android.material.R.attr.colorPrimaryDark, primaryColor);
    iconColor = ContextCompat.getColor(context, R.color.theme_icon);
    cornerRadius = context.getResources().getDimension(R.dimen.theme_corner_radius);
    int background = color(context, android.R.attr.colorBackground, Color.WHITE);
    light = ColorUtils.calculateLuminance(background) > 0.5;
  }

  public static SolnotorTheme getInstance(Context context) {
    return new SolnotorTheme(context);
  }

  private static int color(Context context, @AttrRes int attr, int fallback) {
    TypedArray values = context.obtainStyledAttributes(new int[] {attr});
    try {
      return values.getColor(0, fallback);
    } finally {
      values.recycle();
    }
  }

  public int getPrimaryColor() { return primaryColor; }
  public int getOnPrimaryColor() { return onPrimaryColor; }
  public int getInverseColor() { return inverseColor; }
  public int getOnInverseColor() { return onInverseColor; }
  public int getLinkColor() { return linkColor; }
  public int getStatusBarColor() { return statusBarColor; }
  public int getIconColor() { return iconColor; }
  public int getToolbarBackgroundColor() { return primaryColor; }
  public int getToolbarColor() { return getToolbarBackgroundColor(); }
  public int getToolbarTextColor() { return onPrimaryColor; }
  public int getToolbarIconColor() { return onPrimaryColor; }
  public float getCornerRadius() { return cornerRadius; }

  /** A light background (dark text and icons on it). */
  public boolean isLight() { return light; }
}
