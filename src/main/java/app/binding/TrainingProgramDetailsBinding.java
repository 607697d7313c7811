/*
 * Binds the training program details screen. inflate() builds the layout and hands its root to
 * bind(), which looks up every required child by id, casts each to its expected widget type and
 * throws on the first one that is absent. The root itself fills both rootView and coordinator.
 * Every reference is set once in the private constructor and never changes.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.solnotor.mywellness.mare.R;
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView;
import com.solnotor.mywellness.sdk.android.core.widget.RoundButton;
import com.solnotor.mywellness.v2.features.shared.widget.ExpandableTextView;

public final class TrainingProgramDetailsBinding implements androidx.viewbinding.ViewBinding {
  /**
   * Same object as coordinator: bind() passes the root, cast to CoordinatorLayout, for both.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Found under R.id.appbar, spelled differently from the field. Fields such as btnAssign map to
   * snake_case ids like btn_assign, while boxInfo, boxInfoWorkout and toolbarTitle share their
   * ids' spelling.
   */
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final LinearLayout boxInfo;

  @NonNull
  public final RelativeLayout boxInfoWorkout;

  /**
   * The view with R.id.btn_assign must be a RoundButton; any other type makes the cast in bind()
   * throw ClassCastException.
   */
  @NonNull
  public final RoundButton btnAssign;

  @NonNull
  public final FrameLayout buttonsContainer;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  /**
   * container_body, container_tips and container_workout must be LinearLayouts, and the other
   * container_ ids must be RelativeLayouts. If a view type changes in the layout, change the field
   * type and its cast here together.
   */
  @NonNull
  public final LinearLayout containerBody;

  /**
   * Bound from R.id.container_createdby, where createdby is one word, so the capital B exists only
   * in the field name. txtCreatedBy and txtCreatedByValue follow the same pattern.
   */
  @NonNull
  public final RelativeLayout containerCreatedBy;

  @NonNull
  public final RelativeLayout containerDescription;

  @NonNull
  public final RelativeLayout containerDuration;

  @NonNull
  public final RelativeLayout containerLevel;

  @NonNull
  public final RelativeLayout containerTarget;

  @NonNull
  public final RelativeLayout containerTipLifestyle;

  @NonNull
  public final RelativeLayout containerTipNutritional;

  @NonNull
  public final LinearLayout containerTips;

  @NonNull
  public final LinearLayout containerWorkout;

  /**
   * Not looked up by id: bind() takes it from the root view, so the only requirement is that the
   * root is a CoordinatorLayout.
   */
  @NonNull
  public final CoordinatorLayout coordinator;

  /**
   * Bound from plain R.id.img; the other images have their own ids with an img_ prefix.
   */
  @NonNull
  public final ImageView img;

  @NonNull
  public final ImageView imgDuration;

  @NonNull
  public final ImageView imgLevel;

  @NonNull
  public final ImageView imgTipLifestyle;

  @NonNull
  public final ImageView imgTipNutritional;

  /**
   * Typed as the androidx.appcompat Toolbar, so the view with R.id.toolbar must be that class and
   * not the platform android.widget.Toolbar.
   */
  @NonNull
  public final Toolbar toolbar;

  /**
   * Its id is the camel case R.id.toolbarTitle, unlike the txt_ ids of the other text fields.
   */
  @NonNull
  public final MyWellnessTextView toolbarTitle;

  @NonNull
  public final MyWellnessTextView txtCreatedBy;

  @NonNull
  public final MyWellnessTextView txtCreatedByValue;

  @NonNull
  public final MyWellnessTextView txtDescription;

  @NonNull
  public final MyWellnessTextView txtDescriptionValue;

  /**
   * bind() looks up only the _value ids for duration and level, with no txt_duration or txt_level
   * label. Target, description and created-by each have both a label id and a value id.
   */
  @NonNull
  public final MyWellnessTextView txtDurationValue;

  @NonNull
  public final MyWellnessTextView txtLevelValue;

  @NonNull
  public final MyWellnessTextView txtTarget;

  @NonNull
  public final MyWellnessTextView txtTargetValue;

  @NonNull
  public final MyWellnessTextView txtTipLifestyle;

  @NonNull
  public final MyWellnessTextView txtTipNutritional;

  @NonNull
  public final MyWellnessTextView txtTips;

  /**
   * Bound from R.id.txt_tp_duration and, below, txtTpName from R.id.txt_tp_name; both are separate
   * from txtDurationValue.
   */
  @NonNull
  public final MyWellnessTextView txtTpDuration;

  @NonNull
  public final MyWellnessTextView txtTpName;

  /**
   * The view with R.id.view_instructions must be this ExpandableTextView class or a subclass of
   * it, or the cast fails.
   */
  @NonNull
  public final ExpandableTextView viewInstructions;

  /**
   * Private and reached only through bind(), which has already checked every argument for null.
   * The parameter order must stay matched with the call at the end of bind(), since many
   * neighbouring parameters share a type and a swap would still compile.
   */
  private TrainingProgramDetailsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull LinearLayout boxInfo,
      @NonNull RelativeLayout boxInfoWorkout, @NonNull RoundButton btnAssign,
      @NonNull FrameLayout buttonsContainer, @NonNull CollapsingToolbarLayout collapsingToolbar,
      @NonNull LinearLayout containerBody, @NonNull RelativeLayout containerCreatedBy,
      @NonNull RelativeLayout containerDescription, @NonNull RelativeLayout containerDuration,
      @NonNull RelativeLayout containerLevel, @NonNull RelativeLayout containerTarget,
      @NonNull RelativeLayout containerTipLifestyle,
      @NonNull RelativeLayout containerTipNutritional, @NonNull LinearLayout containerTips,
      @NonNull LinearLayout containerWorkout, @NonNull CoordinatorLayout coordinator,
      @NonNull ImageView img, @NonNull ImageView imgDuration, @NonNull ImageView imgLevel,
      @NonNull ImageView imgTipLifestyle, @NonNull ImageView imgTipNutritional,
      @NonNull Toolbar toolbar, @NonNull MyWellnessTextView toolbarTitle,
      @NonNull MyWellnessTextView txtCreatedBy, @NonNull MyWellnessTextView txtCreatedByValue,
      @NonNull MyWellnessTextView txtDescription, @NonNull MyWellnessTextView txtDescriptionValue,
      @NonNull MyWellnessTextView txtDurationValue, @NonNull MyWellnessTextView txtLevelValue,
      @NonNull MyWellnessTextView txtTarget, @NonNull MyWellnessTextView txtTargetValue,
      @NonNull MyWellnessTextView txtTipLifestyle, @NonNull MyWellnessTextView txtTipNutritional,
      @NonNull MyWellnessTextView txtTips, @NonNull MyWellnessTextView txtTpDuration,
      @NonNull MyWellnessTextView txtTpName, @NonNull ExpandableTextView viewInstructions) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.boxInfo = boxInfo;
    this.boxInfoWorkout = boxInfoWorkout;
    this.btnAssign = btnAssign;
    this.buttonsContainer = buttonsContainer;
    this.collapsingToolbar = collapsingToolbar;
    this.containerBody = containerBody;
    this.containerCreatedBy = containerCreatedBy;
    this.containerDescription = containerDescription;
    this.containerDuration = containerDuration;
    this.containerLevel = containerLevel;
    this.containerTarget = containerTarget;
    this.containerTipLifestyle = containerTipLifestyle;
    this.containerTipNutritional = containerTipNutritional;
    this.containerTips = containerTips;
    this.containerWorkout = containerWorkout;
    this.coordinator = coordinator;
    this.img = img;
    this.imgDuration = imgDuration;
    this.imgLevel = imgLevel;
    this.imgTipLifestyle = imgTipLifestyle;
    this.imgTipNutritional = imgTipNutritional;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
    this.txtCreatedBy = txtCreatedBy;
    this.txtCreatedByValue = txtCreatedByValue;
    this.txtDescription = txtDescription;
    this.txtDescriptionValue = txtDescriptionValue;
    this.txtDurationValue = txtDurationValue;
    this.txtLevelValue = txtLevelValue;
    this.txtTarget = txtTarget;
    this.txtTargetValue = txtTargetValue;
    this.txtTipLifestyle = txtTipLifestyle;
    this.txtTipNutritional = txtTipNutritional;
    this.txtTips = txtTips;
    this.txtTpDuration = txtTpDuration;
    this.txtTpName = txtTpName;
    this.viewInstructions = viewInstructions;
  }

  /**
   * Returns the same CoordinatorLayout held in coordinator.
   */
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TrainingProgramDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout root rather than parent. The root is
    // added to parent afterward and only on request, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_training_program_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind() runs after addView, so when attachToParent is true and a child is missing, the
    // exception comes after the view has already been added to parent.
    return bind(root);
  }

  @NonNull
  public static TrainingProgramDetailsBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes id before searching, so a break leaves id naming the view not found. The
    // lookups follow the field names alphabetically, which decides the reported id when several
    // are absent.
    missingId: {
      id = R.id.appbar;
      AppBarLayout appBar = (AppBarLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.boxInfo;
      LinearLayout boxInfo = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (boxInfo == null) {
        break missingId;
      }

      id = R.id.boxInfoWorkout;
      RelativeLayout boxInfoWorkout = (RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (boxInfoWorkout == null) {
        break missingId;
      }

      // findChildViewById searches below the root. These ids can sit inside nested containers, but
      // the root's own id is never matched.
      id = R.id.btn_assign;
      RoundButton btnAssign = (RoundButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (btnAssign == null) {
        break missingId;
      }

      id = R.id.buttons_container;
      FrameLayout buttonsContainer = (FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (buttonsContainer == null) {
        break missingId;
      }

      id = R.id.collapsing_toolbar;
      CollapsingToolbarLayout collapsingToolbar = (CollapsingToolbarLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.container_body;
      LinearLayout containerBody = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (containerBody == null) {
        break missingId;
      }

      id = R.id.container_createdby;
      RelativeLayout containerCreatedBy = (RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (containerCreatedBy == null) {
        break missingId;
      }

      id = R.id.container_description;
      RelativeLayout containerDescription = (RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (containerDescription == null) {
        break missingId;
      }

      id = R.id.container_duration;
      RelativeLayout containerDuration = (RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (containerDuration == null) {
        break missingId;
      }

      id = R.id.container_level;
      RelativeLayout containerLevel = (RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (containerLevel == null) {
        break missingId;
      }

      id = R.id.container_target;
      RelativeLayout containerTarget = (RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (containerTarget == null) {
        break missingId;
      }

      id = R.id.container_tip_lifestyle;
      RelativeLayout containerTipLifestyle = (RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (containerTipLifestyle == null) {
        break missingId;
      }

      id = R.id.container_tip_nutritional;
      RelativeLayout containerTipNutritional = (RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (containerTipNutritional == null) {
        break missingId;
      }

      id = R.id.container_tips;
      LinearLayout containerTips = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (containerTips == null) {
        break missingId;
      }

      id = R.id.container_workout;
      LinearLayout containerWorkout = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (containerWorkout == null) {
        break missingId;
      }

      // The root is not searched for but cast directly. This cast throws ClassCastException before
      // the later lookups run if the root is not a CoordinatorLayout.
      CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

      id = R.id.img;
      ImageView img = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.img_duration;
      ImageView imgDuration = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (imgDuration == null) {
        break missingId;
      }

      id = R.id.img_level;
      ImageView imgLevel = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (imgLevel == null) {
        break missingId;
      }

      id = R.id.img_tip_lifestyle;
      ImageView imgTipLifestyle = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (imgTipLifestyle == null) {
        break missingId;
      }

      id = R.id.img_tip_nutritional;
      ImageView imgTipNutritional = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (imgTipNutritional == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbarTitle;
      MyWellnessTextView toolbarTitle = (MyWellnessTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.txt_createdby;
      MyWellnessTextView txtCreatedBy = (MyWellnessTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (txtCreatedBy == null) {
        break missingId;
      }

      id = R.id.txt_createdby_value;
      MyWellnessTextView txtCreatedByValue = (MyWellnessTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (txtCreatedByValue == null) {
        break missingId;
      }

      id = R.id.txt_description;
      MyWellnessTextView txtDescription = (MyWellnessTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (txtDescription == null) {
        break missingId;
      }

      id = R.id.txt_description_value;
      MyWellnessTextView txtDescriptionValue = (MyWellnessTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (txtDescriptionValue == null) {
        break missingId;
      }

      id = R.id.txt_duration_value;
      MyWellnessTextView txtDurationValue = (MyWellnessTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (txtDurationValue == null) {
        break missingId;
      }

      id = R.id.txt_level_value;
      MyWellnessTextView txtLevelValue = (MyWellnessTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (txtLevelValue == null) {
        break missingId;
      }

      id = R.id.txt_target;
      MyWellnessTextView txtTarget = (MyWellnessTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (txtTarget == null) {
        break missingId;
      }

      id = R.id.txt_target_value;
      MyWellnessTextView txtTargetValue = (MyWellnessTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (txtTargetValue == null) {
        break missingId;
      }

      id = R.id.txt_tip_lifestyle;
      MyWellnessTextView txtTipLifestyle = (MyWellnessTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (txtTipLifestyle == null) {
        break missingId;
      }

      id = R.id.txt_tip_nutritional;
      MyWellnessTextView txtTipNutritional = (MyWellnessTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (txtTipNutritional == null) {
        break missingId;
      }

      id = R.id.txt_tips;
      MyWellnessTextView txtTips = (MyWellnessTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (txtTips == null) {
        break missingId;
      }

      id = R.id.txt_tp_duration;
      MyWellnessTextView txtTpDuration = (MyWellnessTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (txtTpDuration == null) {
        break missingId;
      }

      id = R.id.txt_tp_name;
      MyWellnessTextView txtTpName = (MyWellnessTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (txtTpName == null) {
        break missingId;
      }

      // Last lookup; reaching the return below means every required view exists with its expected
      // type.
      id = R.id.view_instructions;
      ExpandableTextView viewInstructions = (ExpandableTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (viewInstructions == null) {
        break missingId;
      }

      // The root appears twice in this call, once cast here as rootView and once as coordinator
      // from earlier in bind().
      return new TrainingProgramDetailsBinding((CoordinatorLayout) rootView, appBar, boxInfo,
          boxInfoWorkout, btnAssign, buttonsContainer, collapsingToolbar, containerBody,
          containerCreatedBy, containerDescription, containerDuration, containerLevel,
          containerTarget, containerTipLifestyle, containerTipNutritional, containerTips,
          containerWorkout, coordinator, img, imgDuration, imgLevel, imgTipLifestyle,
          imgTipNutritional, toolbar, toolbarTitle, txtCreatedBy, txtCreatedByValue, txtDescription,
          txtDescriptionValue, txtDurationValue, txtLevelValue, txtTarget, txtTargetValue,
          txtTipLifestyle, txtTipNutritional, txtTips, txtTpDuration, txtTpName, viewInstructions);
    }
    // getResourceName gives the package:type/entry name of the missing id, so the exception
    // message names the exact view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
