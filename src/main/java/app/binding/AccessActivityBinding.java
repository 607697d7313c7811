/*
 * Holds direct references to the root RelativeLayout and the twelve child views of the
 * activity_access layout, so callers use fields instead of repeated lookups. inflate builds the
 * view tree from R.layout.activity_access and hands the root to bind. bind resolves each child by
 * id and either returns a fully populated binding or throws. Instances are only created through
 * bind, so every public field of a returned binding is non-null, and getRoot returns the same view
 * that bind received.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnotor.mywellness.mare.R;
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView;
import com.solnotor.mywellness.sdk.android.core.widget.RoundButton;

/**
 * This class holds all view references from the view by avoiding findViewById calls.
 */
public final class AccessActivityBinding implements ViewBinding {
  /** The root view, <code>android.widget.RelativeLayout</code> */
  private final RelativeLayout rootLayout;

  /** The view, <code>com.solnotor.mywellness.sdk.android.core.widget.RoundButton</code> */
  public final RoundButton enableButton;

  /** The view, <code>android.widget.LinearLayout</code> */
  public final LinearLayout fieldsContainer;

  /** The view, <code>android.widget.ImageView</code> */
  public final ImageView healthIcon;

  /** The view, <code>android.widget.ImageView</code> */
  public final ImageView backgroundImage;

  /** The view, <code>android.widget.ImageView</code> */
  public final ImageView toolbarBackImage;

  /** The view, <code>android.widget.LinearLayout</code> */
  public final LinearLayout healthLayout;

  /** The view, <code>android.widget.LinearLayout</code> */
  public final LinearLayout localizationPermissionLayout;

  /** The view, <code>android.widget.RelativeLayout</code> */
  public final RelativeLayout toolbarLayout;

  /** The view, <code>com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView</code> */
  public final MyWellnessTextView healthText;

  /** The view, <code>com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView</code> */
  public final MyWellnessTextView toolbarActionText;

  /** The view, <code>com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView</code> */
  public final MyWellnessTextView toolbarTitleText;

  /** The view, <code>com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView</code> */
  public final MyWellnessTextView healthTitleText;

  /**
   * Private so that the null checks in bind are the only way in; the root argument is the view
   * passed to bind, cast to RelativeLayout.
   */
  private AccessActivityBinding(RelativeLayout rootLayout, RoundButton enableButton,
      LinearLayout fieldsContainer, ImageView healthIcon, ImageView backgroundImage,
      ImageView toolbarBackImage, LinearLayout healthLayout,
      LinearLayout localizationPermissionLayout, RelativeLayout toolbarLayout,
      MyWellnessTextView healthText, MyWellnessTextView toolbarActionText,
      MyWellnessTextView toolbarTitleText, MyWellnessTextView healthTitleText) {
    this.rootLayout = rootLayout;
    this.enableButton = enableButton;
    this.fieldsContainer = fieldsContainer;
    this.healthIcon = healthIcon;
    this.backgroundImage = backgroundImage;
    this.toolbarBackImage = toolbarBackImage;
    this.healthLayout = healthLayout;
    this.localizationPermissionLayout = localizationPermissionLayout;
    this.toolbarLayout = toolbarLayout;
    this.healthText = healthText;
    this.toolbarActionText = toolbarActionText;
    this.toolbarTitleText = toolbarTitleText;
    this.healthTitleText = healthTitleText;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is left
   * detached for the caller to place.
   */
  public static AccessActivityBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static AccessActivityBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing false here and adding the view below keeps the returned view as the layout root.
    // LayoutInflater with attachToRoot true would return the parent instead, while a non-null
    // parent is still used to build layout params for the root.
    View root = inflater.inflate(R.layout.activity_access, parent, false);
    // parent must be non-null when attachToParent is true, otherwise addView is called on null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required child under rootView in a fixed order, nesting one null check per view.
   * rootView must be a RelativeLayout or the cast on the success path throws ClassCastException.
   */
  public static AccessActivityBinding bind(View rootView) {
    int id;
    // The labeled block only groups the lookups. When any view is missing, control falls out of it
    // with id set to the first id that was not found, and later ids are never looked up.
    missingId:
    {
      // ViewBindings.findChildViewById returns null when no child has the id, and that null drives
      // each branch below.
      RoundButton enableButton = ViewBindings.findChildViewById(rootView, R.id.button_enable);
      if (enableButton != null) {
        LinearLayout fieldsContainer = ViewBindings.findChildViewById(rootView, R.id.container_fields);
        if (fieldsContainer != null) {
          ImageView healthIcon = ViewBindings.findChildViewById(rootView, R.id.icon_health);
          if (healthIcon != null) {
            ImageView backgroundImage = ViewBindings.findChildViewById(rootView, R.id.image_background);
            if (backgroundImage != null) {
              ImageView toolbarBackImage = ViewBindings.findChildViewById(rootView, R.id.image_toolbar_back);
              if (toolbarBackImage != null) {
                LinearLayout healthLayout = ViewBindings.findChildViewById(rootView, R.id.layout_health);
                if (healthLayout != null) {
                  LinearLayout localizationPermissionLayout = ViewBindings.findChildViewById(rootView, R.id.layout_localization_permission);
                  if (localizationPermissionLayout != null) {
                    RelativeLayout toolbarLayout = ViewBindings.findChildViewById(rootView, R.id.layout_toolbar);
                    if (toolbarLayout != null) {
                      MyWellnessTextView healthText = ViewBindings.findChildViewById(rootView, R.id.text_health);
                      if (healthText != null) {
                        MyWellnessTextView toolbarActionText = ViewBindings.findChildViewById(rootView, R.id.text_toolbar_action);
                        if (toolbarActionText != null) {
                          MyWellnessTextView toolbarTitleText = ViewBindings.findChildViewById(rootView, R.id.text_toolbar_title);
                          if (toolbarTitleText != null) {
                            MyWellnessTextView healthTitleText = ViewBindings.findChildViewById(rootView, R.id.title_health);
                            if (healthTitleText != null) {
                              // Reached only when all twelve lookups succeeded.
                              return new AccessActivityBinding((RelativeLayout) rootView, enableButton, fieldsContainer, healthIcon, backgroundImage, toolbarBackImage, healthLayout, localizationPermissionLayout, toolbarLayout, healthText, toolbarActionText, toolbarTitleText, healthTitleText);
                            }
                            id = R.id.title_health;
                          } else {
                            id = R.id.text_toolbar_title;
                          }
                        } else {
                          id = R.id.text_toolbar_action;
                        }
                      } else {
                        id = R.id.text_health;
                      }
                    } else {
                      id = R.id.layout_toolbar;
                    }
                  } else {
                    id = R.id.layout_localization_permission;
                  }
                } else {
                  id = R.id.layout_health;
                }
              } else {
                id = R.id.image_toolbar_back;
              }
            } else {
              id = R.id.image_background;
            }
          } else {
            id = R.id.icon_health;
          }
        } else {
          id = R.id.container_fields;
        }
      } else {
        // Example: if button_enable is absent, no other lookup runs and the exception names
        // button_enable even if other views are missing too.
        id = R.id.button_enable;
      }
    }
    // getResourceName turns the numeric id into its package:type/entry name so the message
    // identifies the view readably; it throws Resources.NotFoundException if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as a NullPointerException whose message is a fixed prefix followed by
    // the resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
